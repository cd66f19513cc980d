/*
 * Screen for finding another user by keyword and sending them a friend request. Typing into the
 * search box shows a tappable row that echoes the text; tapping it calls SEARCHUSERS, which posts
 * a signed request. On a hit it stores the nickname and target token and shows a result card; on a
 * miss it shows a no-result panel. Tapping the card opens a confirm popup whose confirm button
 * calls ADDFRIEND with the stored token, and a successful add closes the screen. When the screen
 * is started with a ftelphone extra, the search runs at once on that value.
 */
package com.gallatix.smart.activity.msg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity {
    /**
     * These title-bar views are not bound by ButterKnife; initData looks them up inside
     * public_item_title, so they stay null until initData runs.
     */
    ImageView food_back;
    TextView title;
    //点击搜索的搜索框
    @BindView(R.id.addfriend_Re)
    RelativeLayout addfriend_Re;
    //点击搜索
    @BindView(R.id.addfriend_search)
    TextView addfriend_search;
    //编辑框
    @BindView(R.id.addfriends_search)
    EditText addfriends_search;
    //编辑框的删除按钮
    @BindView(R.id.deleteImg)
    ImageView deleteImg;
    //搜索的结果显示的
    @BindView(R.id.searchRe)
    RelativeLayout searchRe;
    //没有搜到好友的布局
    @BindView(R.id.friend_noRe)
    RelativeLayout friend_noRe;
    /**
     * Echoes the current search text, and its text is what SEARCHUSERS receives when searchRe is
     * tapped.
     */
    @BindView(R.id.friend_startsearch)
    TextView friend_startsearch;
    //没有搜到的电话号
    @BindView(R.id.friend_no)
    TextView friend_no;
    //取消按钮
    @BindView(R.id.addfriend_cancel)
    TextView addfriend_cancel;
    //显示本机号码
    @BindView(R.id.addfriends_my)
    TextView addfriends_my;
    //搜到了好友的布局
    @BindView(R.id.addfriend_friend)
    RelativeLayout addfriend_friend;
    @BindView(R.id.addfriend_img)
    ImageView addfriend_img;
    @BindView(R.id.addfriend_nikname)
    TextView addfriend_nikname;
    RelativeLayout public_item_title;
    //输入电话搜索时的电话号
    String searchStr;
    //本机号显示的文字
    String mystr;
    /**
     * Shows the add-friend confirm popup; it is created in initView, so it exists before any click
     * can reach onClick.
     */
    PopUtils mPopUtils;
    /**
     * Nickname of the last found user, used in the popup prompt; empty until a search returns code
     * 0.
     */
    String nick = "";
    /**
     * A code-0 search result sets this, and popOnClickListener refuses to send a request while it
     * is still empty.
     */
    private String toUser_Token = "";//加好友时要传给后台的user_token

    @Override
    protected void initView() {
        // ButterKnife.bind must follow setContentView, because the binding looks the annotated
        // views up in the window's decor view.
        setContentView(R.layout.activity_addfriend);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);

        mPopUtils = new PopUtils(this);


    }

    @Override
    protected void initListener() {
        // food_back is assigned only in initData, so this line needs initData to have run first.
        food_back.setOnClickListener(this);
        addfriend_search.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        searchRe.setOnClickListener(this);
        addfriend_cancel.setOnClickListener(this);
        addfriend_friend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        public_item_title= (RelativeLayout) findViewById(R.id.public_item_title);
        food_back=public_item_title.findViewById(R.id.food_back);
        title=public_item_title.findViewById(R.id.title);
        title.setText("添加好友");
        // With a ftelphone extra, the account line is left unset and the search fires immediately;
        // otherwise the user's own login number from SwitchSp is shown.
        if(getIntent().hasExtra("ftelphone")){
             searchStr=getIntent().getStringExtra("ftelphone");
             addfriends_search.setText(searchStr);
             SEARCHUSERS(searchStr);
        }else {
            mystr="我的账号:"+SwitchSp.getInstance(this).getString("logintel","");
            addfriends_my.setText(mystr);
        }
        // The watcher is added after the prefill setText above, so prefilling does not switch to
        // the typed-text layout.
        addfriends_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even a single space, switches to the tap-to-search row and
                // hides earlier results, so an old result card never sits next to new text.
                if (editable.toString().length() > 0) {
                    addfriend_friend.setVisibility(View.GONE);
                    deleteImg.setVisibility(View.VISIBLE);
                    searchRe.setVisibility(View.VISIBLE);
                    friend_startsearch.setText(editable.toString());
                    friend_noRe.setVisibility(View.GONE);
                    addfriends_my.setVisibility(View.GONE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                    searchRe.setVisibility(View.GONE);
                    friend_startsearch.setText("");
                    friend_noRe.setVisibility(View.GONE);
                    addfriends_my.setVisibility(View.VISIBLE);
                    addfriend_friend.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.food_back://屏幕上的返回按钮
                finish();
                break;
            // Replaces the title bar with the search row, then focuses the field and asks the
            // input method to show the keyboard; focusability is set first because requestFocus
            // does nothing on a non-focusable view.
            case R.id.addfriend_search://点击搜索出现编辑框进行搜索
                addfriend_search.setVisibility(View.GONE);
                public_item_title.setVisibility(View.GONE);
                addfriend_Re.setVisibility(View.VISIBLE);
                addfriends_search.setFocusable(true);
                addfriends_search.setFocusableInTouchMode(true);
                addfriends_search.requestFocus();
                InputMethodManager imm = (InputMethodManager) addfriends_search.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(addfriends_search, 0);
                break;
            case R.id.deleteImg://编辑框删除按钮
                // Clearing the text also fires the watcher's empty branch, which hides the search
                // row and restores the account line.
                addfriends_search.setText("");
                deleteImg.setVisibility(View.GONE);
                break;
            case R.id.searchRe://搜索结果大框
                // Reads the echoed text rather than the EditText; the two hold the same value
                // because the watcher copies every change.
                searchStr=friend_startsearch.getText().toString();
                SEARCHUSERS(searchStr);
                break;

            case R.id.addfriend_cancel://取消按钮
                finish();
                break;
            case R.id.addfriend_friend://搜到好友时点击出现的弹框
                // The escaped quotes make the prompt show the nickname between double quotes.
                mPopUtils.PopAddTemFamily(addfriend_friend,AddFriendActivity.this,popOnClickListener,"是否添加\""+nick+"\"为好友");
                break;
        }
    }



    private View.OnClickListener popOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.pop_addtem_cancel:
                    mPopUtils.colsePopupwindow();
                    break;
                case  R.id.pop_addtem_deal:
                    mPopUtils.colsePopupwindow();
                    // An empty token means no search has succeeded yet, so a failure toast is
                    // shown and no request is sent.
                    if ("".equals(toUser_Token)){
                        ToastUtil.showToast(AddFriendActivity.this, "添加好友失败");
                    } else {
                        // The remark is always sent empty from this call.
                        ADDFRIEND(toUser_Token, "");
                    }
                    break;

            }
        }
    };

    //搜索接口
    private void SEARCHUSERS(String str){
        Log.i("keyword==",str);
        String api_token =SwitchSp.getInstance(AddFriendActivity.this).getString("api_token", "");
        String user_token =SwitchSp.getInstance(AddFriendActivity.this).getString("user_token", "");
        // Whole seconds, so 1234567 ms becomes "1234".
        String timestamp =System.currentTimeMillis()/1000+"";
        Map<String, String> postParams = new HashMap<>();
        String sign = "";//sign加密
        postParams.put("keyword", str);
        postParams.put("user_token",user_token);
        postParams.put("timestamp",timestamp+"");
        try {
            // The signature covers keyword, user_token and timestamp: SignUtils builds a string
            // from them and api_token, which is then MD5-hashed and upper-cased. sign is added to
            // the map only afterwards, so it is not part of its own input. If signing throws
            // IOException, the request still goes out with an empty sign.
            sign = SignUtils.signTopRequestNew(postParams, api_token, "MD5");
            sign = MD5Utils.md5(sign);
            sign = sign.toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        postParams.put("sign",sign);
        String url="https://app.sample-service.example/api/chat/searchUsers";
        HttpRequest.HttpPostNew(AddFriendActivity.this, url,postParams,new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    Integer code =jsonObject.getInt("code");
                    String msg =jsonObject.getString("msg");
                    // Only code 0 (found) and code 1 (not found) change the screen; any other
                    // code, a malformed body or httpFail leaves the view as it was.
                    switch (code){
                        //搜到好友
                        case 0:
                            // getJSONObject throws JSONException when data is missing or is not an
                            // object, and the catch below absorbs it.
                            JSONObject data=jsonObject.getJSONObject("data");
                            if ("".equals(data)||data==null){
                                return;
                            }
                            String headimgurl_small=data.getString("headimgurl_small");
                            nick =data.getString("nickname");
                            // Kept for ADDFRIEND; a later code-1 reply hides the card but does not
                            // clear this token.
                            toUser_Token=data.getString("user_token");
                            //显示有人的布局
                            public_item_title.setVisibility(View.GONE);
                            addfriend_Re.setVisibility(View.VISIBLE);
                            searchRe.setVisibility(View.GONE);
                            addfriends_my.setVisibility(View.GONE);
                            addfriend_friend.setVisibility(View.VISIBLE);
                            addfriend_search.setVisibility(View.GONE);

                            ImageLoader.getInstance().displayImage(headimgurl_small, addfriend_img,
                                      ImageOptionsUtil.getOptions());
                            addfriend_nikname.setText(nick);

                            break;
                        //未搜到好友
                        case 1:
                            searchRe.setVisibility(View.GONE);
                            addfriends_my.setVisibility(View.GONE);
                            addfriend_search.setVisibility(View.GONE);
                            public_item_title.setVisibility(View.GONE);
                            addfriend_Re.setVisibility(View.VISIBLE);
                            friend_noRe.setVisibility(View.VISIBLE);
                            // Shows the searchStr field, which is set just before each SEARCHUSERS
                            // call.
                            friend_no.setText(searchStr);

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }

    //添加好友
    private void ADDFRIEND(String str,String remark){
        String api_token =SwitchSp.getInstance(AddFriendActivity.this).getString("api_token", "");
        String user_token =SwitchSp.getInstance(AddFriendActivity.this).getString("user_token", "");
        String timestamp =System.currentTimeMillis()/1000+"";
        Map<String, String> postParams = new HashMap<>();
        String sign = "";//sign加密
        // The caller's token goes in as from_user_token and the found user's token as
        // to_user_token. Signing follows the same scheme as SEARCHUSERS, with remark included in
        // the signed set.
        postParams.put("to_user_token", str);
        postParams.put("from_user_token",user_token);
        postParams.put("timestamp",timestamp+"");
        postParams.put("remark",remark);
        try {
            sign = SignUtils.signTopRequestNew(postParams, api_token, "MD5");
            sign = MD5Utils.md5(sign);
            sign = sign.toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        postParams.put("sign",sign);
        String url="https://app.sample-service.example/api/chat/addFriend";
        HttpRequest.HttpPostNew(this, url,postParams,new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer code =jsonObject.getInt("code");
                    String msg =jsonObject.getString("msg");
                    switch (code){
                        // Code 0 closes the screen after the toast, while code 1 keeps it open so
                        // the user can try again.
                        case 0:
                            //添加成功
                            ToastUtil.showToast(AddFriendActivity.this, msg);
                            finish();
                            break;
                        case 1:
                            //添加失败
                            ToastUtil.showToast(AddFriendActivity.this, msg);

                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }
}
