/*
 * Runs a workout screen: a 3-2-1-GO countdown, then a chronometer with live step and heart-rate
 * figures, pause and resume, and a held stop button that uploads the session. The countdown is a
 * chain: message 1 on the handler animates the number and starts a worker thread that sleeps, then
 * posts back to the handler. That post steps changeTv from 2 down to -1 and sends message 1 again,
 * and at -1 it swaps layouts and starts the clock. A broadcast receiver registered in initView
 * feeds step, heart and secondary step counts into fields that the long-click handler later reads.
 * Pausing records the moment that resuming uses to shift the chronometer base, and the long press
 * turns the chronometer text into seconds, computes kcal values and posts them with a signature.
 */
package com.gallatix.smart.activity.domain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.broadcast.ReceiverUtils;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.callback.SportOnLongClic;
import com.gallatix.smart.callback.SportStartManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Sport_Data_GetsettingResponse;
import com.gallatix.smart.util.DataUtil;
import com.gallatix.smart.util.EnergyUtil;
import com.gallatix.smart.util.LogUtils;
import com.gallatix.smart.util.LongClickUtils;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.CircleProgreessView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SportStartActivity extends BaseActivity {

    @BindView(R.id.oxy_set)
    ImageView oxy_set;

    @BindView(R.id.oxy_pause)
    ImageView oxy_pause;

    @BindView(R.id.oxy_continue)
    ImageView oxy_continue;

    @BindView(R.id.oxy_stop)
    ImageView oxy_stop;

    @BindView(R.id.oxy_time)
    Chronometer oxy_time;

    @BindView(R.id.oxy_fire)
    TextView oxy_fire;

    @BindView(R.id.oxy_low)
    TextView oxy_low;

    @BindView(R.id.oxy_height)
    TextView oxy_height;

    @BindView(R.id.spory_oxy_runNum)
    TextView spory_oxy_runNum;

    @BindView(R.id.sportstart_CircleProgreessView)
    CircleProgreessView sportstart_CircleProgreessView;

    @BindView(R.id.sportstart_Num)
    TextView sportstart_Num;

    @BindView(R.id.sportstart_Relative)
    RelativeLayout sportstart_Relative;

    @BindView(R.id.sport_Num_Rela)
    RelativeLayout sport_Num_Rela;

    @BindView(R.id.oxy_foot)
    TextView oxy_foot;

    @BindView(R.id.oxy_foot_T)
    TextView oxy_foot_T;

    @BindView(R.id.sport_Relative)
    RelativeLayout sport_Relative;

    @BindView(R.id.sport_oxy_target)
    TextView sport_oxy_target;

    @BindView(R.id.sport_oxy_now)
    TextView sport_oxy_now;

    @BindView(R.id.tv_oxy_stop)
    TextView tv_oxy_stop;

    private Boolean finishFlg = false;
    Long mRecordTime = 0l;//按停，记录的时候
    /**
     * Latest count from the OXSTEP broadcast; it is not displayed and only feeds steps_o and
     * kcal_o at save time.
     */
    private int newstep = 0;

    LongClickUtils mLongClickUtils;
    SportOnLongClic mSportOnLongClic;
    Animation animation;//喊口号的动画
    Typeface mTypeface;//定义字体

    private Handler handler;
    private MyReceiver myReceiver;
    /**
     * Countdown state read by the runnable in thredad: 2, 1 and 0 show the next label, -1 starts
     * the session, and 20 hides the stop hint; initView sets 2 and a tap on the stop button sets
     * 20.
     */
    int changeTv = -1;
    int stoppro = -1;
    /**
     * Fixed heart-rate bounds used by setHearNum and shown in oxy_low and oxy_height.
     */
    int sport_height = 140;
    int sport_low =120;

    int heart = 0;

    Boolean iscontinue = true;

    /**
     * Epoch seconds taken when the countdown reaches GO; sent as start_time.
     */
    private Long starttime = 0l;
    /**
     * Latest count from the STEP broadcast, shown live and sent as steps.
     */
    int step = 0;
    Sport_Data_GetsettingResponse sport_Data;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sport_start);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        // initData reads sport_Data without a null check, so the launching intent is expected to
        // carry this extra.
        if (getIntent().hasExtra("sport_Data")) {
            sport_Data = (Sport_Data_GetsettingResponse) getIntent().getSerializableExtra("sport_Data");
        }
        mTypeface = Typeface.createFromAsset(getAssets(), "League_Gothic.ttf");
        // Registers for five actions; onDestroy unregisters this same receiver.
        IntentFilter filter = ReceiverUtils.makeGattUpdateIntentFilter("com.gallatix.smart.ACTION_GATT_DISCONNECTED",
                "com.gallatix.smart.STEP_ACTION", "com.gallatix.smart.HEART_ACTION", "com.gallatix.smart.bledemo.EXTRA_DATA_FFF9"
                , "com.gallatix.smart.OXSTEP_ACTION");
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, filter);
        // A Handler built with no looper argument binds to the looper of the thread running
        // initView, so the runnables that worker threads post from thredad run on that thread and
        // can touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 1 animates the countdown number and schedules the next state step
                    // one second later; message 2 schedules a step after 300 ms without animating.
                    case 1:
                        sportstart_Num.startAnimation(animation);
                        thredad(1000);
                        break;
                    case 2:
                        thredad(300);
                        break;
                }
            }
        };
        // Trace: with changeTv at 2, the first pass shows "2" and sets 1, the next shows "1" and
        // sets 0, the next shows "GO" and sets -1, and the fourth, about four seconds in, starts
        // the session.
        changeTv = 2;
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener; onClick dispatches by view id.
        oxy_set.setOnClickListener(this);
        oxy_pause.setOnClickListener(this);
        oxy_continue.setOnClickListener(this);
        oxy_stop.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sport_oxy_now.setTypeface(mTypeface);//运步步数
        sport_oxy_target.setTypeface(mTypeface);//一共要
        oxy_foot.setTypeface(mTypeface);//时速步
        oxy_foot_T.setTypeface(mTypeface);//时速步T
        oxy_time.setTypeface(mTypeface);//计时器
        oxy_fire.setTypeface(mTypeface);//消耗
        oxy_low.setTypeface(mTypeface);//心率范围
        oxy_height.setTypeface(mTypeface);//心跳高
        spory_oxy_runNum.setTypeface(mTypeface);//心率

        sport_oxy_target.setText("/" + sport_Data.getStep());
        oxy_foot_T.setText("/" + sport_Data.getStep_o());
        oxy_low.setText(sport_Data.getHeartrate_o_low());
        oxy_height.setText(sport_Data.getHeartrate_o_high());
        // Until a broadcast arrives, the heart and step displays start from the last values stored
        // under baseheart and basestep; heart also feeds setHearNum if the user pauses first.
        heart = SwitchSp.getInstance(this).getInt("baseheart", 0);
        spory_oxy_runNum.setText(heart + "");
        sport_oxy_now.setText(SwitchSp.getInstance(SportStartActivity.this).getInt("basestep", 0) + "");//每次进来默认下先读取一个
        // Ring feedback for holding the stop button: pressing starts the ring toward 100, and a
        // release whose recorded length is below 1500, the same value passed as the long-click
        // delay below, stops and resets it.
        SportStartManager.setSportStartManager(new SportOnLongClic() {
            @Override
            public void DoSportOnLongClicUp(int mRecLen) {
                iscontinue = false;
                Log.i("time==", "DoSportOnLongClicUp:" + mRecLen);
                if (mRecLen < 1500) {
                    sportstart_CircleProgreessView.stopAnimator();
                    sportstart_CircleProgreessView.repeat();
                }
            }

            @Override
            public void DoSportOnLongClicDown(int mRecLen) {
                sportstart_CircleProgreessView.setProgress(100, 1500);
            }
        });
        // Fires after the hold on oxy_stop; the record pairs steps with AC (from step) and steps_o
        // with CA (from newstep), and sends starttime as start_time and the chronometer seconds as
        // time_long.
        LongClickUtils.setLongClick(handler, oxy_stop, 1500, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sportstart_CircleProgreessView.stopAnimator();
                String TIME = getChronometerSeconds(oxy_time);
                // Weight and height come back as strings; Float.valueOf throws
                // NumberFormatException on text that is not a number, while the default "0" parses
                // to 0.
                String weight = SwitchSp.getInstance(SportStartActivity.this).getString("weight_now", "0");
                String height = SwitchSp.getInstance(SportStartActivity.this).getString("height_now", "0");
                float CA = DataUtil.saveTwo(EnergyUtil.getKJ2(newstep, Float.valueOf(weight), Float.valueOf(height)));
                float AC = DataUtil.saveTwo(EnergyUtil.getKJ2(step, Float.valueOf(weight), Float.valueOf(height)));
                SAVEONCEDATAS( "" + step, "" + newstep, "" + AC, "" + CA, "" + starttime, "" + TIME);
                return true;
            }
        });
        // These overwrite the texts set from sport_Data at the top of this method, so the labels
        // show 120 and 140, the bounds setHearNum uses.
        oxy_low.setText("" + sport_low);
        oxy_height.setText("" + sport_height);

        sportstart_CircleProgreessView.setBgCircleColor(getResources().getColor(R.color.transparent));
        sportstart_CircleProgreessView.setProgressCircleColor(getResources().getColor(R.color.color_d7a1a8));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oxy_set:
                Intent mIntent1 = new Intent(SportStartActivity.this, OxySetActivity.class);
                startActivity(mIntent1);
                break;
            case R.id.oxy_pause:
                // Pausing is the only place the heart-rate zone background is refreshed; it uses
                // the last heart value from the receiver or from baseheart.
                setHearNum(heart);
                // stopTime has to run before continueTime so that mRecordTime holds the moment of
                // the pause.
                stopTime();
                oxy_pause.setVisibility(View.GONE);
                oxy_continue.setVisibility(View.VISIBLE);
                oxy_stop.setVisibility(View.VISIBLE);
                break;

            case R.id.oxy_continue:
                continueTime();
                oxy_pause.setVisibility(View.VISIBLE);
                oxy_continue.setVisibility(View.GONE);
                oxy_stop.setVisibility(View.GONE);
                sportstart_CircleProgreessView.repeat();
                break;
            case R.id.oxy_stop:
                // A plain tap only shows the stop hint; message 1 with changeTv at 20 makes the
                // next runnable hide it about a second later, and saving needs the long press set
                // up in initData.
                iscontinue = true;
                changeTv = 20;
                tv_oxy_stop.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * 开始计时
     */
    public void startTime() {
        oxy_time.setBase(SystemClock.elapsedRealtime());// 计时器清零
        // Computed right after the base is reset, so the difference is about 0 and the format
        // becomes "00:%s"; the chronometer's own MM:SS text then reads like "00:12:05", the
        // 8-character shape getChronometerSeconds parses.
        int hour = (int) ((SystemClock.elapsedRealtime() - oxy_time.getBase()) / 1000 / 60);
        oxy_time.setFormat("0" + String.valueOf(hour) + ":%s");
        oxy_time.start();
    }

    /**
     * 继续计时
     */
    public void continueTime() {
        // Moves the base forward by the length of the pause so the paused span is not counted.
        // Example: paused at elapsed 100000 ms and resumed at 130000 ms moves the base 30000 ms
        // later, and the display continues from where it stopped.
        oxy_time.setBase(oxy_time.getBase() + (SystemClock.elapsedRealtime() - mRecordTime));// 重新设置基数
        oxy_time.start();
    }

    /**
     * 暂停计时
     */
    @Override
    public void stopTime() {
        oxy_time.stop();
        mRecordTime = SystemClock.elapsedRealtime();// 记录当前按停的时间
    }


    /**
     * Each call starts a new thread that sleeps for the given milliseconds and then hands the
     * state step to the handler; the thread itself never touches views.
     */
    private void thredad(final long time) {
        Log.i("线程走了", "线程走了");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(time);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The 2, 1 and 0 branches send message 1 again, which is what chains
                            // the countdown; the -1 and 20 branches send nothing, so the chain
                            // ends there.
                            if (changeTv == 2) {
                                changeTv = 1;
                                handler.sendEmptyMessage(1);
                                sportstart_Num.setText("2");
                            } else if (changeTv == 1) {
                                changeTv = 0;
                                handler.sendEmptyMessage(1);
                                sportstart_Num.setText("1");
                            } else if (changeTv == 0) {
                                changeTv = -1;
                                handler.sendEmptyMessage(1);
                                sportstart_Num.setText("GO");
                            } else if (changeTv == -1) {
                                starttime =System.currentTimeMillis()/1000;
                                sportstart_Relative.setVisibility(View.GONE);
                                sport_Relative.setVisibility(View.VISIBLE);
                                startTime();
                            } else if (changeTv == 20) {
                                tv_oxy_stop.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages and posted runnables so no further countdown steps run from the
        // queue.
        handler.removeCallbacksAndMessages(null);
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);//反注册
        }

    }

    /**
     * 根据心率值设置背景
     *
     * @param results
     */
    private void setHearNum(int results) {
        spory_oxy_runNum.setText(results + "");
        // Picks one of the fifteen backgrounds by zone: below sport_low the range splits into
        // thirds of sport_low, above sport_height into thirds of sport_height, and between the
        // bounds into bands around the midpoint.
        if (results == sport_low) {//120
            sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom4));
        } else if (results == sport_height) {//140
            sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom12));
        } else {
            if (results < sport_low) {
                // With sport_low at 120: 40 or less gives bottom1, 41 to 80 gives bottom2, and 81
                // to 119 gives bottom3.
                if (results <= sport_low / 3) {//40
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom1));
                } else if (sport_low / 3 < results && results <= sport_low * 2 / 3) {//80
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom2));
                } else if (sport_low * 2 / 3 < results &&
                        results < sport_low) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom3));
                }
            } else if (results > sport_height) {
                // With a high of 140, 140*1/3 is 46 and 140*2/3 is 93. So 141 to 186 gets
                // bottom13, 187 to 233 gets bottom14, and above 233 gets bottom15.
                if (results <= sport_height + sport_height * 1 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom13));
                } else if (sport_height + sport_height * 1 / 3 < results && results <= sport_height + sport_height * 2 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom14));
                } else if (results > sport_height + sport_height * 2 / 3) {
                    Log.i("spory_oxy=====", "spory_oxy_bottom15");
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom15));
                }
            } else {
                // 心率在区间内时，按区间一半及其分段选择背景
                if (results == sport_low + (sport_height - sport_low) * 1 / 2) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom8));
                } else if (results >= sport_low && results < sport_low + (sport_height - sport_low) * 1 / 2 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom5));
                } else if (results >= (sport_height - sport_low) * 1 / 2 / 3 + sport_low && results < sport_low + (sport_height - sport_low) * 1 / 2 * 2 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom6));
                } else if (results >= sport_low + (sport_height - sport_low) * 1 / 2 * 2 / 3 && results < sport_low + (sport_height - sport_low) * 1 / 2) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom7));
                } else if (results > sport_low + (sport_height - sport_low) * 1 / 2 && results <= sport_height - (sport_height - sport_low) * 1 / 2 * 2 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom9));
                } else if (results > sport_height - (sport_height - sport_low) * 1 / 2 * 2 / 3 && results <= sport_height - (sport_height - sport_low) * 1 / 2 * 1 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom10));
                } else if (results > sport_height - (sport_height - sport_low) * 1 / 2 * 2 / 3) {
                    sport_Num_Rela.setBackground(getResources().getDrawable(R.mipmap.spory_oxy_bottom11));
                }

            }
        }
    }


    /**
     * Registered with registerReceiver and no handler, onReceive runs on the main thread, so it
     * updates views directly.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.gallatix.smart.ACTION_GATT_DISCONNECTED".equals(action)) {
                // 断开连接时不处理
            } else if ("com.gallatix.smart.STEP_ACTION".equals(action)) {
                step = intent.getIntExtra("com.gallatix.smart.STEP_DATA", 0);
                sport_oxy_now.setText("" + step);
                // The live calorie figure passes the fixed 168 and 65 instead of the stored
                // weight_now and height_now used at save time, so the shown and saved kcal can
                // differ.
                oxy_fire.setText(DataUtil.saveTwo(EnergyUtil.getKJ2(step, 168.0f, 65.0f)) + "");
            } else if ("com.gallatix.smart.HEART_ACTION".equals(action)) {
                // Only the number changes here; the zone background waits for setHearNum on pause.
                heart = intent.getIntExtra("com.gallatix.smart.HEART_DATA", 0);
                com.seltazo.basetool.utils.LogUtils.i(Float.valueOf(heart) + "心率AAAA");
                spory_oxy_runNum.setText(heart + "");
            } else if ("com.gallatix.smart.bledemo.EXTRA_DATA_FFF9".equals(action)) {
                // FFF9 数据在此页面不处理
            } else if ("com.gallatix.smart.OXSTEP_ACTION".equals(action)) {
                newstep = intent.getIntExtra("com.gallatix.smart.OXSTEP_DATA", 0);
            }
        }
    }

    /**
     * Signs the request parameters with api_token and posts them once. Code 0 notifies listeners
     * with 200 and closes the screen. Code 1 and HTTP failures only show a message, and other
     * codes are ignored.
     */
    private void SAVEONCEDATAS( String STEP, String oxySTEP, String calrious, String AOcalorous, String TIME, String duration) {

        String api_token = SwitchSp.getInstance(SportStartActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(SportStartActivity.this).getString("user_token", "");
        LogUtils.i("user_token", "user_token:" + user_token);
        // Seconds since the epoch, the same unit as start_time.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("user_token", user_token);
        map.put("steps", STEP);//步数
        map.put("steps_o", oxySTEP);//跑步步数
        map.put("kcal", calrious);//卡路里
        map.put("kcal_o", AOcalorous);//跑步卡路里
        map.put("start_time", TIME);//开始时间
        map.put("time_long", duration);//时长

        // The signature is computed from the map before "sign" is added, so it covers every other
        // parameter and takes api_token as its key argument.
        String sign = "";
        try {
            // If signing throws IOException, sign stays empty and the request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        HttpRequest.HttpPostNew(SportStartActivity.this, "https://app.sportapp.example/api/step/saveOnceDatas", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException when code or msg is missing or
                    // unusable; the catch below then leaves the screen open with no message.
                    Integer codes = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (codes) {
                        case 0:
                            // Listeners are called with 200 before the screen closes.
                            CenterViewPublicCallManager.Call(200);
                            finish();
                            ToastUtil.showToast(SportStartActivity.this, msg);
                            break;
                        case 1:
                            ToastUtil.showToast(SportStartActivity.this, msg);
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String string) {
                ToastUtil.showToast(SportStartActivity.this, string);
            }
        });

    }

    /**
     * Converts the chronometer text to total seconds, including the longer text shown once an
     * hour has passed. Shorter text returns "0".
     */
    public static String getChronometerSeconds(Chronometer ch) {
        String string = ch.getText().toString();
        // Example: "00:12:05" gives 0*3600 + 12*60 + 5 = 725. Once an hour has passed the text
        // grows past 8 characters and every field is added up.
        if (string.length() == 8) {
            // Expects three colon-separated fields, as the "00:%s" format gives before an hour has
            // passed.
            String[] stringz = string.split(":");
            String string2 = stringz[0];
            int hour = Integer.parseInt(string2) * 60 * 60;
            String string3 = stringz[1];
            int min = Integer.parseInt(string3) * 60;
            int ss = Integer.parseInt(stringz[2]);
            Log.i("string", string + "&&" + string.length() + "&&string2:" + string2 + "&&string3：" + string3 + "&&SS:" + ss);
            return String.valueOf(hour + min + ss);
        } else if (string.length() > 8) {
            int total = 0;
            for (String part : string.split(":")) {
                // Trace for "00:1:00:05": total goes 0, 1, 60, 3605, since each field multiplies
                // the running total by 60 before adding itself.
                total = total * 60 + Integer.parseInt(part);
            }
            return String.valueOf(total);
        } else return String.valueOf(0);
    }
}
