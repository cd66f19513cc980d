/*
 * Records an ECG run from the wearable and uploads it. A tap on start posts the countdown, which
 * after three one-second steps calls startMeasure to reset the buffers and heart-rate totals and
 * set measuring. While measuring, MyReceiver appends each decoded sample to the chart list and the
 * full text, and folds each heart-rate broadcast into sum, count, high and low. The EcgCallManager
 * callback trims the chart list when it overflows. Stop fixes the duration and passes it to
 * ECG_SAVEDATAS, which writes the text to a cache file, signs the form and posts both.
 */
package com.gallatix.smart.activity.domain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.broadcast.ReceiverUtils;
import com.gallatix.smart.callback.EcgCallBack;
import com.gallatix.smart.callback.EcgCallManager;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.CardiogramView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心电测量
 * The start button runs a 2-1-GO countdown. Then the wearable's ECG samples (FFFA notifications,
 * 16-bit values low byte first) scroll across the cardiogram, the heart rate is shown and the
 * chronometer times the run. Stop uploads the run (samples as a txt file) to ecg/saveDatas and
 * opens its report.
 */
public class ELEctrocardioingActivity extends BaseActivity {

    @BindView(R.id.ELEstart_Relative)
    RelativeLayout ELEstart_Relative;
    @BindView(R.id.ELELinear)
    LinearLayout ELELinear;
    @BindView(R.id.ELEstart_Num)
    TextView ELEstart_Num;
    @BindView(R.id.ecg_check_val)
    TextView ecg_check_val;
    @BindView(R.id.mCardiogramView)
    CardiogramView mCardiogramView;
    @BindView(R.id.ELE_Start)
    RelativeLayout ELE_Start;
    @BindView(R.id.ecg_check_time)
    Chronometer ecg_check_time;
    @BindView(R.id.ecg_check_stop)
    ImageView ecg_check_stop;

    private MyReceiver myReceiver;
    /**
     * Built on the main thread, so it runs the countdown steps on the UI thread.
     */
    private Handler handler = new Handler();
    Animation animation;
    /**
     * Countdown state: 2 and 1 show the count, 0 shows GO, -1 starts the run.
     */
    int changeTv = 2;
    /**
     * True from GO to stop; samples outside a run are dropped.
     */
    private boolean measuring = false;
    /**
     * Samples on the chart; the chart reports through EcgCallManager how many do not fit, and
     * those are dropped from the front.
     */
    private List<Integer> showData = new ArrayList<>();
    /**
     * Every sample of the run, uploaded on stop.
     */
    private StringBuilder allData = new StringBuilder();
    /**
     * Start of the run in seconds since the epoch; it is sent as start_time and names the cache
     * file.
     */
    private Long starttime = 0L;
    /**
     * Run length in whole seconds, computed at the first stop tap of a run.
     */
    private long time_long = 0;
    /**
     * Heart-rate totals of the run, reset by startMeasure; the average and the extremes sent with
     * the upload come from them.
     */
    private int heartSum, heartCount, heartHigh, heartLow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_electrocardioing);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        // Only ECG and heart-rate broadcasts are filtered for; the receiver is unregistered in
        // onDestroy.
        IntentFilter filter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.EXTRA_DATA_FFFA, Resource.HEART_ACTION);
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, filter);
    }

    @Override
    protected void initListener() {
        ELE_Start.setOnClickListener(this);
        ecg_check_stop.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The bottom band paint exists only after this, and the chart needs it on its first draw.
        mCardiogramView.setBottomColor(R.color.colorWhite);
        EcgCallManager.setEcgCallManager(new EcgCallBack() {
            @Override
            public void IndexCall(int index) {
                // The index is clamped to the list size so subList stays in range: index 40 on a
                // 25-sample list empties it.
                showData.subList(0, Math.min(index, showData.size())).clear();
                mCardiogramView.setData(join(showData));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ELE_Start:
                ELE_Start.setVisibility(View.GONE);
                ELEstart_Relative.setVisibility(View.VISIBLE);
                changeTv = 2;
                // The first step runs at once, so 2 shows immediately, then 1 and GO a second
                // apart, and measuring starts about three seconds after the tap.
                handler.post(countdown);
                break;
            case R.id.ecg_check_stop:
                // A second tap after a failed upload sends the same run again.
                if (measuring) {
                    measuring = false;
                    ecg_check_time.stop();
                    // Elapsed time since the chronometer base, truncated to seconds: 95,400 ms
                    // gives 95.
                    time_long = (SystemClock.elapsedRealtime() - ecg_check_time.getBase()) / 1000;
                }
                ecg_check_stop.setVisibility(View.GONE);
                // A run with no sample has nothing to upload, so the start button comes back
                // instead.
                if (allData.length() == 0) {
                    showToast("没有测量到心电数据");
                    ELE_Start.setVisibility(View.VISIBLE);
                } else {
                    ECG_SAVEDATAS("" + time_long);
                }
                break;
        }
    }

    /**
     * One step a second: 2, 1, GO, then the run starts.
     */
    private Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // -1 is reached only after GO was shown; returning without a repost ends the
            // countdown.
            if (changeTv == -1) {
                ELEstart_Relative.setVisibility(View.GONE);
                startMeasure();
                return;
            }
            ELEstart_Num.setText(changeTv == 0 ? "GO" : "" + changeTv);
            ELEstart_Num.startAnimation(animation);
            changeTv--;
            handler.postDelayed(this, 1000);
        }
    };

    private void startMeasure() {
        showData.clear();
        // setLength(0) empties the builder in place, so the first sample of the new run gets no
        // leading space.
        allData.setLength(0);
        heartSum = 0;
        heartCount = 0;
        heartHigh = 0;
        // heartLow starts at 0, but the receiver replaces it with the first reading as is when
        // heartCount becomes 1.
        heartLow = 0;
        starttime = System.currentTimeMillis() / 1000;
        // The chronometer counts from now on the elapsed-realtime clock, which the stop handler
        // also reads.
        ecg_check_time.setBase(SystemClock.elapsedRealtime());
        ecg_check_time.start();
        ecg_check_stop.setVisibility(View.VISIBLE);
        measuring = true;
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!measuring) {
                return;
            }
            if (Resource.EXTRA_DATA_FFFA.equals(intent.getAction())) {
                byte[] data = intent.getByteArrayExtra(Resource.ACTION_DATA);
                if (data == null) {
                    return;
                }
                for (int i = 0; i + 1 < data.length; i += 2) {
                    // Each pair of bytes is one sample, low byte first, cast to short so the sign
                    // is kept: 0x34,0x12 gives 4660 and 0x00,0x80 gives -32768. An odd trailing
                    // byte is ignored.
                    int value = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                    showData.add(value);
                    allData.append(allData.length() == 0 ? "" : " ").append(value);
                }
                // The chart is redrawn once per packet, after all its samples are added.
                mCardiogramView.setData(join(showData));
            } else if (Resource.HEART_ACTION.equals(intent.getAction())) {
                int heart = intent.getIntExtra(Resource.HEART_DATA, 0);
                ecg_check_val.setText(heart + "");
                // Readings 72 then 65 give sum 137, count 2, high 72 and low 65; heartHigh starts
                // at 0, so any positive reading replaces it.
                heartSum += heart;
                heartCount++;
                heartHigh = Math.max(heartHigh, heart);
                heartLow = heartCount == 1 ? heart : Math.min(heartLow, heart);
            }
        }
    }

    /**
     * Samples as the chart reads them: integers split by single spaces.
     */
    private String join(List<Integer> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? "" : " ").append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * 上传心电数据. The samples go as the file part (one line of integers, the format the report
     * downloads again), with the heart-rate figures of the run. Code 0 opens the report of the
     * new record.
     */
    private void ECG_SAVEDATAS(String time_long) {
        // The file is rewritten on each call, so a retried upload sends the same run; a write
        // failure is only printed and the request still goes out.
        File file = new File(getCacheDir(), "ecg_" + starttime + ".txt");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(allData.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        map.put("start_time", "" + starttime);
        map.put("time_long", time_long);
        // Integer average, with 0 when no heart-rate broadcast arrived instead of dividing by
        // zero: a sum of 210 over 3 readings sends 70.
        map.put("xl_average", "" + (heartCount > 0 ? heartSum / heartCount : 0));
        map.put("xl_high", "" + heartHigh);
        map.put("xl_low", "" + heartLow);
        String sign = "";
        try {
            // The signature is computed over the map before sign is put in, so it covers only the
            // other fields, with api_token passed to the signer.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        HttpRequest.HttpPostFile(this, "https://api.example/api/ecg/saveDatas", map, file, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Code 0 needs data.id to open the report; code 1 shows the message and brings
                    // back the stop button for a retry. Any other code, or a body that is not
                    // valid JSON, leaves the screen as it is, with the stop button hidden.
                    switch (code) {
                        case 0:
                            Intent intent = new Intent(ELEctrocardioingActivity.this, EcgReportActivity.class);
                            intent.putExtra("id", jsonObject.getJSONObject("data").getString("id"));
                            startActivity(intent);
                            finish();
                            break;
                        case 1:
                            ToastUtil.showToast(ELEctrocardioingActivity.this, msg);
                            ecg_check_stop.setVisibility(View.VISIBLE);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String msg) {
                // A request failure also brings back the stop button, so the same run can be sent
                // again.
                ToastUtil.showToast(ELEctrocardioingActivity.this, msg);
                ecg_check_stop.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops a countdown still in progress, so startMeasure cannot
        // fire after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        ecg_check_time.stop();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }
}
