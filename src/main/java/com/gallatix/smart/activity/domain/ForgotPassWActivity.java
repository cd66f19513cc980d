/*
 * Resets a password by phone verification in two steps. Tapping forgotagain checks the typed
 * number, requests a code, and starts the countdown once the server accepts. Tapping code checks
 * the two password fields, then sends the phone, the code and the MD5 of the new password. The
 * phone sent in the second step is the one saved in the first, not the field's current text. Both
 * requests are signed with the api_token read in initView, and a server code of 0 on the password
 * change closes the screen.
 */
package com.gallatix.smart.activity.domain;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.LogUtils;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.TimeTaskUtilsForgot;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassWActivity extends BaseActivity {
    @BindView(R.id.phonenumber)
    EditText phonenumber;//手机号
    @BindView(R.id.deleteImg)
    ImageView deleteImg;//手机号的删除按钮
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.forgot_pass)
    EditText forgot_pass;//密码
    @BindView(R.id.forgot_passagain)
    EditText forgot_passagain;//确认密码
    @BindView(R.id.code)
    Button code;//修改密码
    @BindView(R.id.forgotagain)
    TextView forgotagain;//重新获取验证码
    @BindView(R.id.forgot_linear)
    LinearLayout forgot_linear;
    @BindView(R.id.new_loginyzm)
    EditText new_loginyzm;

    /**
     * Null until a code is requested; changePassWord sends whatever value was saved then.
     */
    String phone;
    String pass;


    /**
     * Read once in initView and used as the signing key by both requests.
     */
    String api_token;
    /**
     * Built in initData with 60000, 1000 and the resend text view, and started only after the
     * server accepts a code request.
     */
    private TimeTaskUtilsForgot mTimeTaskUtils;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forgotpassword);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        api_token = SwitchSp.getInstance(this).getString("api_token", "");
        //手机号逻辑输入
        phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // row does not shift as it appears.
                if (s.toString().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.INVISIBLE);
                }

                // Spaces are ignored when counting, so a number typed in groups with spaces still
                // reaches 11. Only then does the change button get its active background and
                // become clickable.
                if (s.toString().replace(" ", "").length() == 11) {
                    code.setBackground(getResources().getDrawable(R.drawable.regist_button_selector));
                    code.setClickable(true);
                } else {
                    code.setBackground(getResources().getDrawable(R.mipmap.regist_inputbg));
                    code.setClickable(false);
                }
            }
        });
        //设置密码输入过滤
        forgot_pass.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
        // Both password fields get the same input filter from DensityUtil.
        forgot_passagain.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
    }

    @Override
    protected void initListener() {
        code.setOnClickListener(this);
        forgotagain.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //验证码定时器
        mTimeTaskUtils = new TimeTaskUtilsForgot(this, 60000, 1000, forgotagain);
    }

    @Override
    protected void onDestroy() {
        mTimeTaskUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code://修改密码
                pass = forgot_pass.getText().toString();
                // The minimum of 8 is checked on the first field and the maximum of 16 on the
                // confirmation. Since the two must then be equal, together the checks hold both
                // fields to 8 to 16 characters.
                if (pass.length()<8){
                    showToast("请设置8～16位密码");
                    return;
                }
                if (forgot_passagain.getText().length()>16){
                    showToast("请设置8～16位密码");
                    return;
                }
                if (!forgot_pass.getText().toString().equals(forgot_passagain.getText().toString())) {
                    showToast("两次密码需要保持一致");
                } else {
                    // Spaces are stripped from the verification code before sending.
                    changePassWord(phone, new_loginyzm.getText().toString().replaceAll(" ", ""), pass);
                }
                break;
            case R.id.deleteImg:
                phonenumber.setText("");
                deleteImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.forgotagain://获取验证码
                // phone is saved here without spaces, and this is the value that changePassWord
                // later sends.
                phone = phonenumber.getText().toString().replaceAll(" ", "");
                // Only a number accepted by DensityUtil.isChinaPhoneLegal triggers the code
                // request.
                if (DensityUtil.isChinaPhoneLegal(phone)) {//手机号输入正确，发送验证码
                    senmessage(phone);
                } else {
                    ToastUtil.showToast(ForgotPassWActivity.this, "请输入正确的手机号");
                }
                break;
        }
    }


    //获取验证码接口
    private void senmessage(String tel) {
        LogUtils.i("api_token", "api_token loaded");
        // sign stays empty if signing throws. It is added to the map only after signing, so it is
        // not part of its own input.
        String sign = "";
        long timestamp = System.currentTimeMillis() / 1000;
        String timestamp_s = timestamp + "";
        Map<String, String> map = new HashMap<String, String>();
        map.put("tel", tel);//手机号
        map.put("type", "password");//场景类型:password=找回密码
        map.put("timestamp", timestamp_s);//unix时间戳
        try {
            String beforesign = SignUtils.signTopRequestNew(map, api_token, "MD5");
            sign = MD5Utils.md5(beforesign);
            sign = sign.toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        HttpRequest.HttpPostNew(ForgotPassWActivity.this, "https://app.example/api/sendYzm", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    Integer code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    // Codes other than 0 and 1 fall through with no effect.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(ForgotPassWActivity.this, msg);
                            break;
                        case 0:
                            // The countdown starts only when the server returns code 0, so a
                            // rejected request leaves the resend control as it was.
                            mTimeTaskUtils.start();
                            ToastUtil.showToast(ForgotPassWActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    // A response that is not JSON, or that lacks code or msg, is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String error) {
            }
        });
    }

    //忘记密码
    private void changePassWord(String tel, String yzm, String pass) {
        LogUtils.i("api_token", "api_token loaded");
        String sign = "";
        long timestamp = System.currentTimeMillis() / 1000;
        String timestamp_s = timestamp + "";
        Map<String, String> map = new HashMap<String, String>();
        map.put("tel", tel);//账号--手机号
        map.put("type", "0");//0=忘记密码模式
        // The password is sent as its MD5 hash, and the hash, not the plain text, is what gets
        // signed.
        map.put("password", MD5Utils.md5(pass));//新密码
        // password_old is sent empty in this mode and still takes part in the signature.
        map.put("password_old", "");//旧密码
        map.put("yzm", yzm);//验证码，对应调用获取验证码接口type=password的验证码
        map.put("timestamp", timestamp_s);//unix时间戳
        try {
            String beforesign = SignUtils.signTopRequestNew(map, api_token, "MD5");
            sign = MD5Utils.md5(beforesign);
            sign = sign.toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        HttpRequest.HttpPostNew(ForgotPassWActivity.this, "https://app.example/api/user/changePassword", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {

                    JSONObject obj = new JSONObject(result);
                    Integer code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    // Code 1 shows the server's message and keeps the screen open for another try;
                    // code 0 shows it and closes; other codes are ignored.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(ForgotPassWActivity.this, msg);
                            break;
                        case 0:
                            ToastUtil.showToast(ForgotPassWActivity.this, msg);
                            finish();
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
