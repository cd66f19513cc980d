/*
 * Shows the logged-in user's phone number in masked form under a titled header, and can request a
 * verification code for that number. The lifecycle hooks split the work: initView inflates the
 * layout, binds the annotated fields and reads api_token; initData looks up the header views and
 * fills the phone text; initListener registers this activity as click listener on back, deal and
 * the code button. senmessage posts a signed code request and, when the server answers with code
 * 0, starts a countdown on the code button.
 */
package com.gallatix.smart.activity.my;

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
import com.gallatix.smart.util.LogUtils;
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

public class CancellationActivity extends BaseActivity {
    @BindView(R.id.cancellation_yzmEd)
    EditText cancellation_yzmEd;
    @BindView(R.id.cancellation_yzm)
     TextView  cancellation_yzm;
    @BindView(R.id.cancellation_phone)
    TextView  cancellation_phone;
    /**
     * ButterKnife leaves these header views null because they are not annotated; initData fills
     * them by lookup inside the title layout, and initListener depends on back and deal already
     * being set.
     */
    RelativeLayout title;
    ImageView back;
    TextView item_title, deal;
    /**
     * Signing key, read once in initView from SwitchSp with an empty default and reused by
     * senmessage.
     */
    String  api_token;
    /**
     * Countdown created after a successful send; each successful response replaces it with a new
     * one.
     */
    private TimeTaskUtils mTimeTaskUtils;
    @Override
    protected void initView() {
        setContentView(R.layout.activiyt_cancellation);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        api_token=SwitchSp.getInstance(CancellationActivity.this).getString("api_token","");
    }
    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
        cancellation_yzm.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        title=findViewById(R.id.title);
        back=title.findViewById(R.id.back);
        item_title=title.findViewById(R.id.item_title);
        deal=title.findViewById(R.id.deal);
        item_title.setText("注销申请");
        deal.setText("完成");

        //客户电话
        String logintel=SwitchSp.getInstance(CancellationActivity.this).getString("logintel","");
        String myphone="";
        // Keeps the first three and last four characters and stars the middle, e.g. 13812345678
        // becomes "+86  138****5678". Requires logintel to have at least four characters, since
        // both substring calls index into it.
        myphone="+86"+"  "+ logintel.substring(0,3)+ "****"+ logintel.substring(logintel.length() - 4,logintel.length());
        cancellation_phone.setText(myphone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    private void senmessage(final String tel) {
        // Logs only whether a token is present, never its value.
        LogUtils.i("api_token","api_token set:"+(api_token != null && api_token.length() > 0));
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        String timestamp = System.currentTimeMillis() / 1000 + "";

        Map<String, String> parmas = new HashMap<>();
        parmas.put("tel", tel);
        parmas.put("type", "login");
        parmas.put("timestamp", timestamp);

        String sign="";
        try {
            // The signature covers tel, type and timestamp; sign is added to the map only
            // afterwards, so it is not part of its own input. If signing throws IOException, sign
            // stays empty and the request is still sent.
            String result=  SignUtils.signTopRequestNew(parmas,api_token,"MD5");
            sign=  MD5Utils.md5(result).toUpperCase();  //全部转大写
        } catch (IOException e) {
            e.printStackTrace();
        }

        parmas.put("sign",sign);
        HttpRequest.HttpPostNew(this,"https://app.vendor.example/api/sendYzm", parmas, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Codes other than 0 and 1 are ignored, JSON parse errors are only printed,
                    // and httpFail does nothing.
                    switch (code) {
                        // On success a TimeTaskUtils is built with a 60 000 ms total and a 1 000
                        // ms step, bound to the code button.
                        case 0:
                            //实倒计时器
                            mTimeTaskUtils=new TimeTaskUtils(CancellationActivity.this,60*1000,1000,cancellation_yzm);//(时间60*1000,每秒执行1000),(context,按钮)

                            break;
                        case 1:
                            ToastUtil.showToast(CancellationActivity.this,msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String str) {

            }
        });
    }

}
