/*
 * Chat settings screen for one contact, chosen by the "targetId" extra. It reads the contact's
 * cached name and portrait from RongUserInfoManager for the header. Rename opens
 * MsgSet_RemarkActivity for a result and writes the new name back into the Rong cache. Report and
 * delete open PopUtils popups whose buttons all go to popOnClickListener: report reasons open
 * InformActivity, and confirming deletion sends a signed POST to delFriend.
 */
package com.gallatix.smart.activity.msg;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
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

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天设置
 */

public class Msg_SetActivity extends BaseActivity {
    @BindView(R.id.msgset_titleImg)
    ImageView msgset_titleImg;
    @BindView(R.id.msgset_name)
    TextView msgset_name;
    @BindView(R.id.msgset_remark)
    TextView msgset_remark;
    @BindView(R.id.msgset_delete)
    TextView msgset_delete;
    @BindView(R.id.chat_inform)
    TextView chat_inform;
    @BindView(R.id.friend_permission)
    TextView friend_permission;

    /**
     * These title bar views are found by hand in initData rather than bound by ButterKnife.
     */
    RelativeLayout public_item_title;
    ImageView food_back;
    TextView title;
    /**
     * Created in initView and shared by the report and delete popups; popOnClickListener closes
     * whichever is open through it.
     */
    PopUtils mPopUtils;
    /**
     * Remains null when the activity starts without the extra, and is then passed on as null to
     * rename and delete.
     */
    String targetId;
    /**
     * url and name start empty so the header still works when no cached UserInfo exists; url is
     * reused when the cache is rebuilt after a rename.
     */
    String url ="";
    String name = "";
    @Override
    protected void initView(){
        setContentView(R.layout.activity_msgset);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
        mPopUtils = new PopUtils(Msg_SetActivity.this);
    }

    @Override
    protected void initListener() {
        msgset_remark.setOnClickListener(this); // 备注姓名
        food_back.setOnClickListener(this); // 返回
        msgset_delete.setOnClickListener(this); // 删除好友
        chat_inform.setOnClickListener(this);  // 举报

        friend_permission.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without the extra, the header image and name are left as the layout defines them, but
        // the title bar is still set up below.
        if(getIntent().hasExtra("targetId")) {
            targetId = getIntent().getStringExtra("targetId");
            // A null result leaves name and url at their empty defaults.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (userInfo != null) {
                name = userInfo.getName();
                // A null portrait Uri leaves url empty.
                url = userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : "";
            }

            Log.i("name===",url+"**"+name+"&&"+targetId);
            ImageLoader.getInstance().displayImage(url, msgset_titleImg, ImageOptionsUtil.getOptions());
            msgset_name.setText(name);
        }
        public_item_title = (RelativeLayout) this.findViewById(R.id.public_item_title);
        food_back = (ImageView) public_item_title.findViewById(R.id.food_back);
        title = (TextView) public_item_title.findViewById(R.id.title);
        title.setText("聊天设置");
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.chat_inform:  // 举报
                mPopUtils.Chat_Inform(chat_inform,this,popOnClickListener);
                break;
            case R.id.msgset_remark:  // 修改备注名
                intent = new Intent(Msg_SetActivity.this,MsgSet_RemarkActivity.class);
                intent.putExtra("targetId",targetId);
                // Request code 1111 must match the check in onActivityResult, or the new name is
                // ignored.
                startActivityForResult(intent,1111);
                break;
            case R.id.food_back:  // 返回
                finish();
                break;
            case R.id.msgset_delete:  // 删除
                // The confirm button of this popup, pop_addtem_deal, is what triggers DELFRIEND.
                mPopUtils.Pop_ChatDel(msgset_delete,this,popOnClickListener,"确定将对方拉删除？");
                break;
            case R.id.friend_permission:
                startActivity(new Intent(Msg_SetActivity.this,Friends_PermissionActivity.class));
                break;
        }
    }

    // 重新刷新用户信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes change nothing.
        if(requestCode == 1111 && resultCode == RESULT_OK) {
            if(data.hasExtra("newname")){
                name = data.getExtras().getString("newname");
                msgset_name.setText(name);

                // Rebuilds the contact with the new name and the old portrait; an empty url
                // becomes a null Uri rather than a parsed empty string. refreshUserInfoCache lets
                // other Rong views pick up the new name.
                UserInfo userInfo = new UserInfo(targetId,data.getStringExtra("newname"), url.isEmpty() ? null : Uri.parse(url));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        }
    }
    /**
     * Handles the buttons of both popups; each report reason passes its label text as the reason.
     */
    private View.OnClickListener popOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pop_addtem_cancel:  // 取消
                    mPopUtils.colsePopupwindow();
                    break;
                case R.id.chatinfo_Illegal: // 违法信息
                    setIntent("违法信息");
                    break;
                case R.id.chatinfo_attack: // 攻击辱骂
                    setIntent("攻击辱骂");
                     break;
                case R.id.chatinfo_swindle: // 涉嫌诈骗
                    setIntent("涉嫌诈骗");
                    break;
                case R.id.chatinfo_vulgar: // 低俗色情
                    setIntent("低俗色情");
                    break;
                case R.id.chatinfo_cancel:  // 取消
                    mPopUtils.colsePopupwindow();
                    break;
                case R.id.pop_addtem_deal:  // 确定删除
                    mPopUtils.colsePopupwindow();
                    DELFRIEND(targetId);
                    break;
            }
        }
    };

    /**
     * Only overloads the name of Activity.setIntent(Intent) because it takes a String, so the
     * activity's own intent is not replaced. It closes the popup before starting InformActivity.
     */
    private void setIntent(String reason){
        mPopUtils.colsePopupwindow();
        Intent intent = new Intent(this, InformActivity.class);
        intent.putExtra("reason",reason);
        startActivity(intent);
    }

    // 删除好友
    private void DELFRIEND(String toUserId){
        SwitchSp switchSp = SwitchSp.getInstance(this);
        // api_token is the signing key and is never put in the request map; user_token is sent as
        // a parameter.
        String mytoken = switchSp.getString("api_token", "");
        String user_token = SwitchSp.getInstance(Msg_SetActivity.this).getString("user_token", "");

        // The timestamp is in whole seconds, e.g. 12345678 ms gives "12345".
        String secondss = (System.currentTimeMillis() / 1000) + "";
        Map<String,String> dataused = new HashMap<>();
        dataused.put("ry_userid",toUserId);
        dataused.put("user_token",user_token);
        dataused.put("timestamp",secondss);
        String sign = "";
        // The signature is signTopRequestNew over the three parameters with api_token, then MD5 of
        // that string in upper case. If an IOException occurs, sign stays empty and the request is
        // still sent.
        try {
            String totalstrs = SignUtils.signTopRequestNew(dataused, mytoken, "MD5");
            sign = (MD5Utils.md5(totalstrs)).toUpperCase();
        }catch (IOException e){
            e.printStackTrace();
        }
        // sign is added only after signing, so it is not part of the signed string.
        dataused.put("sign",sign);
        HttpRequest.HttpPostNew(this, "https://app.example/api/chat/delFriend", dataused, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Codes 1 and 0 both toast the server's msg; any other code shows nothing, and
                    // unparseable JSON is only printed.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(Msg_SetActivity.this, msg);
                            break;
                        case 0:
                            ToastUtil.showToast(Msg_SetActivity.this, msg);
                            break;
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            // Network failures give the user no feedback.
            @Override
            public void httpFail(String failMessage) {

            }
        });
    }
}
