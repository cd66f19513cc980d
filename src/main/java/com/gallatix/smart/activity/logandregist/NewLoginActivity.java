/*
 * Login screen with two modes, phone plus verification code and phone plus password, shown one at
 * a time by swapping two layouts. Text watchers enable the action buttons once a number has 11
 * digits after spaces are removed. Sending a code or logging in by password first needs the
 * agreement flag, which a protocol popup can set. getApiToken fetches a token and caches it in
 * SwitchSp. senmessage and UserLogin sign their parameters with that token and post them. A
 * successful login stores the user token and moves on to UserActivity or DomainActivity.
 */
package com.gallatix.smart.activity.logandregist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.domain.ForgotPassWActivity;
import com.gallatix.smart.activity.domain.UserActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.https.ResponseApiToken;
import com.gallatix.smart.response.UserLoginResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.TimeTaskUtils;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity {

    @BindView(R.id.titleImg)
    CircleImageView titleImg;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.code)
    Button code;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.myself)
    TextView myself;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.dominantLinear)
    LinearLayout dominantLinear;//popupwindow的背景View控件
    @BindView(R.id.new_loginyzm)
    EditText new_loginyzm;
    @BindView(R.id.welcomelinear)
    LinearLayout welcomelinear;
    @BindView(R.id.yzm_again)
    TextView yzm_again;
    @BindView(R.id.passwordlinear)
    LinearLayout passwordlinear;
    @BindView(R.id.passwordnumber)
    EditText passwordnumber;
    @BindView(R.id.passwordEd)
    EditText passwordEd;
    @BindView(R.id.passwordbtn)
    Button passwordbtn;
    @BindView(R.id.msgregistodlogin)
    TextView msgregistodlogin;
    @BindView(R.id.forgotpass)
    TextView forgotpass;
    @BindView(R.id.passwordlogin)
    TextView passwordlogin;
    @BindView(R.id.deleteImg)
    ImageView deleteImg;
    @BindView(R.id.deleteImg_pass)
    ImageView deleteImg_pass;

    /**
     * Created again each time the protocol popup is shown; popOnClickListener closes whichever
     * instance was created last.
     */
    private PopUtils Protocolpop;//协议弹框
    /**
     * Only dealandcancel changes this; a button that needs it shows the protocol popup instead of
     * acting while it is false.
     */
    private Boolean isAgree = false;
    private TimeTaskUtils mTimeTaskUtils;
    /**
     * Starts from the cached SwitchSp value and is replaced when getApiToken succeeds. Each
     * request is signed with whatever this field holds at that moment.
     */
    String api_token;
    /**
     * Set from one of the two number fields just before sending a code or a password login.
     * UserLogin reads it as "tel" and, on success, stores it as "logintel".
     */
    private String phone;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_newlogin);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);

        // Read before getApiToken runs, so a token cached by an earlier session is used without a
        // network call.
        api_token = SwitchSp.getInstance(this).getString("api_token", "");

        getApiToken();

        phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.INVISIBLE);
                }
                // Spaces are removed before counting, so input like "123 4567 8901" (13
                // characters) counts as 11 and enables the button.
                if (editable.toString().replace(" ", "").length() == 11) {
                    code.setBackground(getResources().getDrawable(R.drawable.regist_button_selector));
                    code.setClickable(true);
                } else {
                    code.setBackground(getResources().getDrawable(R.mipmap.regist_inputbg));
                    code.setClickable(false);
                }
            }
        });

        passwordnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    deleteImg_pass.setVisibility(View.VISIBLE);
                } else {
                    deleteImg_pass.setVisibility(View.INVISIBLE);
                }
                // Uses the same 11-digit rule as the code-login number, here gating the password
                // login button.
                if (editable.toString().replace(" ", "").length() == 11) {
                    passwordbtn.setBackground(getResources().getDrawable(R.drawable.regist_button_selector));
                    passwordbtn.setClickable(true);
                } else {
                    passwordbtn.setBackground(getResources().getDrawable(R.mipmap.regist_inputbg));
                    passwordbtn.setClickable(false);
                }
            }
        });
    }


    @Override
    protected void initListener() {
        code.setOnClickListener(this);
        agree.setOnClickListener(this);
        myself.setOnClickListener(this);
        user.setOnClickListener(this);
        yzm_again.setOnClickListener(this);
        passwordbtn.setOnClickListener(this);
        msgregistodlogin.setOnClickListener(this);
        forgotpass.setOnClickListener(this);
        passwordlogin.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        deleteImg_pass.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The timer is tied to yzm_again and is started only after the server confirms a code was
        // sent. The arguments are 60000 ms and 1000 ms.
        mTimeTaskUtils = new TimeTaskUtils(this, 60000L, 1000L, yzm_again);
    }

    @Override
    protected void onDestroy() {
        // Depends on initData having created the timer; if it did not, this call fails with a
        // NullPointerException.
        mTimeTaskUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code:
                // Reads the typed code and sends type "0" with an empty password. The "tel" value
                // comes from the phone field as it was last set, not from the current text.
                UserLogin(new_loginyzm.getText().toString().replaceAll(" ", ""), "0", "");
                break;
            case R.id.forgotpass://忘记密码
                Intent intent = new Intent(NewLoginActivity.this, ForgotPassWActivity.class);
                startActivity(intent);
                break;
            case R.id.msgregistodlogin:
                // The two layouts are mutually exclusive: each switch shows one mode and hides the
                // other.
                welcomelinear.setVisibility(View.VISIBLE);
                passwordlinear.setVisibility(View.GONE);
                break;
            case R.id.passwordlogin:
                welcomelinear.setVisibility(View.GONE);
                passwordlinear.setVisibility(View.VISIBLE);
                break;
            case R.id.agree:
                // Passes the inverse of the current flag, so each tap flips both the checkbox icon
                // and isAgree.
                if (isAgree) {
                    dealandcancel(false);
                } else {
                    dealandcancel(true);
                }
                break;
            case R.id.yzm_again:

                phone = phonenumber.getText().toString().replaceAll(" ", "");

                // The number is checked before the agreement, so a wrong number gets a toast even
                // when the protocol has not been accepted.
                if (DensityUtil.isChinaPhoneLegal(phone)) {
                    if (isAgree) {
                        senmessage(phone);
                    } else {
                        Protocolpop = new PopUtils(NewLoginActivity.this);
                        Protocolpop.RegistProtocol(dominantLinear, NewLoginActivity.this, popOnClickListener);
                    }
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                }

                break;
            case R.id.passwordbtn:
                if (isAgree) {
                    phone = passwordnumber.getText().toString().replaceAll(" ", "");

                    String password = passwordEd.getText().toString().replace(" ", "");

                    // Both fields are checked after spaces are removed, so input made only of
                    // spaces counts as empty.
                    if ("".equals(phone)) {
                        ToastUtil.showToast(this, "请输入账号");
                        return;
                    }
                    if ("".equals(password)) {
                        ToastUtil.showToast(this, "请输入密码");
                        return;
                    }
                    // Password login sends an empty code. UserLogin hashes the password because
                    // the type is "1".
                    UserLogin("", "1", password);
                } else {
                    Protocolpop = new PopUtils(NewLoginActivity.this);
                    Protocolpop.RegistProtocol(dominantLinear, NewLoginActivity.this, popOnClickListener);
                }
                break;
            case R.id.deleteImg:
                // Clearing the text also fires the watcher, which disables the code button because
                // the length is no longer 11.
                phonenumber.setText("");
                deleteImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.deleteImg_pass:
                passwordnumber.setText("");
                deleteImg_pass.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * The argument picks only the icon. The flag is always inverted, and every caller passes
     * !isAgree, so afterwards isAgree equals the argument.
     */
    private void dealandcancel(Boolean agreed) {
        if (agreed) {
            Drawable drawable = getResources().getDrawable(R.mipmap.regist_yes);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken
            // from the drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            agree.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.regist_no);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            agree.setCompoundDrawables(drawable, null, null, null);
        }

        isAgree = !isAgree;
    }

    /**协议***/

    private View.OnClickListener popOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_cancel:
                    Protocolpop.colsePopupwindow();
                    break;
                // The popup only appears while isAgree is false, so accepting here turns agreement
                // on.
                case R.id.pop_deal:
                    Protocolpop.colsePopupwindow();
                    if (isAgree) {
                        dealandcancel(false);
                    } else {
                        dealandcancel(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 手机号登录 发送请求获取验证码
     **/
    private void senmessage(String tel) {

        // Stays empty if signing throws an IOException, and the request is still sent with that
        // empty value.
        String sign = "";
        //请求参数
        String time = System.currentTimeMillis() / 1000 + "";//获取时间戳
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("type", "login");
        params.put("timestamp", time);

        try {
            // The sign is computed from the map before "sign" is added to it, so the sign does not
            // cover itself. The result is hashed again with MD5 and uppercased.
            String signex = SignUtils.signTopRequestNew(params, api_token, "MD5");

            sign = MD5Utils.md5(signex).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        params.put("sign", sign);

        HttpRequest.HttpPostNew(this, "https://backend.example/api/sendYzm", params, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String json) {

                try {
                    JSONObject object = new JSONObject(json);
                    Integer code = object.getInt("code");
                    String msg = object.getString("msg");
                    // Code 0 starts the timer and shows the server message, code 1 only shows the
                    // message, and any other code is ignored. A malformed body is only logged.
                    switch (code) {
                        case 0://发送成功
                            mTimeTaskUtils.start();
                            ToastUtil.showToast(NewLoginActivity.this, msg);
                            break;
                        case 1:
                            ToastUtil.showToast(NewLoginActivity.this, msg);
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

    private void getApiToken() {
        // Checks the stored value rather than the field, so a token cached earlier skips the
        // request entirely.
        if ("".equals(SwitchSp.getInstance(this).getString("api_token", ""))) {
            HttpRequest.HttpApiGet(this, "https://backend.example/api/getApiToken?secret=YOUR_API_SECRET", new HttpRequest.HttpCallback() {
                @Override
                public void httpSuccess(String json) {
                    Gson gson = new Gson();
                    // Only code 0 updates both the field and the cache; other codes and failures
                    // leave api_token unchanged.
                    ResponseApiToken res = gson.fromJson(json, ResponseApiToken.class);
                    Integer code = res.getCode();
                    switch (code) {
                        case 0:
                            api_token = res.getData().getApi_token();
                            SwitchSp.getInstance(NewLoginActivity.this).save("api_token", api_token);
                            break;
                        default:
                    }
                }

                @Override
                public void httpFail(String error) {

                }
            });
        }

    }

    private void UserLogin(String yam, String type, String password) {
        String sign = "";
        //请求参数
        String time = System.currentTimeMillis() / 1000 + "";//获取时间戳
        Map<String, String> params = new HashMap<>();
        params.put("tel", phone);
        params.put("type", type);
        params.put("yzm", yam);

        // Type "0" puts the password in as given (callers pass ""). Type "1" sends its MD5 hash.
        // Any other type sends no password key.
        if ("0".equals(type)) {
            params.put("password", password);
        } else if ("1".equals(type)) {
            String pass = MD5Utils.md5(password);
            params.put("password", pass);
        }

        params.put("timestamp", time);

        try {
            // Signed the same way as senmessage: the sign is computed from the map without "sign",
            // then MD5-hashed and uppercased.
            String signex = SignUtils.signTopRequestNew(params, api_token, "MD5");

            sign = MD5Utils.md5(signex).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        params.put("sign", sign);

        HttpRequest.HttpPostNew(this, "https://backend.example/api/user/login", params, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String json) {
                Gson gson = new Gson();
                UserLoginResponse res = gson.fromJson(json, UserLoginResponse.class);
                Integer code = res.getCode();
                String msg = res.getMsg();
                // Code 0 saves the user token and number and then ends this screen. Code 1 shows
                // the server message. Other codes and network failures do nothing visible.
                switch (code) {
                    case 0:
                        SwitchSp.getInstance(NewLoginActivity.this).save("user_token", res.getData().getUser_token());
                        SwitchSp.getInstance(NewLoginActivity.this).save("logintel", phone);
                        // When is_first is 1, the user goes to UserActivity with only "smartlogin"
                        // set. Otherwise "smartuser" is also set and DomainActivity opens.
                        if (1 == res.getData().getIs_first()) {
                            SwitchSp.getInstance(NewLoginActivity.this).save("smartlogin", "yes");
                            Intent intent = new Intent(NewLoginActivity.this, UserActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            SwitchSp.getInstance(NewLoginActivity.this).save("smartlogin", "yes");
                            SwitchSp.getInstance(NewLoginActivity.this).save("smartuser", "yes");
                            Intent intent = new Intent(NewLoginActivity.this, DomainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 1:
                        ToastUtil.showToast(NewLoginActivity.this, msg);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }
}
