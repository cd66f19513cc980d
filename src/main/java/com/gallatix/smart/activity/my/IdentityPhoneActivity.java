/*
 * Lets a logged-in user set a new password after entering a verification code for the phone number
 * stored under "logintel". The screen has two stages that share one title-bar button. While the
 * button reads "下一步" the code entry is shown; pressing it swaps in the two password fields and
 * relabels it "完成". Pressing it again validates the input and calls changePassWord. The code
 * reaches the activity only through onComplete, which fills yzmdeal. A success reply ends every
 * activity in ActivityCollector, stores "smartlogin" as "no" and opens the login screen.
 */
package com.gallatix.smart.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jyn.vcview.VerificationCodeView;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.collector.ActivityCollector;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.TimeTaskUtils;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityPhoneActivity extends BaseActivity implements VerificationCodeView.OnCodeFinishListener{
    ImageView back;
    TextView item_title,deal;
    RelativeLayout title;
    @BindView(R.id.yzm_code)
    VerificationCodeView yzm_code;
    @BindView(R.id.yzm_again)
    TextView yzm_again;
    @BindView(R.id.changeTv)
    TextView changeTv;
    /**
     * phone is the raw stored number sent to the server; phone1 is only the masked form shown in
     * changeTv.
     */
    String phone,phone1;
    @BindView(R.id.yzmlinear)
    LinearLayout yzmlinear;
    @BindView(R.id.indenty_yzpassLinear)
    LinearLayout indenty_yzpassLinear;
    @BindView(R.id.indenty_yzpassword)
    EditText indenty_yzpassword;
    @BindView(R.id.indenty_yzpasswordagain)
    EditText indenty_yzpasswordagain;
    /**
     * Last complete code reported by onComplete; it stays null until the code view is filled,
     * which the "完成" branch checks.
     */
    String yzmdeal;
    /**
     * Read once in initView and used only as the signing key in changePassWord.
     */
    String api_token;
    TimeTaskUtils mTimeTaskUtils;
    int tag=1;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_indenty_yz);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        api_token= SwitchSp.getInstance(this).getString("api_token","");
    }
    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        // back, item_title and deal are looked up by hand inside the title layout rather than
        // bound. So initListener, which uses back and deal, only works if initData has run before
        // it.
        title= findViewById(R.id.title);
        back=title.findViewById(R.id.back);
        item_title=title.findViewById(R.id.item_title);
        deal=title.findViewById(R.id.deal);
        deal.setText("下一步");
        yzmlinear.setVisibility(View.VISIBLE);
        indenty_yzpassLinear.setVisibility(View.GONE);
        yzm_code.setOnCodeFinishListener(this);
        item_title.setText("验证手机号");
        phone= SwitchSp.getInstance(IdentityPhoneActivity.this).getString("logintel","");
        // Keeps the first three and last four characters and masks the rest, so the stored number
        // needs at least seven characters; for example 12345678901 becomes "+86  123****8901".
        phone1="+86  "+phone.substring(0,3)+"****"+phone.substring(phone.length()-4,phone.length());
        changeTv.setText("短信验证码已发送" + phone1 + "，请填写验证码");
        // Created with 60000 and 1000 and the resend view, started at once, and cancelled in
        // onDestroy so it does not outlive the screen.
        mTimeTaskUtils=new TimeTaskUtils(IdentityPhoneActivity.this, 60000,1000,yzm_again);
        mTimeTaskUtils.start();
        // Focus is forced onto the code view and the soft keyboard is requested, so the user can
        // type the code without tapping first.
        yzm_code.setFocusable(true);
        yzm_code.setFocusableInTouchMode(true);
        yzm_code.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) yzm_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(yzm_code, 0);
        // Both password fields get the same input filter, so the two texts compared at "完成" are
        // filtered alike.
        indenty_yzpassword.setFilters(new InputFilter[]{DensityUtil.Filters(IdentityPhoneActivity.this)});
        indenty_yzpasswordagain.setFilters(new InputFilter[]{DensityUtil.Filters(IdentityPhoneActivity.this)});
    }
    @Override
    protected void onDestroy() {
        mTimeTaskUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.deal:
                // The button's current label is the only stage marker; no field records the stage.
                // Changing these strings here must be matched in initData and in the relabel
                // below.
                if ("下一步".equals(deal.getText().toString())){
                    changeTv.setText("新密码");
                    yzmlinear.setVisibility(View.GONE);
                    indenty_yzpassLinear.setVisibility(View.VISIBLE);
                    deal.setText("完成");
                }else if ("完成".equals(deal.getText().toString())){
                    String password = indenty_yzpassword.getText().toString();
                    // Checks run in order: code, then length, then match. Each failure shows a
                    // message and returns without any request.
                    if (yzmdeal == null || "".equals(yzmdeal)) {
                        ToastUtil.showToast(IdentityPhoneActivity.this, "请输入完整的验证码");
                        return;
                    }
                    // Allowed length is 8 to 16 inclusive: 7 characters is rejected here, 16
                    // passes, and 17 is rejected by the next check.
                    if (password.length()<8){
                        showToast("请设置8～16位密码");
                        return;
                    }
                    if (password.length()>16){
                        showToast("请设置8～16位密码");
                        return;
                    }
                    if (!(password.equals(indenty_yzpasswordagain.getText().toString()))){
                        showToast("两次密码需要保持一致");
                        return;
                    }
                    changePassWord(phone,yzmdeal,password);
                }
                break;
        }
    }
    @Override
    public void onTextChange(View view, String content) {}
    @Override
    public void onComplete(View view, String content) {
        // Only a complete code is stored and onTextChange does nothing, so editing after
        // completion leaves the last complete code in yzmdeal until the view reports a new one.
        yzmdeal = content;
    }
    /**
     * 修改密码接口(验证token)
     * 接口地址 /api/user/changePassword
     */
    private void changePassWord(String tel,String yzm,String password) {
        String sign = "";
        // Whole seconds since the epoch by integer division, so 12345 ms becomes "12".
        String timestamp = "" +System.currentTimeMillis()/1000; // 时间戳
        Map<String, String> map = new HashMap <>();
        map.put("tel", tel);
        map.put("type", "0");
        // Only the MD5 of the new password is sent; password_old goes out empty.
        map.put("password", MD5Utils.md5(password));
        map.put("password_old", "");
        map.put("yzm", yzm);
        map.put("timestamp", timestamp);
        // 签名
        try {
            // The signature covers every entry put so far, with api_token as key, and is then
            // hashed again and upper-cased. sign is added to the map only afterwards, so it is not
            // part of its own input. If signing throws IOException, sign stays empty and the
            // request is still sent.
            sign = SignUtils.signTopRequestNew(map, api_token, "MD5");
            sign = MD5Utils.md5(sign).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String url = "https://app.smartcare.example/api/user/changePassword";
        HttpRequest.HttpPostNew(IdentityPhoneActivity.this, url, map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    Integer code= json.getInt("code");
                    String msg= json.getString("msg");
                    // Code 1 only shows the server message. Code 0 shows it, ends all tracked
                    // activities, stores "smartlogin" as "no" and opens the login screen. Any
                    // other code does nothing.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(IdentityPhoneActivity.this, msg);
                            break;
                        case 0:
                            ToastUtil.showToast(IdentityPhoneActivity.this, msg);
                            ActivityCollector.finishAll();
                            SwitchSp.getInstance(IdentityPhoneActivity.this).save("smartlogin","no");
                            Intent intent = new Intent(IdentityPhoneActivity.this, NewLoginActivity.class);
                            startActivity(intent);
                            IdentityPhoneActivity.this.finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(IdentityPhoneActivity.this, "修改密码失败，请稍后重试");
                }
            }
            @Override
            public void httpFail(String msg) {
                ToastUtil.showToast(IdentityPhoneActivity.this, "网络异常，修改密码失败");
            }
        });
    }
}
