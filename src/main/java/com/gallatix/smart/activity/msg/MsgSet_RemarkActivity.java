/*
 * Lets the user enter a remark for the chat contact whose id arrives in the "targetId" extra, and
 * saves it to the server. A text watcher keeps the field at 15 characters and shows how many are
 * left. The confirm button strips spaces, validates the text and calls SAVEFRIENDREMARK, which
 * posts a signed request. On a code 0 reply the activity returns RESULT_OK with the saved text
 * under "newname" and finishes, and the dealstr field carries the checked text from the click
 * handler to that asynchronous reply.
 */
package com.gallatix.smart.activity.msg;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSet_RemarkActivity extends BaseActivity {

    /**
     * Stays empty when the intent has no "targetId" extra, and is then sent as the user id
     * unchanged.
     */
    String targetId = "";
    RelativeLayout public_item_title;
    ImageView food_back;
    TextView title, food_deal;
    @BindView(R.id.remark_remark)
    EditText remark_remark;
    @BindView(R.id.remark_num)
    TextView remark_num;

    /**
     * Set in onClick and read later in the HTTP success callback, so the returned result holds
     * exactly the text that was sent.
     */
    String dealstr = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msgset_remark);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
        food_deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("targetId")) {
            targetId = getIntent().getStringExtra("targetId");
        }
        // The title bar views are looked up by hand from the included header layout, not through
        // ButterKnife, and stay null until this runs.
        public_item_title = (RelativeLayout) findViewById(R.id.public_item_title);
        food_back = (ImageView) public_item_title.findViewById(R.id.food_back);
        title = (TextView) public_item_title.findViewById(R.id.title);
        food_deal = (TextView) public_item_title.findViewById(R.id.food_deal);

        title.setText("设置备注");
        food_deal.setText("确认");

        remark_remark.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
        remark_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strData = s.toString();

                if (s.toString().length() > 0) {

                    // Shows the characters left: with 4 characters typed it reads "11", and with
                    // 17 pasted it briefly reads "-2".
                    remark_num.setText(15 - s.toString().length() + "");

                    // Truncating with setText fires this watcher again with 15 characters, so the
                    // counter ends at "0" and the nesting stops because the length is no longer
                    // over 15.
                    if (remark_remark.length() > 15) {
                        ToastUtil.showToast(MsgSet_RemarkActivity.this, "备注最多11个字");
                        remark_remark.setText(strData.substring(0, 15));
                    }
                } else {
                    // Emptying the field resets the counter to the full 15.
                    remark_num.setText("15");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_back:
                finish();
                break;
            case R.id.food_deal:
                // Only plain space characters are removed, so "a b c" becomes "abc"; other
                // whitespace stays and counts toward the limit.
                dealstr = remark_remark.getText().toString().replaceAll(" ", "");
                if ("".equals(dealstr)) {
                    ToastUtil.showToast(this, "好友备注不能为空");
                    return;
                }
                // Checked again here because the length is now measured after spaces are removed.
                if (dealstr.length() > 15) {
                    ToastUtil.showToast(this, "好友备注不能大于15个字符");
                    return;
                }
                SAVEFRIENDREMARK(targetId, dealstr);
                break;
        }
    }

    private void SAVEFRIENDREMARK(String ryUserId, String remark) {
        String apiToken = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        // Unix time in whole seconds, since the integer division drops the milliseconds.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("ry_userid", ryUserId);
        apiParams.put("user_token", user_token);
        apiParams.put("timestamp", timestamp);
        apiParams.put("remark", remark);
        String sign = "";
        try {
            // The signature covers the four parameters above plus apiToken, and "sign" is added
            // afterwards, so it is not part of what is signed. If signing throws IOException, sign
            // stays empty and the request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(apiParams, apiToken, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        apiParams.put("sign", sign);
        HttpRequest.HttpPostNew(this, "https://app.backend.example/api/chat/saveFriendRemark", apiParams, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only codes 0 and 1 are handled; any other code, a JSON parse error or an
                    // httpFail leaves the screen open with no message.
                    switch (code) {
                        case 0:
                            Intent intent_remark = new Intent();
                            // dealstr, not the current field contents, goes back to the caller, so
                            // the returned name has its spaces removed.
                            intent_remark.putExtra("newname", dealstr);
                            setResult(RESULT_OK, intent_remark);

                            ToastUtil.showToast(MsgSet_RemarkActivity.this, msg);
                            finish();
                            break;
                        case 1:
                            ToastUtil.showToast(MsgSet_RemarkActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String result) {
            }
        });
    }
}
