/*
 * Runs a live body-temperature monitoring screen. Every three seconds a timer tick posts to the
 * main handler, takes a random reading, shows it on the dial, text and chart, and classifies it
 * against the low and high alarm thresholds. A reading above the high threshold pauses sampling
 * through stopFlg and opens a warning popup whose close buttons resume it. The threshold labels
 * open a picker; the choice comes back through the PopBaseCall listener, updates low or height and
 * is sent to the server and saved in SwitchSp. The stop button uploads every collected reading
 * and, on success, opens the report screen and finishes.
 */
package com.gallatix.smart.activity.domain;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.PopBaseCall;
import com.gallatix.smart.callback.PopBaseCallManager;
import com.gallatix.smart.callback.TemCLCall;
import com.gallatix.smart.callback.TemCLCallMnager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Tem_AlarReportResponse;
import com.gallatix.smart.util.DataUtil;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.TemCLView;
import com.gallatix.smart.view.TemRotatleView;
import com.gallatix.smart.viewbean.View_TemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温监测预警页面
 */

public class TemAlarActivity extends BaseActivity {


    @BindView(R.id.temalar_data)
    TextView temalar_data;
    @BindView(R.id.alar_stop)
    ImageView alar_stop;
    @BindView(R.id.tem_alar_lowbj)
    TextView tem_alar_lowbj;
    @BindView(R.id.tem_alar_heightbj)
    TextView tem_alar_heightbj;
    @BindView(R.id.mTemMoveView)
    TemCLView mTemMoveView;
    @BindView(R.id.mTemRotatleView)
    TemRotatleView mTemRotatleView;
    @BindView(R.id.tem_alar_status)
    TextView tem_alar_status;
    @BindView(R.id.alart_start)
    RelativeLayout alart_start;
    @BindView(R.id.alart_titleImg)
    LinearLayout alart_titleImg;
    @BindView(R.id.alart_current_tem)
    ImageView alart_current_tem;
    @BindView(R.id.alert_Line)
    View alert_Line;
    @BindView(R.id.alar_PreparationRe)
    RelativeLayout alar_PreparationRe;

    /**
     * Created in initData on the calling thread. Timer tasks post through it so view changes run
     * on that thread's looper rather than on the Timer thread.
     */
    private Handler handler;
    Typeface mTypeface;

    /**
     * Every reading of the session, in order; the stop button serialises this list for upload.
     */
    List<View_TemBean> UpList;

    /**
     * Readings shown on the chart. Unlike UpList, this list is emptied whenever the TemCLCall
     * listener fires.
     */
    List<View_TemBean> temliist;
    /**
     * Scratch accumulator for building the picker values; it is reset to 33.9 before each list is
     * built.
     */
    float xyz = 33.9f;

    /**
     * Alarm thresholds in ℃. A reading strictly below low or strictly above height is abnormal, so
     * a reading equal to either counts as normal. initData overwrites both from SwitchSp.
     */
    private float low = 35.0f;//底值
    private float height = 38.0f;//高价值

    MyTimerTask1 mMyTimerTask1;
    /**
     * Checked at the start of each tick. True stops sampling (stop button, high reading, destroy);
     * false lets ticks run and reschedule.
     */
    Boolean stopFlg = false;
    private PopUtils mPopUtils;
    List<String> list;
    private int count = 0;


    @Override
    protected void initView() {
        // The content view is set before ButterKnife.bind so the binding can find the views.
        // PopUtils is created here for the pickers and the warning popup.
        setContentView(R.layout.activity_temalart);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        mPopUtils = new PopUtils(TemAlarActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops runnables already posted by timer ticks, and ends the chain for a tick still on
        // its timer, so none touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        stopFlg = true;
    }

    @Override
    protected void initListener() {
        alar_stop.setOnClickListener(this);//停止预警
        tem_alar_lowbj.setOnClickListener(this);//低值预警
        tem_alar_heightbj.setOnClickListener(this);//高值预警
    }

    @Override
    protected void initData() {
        handler = new Handler();
        UpList = new ArrayList<>();
        temliist = new ArrayList<>();
        // Other code can clear the chart window through this callback. UpList is left alone, so
        // the final upload still holds the whole session.
        TemCLCallMnager.setTemCLCallMnager(new TemCLCall() {
            @Override
            public void temclCall(int cyel) {
                temliist.clear();

            }
        });

        // 3秒后调用方法
        new Timer().schedule(new MyTimerTask1(), 3000);


        mTypeface = Typeface.createFromAsset(getAssets(), "League_Gothic.ttf");
        temalar_data.setTypeface(mTypeface);


        PopBaseCallManager.setPopBaseCallManager(new PopBaseCall() {
            @Override
            public void baseCall(int flg, String _tem, int postion) {
                // Cases 0 and 1 use the same flags the two pickers in onClick are opened with. The
                // option's ℃ is stripped before parsing, so "35.5℃" gives 35.5. The field changes
                // at once, before the server answers, so the next tick already uses it. Text that
                // does not parse makes Float.valueOf throw, and other flag values are ignored.
                switch (flg) {
                    case 0:
                        low = Float.valueOf(_tem.replace("℃", ""));
                        DOUSERSETTINGS(DataUtil.saveOne(low) + "", flg);
                        break;
                    case 1:
                        height = Float.valueOf(_tem.replace("℃", ""));
                        DOUSERSETTINGS(DataUtil.saveOne(height) + "", flg);
                        break;

                }
            }
        });
        // Saved thresholds replace the field defaults; with nothing saved, 35 and 38 are used. The
        // first tick, scheduled above, fires three seconds later, so it already compares against
        // these values.
        low = Float.valueOf(SwitchSp.getInstance(TemAlarActivity.this).getString("temperature_warn_low", "35"));
        height = Float.valueOf(SwitchSp.getInstance(TemAlarActivity.this).getString("temperature_warn_high", "38"));

        tem_alar_lowbj.setText(low + "");
        tem_alar_heightbj.setText(height + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // stopFlg is set before uploading so no further tick adds readings or reschedules
            // while the request is pending.
            case R.id.alar_stop:
                stopFlg = true;
                String tem_history = "";
                // Builds a JSON array by hand. Each reading becomes {"timestamp":ts,"val":v}, then
                // the trailing comma is cut and brackets are added; two readings give
                // [{"timestamp":100,"val":36.5},{"timestamp":103,"val":37.1}]. With no readings
                // the string stays empty and is sent that way.
                for (int i = 0; i < UpList.size(); i++) {
                    String thc = "{\"timestamp\":" + UpList.get(i).getTimestamp() + ",\"val\":" + DataUtil.saveOne(UpList.get(i).getDdata()) + "},";
                    tem_history += thc;
                }
                if (tem_history.length() > 0) {
                    tem_history = "[" + tem_history.substring(0, tem_history.length() - 1) + "]";
                }
                Log.i("tem_history===", "tem_history:" + tem_history);
                DOARMPITTESTING(tem_history);
                break;
            case R.id.tem_alar_lowbj: //低值预警
                list = new ArrayList<>();
                xyz = 33.9f;
                // xyz starts at 33.9 and gains 0.1 before each add, so the 61 options run from
                // 34.0 to 40.0 in 0.1 steps, each formatted by DataUtil.saveTwo with ℃ appended.
                for (int i = 0; i < 61; i++) {
                    xyz = xyz + 0.1f;
                    list.add(DataUtil.saveTwo(xyz) + "℃");
                }
                // Flag 0 here is the same value the baseCall listener treats as the low threshold.
                mPopUtils.PopBase(0, 0, list, TemAlarActivity.this, tem_alar_lowbj, "低温预警值设定", "取消", "保存",
                        getResources().getColor(R.color.colorBlack333),
                        getResources().getColor(R.color.color_30B6E9));

                break;
            case R.id.tem_alar_heightbj: //高值预警
                list = new ArrayList<>();
                xyz = 33.9f;
                for (int i = 0; i < 61; i++) {
                    xyz = xyz + 0.1f;
                    list.add(DataUtil.saveTwo(xyz) + "℃");
                }
                // Same 61 options as the low picker, opened with flag 1 for the high threshold.
                mPopUtils.PopBase(1, 0, list, TemAlarActivity.this, tem_alar_heightbj, "高温预警值设定", "取消", "保存",
                        getResources().getColor(R.color.colorBlack333),
                        getResources().getColor(R.color.color_30B6E9));


                break;

        }
    }
    /**
     * 修改默认值
     */
    public void DOUSERSETTINGS(String _tem, int yt) {

        // Sends one threshold: yt 0 posts temperature_warn_low and yt 1 posts
        // temperature_warn_high, with _tem as the value.
        String api_token = SwitchSp.getInstance(TemAlarActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(TemAlarActivity.this).getString("user_token", "");


        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);
        params.put("user_token", user_token);
        if (yt == 0)
            params.put("temperature_warn_low", _tem);
        else if (1 == yt)
            params.put("temperature_warn_high", _tem);

        // The signature covers timestamp, user_token and the threshold, keyed with api_token. It
        // is added only after them, so it is not part of its own input. If signing throws
        // IOException, the request still goes out with an empty sign.
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(params, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        params.put("sign", sign);

        HttpRequest.HttpPostNew(TemAlarActivity.this, "https://app.example/api/wear/doUserSettings", params, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    Integer code = jb.getInt("code");
                    String msg = jb.getString("msg");
                    switch (code) {
                        case 0:
                            // On code 0 the label shows the local value that baseCall already set,
                            // and the server's returned thresholds are stored in SwitchSp for the
                            // next initData. A missing or non-object data field throws
                            // JSONException, caught below, which skips the save and the toast.
                            if (yt == 0)
                                tem_alar_lowbj.setText(DataUtil.saveOne(low) + "");
                            else if (1 == yt)
                                tem_alar_heightbj.setText(DataUtil.saveOne(height) + "");

                            JSONObject mData = jb.getJSONObject("data");
                            if ("".equals(mData) || null == mData) {

                            } else {


                                String temperature_warn_low = mData.getString("temperature_warn_low");
                                String temperature_warn_high = mData.getString("temperature_warn_high");
                                SwitchSp.getInstance(TemAlarActivity.this).save("temperature_warn_low", temperature_warn_low);
                                SwitchSp.getInstance(TemAlarActivity.this).save("temperature_warn_high", temperature_warn_high);

                                ToastUtil.showToast(TemAlarActivity.this, msg);
                            }
                            break;
                        // Code 1 only shows the server message. Other codes do nothing, and low or
                        // height keeps the value set in baseCall.
                        case 1:
                            ToastUtil.showToast(TemAlarActivity.this, msg);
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

    /**
     * Uploads the readings string built in onClick. Only timestamp and user_token are signed; val
     * is added after the sign is computed, so the readings are not covered by it.
     */
    public void DOARMPITTESTING(String tems) {

        String api_token = SwitchSp.getInstance(TemAlarActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(TemAlarActivity.this).getString("user_token", "");


        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);
        params.put("user_token", user_token);

        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(params, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        params.put("sign", sign);
        params.put("val", tems);
        HttpRequest.HttpPostNew(TemAlarActivity.this, "https://app.example/api/tem/doArmpitTesting", params, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Gson gson = new Gson();
                // The parsed response is passed whole to TemReport, so Tem_AlarReportResponse must
                // be Serializable or Parcelable for putExtra to accept it. On code 0 the report
                // opens and this screen finishes. Code 1 only shows the message, and the screen
                // stays with sampling stopped.
                Tem_AlarReportResponse responseBean = gson.fromJson(result, Tem_AlarReportResponse.class);
                Integer code = responseBean.getCode();
                String msg = responseBean.getMsg();
                switch (code) {
                    case 0:

                        Intent intent = new Intent(TemAlarActivity.this, TemReport.class);
                        intent.putExtra("alar_report",responseBean);
                        startActivity(intent);
                        ToastUtil.showToast(TemAlarActivity.this, msg);
                        finish();
                        break;
                    case 1:
                        ToastUtil.showToast(TemAlarActivity.this, msg);
                        break;
                }

            }

            @Override
            public void httpFail(String error) {
            }
        });
    }




    /*
 * 处理数据
 * */
    class MyTimerTask1 extends TimerTask {

        @Override
        public void run() {
            // This runs on the Timer's own thread, and posting to handler moves all view updates
            // onto the handler's thread. Each tick uses a fresh Timer and reschedules itself,
            // forming a chain rather than a fixed-rate loop.
            handler.post(new Runnable() {
                public void run() {
                    if (stopFlg)
                        return;
                    // Math.random() in [0, 1) is scaled by 5 and shifted by 34, giving a value in
                    // [34, 39); for example, 0.5 gives 36.5.
                    float tem = (float) Math.random() * (39.0f - 34.0f) + 34;
                    mTemRotatleView.setTem(tem);
                    DensityUtil.cutstrTem(DataUtil.saveOne(tem) + "℃", TemAlarActivity.this, temalar_data);
                    // The timestamp is seconds since the epoch as a string, later written unquoted
                    // into the upload JSON. The same bean goes into both lists.
                    View_TemBean mTem = new View_TemBean(tem, System.currentTimeMillis() / 1000 + "");
                    temliist.add(mTem);
                    UpList.add(mTem);
                    mTemMoveView.setData(temliist, low, height);

                    // With the default 35 and 38 thresholds, 34.6 is low, 38.4 is high, and both
                    // 35.0 and 38.0 are normal.
                    if (tem < low) {
                        tem_alar_status.setText("体温偏低");
                        TemMeasure(0);
                    } else if (tem > height) {

                        tem_alar_status.setText("体温偏高");
                        // TemMeasure(2) sets stopFlg. No tick is scheduled below, so the chain
                        // ends until closePop restarts it.
                        TemMeasure(2);

                        // The popup gets onClickListener, whose close buttons call closePop to
                        // resume sampling.
                        mPopUtils.PopTemWarning(alart_start, TemAlarActivity.this, onClickListener,
                                "" + DataUtil.saveOne(tem));
                    } else {
                        tem_alar_status.setText("体温正常");
                        TemMeasure(1);
                    }
                    count++;
                    // Rescheduled on every tick except when sampling was stopped.
                    if (!stopFlg)
                        new Timer().schedule(new MyTimerTask1(), 3000);
                }
            });

        }
    }



    /**
     * Both close buttons of the warning popup resume sampling through closePop; the family button
     * has no action.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tem_warning_close: //关闭体温报警弹窗
                    closePop();
                    break;
                case R.id.tem_warning_family:
                    break;
                case R.id.warningclose://关闭
                    closePop();
                    break;
            }
        }
    };
    /*
     * 测量中（正常、偏低，偏高）
     * */
    private void TemMeasure(int types) {
        // Types 0, 1 and 2 switch the backgrounds, icon and line color to the low, normal and high
        // look; any other value changes nothing.
        switch (types) {
            case 0:
                alart_start.setBackgroundResource(R.mipmap.tem_alar_low);
                alart_titleImg.setBackgroundResource(R.mipmap.tem_title_bg_low);
                alart_current_tem.setImageResource(R.mipmap.tem_search_low);
                alert_Line.setBackgroundResource(R.color.color_FA6400);

                break;
            case 1:
                alart_start.setBackgroundResource(R.mipmap.tem_alar_nomal);
                alart_titleImg.setBackgroundResource(R.mipmap.tem_title_bg_nomal);
                alart_current_tem.setImageResource(R.mipmap.tem_search_nomal);
                alert_Line.setBackgroundResource(R.color.color_2F9040);

                break;
            case 2:
                alart_start.setBackgroundResource(R.mipmap.tem_alar_height);
                alart_titleImg.setBackgroundResource(R.mipmap.tem_title_bg_height);
                alart_current_tem.setImageResource(R.mipmap.tem_search_height);
                alert_Line.setBackgroundResource(R.color.color_E02020);
                stopFlg = true;//不再轮询
                break;

        }
    }

    /**
     * Closes the warning popup, clears stopFlg and starts a new tick chain three seconds later.
     * Clearing the flag first keeps that tick from returning at once.
     */
    private void closePop() {
        mPopUtils.colsePopupwindow();
        stopFlg = false;
        // 3秒后调用方法
        new Timer().schedule(new MyTimerTask1(), 3000);
    }

}
