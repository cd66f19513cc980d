/*
 * Shows one ECG report. It fetches the record named by the id intent extra with a signed GET
 * request, fills the summary text views from the response, and then loads the waveform text file
 * into CardiogramViewMove. The waveform is read from the external-storage ecg folder when a
 * matching file is already there; otherwise it is downloaded with OkGo into that folder and read
 * once the download succeeds. Both paths run only when bFlg is true. The SeekBar scrolls the
 * chart: its maximum is set through the ECGSeekmanager callback, and each progress change shifts
 * the view horizontally.
 */
package com.gallatix.smart.activity.domain;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.ECGSeekCall;
import com.gallatix.smart.callback.ECGSeekmanager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.CreateFileUtils;
import com.gallatix.smart.response.ECG_Data_ReportResponse;
import com.gallatix.smart.response.ECG_ReportResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.view.CardiogramViewMove;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EcgReportActivity extends BaseActivity {
    @BindView(R.id.temreport_back)
    ImageView temreport_back;
    @BindView(R.id.mCardiogramViewMove)
    CardiogramViewMove mCardiogramViewMove;
    @BindView(R.id.tv_ecg_start)
    TextView tv_ecg_start;
    @BindView(R.id.tv_ecg_slongtime)
    TextView tv_ecg_slongtime;

    @BindView(R.id.ecg_report)
    TextView ecg_report;

    @BindView(R.id.ecg_time)
    TextView ecg_time;
    @BindView(R.id.ecg_starttime)
    TextView ecg_starttime;
    @BindView(R.id.ecg_xb_all_num)
    TextView ecg_xb_all_num;
    @BindView(R.id.ecg_xl_average)
    TextView ecg_xl_average;
    @BindView(R.id.ecg_xl_high)
    TextView ecg_xl_high;
    @BindView(R.id.ecg_xl_low)
    TextView ecg_xl_low;
    @BindView(R.id.ecg_rr_num)
    TextView ecg_rr_num;
    @BindView(R.id.ecg_ssxzb_num)
    TextView ecg_ssxzb_num;
    @BindView(R.id.ecg_fc)
    TextView ecg_fc;
    @BindView(R.id.ecg_sss)
    TextView ecg_sss;
    @BindView(R.id.ecg_sxzb_num)
    TextView ecg_sxzb_num;
    @BindView(R.id.ecg_ss)
    TextView ecg_ss;
    @BindView(R.id.ecg_ss_long_time)
    TextView ecg_ss_long_time;
    @BindView(R.id.ECG_Seek)
    SeekBar ECG_Seek;
    /**
     * Progress recorded when a drag on ECG_Seek starts.
     */
    private Integer seekstart = 0;
    /**
     * Result of CreateFileUtils.getFile for the ecg folder; the detail handler reads or downloads
     * the waveform only when this is true.
     */
    private Boolean bFlg;
    /**
     * Waveform file URL from the last detail response.
     */
    String pathUrl = "";
    String folder = "ecg";
    /**
     * Base name of the local waveform file; the detail handler sets it from the URL, and the
     * download callback reads it again later.
     */
    String txtname = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ecgreport);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        temreport_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mCardiogramViewMove.setBottomColor(R.color.colorWhite);
        // The seek range comes from the integer passed through ECGSeekmanager; a null value leaves
        // the current maximum unchanged.
        ECGSeekmanager.setECGSeekmanager(new ECGSeekCall() {
            @Override
            public void ECGSeek(Integer mECGF) {
                if (mECGF != null) {
                    Log.i("ECGF==", "ECGF:" + mECGF);
                    ECG_Seek.setMax(mECGF);
                }
            }
        });
        ECG_Seek.setOnSeekBarChangeListener(onSeekChange);

        // Without an id extra nothing is fetched, and the views keep their layout values.
        if (getIntent().hasExtra("id")) {
            String mid = getIntent().getStringExtra("id");
            ECG_GETDETAIL(mid);
        }
        bFlg = CreateFileUtils.getFile(folder);
        SwitchSp.getInstance(this).getString("logintel", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.temreport_back:
                finish();
                break;
        }
    }

    /**
     * 心电 历史记录详情
     */
    private void ECG_GETDETAIL(String mid) {
        String sign = "";
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> beanMaps = new HashMap<String, String>();
        beanMaps.put("timestamp", timestamp);
        // Only timestamp and id are signed and sent, using the same MD5-of-signature scheme as the
        // history list.
        beanMaps.put("id", mid + "");
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(beanMaps, api_token, "MD5")).toUpperCase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        beanMaps.put("sign", sign);
        String stringNew = "?id=" + mid + "&timestamp=" + timestamp + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://api.example/api/ecg/getDetail" + stringNew, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String arg0) {
                ECG_ReportResponse mECG_ReportResponse = new Gson().fromJson(arg0, ECG_ReportResponse.class);
                Integer code = mECG_ReportResponse.getCode();
                mECG_ReportResponse.getMsg();
                if (code == 0) {
                    ECG_Data_ReportResponse mECG_Data_ReportResponse = mECG_ReportResponse.getData();
                    // Appending "000" turns a seconds value into a millisecond string before
                    // DensityUtil formats it, so "12" becomes "12000".
                    tv_ecg_start.setText(DensityUtil.DateTime(mECG_Data_ReportResponse.getStart_time() + "000"));
                    pathUrl = mECG_Data_ReportResponse.getUrl();
                    tv_ecg_slongtime.setText(DensityUtil.seconds(mECG_Data_ReportResponse.getTime_long()));
                    ecg_time.setText(DensityUtil.seconds(mECG_Data_ReportResponse.getTime_long()));
                    ecg_starttime.setText(DensityUtil.DateTime(mECG_Data_ReportResponse.getStart_time() + "000"));
                    ecg_xb_all_num.setText(mECG_Data_ReportResponse.getXb_all_num() + "次");
                    ecg_xl_average.setText(mECG_Data_ReportResponse.getXl_average() + "bpm");
                    ecg_xl_high.setText(mECG_Data_ReportResponse.getXl_high() + "bpm");
                    ecg_xl_low.setText(mECG_Data_ReportResponse.getXl_low() + "bpm");
                    String rr_long_time = "";
                    // A positive occurrence time adds the formatted time of the longest RR
                    // interval; zero or less shows only the count and the longest duration.
                    if (Integer.valueOf(mECG_Data_ReportResponse.getRr_long_time()) > 0) {
                        rr_long_time = "RR期间>=2秒：" + mECG_Data_ReportResponse.getRr_num() + "次  最长：" + mECG_Data_ReportResponse.getRr_long() + "秒" + "  发生时间" + DensityUtil.DateTime(mECG_Data_ReportResponse.getRr_long_time() + "000");
                    } else {
                        rr_long_time = "RR期间>=2秒：" + mECG_Data_ReportResponse.getRr_num() + "次  最长：" + mECG_Data_ReportResponse.getRr_long() + "秒";
                    }
                    ecg_rr_num.setText(rr_long_time);
                    ecg_ssxzb_num.setText(mECG_Data_ReportResponse.getSsxzb_num() + "次");
                    ecg_fc.setText(mECG_Data_ReportResponse.getFc() + "阵");
                    ecg_sss.setText(mECG_Data_ReportResponse.getSss() + "阵");
                    ecg_sxzb_num.setText(mECG_Data_ReportResponse.getSxzb_num() + "次");
                    ecg_ss.setText(mECG_Data_ReportResponse.getSs() + "阵");
                    // The same rule applies to ss_long_time: a positive time is formatted,
                    // otherwise a dash placeholder is shown.
                    if (Integer.valueOf(mECG_Data_ReportResponse.getSs_long_time()) > 0) {
                        ecg_ss_long_time.setText("最长室速发生时间：" + DensityUtil.DateTime(mECG_Data_ReportResponse.getSs_long_time() + "000"));
                    } else {
                        ecg_ss_long_time.setText("最长室速发生时间：——");
                    }
                    ecg_report.setText(mECG_Data_ReportResponse.getReport());

                    // filetime keeps the last URL segment with its extension, while txtname drops
                    // its last four characters, so a URL ending in /rec01.dat gives "rec01.dat"
                    // and "rec01".
                    String filetime = pathUrl.substring(pathUrl.lastIndexOf("/") + 1, pathUrl.length());
                    String path_name = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
                    txtname = pathUrl.substring(pathUrl.lastIndexOf("/") + 1, pathUrl.length() - 4);
                    // If a listed .txt name equals the full last segment, that name becomes the
                    // local file and no download is needed.
                    ArrayList<String> mFileName = CreateFileUtils.getFileName(path_name, ".txt");
                    Boolean bbname = false;
                    for (int i = 0; i < mFileName.size(); i++) {
                        String rand = mFileName.get(i);
                        if (filetime.equals(rand)) {
                            txtname = filetime;
                            bbname = true;
                            break;
                        }
                    }
                    // A matching file is read directly; otherwise the URL is fetched and saved as
                    // txtname plus ".txt".
                    if (bFlg) {
                        if (bbname) {
                            readTXT(path_name + txtname);
                        } else {
                            downLoadDatabase(pathUrl);
                        }
                    }
                }
            }

            @Override
            public void httpFail(String arg0) {
            }
        });
    }

    /**
     * Saves the file into the same ecg folder under txtname plus ".txt" and parses it on success;
     * a failure is only logged, so the chart gets no data.
     */
    private void downLoadDatabase(String pathUrl) {
        String path = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
        OkGo.get(pathUrl)
                .execute(new FileCallback(path, txtname + ".txt") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // txtname is read when the download finishes, so it must not change
                        // between starting the request and this callback.
                        readTXT(path + txtname + ".txt");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i("randomcode", "下载失败1 " + (response != null ? response.body() : null));
                    }
                });
    }

    /**
     * Reads the whole file as UTF-8 and joins its lines with no separator before handing the
     * string to the chart, so lines "1,2" and "3,4" become "1,23,4".
     */
    private void readTXT(String pathfile) {
        String encoding = "UTF-8";
        File file = new File(pathfile);
        InputStreamReader read = null;
        try {
            read = new InputStreamReader(new FileInputStream(file), encoding);//考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTXT = null;
            String lineAll = "";
            while ((lineTXT = bufferedReader.readLine()) != null) {
                lineAll += lineTXT;
            }
            mCardiogramViewMove.setData(lineAll);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private SeekBar.OnSeekBarChangeListener onSeekChange = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The current progress is negated and passed to setx_change, so progress 30 becomes an
            // offset of -30.
            int mseek = seekBar.getProgress();
            mCardiogramViewMove.setx_change(-mseek);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seekstart = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
}
