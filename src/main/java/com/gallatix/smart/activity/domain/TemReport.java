/*
 * Shows a finished temperature measurement report: duration, start time, highest and lowest
 * reading, report text lines and a scrollable chart of the readings. Data comes from a serialized
 * response passed in the intent under "alar_report", from a signed GET request when an "id" extra
 * is present, or from both in that order, with the network result replacing the chart points. Both
 * paths fill the same text views and rebuild the shared point list before handing it to the chart
 * view together with the low/high warning thresholds read from preferences. The seek bar scrolls
 * the chart horizontally, and its maximum is set through the callback registered with
 * TEMSeekmanager.
 */
package com.gallatix.smart.activity.domain;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.TEMSeekCall;
import com.gallatix.smart.callback.TEMSeekmanager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Tem_AlarReportResponse;
import com.gallatix.smart.response.Tem_DataVal_AlarReportResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.view.TemCLViewMove;
import com.gallatix.smart.viewbean.View_TemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemReport extends BaseActivity {

    @BindView(R.id.temreport_back)
    ImageView temreport_back;
    @BindView(R.id.temreport_title)
    TextView temreport_title;
    @BindView(R.id.mTemMoveView1)
    TemCLViewMove mTemMoveView1;
    @BindView(R.id.Tem_Seek)
    SeekBar Tem_Seek;
    @BindView(R.id.temreport_longtime)
    TextView temreport_longtime;
    @BindView(R.id.temreport_start_time)
    TextView temreport_start_time;
    @BindView(R.id.temreport_val_high)
    TextView temreport_val_high;
    @BindView(R.id.val_low)
    TextView val_low;
    @BindView(R.id.temreport_report)
    TextView temreport_report;
    /**
     * Chart points derived from vallist, one per reading in the same order; shared by the intent
     * path and the network callback.
     */
    List<View_TemBean> temliist;
    private Integer seekstart = 0;

    Tem_AlarReportResponse mTem_AlarReportResponse;

    List<Tem_DataVal_AlarReportResponse> vallist;
    /**
     * Defaults only; initData overwrites both from preferences before any chart data is set.
     */
    private float low=35;
    private float height=38;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_temreport);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        temreport_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Thresholds are stored as strings and parsed, e.g. "36.5" becomes 36.5f; a stored value
        // that is not a number makes Float.valueOf throw NumberFormatException.
        low = Float.valueOf(SwitchSp.getInstance(this).getString("temperature_warn_low","35"));
        height = Float.valueOf(SwitchSp.getInstance(this).getString("temperature_warn_high","38"));
        temliist = new ArrayList<>();
        temreport_title.setText("测量报告");
        if (getIntent().hasExtra("alar_report")) {
            mTem_AlarReportResponse = (Tem_AlarReportResponse) getIntent().getSerializableExtra("alar_report");
            vallist = mTem_AlarReportResponse.getData().getVal();
            temreport_longtime.setText(DensityUtil.seconds(mTem_AlarReportResponse.getData().getTime_long()));
            // Appending "000" turns a seconds value into milliseconds by text, e.g. 1234 becomes
            // "1234000", before DensityUtil.DateTime formats it.
            temreport_start_time.setText(DensityUtil.DateTime(mTem_AlarReportResponse.getData().getStart_time() + "000"));
            temreport_val_high.setText(mTem_AlarReportResponse.getData().getVal_high() + "℃");
            val_low.setText(mTem_AlarReportResponse.getData().getVal_low() + "℃");

            if (mTem_AlarReportResponse.getData().getReport().size() > 0) {
                String strreport = "";
                // Each report entry is followed by "\n \n", so ["a","b"] becomes "a\n \nb\n \n",
                // leaving a blank line between entries.
                for (int n = 0; n < mTem_AlarReportResponse.getData().getReport().size(); n++) {
                    strreport = strreport + mTem_AlarReportResponse.getData().getReport().get(n) + "\n \n";
                }
                temreport_report.setText(strreport);
            }

            if (vallist != null) {
                for (int n = 0; n < vallist.size(); n++) {
                    // Each reading's value is parsed with Float.valueOf and wrapped as one chart
                    // point.
                    View_TemBean mView_TemBean = new View_TemBean(Float.valueOf(vallist.get(n).getVal()));
                    temliist.add(mView_TemBean);
                }
                mTemMoveView1.setData(temliist, low , height);
            }
        }

        // Runs after the intent path, so when both extras are present the network response, once
        // it arrives, overwrites the intent's values.
        if (getIntent().hasExtra("id")) {
            GETARMPITDETAIL(getIntent().getStringExtra("id"));
        }

        // The callback only takes effect for non-null values; it sets how far the seek bar can
        // scroll the chart.
        TEMSeekmanager.setTEMSeekmanager(new TEMSeekCall() {
            @Override
            public void TEMSeek(Integer temf) {
                if (temf != null) {
                    Tem_Seek.setMax(temf);
                }
            }
        });

        Tem_Seek.setOnSeekBarChangeListener(onSeekChange);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.temreport_back:
                finish();
                break;
        }
    }

    /**
     * 体温测量查看
     */
    private void GETARMPITDETAIL(String id) {
        // Timestamp in whole seconds; the same string goes into the signed map and the query
        // string, so both must use this one variable.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String apiToken = SwitchSp.getInstance(this).getString("api_token", "");
        SwitchSp.getInstance(this).getString("user_token", "");

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("id", "" + id);

        String sign = "";
        try {
            // The id and timestamp map is signed with the stored API token, then MD5 hashed and
            // upper-cased; if signing throws IOException the sign stays an empty string and the
            // request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(param, apiToken, "MD5")).toUpperCase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Added after the signature is computed, so the sign itself is not part of the signed
        // content.
        param.put("sign", sign);
        String url = "?id=" + id + "&timestamp=" + timestamp + "&sign=" + sign;
        HttpRequest.HttpGetNew(TemReport.this, "https://api.example/api/tem/getgetArmpitTestingDetail" + url, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Tem_AlarReportResponse mTem_AlarReportResponse = new Gson().fromJson(s, Tem_AlarReportResponse.class);
                Integer code = mTem_AlarReportResponse.getCode();
                String msg = mTem_AlarReportResponse.getMsg();
                // Views change only for code 0; any other code, and httpFail, leave whatever the
                // intent path showed.
                if (code == 0) {
                    vallist = mTem_AlarReportResponse.getData().getVal();
                    temreport_longtime.setText(DensityUtil.seconds(mTem_AlarReportResponse.getData().getTime_long()));
                    temreport_start_time.setText(DensityUtil.DateTime(mTem_AlarReportResponse.getData().getStart_time() + "000"));
                    temreport_val_high.setText(mTem_AlarReportResponse.getData().getVal_high() + "℃");
                    val_low.setText(mTem_AlarReportResponse.getData().getVal_low() + "℃");

                    if (mTem_AlarReportResponse.getData().getReport().size() > 0) {
                        String strreport = "";
                        for (int n = 0; n < mTem_AlarReportResponse.getData().getReport().size(); n++) {
                            strreport = strreport + mTem_AlarReportResponse.getData().getReport().get(n) + "\n \n";
                        }
                        temreport_report.setText(strreport);
                    }

                    if (vallist != null) {
                        // Cleared first so the network readings replace, rather than append to,
                        // points added from the intent extra.
                        temliist.clear();
                        for (int n = 0; n < vallist.size(); n++) {
                            View_TemBean mView_TemBean = new View_TemBean(Float.valueOf(vallist.get(n).getVal()));
                            temliist.add(mView_TemBean);
                        }
                        mTemMoveView1.setData(temliist,low,height);
                    }


                }

            }

            @Override
            public void httpFail(String result) {
            }
        });
    }

    private SeekBar.OnSeekBarChangeListener onSeekChange = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int current, boolean arg2) {
            int move = seekBar.getProgress();
            // Progress is negated into a horizontal offset, e.g. progress 40 moves the chart by
            // -40.
            mTemMoveView1.setx_change(-move);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Progress at the start of a drag is stored in seekstart.
            seekstart = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {


        }

    };
}
