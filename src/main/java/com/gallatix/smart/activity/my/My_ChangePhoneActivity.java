/*
 * Changes the user's phone number in two steps. First the user enters a new 11-digit number and
 * taps the title-bar action, which asks for an SMS code through senmessage. On success, that same
 * button is relabelled from 下一步 to 完成, the number input is swapped for a code entry row and a
 * 60-second resend countdown starts. The code view hands the full code to onComplete, and tapping
 * 完成 sends the number and code to CHANGETEL. A successful change finishes all tracked activities,
 * turns off automatic login and opens the login screen.
 */
package com.gallatix.smart.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jyn.vcview.VerificationCodeView;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.collector.ActivityCollector;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.UserResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.TimeTaskUtilsChangePhone;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCodeFinishListener so the code entry view can report the finished code to this
 * activity.
 */
public class My_ChangePhoneActivity extends BaseActivity implements VerificationCodeView.OnCodeFinishListener{
    RelativeLayout title;
    ImageView back;
    TextView item_title,deal;
    /**
     * phone first holds the stored login number for display, then the new number once 下一步 is
     * tapped; yzmdeal stays null until onComplete fires.
     */
    String api_token,phone,yzmdeal;

    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.deleteImg)
    ImageView deleteImg;
    @BindView(R.id.yzm_code)
    VerificationCodeView yzm_code;
    @BindView(R.id.yzm_again)
    TextView yzm_again;
    @BindView(R.id.changeTv)
    TextView changeTv;
    @BindView(R.id.yzmlinear)
    LinearLayout yzmlinear;
    @BindView(R.id.change_phoneRe)
    RelativeLayout change_phoneRe;
    /**
     * Created on the first successful code request and reused for resends; onDestroy cancels it.
     */
    TimeTaskUtilsChangePhone mTimeTaskUtils;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_phoneno);
        ButterKnife.bind(this);
        //设置状态栏
        setImmersiveStatusBar(false);
        // Cached here for senmessage; CHANGETEL reads the token again itself.
        api_token = SwitchSp.getInstance(this).getString("api_token", "");
    }

    @Override
    protected void initListener() {
        deleteImg.setOnClickListener(this);
        yzm_again.setOnClickListener(this);
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        phone= SwitchSp.getInstance(this).getString("logintel",phone);
        title= (RelativeLayout)findViewById(R.id.title);
        back= (ImageView)title.findViewById(R.id.back);
        item_title= (TextView)title.findViewById(R.id.item_title);
        deal= (TextView)title.findViewById(R.id.deal);

        item_title.setText("更换手机号");
        deal.setText("下一步");

        changeTv.setText("当前手机号码为"+phone+"。请输入新的手机号：");
        //editText内容变化监听
        phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; INVISIBLE rather than GONE
                // keeps its layout space.
                if (s.toString().length()>0) {
                    deleteImg.setVisibility(View.VISIBLE);
                }else {
                    // 没有输入内容的时候，隐藏deleteImg
                    deleteImg.setVisibility(View.INVISIBLE);
                }
            }
        });
        yzm_code.setOnCodeFinishListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            //下一步
            case R.id.deal:
                // The button label doubles as the step indicator, so changing these strings
                // elsewhere breaks this dispatch.
                if("下一步".equals(deal.getText().toString())){
                    //判断手机号码
                    phone = phonenumber.getText().toString().replaceAll(" ","");
                    //判断手机是否输入
                    if("".equals(phone)){
                        ToastUtil.showToast(this,"请输入正确的手机号");
                    }else{
                        // Only the length is checked, e.g. 12345678901 is sent while 1234567 shows
                        // the error.
                        if(11!=phone.length()){
                            ToastUtil.showToast(this,"请输入正确的手机号");
                        }else {
                           senmessage(phone);
                        }
                    }
                }else if ("完成".equals(deal.getText().toString())){
                    if(yzmdeal == null || "".equals(yzmdeal)){
                        ToastUtil.showToast(this,"请输入完整的验证码");
                    }else {
                        // phone holds the number entered in the first step, since it was
                        // reassigned before the code request.
                        CHANGETEL(phone,yzmdeal);
                    }
                }
                break;
            //删除文本
            case R.id.deleteImg:
                phonenumber.setText("");
                deleteImg.setVisibility(View.INVISIBLE);
                break;
            //再次发送验证码
            case R.id.yzm_again:
                // Resends to the number from the first step, because phone was overwritten there.
                senmessage(phone);
                break;
        }
    }
    //发送验证码
    private void senmessage(String Coninfo) {
        String sign = "";
        String timestamp = ""+System.currentTimeMillis()/1000;
        Map<String, String> stringPutting = new HashMap<>();
        stringPutting.put("tel", Coninfo);
        stringPutting.put("type", "change_tel");
        stringPutting.put("timestamp", timestamp);
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(stringPutting, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        stringPutting.put("sign", sign);

        HttpRequest.HttpPostNew(this, "https://app.example/api/sendYzm", stringPutting, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer scode = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (scode){
                        case 0:
                            //提交动态更新页面
                            deal.setText("完成");
                            item_title.setText("验证手机号");
                            changeTv.setText("短信验证码已发送"+Coninfo+"，请填写验证码");
                            // The first success swaps the number entry for the code row and
                            // creates the timer (60000 ms in 1000 ms ticks, given yzm_again).
                            // Later successes restart the existing timer.
                            if (yzmlinear.getVisibility() == View.GONE) {
                                change_phoneRe.setVisibility(View.GONE);
                                yzmlinear.setVisibility(View.VISIBLE);
                                mTimeTaskUtils=new TimeTaskUtilsChangePhone(My_ChangePhoneActivity.this,60000, 1000,yzm_again);
                                mTimeTaskUtils.start();
                            }else {
                                mTimeTaskUtils.start();
                            }
                            ToastUtil.showToast(My_ChangePhoneActivity.this, msg);
                            break;
                        case 1:
                            ToastUtil.showToast(My_ChangePhoneActivity.this, msg);
                            break;
                    }
                } catch (JSONException jsex) {
                    jsex.printStackTrace();
                }
            }
            @Override
            public void httpFail(String message) {
            }
        });
    }
    //验证码编辑框输入完成时触发该方法。
    @Override
    public void onComplete(View view, String content) {
        // Stores only a completed code; the 完成 check relies on this field staying null until then.
        yzmdeal=content;
    }
    //验证码编辑框内容变化时触发该方法
    @Override
    public void onTextChange(View view, String content) {

    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested; cancelling stops the countdown that was handed
        // yzm_again.
        if (mTimeTaskUtils != null) {
            mTimeTaskUtils.cancel();
        }
        super.onDestroy();
    }
    //验证手机号码
    private void CHANGETEL(String Coninfo,String yzm) {
        String sign = "";
        String app_token = SwitchSp.getInstance(this).getString("api_token", "");
        String login_token = SwitchSp.getInstance(this).getString("user_token", "");
        String timestamp = ""+System.currentTimeMillis()/1000;
        Map<String, String> stringPutting = new HashMap<>();
        stringPutting.put("tel", Coninfo);
        stringPutting.put("yzm", yzm);
        stringPutting.put("user_token", login_token);
        stringPutting.put("timestamp", timestamp);

        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(stringPutting, app_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        stringPutting.put("sign", sign);

        HttpRequest.HttpPostNew(this, "https://app.example/api/user/changeTel", stringPutting, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                UserResponse userResponse = new Gson().fromJson(result, UserResponse.class);
                Integer scode = userResponse.getCode();
                String msg = userResponse.getMsg();
                switch (scode){
                    case 0:
                        // Every activity tracked by ActivityCollector is finished and smartlogin
                        // is saved as no before the login screen starts, so the user must log in
                        // again.
                        ActivityCollector.finishAll();
                        SwitchSp.getInstance(My_ChangePhoneActivity.this).save("smartlogin", "no");
                        Intent it = new Intent(My_ChangePhoneActivity.this, NewLoginActivity.class);
                        startActivity(it);
                        finish();
                        break;
                    // Code 1 shows the server message and keeps the code entry open; other codes
                    // and httpFail do nothing.
                    case 1:
                        ToastUtil.showToast(My_ChangePhoneActivity.this, msg);
                        break;
                }
            }
            @Override
            public void httpFail(String message) {
            }
        });
    }
}
