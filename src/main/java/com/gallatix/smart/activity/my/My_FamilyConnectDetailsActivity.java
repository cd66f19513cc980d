/*
 * Shows one connected family member's health records on six swipeable pages: blood sugar,
 * temperature, sleep, steps, breathing and ECG. Each page is loaded for a chosen day by a signed
 * GET request. initData inflates the pages, binds each one to a holder and asks for the member's
 * connection settings; that reply stores the warning bounds and only then loads blood sugar. The
 * tab bar and the ViewPager drive each other. Tapping a page's date label opens a calendar, and
 * the pick, routed by tag, refetches that page. ECG traces are cached as text files in an ecg
 * folder on external storage and handed to the cardiogram view.
 */
package com.gallatix.smart.activity.my;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.FCD_BreathRecyclerViewAdapter;
import com.gallatix.smart.adapter.FCD_EcgRecyclerAdapter;
import com.gallatix.smart.adapter.FCD_TemRecyclerViewAdapter;
import com.gallatix.smart.adapter.viewpageAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.ECGSeekCall;
import com.gallatix.smart.callback.ECGSeekmanager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.CreateFileUtils;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.BloodDatasResponse;
import com.gallatix.smart.response.BloodResultResponse;
import com.gallatix.smart.response.ECG_Data_HistoryResponse;
import com.gallatix.smart.response.ECG_Data_ReportResponse;
import com.gallatix.smart.response.ECG_ReportResponse;
import com.gallatix.smart.response.Sport_SportDatasResponse;
import com.gallatix.smart.response.Tem_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_DataArmpit_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_DataBody_ArmpitResponse;
import com.gallatix.smart.response.my.My_FCD_BreathResponse;
import com.gallatix.smart.response.my.My_FCD_DataBreathListResponse;
import com.gallatix.smart.response.my.My_FCD_Data_SleepResponse;
import com.gallatix.smart.response.my.My_FCD_Data_Val_SleepResponse;
import com.gallatix.smart.response.my.My_FCD_SettingsResponse;
import com.gallatix.smart.response.my.My_FCD_SleepResponse;
import com.gallatix.smart.util.CharUtils;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.BreathWaveformViewMove;
import com.gallatix.smart.view.CardiogramViewMove;
import com.gallatix.smart.view.HeartRateViewMove;
import com.gallatix.smart.view.RoundProgressBar_jb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的家人连接
 * 血糖  、体温、睡眠、体育、呼吸、心电
 * 切换
 * 1、点击度量指针
 * 2、viewpage滑动
 */
public class My_FamilyConnectDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Tapping it reaches onClick, which finishes the activity.
     */
    @BindView(R.id.back)
    ImageView back;
    /**
     * Receives the member's head image, loaded by ImageLoader from the URL in the settings reply.
     */
    @BindView(R.id.fcd_titleimg)
    ImageView fcd_titleimg;
    /**
     * Header area whose background drawable is swapped to match the selected page by gofirst,
     * onPageSelected and onCheckedChanged.
     */
    @BindView(R.id.bloodtitlebg_Re)
    RelativeLayout bloodtitlebg_Re;
    /**
     * The six tab buttons. The selected one is drawn at text size 21 in bold, and clean resets all
     * six to size 14 in the normal style before each change.
     */
    @BindView(R.id.rb_blood)
    RadioButton rb_blood;
    @BindView(R.id.rb_tem)
    RadioButton rb_tem;
    @BindView(R.id.rb_sleep)
    RadioButton rb_sleep;
    @BindView(R.id.rb_sport)
    RadioButton rb_sport;
    @BindView(R.id.rb_ecg)
    RadioButton rb_ecg;
    @BindView(R.id.rb_breath)
    RadioButton rb_breath;
    /**
     * Its checked-change events go to onCheckedChanged, which moves the pager to the matching page
     * index.
     */
    @BindView(R.id.rg_tab_bar)
    RadioGroup rg_tab_bar;
    /**
     * Shows the six inflated page views in the order of list; page changes go to onPageSelected.
     */
    @BindView(R.id.vpager)
    ViewPager vpager;
    /**
     * Scrollable strip around the tabs, pushed fully left for the first page and fully right for
     * the last so that the highlighted tab stays visible.
     */
    @BindView(R.id.horizontaltitle)
    HorizontalScrollView horizontaltitle;
    /**
     * Adapter over list, so list order fixes each page's index.
     */
    viewpageAdapter mviewpageAdapter;
    /**
     * Tells the shared calendar listener which page a picked date belongs to: 1 blood, 2 sleep, 3
     * temperature, 4 sport, 5 breathing, 6 ECG. The numbers do not follow the page order
     * (temperature is page 1 but tag 3). It stays -1 until a date label is tapped, and a pick made
     * then only closes the popup.
     */
    private int tag = -1;
    /**
     * Hosts the calendar popup opened by onClick and closed by the two calendar listeners.
     */
    PopUtils mPopUtils;
    /**
     * Member id from the "fcdid" intent extra, sent as id on every request.
     */
    String fcdid;
    /**
     * Each page keeps its own selected day. It starts as today's date from DensityUtil.DateTimeYMD
     * and after a pick becomes year-month-day built in onSelectedDayChange without zero padding.
     */
    private String bloodDate;
    private String sleepDate;
    private String temDate;
    private String sportDate;
    private String breathDate;
    private String EcgData;
    /**
     * Line chart model built by the last blood-sugar reply.
     */
    private LineChartData data;
    /**
     * Blood readings from the last blood reply, passed whole to the chart builder and used to size
     * the viewport.
     */
    List<BloodDatasResponse> mBloodDataResponseList;
    /**
     * Page roots inflated with no parent; the ViewPager adapter receives them through list.
     */
    View view_blood, view_tem, view_sleep, view_sport, view_breath, view_ecg;
    /**
     * One ButterKnife holder per page, so each page's views are found inside that page's own
     * inflated root.
     */
    temHolder view_temHolder;
    bloodHolder view_bloodHolder;
    sleepHolder view_sleepHolder;
    ecgHolder view_ecgHolder;
    sportHolder view_sportHolder;
    breathHolder view_breathHolder;
    /**
     * Temperature and breathing list adapters, replaced on each reply that carries rows.
     */
    private FCD_TemRecyclerViewAdapter mFCD_TemRecyclerViewAdapter;
    private FCD_BreathRecyclerViewAdapter mFCD_BreathRecyclerViewAdapter;
    List<String> datalistx = new ArrayList<>();
    List<String> datavalue = new ArrayList<>();
    /**
     * Bounds from the settings reply, kept as strings and null until it arrives. The blood and
     * temperature charts parse their warning pair with Float and stop before drawing while either
     * value is null.
     */
    String bloodsugar_low, bloodsugar_high, bloodsugar_warn_low, bloodsugar_warn_hign, temperature_low, temperature_high, temperature_warn_low, temperature_warn_high, breathing_low, breathing_high, breathing_warn_low, breathing_warn_high;
    /**
     * Sport targets parsed from the step reply. Step_time_long holds minutes, the reply's seconds
     * divided by 60.
     */
    int Step, Step_o, Kcal, Step_time_long;
    /**
     * Page roots in pager order: 0 blood, 1 temperature, 2 sleep, 3 sport, 4 breathing, 5 ECG. The
     * switches in onPageSelected and onCheckedChanged rely on this order.
     */
    List<View> list;
    /**
     * Result of CreateFileUtils.getFile for the ecg folder. The ECG reply reads or downloads a
     * trace file only while it is true.
     */
    private Boolean bFlg;
    /**
     * Trace file URL from the last ECG reply; its last path segment names the cached file.
     */
    String pathUrl = "";
    /**
     * Subfolder of external storage where ECG trace files are cached and looked up.
     */
    String folder = "ecg";
    /**
     * Base name for the cached trace. It is the URL's file name minus its last four characters, or
     * the full file name when an existing file matched.
     */
    String txtname = "";
    /**
     * History rows from the last ECG reply, shown in fcd_ecghisRecy.
     */
    List<ECG_Data_HistoryResponse> EcgHistoryList;
    private FCD_EcgRecyclerAdapter mFCD_EcgRecyclerAdapter;
    /**
     * Font loaded from the assets and applied to the date labels and the sport numbers; it has to
     * exist before the initview_ methods run.
     */
    Typeface mTypeface;


    /**
     * Sets the layout before ButterKnife.bind, so the bound fields find their views in the content
     * tree.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_faminlycondetails);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    /**
     * The activity is the listener for tabs, page changes and the back button. Each date label is
     * wired to the same onClick later, in its initview_ method.
     */
    @Override
    protected void initListener() {
        rg_tab_bar.setOnCheckedChangeListener(this);
        vpager.addOnPageChangeListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Builds the screen only when the intent carries "fcdid". Without it no page is inflated, no
     * adapter is set and no request is made.
     */
    @Override
    protected void initData() {
        mPopUtils = new PopUtils(this);

        // Every page starts on today; DensityUtil.DateTimeYMD takes the current milliseconds as a
        // string.
        bloodDate = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        sleepDate = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        temDate = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        sportDate = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        breathDate = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        EcgData = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        if (getIntent().hasExtra("fcdid")) {
            fcdid = getIntent().getStringExtra("fcdid");
            // Sent first so that its reply can supply the warning bounds and then trigger the
            // first blood-sugar load.
            GETCONNECTIONSETTINGS(fcdid);
            mTypeface = Typeface.createFromAsset(getAssets(), "League_Gothic.ttf");
            list = new ArrayList<>();
            // For each page: inflate, bind a holder, then style its labels; the initview_ call
            // needs the holder to exist.
            view_blood = LayoutInflater.from(this).inflate(R.layout.activity_fcd_blood, null);
            view_bloodHolder = new bloodHolder(view_blood);
            initview_blood();
            view_tem = LayoutInflater.from(this).inflate(R.layout.activity_fcd_tem, null);
            view_temHolder = new temHolder(view_tem);
            initview_tem();
            view_sleep = LayoutInflater.from(this).inflate(R.layout.activity_fcd_sleep, null);
            view_sleepHolder = new sleepHolder(view_sleep);
            initview_sleep();
            view_sport = LayoutInflater.from(this).inflate(R.layout.activity_fcdsport, null);
            view_sportHolder = new sportHolder(view_sport);
            initview_sport();
            view_breath = LayoutInflater.from(this).inflate(R.layout.activity_fcd_breath, null);
            view_breathHolder = new breathHolder(view_breath);
            initview_breath();
            view_ecg = LayoutInflater.from(this).inflate(R.layout.activity_fcd_ecg, null);
            view_ecgHolder = new ecgHolder(view_ecg);
            initview_ecg();

            // Added in this order, which becomes the page index used by both tab handlers.
            list.add(view_blood);
            list.add(view_tem);
            list.add(view_sleep);
            list.add(view_sport);
            list.add(view_breath);
            list.add(view_ecg);
            mviewpageAdapter = new viewpageAdapter(list);
            vpager.setAdapter(mviewpageAdapter);
            // Checked once here; later ECG replies reuse the stored flag instead of checking the
            // folder again.
            bFlg = CreateFileUtils.getFile(folder);
            // Selects the blood page and tab without fetching anything itself.
            gofirst();
        }
    }

    /**
     * Styles the ECG date label and links the seek bar to the trace view.
     */
    private void initview_ecg() {
        view_ecgHolder.ecg_date.setTypeface(mTypeface);
        view_ecgHolder.ecg_date.setText(EcgData);
        view_ecgHolder.ecg_date.setOnClickListener(this);
        // As in EcgReportActivity: the trace needs its bottom paint, and the seek bar scrolls it.
        view_ecgHolder.mCardiogramViewMove.setBottomColor(R.color.colorWhite);
        view_ecgHolder.ECG_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Negated progress becomes the horizontal offset, so progress 300 shifts the trace
                // by -300 and reveals later samples; readTXT sets the bar's maximum.
                view_ecgHolder.mCardiogramViewMove.setx_change(-seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Uses the shared font, shows the current breathing date and sends taps to onClick, which
     * opens the calendar with tag 5.
     */
    private void initview_breath() {
        view_breathHolder.breath_date.setTypeface(mTypeface);
        view_breathHolder.breath_date.setText(breathDate);
        view_breathHolder.breath_date.setOnClickListener(this);
    }

    /**
     * Same wiring for the blood date label; onClick uses tag 1 for it.
     */
    private void initview_blood() {
        view_bloodHolder.fcd_blood_date.setTypeface(mTypeface);
        view_bloodHolder.fcd_blood_date.setText(bloodDate);
        view_bloodHolder.fcd_blood_date.setOnClickListener(this);
    }

    /**
     * Same wiring for the sleep date label; onClick uses tag 2 for it.
     */
    private void initview_sleep() {
        view_sleepHolder.sleephis_date.setTypeface(mTypeface);
        view_sleepHolder.sleephis_date.setText(sleepDate);
        view_sleepHolder.sleephis_date.setOnClickListener(this);
    }

    /**
     * Same wiring for the temperature date label; onClick uses tag 3 for it.
     */
    private void initview_tem() {
        view_temHolder.fdc_temdate.setTypeface(mTypeface);
        view_temHolder.fdc_temdate.setText(temDate);
        view_temHolder.fdc_temdate.setOnClickListener(this);
    }

    /**
     * Applies the font to the sport date and the eight value and target labels before the date is
     * set and the tap wired to tag 4.
     */
    private void initview_sport() {
        view_sportHolder.sport_hisdate.setTypeface(mTypeface);
        view_sportHolder.tv_foot.setTypeface(mTypeface);
        view_sportHolder.tv_target_val.setTypeface(mTypeface);
        view_sportHolder.tv_foot_oxy.setTypeface(mTypeface);
        view_sportHolder.tv_target_val_oxy.setTypeface(mTypeface);
        view_sportHolder.tv_fire.setTypeface(mTypeface);
        view_sportHolder.tv_target_val_fire.setTypeface(mTypeface);
        view_sportHolder.tv_sporttime.setTypeface(mTypeface);
        view_sportHolder.tv_target_val_sporttime.setTypeface(mTypeface);
        view_sportHolder.sport_hisdate.setText(sportDate);
        view_sportHolder.sport_hisdate.setOnClickListener(this);
    }

    /**
     * 默认切换到血糖界面
     */
    private void gofirst() {
        // clean resets all six tabs first so that only the blood tab ends up enlarged and bold.
        clean();
        vpager.setCurrentItem(0);
        rb_blood.setChecked(true);
        rb_blood.setTextSize(21);
        rb_blood.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
        bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.bloodtitlebg));
        // Only blood-sugar data is requested when the screen opens, once the settings have
        // arrived (see GETCONNECTIONSETTINGS). The other five pages stay empty until a date is
        // picked on them.

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.breath_date:
                tag = 5;
                mPopUtils.getCalendarView(view_breathHolder.breath_date, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(breathDate));
                break;
            case R.id.ecg_date:
                tag = 6;
                mPopUtils.getCalendarView(view_ecgHolder.ecg_date, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(EcgData));
                break;
            case R.id.fcd_blood_date:
                tag = 1;
                mPopUtils.getCalendarView(view_bloodHolder.fcd_blood_date, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(bloodDate));
                break;
            case R.id.fdc_temdate:
                tag = 3;
                mPopUtils.getCalendarView(view_temHolder.fdc_temdate, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(temDate));
                break;
            case R.id.sleephis_date:
                tag = 2;
                mPopUtils.getCalendarView(view_sleepHolder.sleephis_date, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(sleepDate));
                break;
            case R.id.sport_hisdate:
                tag = 4;
                mPopUtils.getCalendarView(view_sportHolder.sport_hisdate, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(sportDate));
                break;
        }
    }

    /**
     * viewpage切换监听事件
     *
     * @param position
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tab bar in step with swipes by checking and styling the tab at the same index as
     * list. Checking a tab fires onCheckedChanged, which asks the pager for the page it is already
     * on.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // Each case restyles all tabs, highlights one and switches the header drawable to
                // that page's image.
                clean();
                rb_blood.setChecked(true);
                rb_blood.setTextSize(21);
                rb_blood.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.bloodtitlebg));
                // Only the first and last pages scroll the strip, to its left and right ends;
                // middle pages leave it where it is.
                horizontaltitle.fullScroll(View.FOCUS_LEFT);
                break;
            case 1:
                clean();
                rb_tem.setChecked(true);
                rb_tem.setTextSize(21);
                rb_tem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(1);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.tem_leader_low));
                break;
            case 2:
                clean();
                rb_sleep.setChecked(true);
                rb_sleep.setTextSize(21);
                rb_sleep.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.sleep_leader));
                break;
            case 3:
                clean();
                rb_sport.setChecked(true);
                rb_sport.setTextSize(21);
                rb_sport.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.sport_leader));
                break;
            case 4:
                clean();
                rb_breath.setChecked(true);
                rb_breath.setTextSize(21);
                rb_breath.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.breath_leader));
                break;
            case 5:
                clean();
                rb_ecg.setChecked(true);
                rb_ecg.setTextSize(21);
                rb_ecg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.ecg_leader));
                horizontaltitle.fullScroll(View.FOCUS_RIGHT);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * RadioGroup切换监听事件
     *
     * @param radioGroup
     * @param i
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Moves the pager to the page for the checked tab id and restyles the tabs. The move fires
        // onPageSelected, which checks the same button again; it is already checked, so no further
        // event follows.
        switch (i) {
            case R.id.rb_blood:
                // clean runs before the chosen tab is enlarged, otherwise the reset would undo the
                // highlight.
                clean();
                rb_blood.setTextSize(21);
                rb_blood.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(0);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.bloodtitlebg));
                break;
            case R.id.rb_tem:
                clean();
                rb_tem.setChecked(true);
                rb_tem.setTextSize(21);
                rb_tem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(1);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.tem_leader_low));
                break;
            case R.id.rb_sleep:
                clean();
                rb_sleep.setTextSize(21);
                rb_sleep.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(2);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.sleep_leader));
                break;
            case R.id.rb_sport:
                clean();
                rb_sport.setTextSize(21);
                rb_sport.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(3);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.sport_leader));
                break;
            case R.id.rb_breath:
                clean();
                rb_breath.setTextSize(21);
                rb_breath.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(4);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.breath_leader));
                break;
            case R.id.rb_ecg:
                clean();
                rb_ecg.setTextSize(21);
                rb_ecg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                vpager.setCurrentItem(5);
                bloodtitlebg_Re.setBackground(getResources().getDrawable(R.mipmap.ecg_leader));
                break;
        }
    }

    /**
     * 清除
     */
    private void clean() {
        rb_tem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
        rb_sleep.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
        rb_sport.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
        rb_blood.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
        rb_ecg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
        rb_breath.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
        rb_tem.setTextSize(14);
        rb_sleep.setTextSize(14);
        rb_sport.setTextSize(14);
        rb_blood.setTextSize(14);
        rb_ecg.setTextSize(14);
        rb_breath.setTextSize(14);
    }

    /**
     * 选择日历
     */
    CalendarView.OnDateChangeListener mOnDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {

            // CalendarView months count from 0, hence i1 + 1, and no zero padding is added: year
            // Y, month index 0, day 9 gives "Y-1-9". Each case stores the string, shows it on the
            // label and requests that page's data for it.
            switch (tag) {
                case 1:
                    bloodDate = i + "-" + (i1 + 1) + "-" + (i2);
                    view_bloodHolder.fcd_blood_date.setText(bloodDate);
                    SEEBLOODSUGAR(fcdid, bloodDate);
                    break;
                case 2:
                    sleepDate = i + "-" + (i1 + 1) + "-" + (i2);
                    view_sleepHolder.sleephis_date.setText(sleepDate);
                    SEESLEEP(fcdid, sleepDate);
                    break;
                case 3:
                    temDate = i + "-" + (i1 + 1) + "-" + (i2);
                    view_temHolder.fdc_temdate.setText(temDate);
                    SEETEMPERATURE(fcdid, temDate);
                    break;
                case 4:
                    sportDate = i + "-" + (i1 + 1) + "-" + (i2);
                    view_sportHolder.sport_hisdate.setText(sportDate);
                    SEESTEP(fcdid, sportDate);
                    break;
                case 5:
                    breathDate = i + "-" + (i1 + 1) + "-" + (i2);
                    view_breathHolder.breath_date.setText(breathDate);
                    SEEBREATHING(fcdid, breathDate);
                    break;
                case 6:
                    EcgData = i + "-" + (i1 + 1) + "-" + (i2);
                    view_ecgHolder.ecg_date.setText(EcgData);
                    SEEECG(fcdid, EcgData);
                    break;
            }
            // The popup closes after every pick, including one made while tag matches no case.
            mPopUtils.colsePopupwindow();
        }
    };
    /**
     * 点击阴影部分隐藏此sulapwindow
     */
    View.OnClickListener CalendarViewlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewid = view.getId();
            if (viewid == R.id.calenderViewLinear) {
                mPopUtils.colsePopupwindow();
            }
        }
    };

    /**
     * 获取用户上传数据设置
     */
    private void GETCONNECTIONSETTINGS(String fcdid) {
        // Whole seconds: 1700000000123 ms gives "1700000000".
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        // The map (timestamp, id, user_token) is passed with api_token to
        // SignUtils.signTopRequestNew, and that result is hashed with MD5 and upper-cased. On
        // IOException the sign stays "" and the request is still sent.
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        // The query carries the signed values together with the sign. The other requests in this
        // class build their queries the same way, adding date.
        json = "?id=" + fcdid + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/getConnectionSettings" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Gson gson = new Gson();
                My_FCD_SettingsResponse mSettingsResponse = gson.fromJson(s, My_FCD_SettingsResponse.class);
                Integer code = mSettingsResponse.getCode();
                String msg = mSettingsResponse.getMsg();
                // Code 0 applies the data and code 1 shows the server message. Other codes and
                // httpFail change nothing.
                switch (code) {
                    case 0:
                        ImageLoader.getInstance().displayImage(mSettingsResponse.getData().getHeadimgurl(), fcd_titleimg, ImageOptionsUtil.getOptions());
                        // Stored as strings; the blood and temperature charts parse their warning
                        // pair only when they draw.
                        bloodsugar_low = mSettingsResponse.getData().getBloodsugar_low();
                        bloodsugar_high = mSettingsResponse.getData().getBloodsugar_high();
                        bloodsugar_warn_low = mSettingsResponse.getData().getBloodsugar_warn_low();
                        bloodsugar_warn_hign = mSettingsResponse.getData().getBloodsugar_warn_hign();
                        temperature_low = mSettingsResponse.getData().getTemperature_low();
                        temperature_high = mSettingsResponse.getData().getTemperature_high();
                        temperature_warn_low = mSettingsResponse.getData().getTemperature_warn_low();
                        temperature_warn_high = mSettingsResponse.getData().getTemperature_warn_high();
                        breathing_low = mSettingsResponse.getData().getBreathing_low();
                        breathing_high = mSettingsResponse.getData().getBreathing_high();
                        breathing_warn_low = mSettingsResponse.getData().getBreathing_warn_low();
                        breathing_warn_high = mSettingsResponse.getData().getBreathing_warn_high();
                        // The blood chart parses the warning bounds, so it loads only now.
                        SEEBLOODSUGAR(fcdid, bloodDate);
                        break;
                    case 1:
                        ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {

            }
        });
    }

    /**
     * 心电获取心电数据
     */
    private void SEEECG(String fcdid, String data) {
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("date", data);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        // Same signed query as the settings request, with the date added.
        json = "?id=" + fcdid + "&date=" + data + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/seeEcg" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Gson gson = new Gson();
                ECG_ReportResponse eCGResponse = gson.fromJson(s, ECG_ReportResponse.class);
                Integer code = eCGResponse.getCode();
                String msg = eCGResponse.getMsg();
                switch (code) {
                    case 0://成功
                        if (eCGResponse.getData() != null) {
                            ECG_Data_ReportResponse edatamodel = eCGResponse.getData();
                            EcgHistoryList = eCGResponse.getData().getList();
                            // Missing start time shows placeholders: a zero clock on one label and
                            // a dash on the other.
                            String strart = edatamodel.getStart_time();
                            if (strart != null) {
                                // start_time is in seconds; "000" makes it milliseconds for DateTime.
                                view_ecgHolder.tv_ecg_start.setText(DensityUtil.DateTime(strart + "000"));
                                view_ecgHolder.ecg_starttime.setText(DensityUtil.DateTime(strart + "000"));
                            } else {
                                view_ecgHolder.tv_ecg_start.setText("00:00:00");
                                view_ecgHolder.ecg_starttime.setText("——");
                            }
                            String endtime = edatamodel.getEnd_time();
                            if (endtime != null) {
                                // A missing end time shows "00:00:00".
                                view_ecgHolder.tv_ecg_slongtime.setText(DensityUtil.DateTime(endtime + "000"));
                            } else {
                                view_ecgHolder.tv_ecg_slongtime.setText("00:00:00");
                            }
                            // Saved before the file step below, which splits it into a file name.
                            pathUrl = edatamodel.getUrl();
                            if (edatamodel.getTime_long() != null) {
                                // time_long is formatted by DensityUtil.seconds and left unchanged
                                // when null.
                                view_ecgHolder.ecg_time.setText(DensityUtil.seconds(edatamodel.getTime_long()));
                            }
                            if (edatamodel.getRr_long_time() != null) {
                                String Rr_num;
                                // The time of the longest RR pause is appended only when
                                // rr_long_time is above 0, turned into milliseconds the same way
                                // as the start time.
                                if (Integer.valueOf(edatamodel.getRr_long_time()) > 0) {
                                    Rr_num = "RR期间>=2秒：" + edatamodel.getRr_num() + "次  最长：" + edatamodel.getRr_long() + "秒  发生时间" + DensityUtil.DateTime(edatamodel.getRr_long_time() + "000");
                                } else {
                                    Rr_num = "RR期间>=2秒：" + edatamodel.getRr_num() + "次  最长：" + edatamodel.getRr_long() + "秒";
                                }
                                view_ecgHolder.ecg_rr_num.setText(Rr_num);
                            }

                            // Each summary count gets its unit suffix, or "——" when the field is
                            // null (see setnullTv).
                            setnullTv(view_ecgHolder.ecg_ssxzb_num, edatamodel.getSsxzb_num(), "次");
                            setnullTv(view_ecgHolder.ecg_fc, edatamodel.getFc(), "阵");
                            setnullTv(view_ecgHolder.ecg_sss, edatamodel.getSss(), "阵");
                            setnullTv(view_ecgHolder.ecg_sxzb_num, edatamodel.getSxzb_num(), "次");
                            setnullTv(view_ecgHolder.ecg_ss, edatamodel.getSs(), "阵");
                            setnullTv(view_ecgHolder.ecg_report, edatamodel.getReport(), "");
                            setnullTv(view_ecgHolder.ecg_xb_all_num, edatamodel.getXb_all_num(), "次");
                            setnullTv(view_ecgHolder.ecg_xl_average, edatamodel.getXl_average(), "bpm");
                            setnullTv(view_ecgHolder.ecg_xl_high, edatamodel.getXl_high(), "bpm");
                            setnullTv(view_ecgHolder.ecg_xl_low, edatamodel.getXl_low(), "bpm");
                            if (edatamodel.getSs_long_time() != null) {
                                // The time of the longest run is shown only when ss_long_time is
                                // above 0; otherwise a dash follows the label.
                                if (Integer.valueOf(edatamodel.getSs_long_time()) > 0) {
                                    String msslz = "最长室速发生时间：" + DensityUtil.DateTime(edatamodel.getSs_long_time() + "000");
                                    view_ecgHolder.ecg_ss_long_time.setText(msslz);
                                } else {
                                    view_ecgHolder.ecg_ss_long_time.setText("最长室速发生时间：——");
                                }
                            }
                            // A URL ending in /r12.txt gives txtstr "r12.txt" and txtname "r12".
                            // If "r12.txt" is among the folder's .txt files, txtname becomes
                            // "r12.txt" and that file is read; otherwise the URL is downloaded and
                            // saved as "r12" + ".txt".
                            if (pathUrl != null) {
                                String txtstr = pathUrl.substring(pathUrl.lastIndexOf("/") + 1, pathUrl.length());
                                String path = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
                                txtname = (pathUrl.substring(pathUrl.lastIndexOf("/") + 1, pathUrl.length() - 4));
                                ArrayList<String> lists = CreateFileUtils.getFileName(path, ".txt");
                                Boolean has = false;
                                for (String s1 : lists) {
                                    if (txtstr.equals(s1)) {
                                        txtname = txtstr;
                                        has = true;
                                        break;
                                    }
                                }
                                // When bFlg is false neither branch runs and the trace view keeps
                                // its earlier data.
                                if (bFlg) {//存在创建txt
                                    if (has) {//存在txt不重新下载
                                        readTXT(path + txtname);
                                    } else {//创建txt
                                        downLoadDatabase(pathUrl);
                                    }
                                }

                            }
                            // The layout manager and adapter are rebuilt for every reply that has
                            // a history list; a null list leaves the previous one on screen.
                            if (EcgHistoryList != null) {
                                LinearLayoutManager manager = new LinearLayoutManager(My_FamilyConnectDetailsActivity.this);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                view_ecgHolder.fcd_ecghisRecy.setLayoutManager(manager);
                                mFCD_EcgRecyclerAdapter = new FCD_EcgRecyclerAdapter(EcgHistoryList, My_FamilyConnectDetailsActivity.this, false);
                                view_ecgHolder.fcd_ecghisRecy.setAdapter(mFCD_EcgRecyclerAdapter);
                            }
                        }

                        break;
                    case 1:
                        ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });
    }

    /**
     * path and txtname are read together. The callback uses path and the file name as they were
     * at this call.
     */
    private void downLoadDatabase(String url) {
        // Same folder path as in SEEECG, so a saved file can be found again by the cache check.
        String path = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
        // The file is saved as txtname + ".txt" under the ecg folder. onSuccess reads the same
        // name back. The name is captured at call time, so a later request cannot change it.
        final String fileName = txtname + ".txt";
        // OkGo's FileCallback writes the response body to path/fileName, and onSuccess then draws
        // it as if it had been cached.
        OkGo.get(url).execute(new FileCallback(path, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                readTXT(path + fileName);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the default handling the failure is logged with the response body when
                // there is one; the trace view is left unchanged.
                super.onError(call, response, e);
                Log.i("randomcode", "下载失败1 " + (response != null ? response.body() : null));
            }
        });
    }

    /**
     * Reads the whole trace file as UTF-8 and hands it to the cardiogram view. Open or read errors
     * are printed and the view is left as it was.
     */
    private void readTXT(String path) {
        File file = new File(path);
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            String AllWord = "";
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped: lines "12,3" and "4,5" become "12,34,5".
                AllWord = AllWord + line;
            }
            // The trace reports its length through this one static slot, so it is taken here.
            ECGSeekmanager.setECGSeekmanager(new ECGSeekCall() {
                @Override
                public void ECGSeek(Integer position) {
                    // A null position is ignored; otherwise it becomes the seek bar's maximum, so
                    // the bar's range matches what the trace view reported.
                    if (position != null) {
                        view_ecgHolder.ECG_Seek.setMax(position);
                    }
                }
            });
            view_ecgHolder.mCardiogramViewMove.setData(AllWord);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the FileInputStream it wraps.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 获取呼吸数据
     */
    private void SEEBREATHING(String fcdid, String data) {
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("date", data);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        json = "?id=" + fcdid + "&date=" + data + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/seeBreathing" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            List<My_FCD_DataBreathListResponse> list = new ArrayList<>();
                            My_FCD_BreathResponse mBreathResponse = gson.fromJson(s, My_FCD_BreathResponse.class);
                            // Start and end times arrive in seconds. "000" makes milliseconds for
                            // DateTimeSS, e.g. "1700000000" becomes "1700000000000". A null
                            // time leaves the old text.
                            if (mBreathResponse.getData().getStart_time() != null) {
                                view_breathHolder.tv_ecg_start.setText(DensityUtil.DateTimeSS(mBreathResponse.getData().getStart_time() + "000"));
                            }
                            if (mBreathResponse.getData().getEnd_time() != null) {
                                view_breathHolder.tv_ecg_slongtime.setText(DensityUtil.DateTimeSS(mBreathResponse.getData().getEnd_time() + "000"));
                            }
                            setnullTv(view_breathHolder.fcd_breathreport, mBreathResponse.getData().getReport(), "");
                            // The layout manager is set on every success, but the adapter is
                            // replaced only when the list is non-null; a null list keeps the
                            // previous rows.
                            list = mBreathResponse.getData().getList();
                            LinearLayoutManager manager = new LinearLayoutManager(My_FamilyConnectDetailsActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            view_breathHolder.fcd_breath_Recucler.setLayoutManager(manager);
                            if (list != null) {
                                mFCD_BreathRecyclerViewAdapter = new FCD_BreathRecyclerViewAdapter(list, My_FamilyConnectDetailsActivity.this, false);
                                view_breathHolder.fcd_breath_Recucler.setAdapter(mFCD_BreathRecyclerViewAdapter);
                            }
                            break;
                        case 1:
                            ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is printed, and the page keeps whatever it showed before.
                    e.printStackTrace();
                }

            }

            @Override
            public void httpFail(String s) {

            }
        });
    }

    /**
     * UseBloodsugarData  +++++++++++++++++++血糖 +++++++++++++++++++++++++++++
     */
    private void SEEBLOODSUGAR(String fcdid, String s) {
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("date", s);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        json = "?id=" + fcdid + "&date=" + s + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/seeBloodsugar" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0:
                            // Unless both warning bounds are set the reply is ignored, so the
                            // chart never draws before the settings reply has stored them.
                            if (bloodsugar_warn_low == null || bloodsugar_warn_hign == null) {
                                break;
                            }
                            Gson gson = new Gson();
                            BloodResultResponse mlistBean = gson.fromJson(s, BloodResultResponse.class);
                            // The fresh ArrayList is replaced at once by the reply's list, which
                            // the loop and the chart both read.
                            mBloodDataResponseList = new ArrayList<>();
                            mBloodDataResponseList = mlistBean.getData().getDatas();
                            for (int j = 0; j < mBloodDataResponseList.size(); j++) {
                                // Every reading's time and value are appended to the shared lists
                                // on each reply.
                                datalistx.add(mBloodDataResponseList.get(j).getCreated_at());
                                datavalue.add(mBloodDataResponseList.get(j).getVal());
                            }
                            // Float.parseFloat needs bloodsugar_warn_low and bloodsugar_warn_hign,
                            // which only the settings response fills in; the first load waits for
                            // it, later ones follow a date pick. Without them, case 0 stops here.
                            data = CharUtils.LieancharData(120, mBloodDataResponseList.size(), mBloodDataResponseList, My_FamilyConnectDetailsActivity.this, "", "", Float.parseFloat(bloodsugar_warn_low), Float.parseFloat(bloodsugar_warn_hign), R.color.color_F7B500, R.color.color_FA4800);
                            // The two labels show the warning bounds as received, unparsed.
                            view_bloodHolder.blood_most_low.setText(bloodsugar_warn_low);
                            view_bloodHolder.blood_most_height.setText(bloodsugar_warn_hign);
                            view_bloodHolder.blood_today.setValueSelectionEnabled(true);
                            view_bloodHolder.blood_today.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                            view_bloodHolder.blood_today.setLineChartData(data);
                            // The viewport covers at least seven points: 5 readings give 7 and 12
                            // readings give 12.
                            int size;
                            if (mBloodDataResponseList.size() >= 8) {
                                size = mBloodDataResponseList != null ? mBloodDataResponseList.size() : 0;
                            } else {
                                size = 7;
                            }
                            CharUtils.resetViewport(view_bloodHolder.blood_today, size);
                            view_bloodHolder.blood_report.setText(mlistBean.getData().getReport());
                            break;
                        case 1:
                            ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void httpFail(String s) {
            }
        });
    }

    /**
     * UseBloodsugarData  +++++++++++++++++++血糖 end+++++++++++++++++++++++++++
     */

    /**
     * +++++++++++++++++++睡眠+++++++++++++++++++++++++++++++++++
     */
    private void SEESLEEP(String fcdid, String data) {
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("date", data);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        json = "?id=" + fcdid + "&date=" + data + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/seeSleep" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            My_FCD_SleepResponse mSleepResponse = gson.fromJson(s, My_FCD_SleepResponse.class);
                            My_FCD_Data_SleepResponse data1 = mSleepResponse.getData();
                            // Fields are shown as received; only the score, total and ratio labels
                            // get a text prefix or a % sign.
                            view_sleepHolder.sleephis_score.setText("睡眠评分：" + data1.getScore());
                            view_sleepHolder.fcd_sleepall.setText("总睡眠时长：" + data1.getSleep());
                            view_sleepHolder.fcd_sleepstart.setText(data1.getStart_time());
                            view_sleepHolder.fcd_sleepstop.setText(data1.getEnd_time());
                            view_sleepHolder.fcd_deeptime.setText(data1.getDeep());
                            view_sleepHolder.fcd_deep.setText("深睡" + data1.getDeep_ratio() + "%");
                            view_sleepHolder.fcd_shallow.setText("浅睡" + data1.getLight_ratio() + "%");
                            view_sleepHolder.fcd_shallowtime.setText(data1.getLight());
                            view_sleepHolder.fcd_clear.setText("清醒" + data1.getClear_ratio() + "%");
                            view_sleepHolder.fcd_cleartime.setText(data1.getClear());
                            view_sleepHolder.sleep_report.setText(data1.getReport());

                            // Old segments are removed first, so a new day does not add to the
                            // previous bar.
                            view_sleepHolder.sleep_length.removeAllViews();
                            // The full display width in pixels is what the segments divide up.
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int width = size.x;
                            int high = size.y;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int totrecoder = 0;
                            // the last segment takes the remaining width so the bar fills the screen
                            for (int index = 0; index < data1.getVal().size(); index++) {
                                int recoder;
                                if (index == (data1.getVal().size() - 1)) {
                                    recoder = width - totrecoder;
                                } else {
                                    // Each segment except the last is its ratio percent of the
                                    // width, truncated: width 1080 with ratios 30, 50, 20 gives
                                    // 324, 540, then 1080 - 864 = 216. Truncation is absorbed by
                                    // the last segment, and a single segment takes the whole
                                    // width.
                                    recoder = (int) ((Float.valueOf(((My_FCD_Data_Val_SleepResponse) data1.getVal().get(index)).getRatio()) / 100) * width);
                                    totrecoder += recoder;
                                }
                                TextView textView = new TextView(My_FamilyConnectDetailsActivity.this);
                                textView.setWidth(recoder);
                                textView.setHeight(40);
                                // The colour string from the reply is parsed by Color.parseColor.
                                textView.setBackgroundColor(Color.parseColor(((My_FCD_Data_Val_SleepResponse) data1.getVal().get(index)).getColor()));
                                textView.setLayoutParams(params);
                                view_sleepHolder.sleep_length.addView(textView);
                            }
                            // An empty val list leaves the bar empty.
                            break;
                        case 1:
                            ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });

    }

    /**
     * +++++++++++++++++++睡眠end+++++++++++++++++++++++++++++++++++
     */

    /**
     * TemperatureData  +++++++++++++++++++体温获取+++++++++++++++++++++++++++++
     */
    private void SEETEMPERATURE(String fcdid, String s) {
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("date", s);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        json = "?id=" + fcdid + "&date=" + s + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/seeTemperature" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Gson gson = new Gson();
                Tem_ArmpitResponse mArmpitResponse = gson.fromJson(s, Tem_ArmpitResponse.class);
                Integer code = mArmpitResponse.getCode();
                String msg = mArmpitResponse.getMsg();
                List<Tem_Data_DataBody_ArmpitResponse> data_body = mArmpitResponse.getData().getData_body();
                List<Tem_Data_DataArmpit_ArmpitResponse> data_armpit = mArmpitResponse.getData().getData_armpit();
                switch (code) {
                    case 0:
                        // Unless both temperature warning bounds are set, the reply is ignored.
                        if (temperature_warn_low == null || temperature_warn_high == null) {
                            break;
                        }
                        int size;
                        // With readings, the viewport is their count when at least 8, else 7: 10
                        // readings give 10 and 3 give 7. Zoom and scrolling are enabled only in
                        // this branch.
                        if (data_body != null && data_body.size() > 0) {
                            if (data_body != null && data_body.size() >= 8) {
                                size = data_body != null ? data_body.size() : 0;
                            } else {
                                size = 7;
                            }
                            // Float.valueOf needs the temperature warning bounds from the settings
                            // response. Without them, case 0 stops before drawing.
                            view_temHolder.tembody_changeLineChar.setLineChartData(CharUtils.TemChangegenerateData(size, My_FamilyConnectDetailsActivity.this, data_body, Float.valueOf(temperature_warn_low), Float.valueOf(temperature_warn_high)));
                            view_temHolder.tembody_changeLineChar.setZoomType(ZoomType.HORIZONTAL);
                            view_temHolder.tembody_changeLineChar.setZoomEnabled(true);
                            view_temHolder.tembody_changeLineChar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                            CharUtils.resetViewporttemchange(view_temHolder.tembody_changeLineChar, size);
                        } else {
                            // With no readings the chart is built for 7 slots, and the size test
                            // below always falls through, so the viewport is set to 8.
                            view_temHolder.tembody_changeLineChar.setLineChartData(CharUtils.TemChangegenerateData(7, My_FamilyConnectDetailsActivity.this, data_body, Float.valueOf(temperature_warn_low), Float.valueOf(temperature_warn_high)));
                            if (data_body != null && data_body.size() >= 8) {
                                size = data_body != null ? data_body.size() : 0;
                            } else {
                                size = 8;
                            }
                            CharUtils.resetViewporttemchange(view_temHolder.tembody_changeLineChar, size);
                        }

                        // The alarm list is replaced only when it has rows; an empty or null list
                        // keeps the previous rows.
                        if (data_armpit != null && data_armpit.size() > 0) {
                            LinearLayoutManager manager = new LinearLayoutManager(My_FamilyConnectDetailsActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            view_temHolder.tem_alar_RecyclerView.setLayoutManager(manager);
                            mFCD_TemRecyclerViewAdapter = new FCD_TemRecyclerViewAdapter(data_armpit, My_FamilyConnectDetailsActivity.this, false);
                            view_temHolder.tem_alar_RecyclerView.setAdapter(mFCD_TemRecyclerViewAdapter);
                        }
                        break;
                    case 1:
                        ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });

    }

    /**
     * TemperatureData  +++++++++++++++++++体温获取end+++++++++++++++++++++++++++
     */

    /**
     * 步数数据
     */
    private void SEESTEP(String fcdid, String data) {
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("id", fcdid);
        map.put("date", data);
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        String json;
        json = "?id=" + fcdid + "&date=" + data + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.familyhealth.example/api/connection/seeStep" + json, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Gson gson = new Gson();
                Sport_SportDatasResponse mSportDatasResponse = gson.fromJson(s, Sport_SportDatasResponse.class);
                Integer code = mSportDatasResponse.getCode();
                String msg = mSportDatasResponse.getMsg();
                switch (code) {
                    case 0:
                        // Each ring gets four colours from the resources, passed to setColors
                        // below.
                        int[] color_boot = new int[]{getResources().getColor(R.color.color_727CF5),
                                getResources().getColor(R.color.color_6199EF),
                                getResources().getColor(R.color.color_53B0EA),
                                getResources().getColor(R.color.color_7D69FA)
                        };
                        int[] color_fire = new int[]{
                                getResources().getColor(R.color.color_F48418),
                                getResources().getColor(R.color.color_F29223),
                                getResources().getColor(R.color.color_EACA4D),
                                getResources().getColor(R.color.color_F6770F)
                        };
                        int[] color_oxy = new int[]{
                                getResources().getColor(R.color.color_D1EB59),
                                getResources().getColor(R.color.color_D6F185),
                                getResources().getColor(R.color.color_DCF7B3),
                                getResources().getColor(R.color.color_C9E161)
                        };
                        int[] color_time = new int[]{
                                getResources().getColor(R.color.color_5ED6DE),
                                getResources().getColor(R.color.color_7ADCBC),
                                getResources().getColor(R.color.color_71DAC7),
                                getResources().getColor(R.color.color_60D3DE)
                        };
                        view_sportHolder.tv_target_val.setText(mSportDatasResponse.getData().getFlug_step());
                        view_sportHolder.tv_target_val_oxy.setText(mSportDatasResponse.getData().getFlug_step_o());
                        view_sportHolder.tv_target_val_fire.setText(mSportDatasResponse.getData().getFlug_kcal());
                        // The targets must be whole-number strings for Integer.valueOf. The time
                        // target arrives in seconds and is shown in minutes: 5400 gives 90.
                        Step = Integer.valueOf(mSportDatasResponse.getData().getFlug_step());
                        Step_o = Integer.valueOf(mSportDatasResponse.getData().getFlug_step_o());
                        Kcal = Integer.valueOf(mSportDatasResponse.getData().getFlug_kcal());
                        Step_time_long = Integer.valueOf(mSportDatasResponse.getData().getFlug_step_time_long()) / 60;
                        view_sportHolder.tv_target_val_sporttime.setText(Step_time_long + "");

                        // Current values are shown as received, except the time, which
                        // DensityUtil.mintime formats.
                        view_sportHolder.tv_foot.setText(mSportDatasResponse.getData().getSteps());
                        view_sportHolder.tv_foot_oxy.setText(mSportDatasResponse.getData().getSteps_o());
                        view_sportHolder.tv_fire.setText(mSportDatasResponse.getData().getKcal());
                        view_sportHolder.tv_sporttime.setText(DensityUtil.mintime(mSportDatasResponse.getData().getTime_long()));
                        // The new date's report lines replace the old ones; an empty report leaves
                        // none.
                        view_sportHolder.sport_reportLinear.removeAllViews();
                        if (mSportDatasResponse.getData().getReport() != null && mSportDatasResponse.getData().getReport().size() > 0) {
                            for (int index = 0; index < mSportDatasResponse.getData().getReport().size(); index++) {
                                TextView textView = new TextView(My_FamilyConnectDetailsActivity.this);
                                // Each report entry becomes its own padded TextView, in reply
                                // order.
                                textView.setText((CharSequence) mSportDatasResponse.getData().getReport().get(index));
                                textView.setTextSize(14);
                                textView.setGravity(Gravity.LEFT);
                                textView.setPadding(40, 80, 40, 0);
                                textView.setLineSpacing(3, 1.3f);
                                textView.setTextColor(getResources().getColor(R.color.colorBlack333));
                                view_sportHolder.sport_reportLinear.addView(textView);
                            }
                        }

                        view_sportHolder.sport_progress_boot.setColors(color_boot);
                        // The step ring's maximum is the target and its progress is today's steps.
                        view_sportHolder.sport_progress_boot.setMax(Step);
                        view_sportHolder.sport_progress_boot.setProgress(Integer.valueOf(mSportDatasResponse.getData().getSteps()));
                        view_sportHolder.sport_progress_oxy.setColors(color_oxy);
                        // The ring named oxy takes step_o as its maximum and progress. The ring
                        // named fire takes kcal. The labels above follow the same pairing.
                        view_sportHolder.sport_progress_oxy.setMax(Step_o);
                        String hr_o;
                        // When steps_o is null the ring falls back to the step_o field.
                        if (mSportDatasResponse.getData().getSteps_o() == null) {
                            hr_o = mSportDatasResponse.getData().getStep_o();
                        } else {
                            hr_o = mSportDatasResponse.getData().getSteps_o();
                        }
                        // Decimal strings are cut at the dot before parsing: "123.8" gives 123 and
                        // "97" stays 97.
                        if (hr_o.contains(".")) {
                            view_sportHolder.sport_progress_oxy.setProgress(Integer.valueOf(hr_o.substring(0, hr_o.indexOf("."))));
                        } else {
                            view_sportHolder.sport_progress_oxy.setProgress(Integer.valueOf(hr_o));
                        }
                        view_sportHolder.sport_progress_fire.setColors(color_fire);
                        view_sportHolder.sport_progress_fire.setMax(Kcal);
                        String hrkcal = mSportDatasResponse.getData().getKcal();
                        if (hrkcal.contains(".")) {
                            view_sportHolder.sport_progress_fire.setProgress(Integer.valueOf(hrkcal.substring(0, hrkcal.indexOf("."))));
                        } else {
                            view_sportHolder.sport_progress_fire.setProgress(Integer.valueOf(hrkcal));
                        }
                        view_sportHolder.sport_progress_time.setColors(color_time);
                        view_sportHolder.sport_progress_time.setMax(Step_time_long);
                        // Progress uses time_long in seconds divided by 60, so its unit matches
                        // the Step_time_long maximum.
                        view_sportHolder.sport_progress_time.setProgress(Integer.valueOf(Integer.valueOf(mSportDatasResponse.getData().getTime_long())) / 60);
                        break;
                    case 1:
                        ToastUtil.showToast(My_FamilyConnectDetailsActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });
    }

    /**
     * Binds the blood page's chart, its two bound labels, date label and report inside view_blood.
     */
    class bloodHolder {
        @BindView(R.id.blood_today)
        LineChartView blood_today;
        @BindView(R.id.blood_most_low)
        TextView blood_most_low;
        @BindView(R.id.fcd_blood_date)
        TextView fcd_blood_date;
        @BindView(R.id.blood_most_height)
        TextView blood_most_height;
        @BindView(R.id.blood_report)
        TextView blood_report;

        public bloodHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the sleep page's text fields and the sleep_length row that SEESLEEP fills with
     * segments.
     */
    class sleepHolder {
        @BindView(R.id.sleephis_score)
        TextView sleephis_score;
        @BindView(R.id.sleephis_date)
        TextView sleephis_date;
        @BindView(R.id.fcd_sleepall)
        TextView fcd_sleepall;
        @BindView(R.id.fcd_sleepstart)
        TextView fcd_sleepstart;
        @BindView(R.id.fcd_sleepstop)
        TextView fcd_sleepstop;
        @BindView(R.id.fcd_deeptime)
        TextView fcd_deeptime;
        @BindView(R.id.fcd_deep)
        TextView fcd_deep;
        @BindView(R.id.fcd_shallow)
        TextView fcd_shallow;
        @BindView(R.id.fcd_shallowtime)
        TextView fcd_shallowtime;
        @BindView(R.id.fcd_clear)
        TextView fcd_clear;
        @BindView(R.id.fcd_cleartime)
        TextView fcd_cleartime;
        @BindView(R.id.sleep_report)
        TextView sleep_report;
        @BindView(R.id.sleep_length)
        LinearLayout sleep_length;

        public sleepHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the ECG page's summary labels, trace view, seek bar and history list inside view_ecg.
     */
    class ecgHolder {
        /**
         * The ids tv_ecg_start and tv_ecg_slongtime also exist on the breathing page; each holder
         * binds them in its own root, so they are separate views.
         */
        @BindView(R.id.tv_ecg_start)
        TextView tv_ecg_start;
        @BindView(R.id.tv_ecg_slongtime)
        TextView tv_ecg_slongtime;
        @BindView(R.id.mCardiogramViewMove)
        CardiogramViewMove mCardiogramViewMove;
        @BindView(R.id.ecg_starttime)
        TextView ecg_starttime;
        @BindView(R.id.ecg_time)
        TextView ecg_time;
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
        @BindView(R.id.ecg_report)
        TextView ecg_report;
        @BindView(R.id.ecg_xb_all_num)
        TextView ecg_xb_all_num;
        @BindView(R.id.ecg_xl_average)
        TextView ecg_xl_average;
        @BindView(R.id.ecg_xl_high)
        TextView ecg_xl_high;
        @BindView(R.id.ecg_xl_low)
        TextView ecg_xl_low;
        @BindView(R.id.ecg_date)
        TextView ecg_date;
        @BindView(R.id.fcd_ecghisRecy)
        RecyclerView fcd_ecghisRecy;
        @BindView(R.id.ecg_ss_long_time)
        TextView ecg_ss_long_time;
        @BindView(R.id.ECG_Seek)
        SeekBar ECG_Seek;

        public ecgHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the temperature page's date label, alarm list and body temperature chart.
     */
    class temHolder {
        @BindView(R.id.fdc_temdate)
        TextView fdc_temdate;
        @BindView(R.id.tem_alar_RecyclerView)
        RecyclerView tem_alar_RecyclerView;
        @BindView(R.id.tembody_changeLineChar)
        LineChartView tembody_changeLineChar;

        public temHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the sport page's value and target labels, four progress rings and report container.
     */
    class sportHolder {
        @BindView(R.id.sport_hisdate)
        TextView sport_hisdate;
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

        public sportHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the breathing page's views within view_breath, including its own start and end time
     * labels.
     */
    class breathHolder {
        @BindView(R.id.breath_date)
        TextView breath_date;
        @BindView(R.id.fcd_breathreport)
        TextView fcd_breathreport;
        @BindView(R.id.fcd_breath_Recucler)
        RecyclerView fcd_breath_Recucler;
        @BindView(R.id.mHeartRateViewMove)
        HeartRateViewMove mHeartRateViewMove;
        @BindView(R.id.mBreathWaveformViewMove)
        BreathWaveformViewMove mBreathWaveformViewMove;
        @BindView(R.id.tv_ecg_start)
        TextView tv_ecg_start;
        @BindView(R.id.tv_ecg_slongtime)
        TextView tv_ecg_slongtime;
        @BindView(R.id.breath_Seek)
        SeekBar breath_Seek;

        public breathHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the value with its unit, or "——" without a unit when the value is null: ("72", "bpm")
     * gives "72bpm".
     */
    private void setnullTv(TextView textView, String s, String s1) {
        if (s != null) {
            textView.setText(s + s1);
        } else {
            textView.setText("——");
        }

    }
}
