/*
 * Shows one day's sport figures against their targets. initData loads today, and the calendar
 * popup opened from deal loads whichever day is picked. Each request puts timestamp, user_token
 * and, for day data, the date into a map. It signs the map with api_token and adds the result as
 * sign before sending. A code 0 response writes the targets into the text views and into Step,
 * Step_o, Kcal and Step_time_long. Those fields then become the maxima of the four ring progress
 * bars, and the day's report lines are rebuilt below them.
 */
package com.gallatix.smart.activity.domain;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Sport_GetsettingResponse;
import com.gallatix.smart.response.Sport_SportDatasResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.LogUtils;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.RoundProgressBar_jb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SportHistoryActivity extends BaseActivity{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.deal)
    ImageView deal;
    @BindView(R.id.tv_foot)
    TextView tv_foot;
    @BindView(R.id.tv_target_val)
    TextView tv_target_val;
    @BindView(R.id.tv_foot_oxy)
    TextView tv_foot_oxy;
    @BindView(R.id.tv_target_val_oxy)
    TextView tv_target_val_oxy;
    @BindView(R.id.tv_fire)
    TextView tv_fire;
    @BindView(R.id.tv_target_val_fire)
    TextView tv_target_val_fire;
    @BindView(R.id.tv_sporttime)
    TextView tv_sporttime;
    @BindView(R.id.tv_target_val_sporttime)
    TextView tv_target_val_sporttime;
    @BindView(R.id.sport_progress_boot)
    RoundProgressBar_jb sport_progress_boot;
    @BindView(R.id.sport_progress_fire)
    RoundProgressBar_jb sport_progress_fire;
    @BindView(R.id.sport_progress_oxy)
    RoundProgressBar_jb sport_progress_oxy;
    @BindView(R.id.sport_progress_time)
    RoundProgressBar_jb sport_progress_time;
    @BindView(R.id.sport_reportLinear)
    LinearLayout sport_reportLinear;
    @BindView(R.id.sport_hisdate)
    TextView sport_hisdate;

    /**
     * Created in initView; onClick opens the calendar popup through it, and both calendar
     * listeners close it again.
     */
    PopUtils mPopUtils;
    /**
     * Targets, replaced on every successful load. Step_o sets the maximum of sport_progress_oxy
     * and Kcal sets the maximum of sport_progress_fire.
     */
    int Step;
    int Step_o;
    /**
     * Target after integer division by 60, so a raw 1800 is stored as 30 and 90 as 1; it is the
     * maximum of sport_progress_time, whose progress is divided the same way.
     */
    int Step_time_long;
    int Kcal;
    /**
     * Last picked day as unpadded year-month-day text; it stays empty until the calendar is used,
     * and while empty onClick opens the calendar at the current time.
     */
    String hisTime ="";

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind looks the annotated views up in it; until
        // bind runs, every view field is null.
        setContentView(R.layout.activity_sporthistory);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
        mPopUtils = new PopUtils(SportHistoryActivity.this);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // One asset font is applied to the eight numeric text views; it is loaded again on every
        // initData call.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "League_Gothic.ttf");
        tv_foot.setTypeface(mFont);
        tv_target_val.setTypeface(mFont);
        tv_foot_oxy.setTypeface(mFont);
        tv_target_val_oxy.setTypeface(mFont);
        tv_fire.setTypeface(mFont);
        tv_target_val_fire.setTypeface(mFont);
        tv_sporttime.setTypeface(mFont);
        tv_target_val_sporttime.setTypeface(mFont);

        // The header shows today through SportHisTime, while the request gets today in the format
        // DateTimeYMD produces; both receive the current milliseconds as a decimal string.
        sport_hisdate.setText(DensityUtil.SportHisTime(System.currentTimeMillis()+""));

        SPORTGETSTEPSDATAS(DensityUtil.DateTimeYMD(System.currentTimeMillis()+""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.deal:
                if ("".equals(hisTime)){
                    mPopUtils.getCalendarView(deal,SportHistoryActivity.this,mOnDateChangeListener,CalendarViewlistener,System.currentTimeMillis());
                }else{
                    // Reopens the calendar at the time DensityUtil.getTime derives from the last
                    // picked day.
                    mPopUtils.getCalendarView(deal,SportHistoryActivity.this,mOnDateChangeListener,CalendarViewlistener, DensityUtil.getTime(hisTime));
                }

                break;
            default:
                break;
        }
    }

    /**
     * 日历
     */
    CalendarView.OnDateChangeListener mOnDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months count from 0, so index 2 becomes 3; the date is then sent
            // unpadded, as year-3-5 for the fifth.
            month = month + 1;
            Log.i("用户选择日期", year + "年" + month + "月" + dayOfMonth + "日");
            // The request goes out before hisTime and the header change, so both update even if
            // the response later fails or returns code 1.
            SPORTGETSTEPSDATAS((year + "-" + month + "-" + dayOfMonth));
            hisTime = year + "-" + month + "-" + dayOfMonth;
            sport_hisdate.setText(year + "年" + month + "月" + dayOfMonth + "日");
            mPopUtils.colsePopupwindow();
        }
    };

    /**
     * 日历点击事件侦听器
     */
    View.OnClickListener CalendarViewlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Only a tap on the calendar's container closes the popup; other ids fall through
                // with no effect.
                case R.id.calenderViewLinear:
                    mPopUtils.colsePopupwindow();
                    break;

            }
        }
    };

    /**
     * 获取用户运动数据配置
     */
    private void SPORTGETSETTING() {
        String api_key = "";

        String Timestr = System.currentTimeMillis()/1000+"";
        String api_token = SwitchSp.getInstance(SportHistoryActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(SportHistoryActivity.this).getString("user_token", "");

        Map<String, String> tmpParams = new HashMap<>();
        tmpParams.put("timestamp", Timestr);
        tmpParams.put("user_token", SwitchSp.getInstance(SportHistoryActivity.this).getString("user_token", ""));

        // Signs the map with api_token through SignUtils, MD5-hashes the result and upper-cases
        // it; on IOException api_key keeps its initial value and the request is still sent.
        try {
            api_key = MD5Utils.md5(SignUtils.signTopRequestNew(tmpParams, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tmpParams.put("sign", api_key);
        // The GET query repeats the same three values that were signed, so the map and the query
        // must be changed together when a parameter is added.
        String timestamp = "?user_token=" + user_token+"&timestamp=" + Timestr + "&sign=" + api_key;

        HttpRequest.HttpGetNew(SportHistoryActivity.this, "https://sport.example/api/step/getSettings" + timestamp, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Sport_GetsettingResponse mGetsettingResponse = new Gson().fromJson(s, Sport_GetsettingResponse.class);
                Integer code = mGetsettingResponse.getCode();
                String msg = mGetsettingResponse.getMsg();
                switch (code) {
                    case 0:
                        // Also requests today's data; that response and this one write the same
                        // target fields and text views.
                        SPORTGETSTEPSDATAS(DensityUtil.DateTimeYMD(System.currentTimeMillis()+""));

                        tv_target_val.setText(mGetsettingResponse.getData().getStep());
                        tv_target_val_oxy.setText(mGetsettingResponse.getData().getStep_o());
                        tv_target_val_fire.setText(mGetsettingResponse.getData().getKcal());
                        Step = Integer.valueOf(mGetsettingResponse.getData().getStep());
                        Step_o = Integer.valueOf(mGetsettingResponse.getData().getStep_o());
                        Kcal = Integer.valueOf(mGetsettingResponse.getData().getKcal());


                        Step_time_long = Integer.valueOf(mGetsettingResponse.getData().getStep_time_long());
                        Step_time_long=Step_time_long/60;
                        tv_target_val_sporttime.setText(Step_time_long+"");
                        break;
                    case 1:
                        // Code 1 shows the server message; any other code, like httpFail, leaves
                        // the screen unchanged.
                        ToastUtil.showToast(SportHistoryActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {

            }
        });
    }

    /**
     * 获取指定日期的用户运动数据
     */
    private void SPORTGETSTEPSDATAS(String date) {
        String api_key = "";
        String api_token = SwitchSp.getInstance(SportHistoryActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(SportHistoryActivity.this).getString("user_token", "");
        // Logs only whether user_token is present, never its value.
        LogUtils.i("user_token","user_token:"+("".equals(user_token) ? "empty" : "set"));

        String Timestr = System.currentTimeMillis()/1000+"";
        Map<String, String> tmpParams = new HashMap<>();
        tmpParams.put("timestamp", Timestr);
        tmpParams.put("user_token", user_token);
        // The date is part of the signed map, so the signature covers the chosen day; the whole
        // map, sign included, becomes the POST body.
        tmpParams.put("date", date);

        try {
            api_key = MD5Utils.md5(SignUtils.signTopRequestNew(tmpParams, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tmpParams.put("sign", api_key);


        HttpRequest.HttpPostNew(SportHistoryActivity.this, "https://sport.example/api/step/getStepsDatas", tmpParams, new HttpRequest.HttpCallback() {

            @Override
            public void httpSuccess(String s) {
                Sport_SportDatasResponse mSportDatasResponse = new Gson().fromJson(s, Sport_SportDatasResponse.class);
                Integer code = mSportDatasResponse.getCode();
                String msg = mSportDatasResponse.getMsg();
                switch (code) {
                    case 0:
                        // Each ring gets its own four resource colours, rebuilt on every
                        // successful response.
                        int[] bootColors = {
                                getResources().getColor(R.color.color_727CF5),
                                getResources().getColor(R.color.color_6199EF),
                                getResources().getColor(R.color.color_53B0EA),
                                getResources().getColor(R.color.color_7D69FA),
                        };
                        int[] fireColors = {
                                getResources().getColor(R.color.color_F48418),
                                getResources().getColor(R.color.color_F29223),
                                getResources().getColor(R.color.color_EACA4D),
                                getResources().getColor(R.color.color_F6770F),
                        };
                        int[] oxyColors = {
                                getResources().getColor(R.color.color_D1EB59),
                                getResources().getColor(R.color.color_D6F185),
                                getResources().getColor(R.color.color_DCF7B3),
                                getResources().getColor(R.color.color_C9E161),
                        };
                        int[] timeColors = {
                                getResources().getColor(R.color.color_5ED6DE),
                                getResources().getColor(R.color.color_7ADCBC),
                                getResources().getColor(R.color.color_71DAC7),
                                getResources().getColor(R.color.color_60D3DE),
                        };

                        tv_target_val.setText(mSportDatasResponse.getData().getFlug_step());
                        tv_target_val_oxy.setText(mSportDatasResponse.getData().getFlug_step_o());
                        tv_target_val_fire.setText(mSportDatasResponse.getData().getFlug_kcal());
                        // The flug values replace the targets and are parsed with Integer.valueOf,
                        // so they must be integer strings; they become the ring maxima below.
                        Step = Integer.valueOf(mSportDatasResponse.getData().getFlug_step());
                        Step_o = Integer.valueOf(mSportDatasResponse.getData().getFlug_step_o());
                        Kcal = Integer.valueOf(mSportDatasResponse.getData().getFlug_kcal());

                        Step_time_long = Integer.valueOf(mSportDatasResponse.getData().getFlug_step_time_long());
                        Step_time_long=Step_time_long/60;
                        tv_target_val_sporttime.setText(Step_time_long+"");

                        tv_foot.setText(mSportDatasResponse.getData().getSteps());
                        tv_foot_oxy.setText(mSportDatasResponse.getData().getSteps_o());
                        tv_fire.setText(mSportDatasResponse.getData().getKcal());
                        // The duration text comes from DensityUtil.mintime, while the time ring
                        // below uses the same raw value divided by 60.
                        tv_sporttime.setText(DensityUtil.mintime(mSportDatasResponse.getData().getTime_long()));


                        // The day's report lines replace the previous day's; a null or empty list
                        // leaves none.
                        sport_reportLinear.removeAllViews();
                        if (mSportDatasResponse.getData().getReport()!=null&&mSportDatasResponse.getData().getReport().size()>0){

                            for (int a=0; a<mSportDatasResponse.getData().getReport().size();a++){
                                // Each report entry becomes its own 14sp text view in list order,
                                // padded 40 px at the sides and 80 px above, with 3 px extra line
                                // spacing and a 1.3 multiplier.
                                TextView mAnt = new TextView(SportHistoryActivity.this);

                                mAnt.setText((mSportDatasResponse.getData().getReport().get(a)));
                                mAnt.setTextSize(14);
                                mAnt.setGravity(Gravity.LEFT);
                                mAnt.setPadding(40,80,40,0);
                                mAnt.setLineSpacing(3, 1.3f);

                                mAnt.setTextColor(getResources().getColor(R.color.colorBlack333));
                                sport_reportLinear.addView(mAnt);
                            }
                        }



                        sport_progress_boot.setColors(bootColors);
                        sport_progress_boot.setMax(Step);
                        // Steps is parsed as it is, so it must be an integer string.
                        sport_progress_boot.setProgress(Integer.valueOf(mSportDatasResponse.getData().getSteps()));

                        sport_progress_oxy.setColors(oxyColors);
                        sport_progress_oxy.setMax(Step_o);
                        String oxq = null;
                        // When steps_o is null, the progress uses step_o instead.
                        if (mSportDatasResponse.getData().getSteps_o()==null){
                            oxq = mSportDatasResponse.getData().getStep_o();
                        }else{
                            oxq = mSportDatasResponse.getData().getSteps_o();
                        }
                        // Digits after the first dot are dropped, not rounded: 12.7 becomes 12,
                        // and a value without a dot is parsed whole.
                        if (oxq.contains(".")){

                            String oxqsub = oxq.substring(0,oxq.indexOf("."));
                            sport_progress_oxy.setProgress(Integer.valueOf(oxqsub));
                        }else{
                            sport_progress_oxy.setProgress(Integer.valueOf(oxq));
                        }




                        sport_progress_fire.setColors(fireColors);
                        sport_progress_fire.setMax(Kcal);

                        String kcal = mSportDatasResponse.getData().getKcal();
                        // Calories are truncated the same way, so 85.9 becomes 85.
                        if (kcal.contains(".")){

                            String kcalsub = kcal.substring(0,kcal.indexOf("."));
                            sport_progress_fire.setProgress(Integer.valueOf(kcalsub));
                        }else{
                            sport_progress_fire.setProgress(Integer.valueOf(kcal));
                        }


                        sport_progress_time.setColors(timeColors);
                        sport_progress_time.setMax(Step_time_long);
                        // Elapsed time is divided by 60 like the target: a raw 3600 gives progress
                        // 60, which fills a ring whose target was also 3600 raw.
                        sport_progress_time.setProgress(Integer.valueOf(Integer.valueOf(mSportDatasResponse.getData().getTime_long()))/60);


                        break;
                    case 1:
                        ToastUtil.showToast(SportHistoryActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {

            }
        });
    }


}
