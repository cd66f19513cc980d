/*
 * Lets the user set three exercise targets with seek bars and saves them to a server. initData
 * sets the bar ranges and preloads the bars from a serialized settings object in the intent, when
 * one is present. It then attaches one shared listener that copies user drags into the matching
 * labels. Tapping the confirm view reads the bars, converts minutes back to seconds, computes a
 * kcal value from the oxy bar and the stored height and weight, and posts everything with an MD5
 * signature through SAVESETTINGS. On code 0 the response message is shown, a shared callback fires
 * with 200, and the screen closes.
 */
package com.gallatix.smart.activity.domain;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Sport_Data_GetsettingResponse;
import com.gallatix.smart.response.Sport_SportDatasResponse;
import com.gallatix.smart.util.DataUtil;
import com.gallatix.smart.util.EnergyUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 运动目标设置
 */
public class SportTargetActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sport_time_Seek)
    SeekBar sport_time_Seek;
    @BindView(R.id.sport_bootoxy_Seek)
    SeekBar sport_bootoxy_Seek;
    @BindView(R.id.sport_boot_Seek)
    SeekBar sport_boot_Seek;
    @BindView(R.id.oxy_target_deal)
    TextView oxy_target_deal;
    /**
     * Settings passed in by the caller and read only in initData. It stays null when the intent
     * has no sport_Data extra, and the bars then start at 0.
     */
    Sport_Data_GetsettingResponse sport_Data;
    @BindView(R.id.tv_sport_time)
    TextView tv_sport_time;
    @BindView(R.id.tv_sport_boot)
    TextView tv_sport_boot;
    @BindView(R.id.tv_sport_bootoxy)
    TextView tv_sport_bootoxy;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_sporttarget);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        oxy_target_deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The step bars run from 0 to 80000, and the time bar counts minutes up to 180. SeekBar
        // clamps preloaded values above these maximums.
        sport_bootoxy_Seek.setMax(80000);
        sport_boot_Seek.setMax(80000);
        sport_time_Seek.setMax(180);
        // Server values arrive as strings and are parsed with Integer.valueOf, so a non-numeric
        // value throws NumberFormatException here. Time is stored in seconds and shown in whole
        // minutes, so 1830 becomes 30 by integer division and the extra 30 seconds are dropped.
        if(getIntent().hasExtra("sport_Data")) {
            sport_Data = (Sport_Data_GetsettingResponse) getIntent().getSerializableExtra("sport_Data");
            sport_bootoxy_Seek.setProgress(Integer.valueOf(sport_Data.getStep_o()));
            sport_boot_Seek.setProgress(Integer.valueOf(sport_Data.getStep()));
            sport_time_Seek.setProgress(Integer.valueOf(Integer.valueOf(sport_Data.getStep_time_long())/60));
            tv_sport_time.setText(""+Integer.valueOf(sport_Data.getStep_time_long())/60);
            tv_sport_boot.setText(""+Integer.valueOf(sport_Data.getStep()));
            tv_sport_bootoxy.setText(""+Integer.valueOf(sport_Data.getStep_o()));
        }
        // The listeners are attached after the preloading setProgress calls, and the listener also
        // ignores changes that are not from the user. That is why the labels are set directly
        // above.
        sport_bootoxy_Seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sport_boot_Seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sport_time_Seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * One listener is shared by all three bars and dispatches on the bar's id. Only changes with
     * fromUser true update a label, and the label shows the raw progress, which is minutes for the
     * time bar.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener(){
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Log.i("seekBar.getId()===",seekBar.getId()+"");
                        if (fromUser) {
                            switch (seekBar.getId()) {
                                case R.id.sport_time_Seek:
                                    tv_sport_time.setText(""+progress);
                                    break;
                                case R.id.sport_bootoxy_Seek:
                                    tv_sport_bootoxy.setText(""+progress);
                                    break;
                                case R.id.sport_boot_Seek:
                                    tv_sport_boot.setText(""+progress);
                                    break;
                            }
                        }
                    }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.oxy_target_deal:
                // Height and weight are read as text with a default of "0", and Float.valueOf
                // throws if the stored text is not numeric. The time bar is converted back to
                // seconds, so 30 minutes is sent as 1800.
                String weight= SwitchSp.getInstance(this).getString("weight_now","0");
                String height= SwitchSp.getInstance(this).getString("height_now","0");
                SAVESETTINGS(""+sport_boot_Seek.getProgress(),
                        ""+sport_bootoxy_Seek.getProgress(),
                        ""+(sport_time_Seek.getProgress()*60),
                        ""+DataUtil.saveTwo(EnergyUtil.getKJ2(sport_bootoxy_Seek.getProgress(), Float.valueOf(height), Float.valueOf(weight))));
                break;
        }
    }

    //保存设置
    private void SAVESETTINGS(String step,String step_o,String step_time_long,String kcal) {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        long time_ = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
        String timestamp = "" + time_;// 时间戳
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("user_token", user_token);
        map.put("step", step);
        map.put("step_o", step_o);
        map.put("step_time_long", step_time_long);
        map.put("kcal",kcal  );
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();//MD5签名
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String url="https://api.sport.example/api/step/saveSettings";
        HttpRequest.HttpPostNew(SportTargetActivity.this, url, map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String response) {
                Sport_SportDatasResponse sport_tagsResponse = new Gson().fromJson(response, Sport_SportDatasResponse.class);
                Integer code = sport_tagsResponse.getCode();
                String data = sport_tagsResponse.getMsg();
                // Code 0 notifies CenterViewPublicCallManager with 200, shows the message and
                // closes the screen. Code 1 only shows the message. Any other code does nothing.
                switch (code) {
                    case 0:
                        CenterViewPublicCallManager.Call(200);
                        ToastUtil.showToast(SportTargetActivity.this, data);
                        finish();
                        break;
                    case 1:
                        ToastUtil.showToast(SportTargetActivity.this, data);
                        break;
                }
            }
            @Override
            public void httpFail(String response) {
            }
        });
    }
}
