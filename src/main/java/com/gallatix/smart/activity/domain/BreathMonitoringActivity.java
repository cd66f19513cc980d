/*
 * Runs a timed breath recording from the wearable's broadcasts. A tap on start posts the countdown
 * runnable, which after three one-second steps calls startMeasure to clear the buffers and set
 * measuring. From then on, MyReceiver decodes each FFF8 or FFFA packet into both a chart list and
 * the run's full text, and the EcgCallManager callback trims the chart lists when the charts
 * overflow. Stop writes the two full texts to cache files named by the start second and hands
 * their paths to the report screen.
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
import com.gallatix.smart.view.BreathWaveformView;
import com.gallatix.smart.view.HeartRateView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 呼吸监测
 * Same flow as ELEctrocardioingActivity: start, 2-1-GO, then the breath wave (FFF8 notifications)
 * and the heart wave (FFFA notifications), both 16-bit values low byte first, scroll across their
 * charts while the heart rate and the time are shown. Stop saves both waves to files and opens
 * BreathReportActivity on them (there is no breath upload endpoint).
 */
public class BreathMonitoringActivity extends BaseActivity {

    @BindView(R.id.ELEstart_Relative)
    RelativeLayout ELEstart_Relative;
    @BindView(R.id.ELELinear)
    LinearLayout ELELinear;
    @BindView(R.id.ELEstart_Num)
    TextView ELEstart_Num;
    @BindView(R.id.ecg_check_val)
    TextView ecg_check_val;
    @BindView(R.id.mCardiogramView)
    BreathWaveformView mCardiogramView;
    @BindView(R.id.mHeartRateView)
    HeartRateView mHeartRateView;
    @BindView(R.id.ELE_Start)
    RelativeLayout ELE_Start;
    @BindView(R.id.ecg_check_time)
    Chronometer ecg_check_time;
    @BindView(R.id.ecg_check_stop)
    ImageView ecg_check_stop;

    private MyReceiver myReceiver;
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, here the
     * main thread, so every countdown step runs on the UI thread.
     */
    private Handler handler = new Handler();
    Animation animation;
    /**
     * Countdown state: 2 and 1 show the count, 0 shows GO, -1 starts the run.
     */
    int changeTv = 2;
    /**
     * Set only by startMeasure and cleared by stop; while it is false the receiver drops every
     * broadcast, heart-rate values included.
     */
    private boolean measuring = false;
    /**
     * Samples on the two charts. Both charts report overflow through the one EcgCallManager slot,
     * so each report drops that many samples from the front of both.
     */
    private List<Integer> showBreath = new ArrayList<>();
    private List<Integer> showHeart = new ArrayList<>();
    /**
     * Every sample of the run, for the report.
     */
    private StringBuilder allBreath = new StringBuilder();
    private StringBuilder allHeart = new StringBuilder();
    /**
     * Start of the run in whole seconds since the epoch; it names the two saved files as
     * breath_<seconds>.txt and heart_<seconds>.txt.
     */
    private Long starttime = 0L;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_breath_monitoring);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        // One receiver takes both wave actions and the heart-rate action; it is unregistered in
        // onDestroy.
        IntentFilter filter = ReceiverUtils.makeGattUpdateIntentFilter(Resource.EXTRA_DATA_FFF8, Resource.EXTRA_DATA_FFFA, Resource.HEART_ACTION);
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
        // Each index is clamped to its list's size so subList stays in range: with index 50, a
        // 30-sample breath list is emptied while an 80-sample heart list loses its first 50.
        EcgCallManager.setEcgCallManager(new EcgCallBack() {
            @Override
            public void IndexCall(int index) {
                showBreath.subList(0, Math.min(index, showBreath.size())).clear();
                showHeart.subList(0, Math.min(index, showHeart.size())).clear();
                mCardiogramView.setData(join(showBreath));
                mHeartRateView.setData(join(showHeart));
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
                // post runs the first step at once, so 2 shows immediately, then 1 and GO a second
                // apart, and the run starts about three seconds after the tap.
                handler.post(countdown);
                break;
            case R.id.ecg_check_stop:
                // Stopping does not clear the buffers; they are cleared only when the next run
                // starts.
                measuring = false;
                ecg_check_time.stop();
                ecg_check_stop.setVisibility(View.GONE);
                // A report opens if either wave got any sample, so one of the two files may be
                // empty.
                if (allBreath.length() == 0 && allHeart.length() == 0) {
                    showToast("没有测量到呼吸数据");
                    ELE_Start.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(this, BreathReportActivity.class);
                    intent.putExtra("breath_path", save("breath_" + starttime + ".txt", allBreath));
                    intent.putExtra("heart_path", save("heart_" + starttime + ".txt", allHeart));
                    startActivity(intent);
                    // finish removes this screen, so back from the report does not return to the
                    // stopped run.
                    finish();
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
            // -1 is reached only after GO was shown; this branch does not repost, which ends the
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
        showBreath.clear();
        showHeart.clear();
        // setLength(0) empties the builders in place, so the first appended sample of the new run
        // gets no leading space.
        allBreath.setLength(0);
        allHeart.setLength(0);
        starttime = System.currentTimeMillis() / 1000;
        // The chronometer counts from now on the elapsed-realtime clock, which changes to the wall
        // clock do not move.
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
            String action = intent.getAction();
            if (Resource.HEART_ACTION.equals(action)) {
                ecg_check_val.setText(intent.getIntExtra(Resource.HEART_DATA, 0) + "");
                return;
            }
            byte[] data = intent.getByteArrayExtra(Resource.ACTION_DATA);
            if (data == null) {
                return;
            }
            boolean breath = Resource.EXTRA_DATA_FFF8.equals(action);
            // Each pair of bytes is one sample, low byte first, cast to short so the sign is kept:
            // 0x34,0x12 gives 4660 and 0xFF,0xFF gives -1. An odd trailing byte is ignored.
            for (int i = 0; i + 1 < data.length; i += 2) {
                int value = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                (breath ? showBreath : showHeart).add(value);
                StringBuilder all = breath ? allBreath : allHeart;
                // Samples are space-separated, the same form join produces and the report screen
                // reads back.
                all.append(all.length() == 0 ? "" : " ").append(value);
            }
            if (breath) {
                // Only the chart whose list changed is redrawn, once per packet after all its
                // samples are added.
                mCardiogramView.setData(join(showBreath));
            } else {
                mHeartRateView.setData(join(showHeart));
            }
        }
    }

    /**
     * Samples as the charts read them: integers split by single spaces.
     */
    private String join(List<Integer> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? "" : " ").append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * Writes the samples to a cache file and returns its path.
     */
    private String save(String name, StringBuilder samples) {
        // On an IOException the trace is printed and the path is still returned, so the report may
        // find the file empty or absent.
        File file = new File(getCacheDir(), name);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(samples.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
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
