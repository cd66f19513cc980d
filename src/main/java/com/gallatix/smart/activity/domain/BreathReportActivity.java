/*
 * Shows a stored breath run for scrolling. initData registers the seek callback, then loads each
 * file named in the intent into its chart as one space-separated string. Dragging the seek bar
 * shifts both charts left by the same number of samples, so the heart trace stays aligned with the
 * breath trace. A missing extra leaves that chart without data.
 */
package com.gallatix.smart.activity.domain;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.ECGSeekCall;
import com.gallatix.smart.callback.ECGSeekmanager;
import com.gallatix.smart.view.BreathWaveformViewMove;
import com.gallatix.smart.view.HeartRateViewMove;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 呼吸报告
 * Replays a breath record: the breath wave and the heart wave read from the files named by the
 * extras "breath_path" and "heart_path" (written by BreathMonitoringActivity). The seek bar scrolls
 * both; its maximum is what the breath chart reports does not fit on screen.
 */
public class BreathReportActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mBreathWaveformViewMove)
    BreathWaveformViewMove mBreathWaveformViewMove;
    @BindView(R.id.mHeartRateViewMove)
    HeartRateViewMove mHeartRateViewMove;
    @BindView(R.id.breath_Seek)
    SeekBar breath_Seek;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_breath_report);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        breath_Seek.setOnSeekBarChangeListener(onSeekChange);
    }

    @Override
    protected void initData() {
        // Only non-null positions change the maximum; a null report keeps the previous one.
        ECGSeekmanager.setECGSeekmanager(new ECGSeekCall() {
            @Override
            public void ECGSeek(Integer position) {
                if (position != null) {
                    breath_Seek.setMax(position);
                }
            }
        });
        if (getIntent().hasExtra("breath_path")) {
            mBreathWaveformViewMove.setData(readTXT(getIntent().getStringExtra("breath_path")));
        }
        if (getIntent().hasExtra("heart_path")) {
            mHeartRateViewMove.setData(readTXT(getIntent().getStringExtra("heart_path")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The file's lines joined; "" when it cannot be read.
     */
    private String readTXT(String path) {
        // Lines are joined with no separator; the files written by the monitor screen hold a
        // single line, so the string comes back exactly as written. A missing file raises an
        // IOException and yields "".
        String lineAll = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path)), "UTF-8"));
            String lineTXT;
            while ((lineTXT = bufferedReader.readLine()) != null) {
                lineAll += lineTXT;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lineAll;
    }

    private SeekBar.OnSeekBarChangeListener onSeekChange = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Progress counts samples; the traces move left by that many.
            mBreathWaveformViewMove.setx_change(-seekBar.getProgress());
            // The heart trace gets the same offset as the breath trace, e.g. progress 120 sets
            // x_change to -120 on both.
            mHeartRateViewMove.setx_change(-seekBar.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
}
