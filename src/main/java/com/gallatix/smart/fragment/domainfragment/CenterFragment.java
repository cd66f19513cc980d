/*
 * Runs a six-page health tab in which a tab row and a ViewPager stay in step, and each page keeps
 * its own date and a holder of its views. Selecting a page or picking a date calls loadPage, which
 * sends that page's signed request for its stored date and fills the holder when the reply
 * arrives. Those reply handlers also set shared fields such as bloodList, bloodposition and
 * sport_Data, which the entry row reads later. Popup results come back through the listener
 * fields, which post settings or readings and then reload the affected page. Static callback
 * managers let other screens switch, reload or refresh pages here.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.content.Intent;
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
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.BreathHistoryActivity;
import com.gallatix.smart.activity.domain.BreathMonitoringActivity;
import com.gallatix.smart.activity.domain.ELEctrocardioingActivity;
import com.gallatix.smart.activity.domain.EcgHistoryActivity;
import com.gallatix.smart.activity.domain.FoodsActivity;
import com.gallatix.smart.activity.domain.SportHistoryActivity;
import com.gallatix.smart.activity.domain.SportStartActivity;
import com.gallatix.smart.activity.domain.SportTargetActivity;
import com.gallatix.smart.activity.domain.TemAlarActivity;
import com.gallatix.smart.activity.domain.TemBodyActivity;
import com.gallatix.smart.activity.domain.TemMETSetSctivity;
import com.gallatix.smart.activity.domain.TemManagementActivity;
import com.gallatix.smart.adapter.FCD_BreathRecyclerViewAdapter;
import com.gallatix.smart.adapter.FCD_EcgRecyclerAdapter;
import com.gallatix.smart.adapter.FCD_TemRecyclerViewAdapter;
import com.gallatix.smart.adapter.viewpageAdapter;
import com.gallatix.smart.base.BaseFragment;
import com.gallatix.smart.callback.CenterViewPublicCall;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.callback.CenterViewTitleCall;
import com.gallatix.smart.callback.CenterViewTitleCallManager;
import com.gallatix.smart.callback.DomainToCenterPopCall;
import com.gallatix.smart.callback.ECGSeekCall;
import com.gallatix.smart.callback.ECGSeekmanager;
import com.gallatix.smart.callback.TEM_GetNowFamilyCall;
import com.gallatix.smart.callback.TEM_GetNowFamilyCallManager;
import com.gallatix.smart.callback.bloodyj_keyboard;
import com.gallatix.smart.contract.Constant;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.CreateFileUtils;
import com.gallatix.smart.response.BloodDatasResponse;
import com.gallatix.smart.response.BloodResultResponse;
import com.gallatix.smart.response.ECG_Data_HistoryResponse;
import com.gallatix.smart.response.ECG_Data_ReportResponse;
import com.gallatix.smart.response.ECG_HistoryResponse;
import com.gallatix.smart.response.ECG_ReportResponse;
import com.gallatix.smart.response.Sport_Data_GetsettingResponse;
import com.gallatix.smart.response.Sport_GetsettingResponse;
import com.gallatix.smart.response.Sport_SportDatasResponse;
import com.gallatix.smart.response.Tem_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_DataArmpit_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_DataBody_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_SwitchFamilyResponse;
import com.gallatix.smart.response.Tem_LadyResponse;
import com.gallatix.smart.response.my.My_FCD_BreathResponse;
import com.gallatix.smart.response.my.My_FCD_DataBreathListResponse;
import com.gallatix.smart.response.my.My_FCD_Data_SleepResponse;
import com.gallatix.smart.response.my.My_FCD_Data_Val_SleepResponse;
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康中心
 * 血糖、体温、睡眠、运动、呼吸、心电，每项一页，数据为当前登录用户自己的。
 * Built like My_FamilyConnectDetailsActivity: the same page layouts and holders, one date per page.
 * Page indices 0..5 are blood, tem, sleep, sport, breath, ecg, the same indices that
 * Home_SOSActivity sends through CenterViewTitleCallManager.TitleCall. A page loads its data each
 * time it is selected or its date is picked. Each page carries a row of entries to that
 * measurement's own screens.
 */
public class CenterFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Holds the six wrapped pages in the order page() added them, the same order as tabs, dates
     * and dateViews; its current item decides what the date and share icons act on.
     */
    @BindView(R.id.vpager)
    ViewPager vpager;
    /**
     * Title icon that opens the calendar of whichever page is in view, unlike the per-page date
     * labels, which each name their own page.
     */
    @BindView(R.id.center_date)
    ImageView center_date;
    /**
     * Title icon that shares the text of the page in view.
     */
    @BindView(R.id.center_share)
    ImageView center_share;
    /**
     * Group of the six tab buttons; its checked-change events move the pager through
     * onCheckedChanged.
     */
    @BindView(R.id.rg_tab_bar)
    RadioGroup rg_tab_bar;
    /**
     * The tab buttons are gathered into tabs in page order (blood first), which differs from the
     * order of these fields.
     */
    @BindView(R.id.rb_tem)
    RadioButton rb_tem;
    @BindView(R.id.rb_sleep)
    RadioButton rb_sleep;
    @BindView(R.id.rb_sport)
    RadioButton rb_sport;
    @BindView(R.id.rb_blood)
    RadioButton rb_blood;
    @BindView(R.id.rb_ecg)
    RadioButton rb_ecg;
    @BindView(R.id.rb_breath)
    RadioButton rb_breath;
    /**
     * Title area behind the tabs; selectTab replaces its background with the titlebg entry of the
     * page shown, for every page and not only blood.
     */
    @BindView(R.id.bloodtitlebg_Re)
    RelativeLayout bloodtitlebg_Re;

    /**
     * Adapter over the wrapper views built by page(); created once in initData and never rebuilt.
     */
    viewpageAdapter mviewpageAdapter;
    /**
     * One popup helper that shows every sheet, calendar and warning of this tab; each listener
     * closes the open popup through it with colsePopupwindow.
     */
    PopUtils mPopUtils;
    /**
     * Font loaded once from the app assets in initData and applied to the six date labels and the
     * eight sport numbers.
     */
    Typeface mTypeface;
    /**
     * Page whose calendar is open, -1 while none is.
     */
    private int tag = -1;
    /**
     * One date per page, indexed like the pages.
     */
    private String[] dates = new String[6];
    /**
     * Date label of each page in page order, filled in initData after the holders exist;
     * openCalendar anchors the calendar popup to one of these, and the date listener rewrites its
     * text.
     */
    private TextView[] dateViews;
    /**
     * Tab buttons in page order; onCheckedChanged finds a page by matching the checked id against
     * these, and selectTab and share index them by page.
     */
    private RadioButton[] tabs;
    /**
     * One title background per page, indexed like tabs; selectTab reads it with the page index, so
     * it needs an entry for each of the six pages.
     */
    private int[] titlebg = {R.mipmap.bloodtitlebg, R.mipmap.tem_leader_low, R.mipmap.sleep_leader,
            R.mipmap.sport_leader, R.mipmap.breath_leader, R.mipmap.ecg_leader};
    /**
     * Each holder is built in initData from the body layout that page() returns, and the loaders
     * write their replies straight into its views.
     */
    bloodHolder view_bloodHolder;
    temHolder view_temHolder;
    sleepHolder view_sleepHolder;
    sportHolder view_sportHolder;
    breathHolder view_breathHolder;
    ecgHolder view_ecgHolder;
    /**
     * Index in bloodList of the reading chosen on the blood chart (the last one after each load);
     * FoodsActivity gets its id, the calibration sheet its value.
     */
    int bloodposition = -1;
    /**
     * Readings of the last successful blood load; the whole list is replaced on each reply, so
     * bloodposition must always be read against the list present at that moment.
     */
    List<BloodDatasResponse> bloodList = new ArrayList<>();
    /**
     * Sport settings from step/getSettings; SportStartActivity needs them as its extra.
     */
    Sport_Data_GetsettingResponse sport_Data;
    /**
     * Targets parsed from the last sports reply and used as the maxima of the four rings;
     * Step_time_long is already converted from seconds to minutes.
     */
    int Step, Step_o, Kcal, Step_time_long;
    /**
     * Result of CreateFileUtils.getFile for the ecg folder; while it is false the ECG waveform is
     * neither read from the cache nor downloaded.
     */
    private Boolean bFlg;
    /**
     * Waveform file URL from the last ECG detail reply; it can be null when the detail has none.
     */
    String pathUrl = "";
    /**
     * Folder name under external storage where waveform text files are cached and downloaded to.
     */
    String folder = "ecg";
    /**
     * Waveform file name with its last four characters (the extension) cut off, set by
     * ECG_GETDETAIL just before a download so the file is saved under that name plus ".txt".
     */
    String txtname = "";

    /**
     * Layout that BaseFragment inflates; it has to contain every view bound by the annotations
     * above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center;
    }

    /**
     * Wires the tab group, the pager and the two title icons; the date labels get this fragment as
     * their listener later, in initData, once the holders exist.
     */
    @Override
    protected void initListener() {
        rg_tab_bar.setOnCheckedChangeListener(this);
        vpager.addOnPageChangeListener(this);
        center_date.setOnClickListener(this);
        center_share.setOnClickListener(this);
    }

    /**
     * Order matters here: the holders need their inflated pages, dateViews needs the holders, the
     * pager adapter needs the full list, and the first loadPage needs all of them, so page 0 is
     * fetched last.
     */
    @Override
    protected void initData() {
        mPopUtils = new PopUtils(mActivity);
        mTypeface = Typeface.createFromAsset(mActivity.getAssets(), "League_Gothic.ttf");
        // Every page starts on today, formatted by DensityUtil.DateTimeYMD from the current time
        // in milliseconds; each date then changes only through its own calendar.
        for (int i = 0; i < dates.length; i++) {
            dates[i] = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        }
        // Checked once; a result of false turns off the whole waveform cache and download path for
        // this fragment.
        bFlg = CreateFileUtils.getFile(folder);
        // This array order, not the field order, has to match the order of the page() calls below,
        // since both are indexed by page.
        tabs = new RadioButton[]{rb_blood, rb_tem, rb_sleep, rb_sport, rb_breath, rb_ecg};
        List<View> list = new ArrayList<>();
        // Each page() call appends a wrapper to list, so the order of these six calls fixes the
        // page indices; the entry labels become clickable text and are matched again by text in
        // openEntry, so a label change must be made in both places.
        view_bloodHolder = new bloodHolder(page(list, R.layout.activity_fcd_blood, "饮食记录", "预警设置", "补充数据", "补充历史数据", "血糖校准"));
        view_temHolder = new temHolder(page(list, R.layout.activity_fcd_tem, "体温监测", "体温详情", "经期设置"));
        view_sleepHolder = new sleepHolder(page(list, R.layout.activity_fcd_sleep));
        view_sportHolder = new sportHolder(page(list, R.layout.activity_fcdsport, "开始运动", "运动目标", "有氧心率", "运动记录"));
        view_breathHolder = new breathHolder(page(list, R.layout.activity_fcd_breath, "呼吸监测", "呼吸记录"));
        view_ecgHolder = new ecgHolder(page(list, R.layout.activity_fcd_ecg, "心电测量", "心电记录"));
        // Collected only after the holders exist; order follows the pages, so dateViews[i] belongs
        // to dates[i] and tabs[i].
        dateViews = new TextView[]{view_bloodHolder.fcd_blood_date, view_temHolder.fdc_temdate, view_sleepHolder.sleephis_date,
                view_sportHolder.sport_hisdate, view_breathHolder.breath_date, view_ecgHolder.ecg_date};
        // Each label gets the font, its page's starting date and this fragment as click listener,
        // which onClick resolves by view id to the page.
        for (int i = 0; i < dateViews.length; i++) {
            dateViews[i].setTypeface(mTypeface);
            dateViews[i].setText(dates[i]);
            dateViews[i].setOnClickListener(this);
        }
        // Step, aerobic, calorie and time values together with their targets, all shown in the
        // asset font.
        TextView[] sportnum = {view_sportHolder.tv_foot, view_sportHolder.tv_target_val, view_sportHolder.tv_foot_oxy,
                view_sportHolder.tv_target_val_oxy, view_sportHolder.tv_fire, view_sportHolder.tv_target_val_fire,
                view_sportHolder.tv_sporttime, view_sportHolder.tv_target_val_sporttime};
        for (TextView textView : sportnum) {
            textView.setTypeface(mTypeface);
        }
        // Touching a point only updates bloodposition; nothing reloads until an entry such as 饮食记录
        // or 血糖校准 uses that index.
        view_bloodHolder.blood_today.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                // One line per reading (to the next one), then the threshold dashes.
                if (lineIndex < bloodList.size()) {
                    bloodposition = lineIndex + pointIndex;
                }
            }

            @Override
            public void onValueDeselected() {
            }
        });
        // Moving the bar scrolls the cardiogram left by the bar's progress; the bar's maximum
        // comes from the ECGSeekCall registered in onResume.
        view_ecgHolder.ECG_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                view_ecgHolder.mCardiogramViewMove.setx_change(-seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The cardiogram is given the white colour resource as its bottom colour on this tab.
        view_ecgHolder.mCardiogramViewMove.setBottomColor(R.color.colorWhite);
        // The blood sheets opened from the entry row report their results back through
        // bloodKeyboard, keyed by the result code each sheet was opened with.
        mPopUtils.setMbloodyj_keyboard(bloodKeyboard);
        // The adapter shows the six wrapper views in the order page() added them.
        mviewpageAdapter = new viewpageAdapter(list);
        vpager.setAdapter(mviewpageAdapter);

        // 首页快捷入口: switch the main screen to this tab, then to the asked page.
        CenterViewTitleCallManager.setCenterViewTitleCall(new CenterViewTitleCall() {
            @Override
            public void Call(int index) {
                // The main screen is switched to this tab first; setCurrentItem then triggers
                // onPageSelected, which selects the tab and loads the page, but if the index is
                // already current no reload happens.
                CenterViewTitleCallManager.CenterCall(index);
                vpager.setCurrentItem(index);
            }
        });
        // The tab is shown again: reload the page in view and offer the family members to switch to.
        CenterViewTitleCallManager.setDomainToCenterPopCall(new DomainToCenterPopCall() {
            @Override
            public void Call(int index) {
                // Reloads the page in view with its own stored date, not with today.
                loadPage(vpager.getCurrentItem());
                // Fetches the current member and then the member list, which opens the family
                // popup if both replies succeed.
                GETNOWFAMILY();
            }
        });
        // 200: sport session, targets or aerobic range saved; 300: period settings saved.
        CenterViewPublicCallManager.setCenterViewPublicCallManager(new CenterViewPublicCall() {
            @Override
            public void ViewPublicCall(int index) {
                // Any other index is ignored; only the sport page (3) and the temperature page (1)
                // are reloaded by these two codes.
                switch (index) {
                    case Constant.CENTER_OXY_CALL:
                        loadPage(3);
                        break;
                    case Constant.CENTER_MET_CALL:
                        loadPage(1);
                        break;
                }
            }
        });
        // The current family member was switched: the temperature page shows the new one.
        TEM_GetNowFamilyCallManager.setTEM_GetNowFamilyCallManager(new TEM_GetNowFamilyCall() {
            @Override
            public void GetNowFamilyCall(Boolean isSuccess) {
                // A null or false result leaves the temperature page as it is.
                if (isSuccess != null && isSuccess) {
                    loadPage(1);
                }
            }
        });
        // Checking rb_blood triggers onCheckedChanged, which asks the pager for page 0 that is
        // already current, so no page event fires and the first page has to be loaded directly
        // below.
        selectTab(0);
        loadPage(0);
    }

    /**
     * The seek callback is one static slot that the report screens take too: the screen in front
     * holds it, so this tab takes it back each time it shows again (not when a late download
     * arrives, which would take it from a report opened meanwhile).
     */
    @Override
    public void onResume() {
        super.onResume();
        ECGSeekmanager.setECGSeekmanager(new ECGSeekCall() {
            @Override
            public void ECGSeek(Integer position) {
                if (position != null) {
                    // The value received becomes the seek bar maximum; a null leaves the previous
                    // maximum in place.
                    view_ecgHolder.ECG_Seek.setMax(position);
                }
            }
        });
    }

    /**
     * Wraps one page layout under a row of entries and adds it to the pager list. Returns the
     * page layout, for its holder.
     */
    private View page(List<View> list, int layout, String... entries) {
        // The wrapper has an entry row and a body; each entry string becomes one clickable
        // TextView in the row, in the order given.
        View page = LayoutInflater.from(mActivity).inflate(R.layout.item_center_page, null);
        LinearLayout entryLinear = page.findViewById(R.id.center_page_entry);
        for (final String entry : entries) {
            TextView textView = new TextView(mActivity);
            textView.setText(entry);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(30, 20, 30, 20);
            textView.setTextColor(getResources().getColor(R.color.colorBlack333));
            // The listener captures its own label, so openEntry tells entries apart by that text
            // alone.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEntry(entry);
                }
            });
            entryLinear.addView(textView);
        }
        ViewGroup body = page.findViewById(R.id.center_page_body);
        // Inflated against the body so it takes the body's layout params, but not attached by the
        // inflater; it is added explicitly on the next line.
        View view = LayoutInflater.from(mActivity).inflate(layout, body, false);
        body.addView(view);
        // Appending here is what gives each page its index in the pager.
        list.add(page);
        return view;
    }

    /**
     * 打开各项测量的页面
     */
    private void openEntry(String entry) {
        // Entries are chosen by their label text; a label not listed here does nothing when
        // tapped.
        Intent intent;
        switch (entry) {
            case "饮食记录":
                intent = new Intent(mActivity, FoodsActivity.class);
                // With no reading chosen (bloodposition -1) the extra is -1; otherwise it is the
                // chosen reading's id, parsed with Integer.valueOf.
                intent.putExtra("itemposition", bloodposition >= 0 ? Integer.valueOf(bloodList.get(bloodposition).getId()) : -1);
                startActivity(intent);
                break;
            case "预警设置":
                // The sheet's result returns through bloodKeyboard with BLOOD_YUJING as its code,
                // which saves the warning range.
                mPopUtils.getyjline(vpager, mActivity, Constant.BLOOD_YUJING);
                break;
            case "补充数据":
                // Result comes back with BLOOD_BUCHONG: a time on the blood page's date and a
                // value.
                mPopUtils.getjzandbc(vpager, mActivity, Constant.BLOOD_BUCHONG);
                break;
            case "补充历史数据":
                // Result comes back with BLOOD_SUM_BUCHONG: a date, used with the current time,
                // and a value.
                mPopUtils.getSumBC(vpager, mActivity, Constant.BLOOD_SUM_BUCHONG);
                break;
            case "血糖校准":
                // bloodposition is -1 before any blood load finishes and after a load that
                // returned no readings.
                if (bloodposition < 0) {
                    showToast("暂无血糖数据");
                } else {
                    // The sheet is prefilled with the chosen reading's value; its result returns
                    // through bloodyj_keyboardOtherCall.
                    mPopUtils.getjzandJZ(vpager, mActivity, Constant.BLOOD_JIAOZHUN, "血糖", bloodList.get(bloodposition).getVal());
                }
                break;
            case "体温监测":
                startActivity(new Intent(mActivity, TemAlarActivity.class));
                break;
            case "体温详情":
                startActivity(new Intent(mActivity, TemBodyActivity.class));
                break;
            case "经期设置":
                // Nothing opens at once; TemMETSetSctivity starts only after the period settings
                // reply arrives.
                GETLADYPERIOD();
                break;
            case "开始运动":
                // SportStartActivity cannot run without the settings.
                if (sport_Data == null) {
                    showToast("正在获取运动设置");
                    // Only requests the settings; the user has to tap again after they arrive to
                    // open the screen.
                    SPORTGETSETTING();
                } else {
                    intent = new Intent(mActivity, SportStartActivity.class);
                    intent.putExtra("sport_Data", sport_Data);
                    startActivity(intent);
                }
                break;
            case "运动目标":
                intent = new Intent(mActivity, SportTargetActivity.class);
                // SportTargetActivity opens even before the settings have loaded, just without the
                // extra.
                if (sport_Data != null) {
                    intent.putExtra("sport_Data", sport_Data);
                }
                startActivity(intent);
                break;
            case "有氧心率":
                // CENTER_OXY_CALL is the same code that the public callback set in initData
                // answers by reloading the sport page.
                mPopUtils.PopOxy(vpager, mActivity, oxyListener, Constant.OXY_LOW, Constant.OXY_HEIGHT, Constant.CENTER_OXY_CALL);
                break;
            case "运动记录":
                startActivity(new Intent(mActivity, SportHistoryActivity.class));
                break;
            case "呼吸监测":
                startActivity(new Intent(mActivity, BreathMonitoringActivity.class));
                break;
            case "呼吸记录":
                intent = new Intent(mActivity, BreathHistoryActivity.class);
                // Passes the breath page's own stored date, so the history opens on the day shown
                // on this page.
                intent.putExtra("Date", dates[4]);
                startActivity(intent);
                break;
            case "心电测量":
                startActivity(new Intent(mActivity, ELEctrocardioingActivity.class));
                break;
            case "心电记录":
                startActivity(new Intent(mActivity, EcgHistoryActivity.class));
                break;
        }
    }

    /**
     * The family popup's management link opens the member list.
     */
    View.OnClickListener familyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.pop_temfamily_management) {
                mPopUtils.colsePopupwindow();
                startActivity(new Intent(mActivity, TemManagementActivity.class));
            }
        }
    };

    /**
     * The aerobic popup closes only from its close icon or its background row.
     */
    View.OnClickListener oxyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_oxy_close:
                case R.id.pop_oxy_Linear:
                    mPopUtils.colsePopupwindow();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Every date label and both title icons share this handler; the view id decides the page.
        switch (v.getId()) {
            case R.id.center_date:
                // The title icon follows the page in view; the date labels below each name a fixed
                // page.
                openCalendar(vpager.getCurrentItem());
                break;
            case R.id.center_share:
                share(vpager.getCurrentItem());
                break;
            case R.id.fcd_blood_date:
                openCalendar(0);
                break;
            case R.id.fdc_temdate:
                openCalendar(1);
                break;
            case R.id.sleephis_date:
                openCalendar(2);
                break;
            case R.id.sport_hisdate:
                openCalendar(3);
                break;
            case R.id.breath_date:
                openCalendar(4);
                break;
            case R.id.ecg_date:
                openCalendar(5);
                break;
        }
    }

    private void openCalendar(int position) {
        // tag must be set before the calendar opens; the date listener reads it.
        tag = position;
        // The popup hangs from the page's date label and starts on that page's stored date, passed
        // through DensityUtil.getTime.
        mPopUtils.getCalendarView(dateViews[position], mActivity, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(dates[position]));
    }

    /**
     * Shares the page's date and report as text.
     */
    private void share(int position) {
        // The temperature page (1) has no text report case, so its share carries only the tab name
        // and date.
        String report = "";
        switch (position) {
            case 0:
                report = view_bloodHolder.blood_report.getText().toString();
                break;
            case 2:
                // The sleep share combines the score label and the report text, one per line.
                report = view_sleepHolder.sleephis_score.getText() + "\n" + view_sleepHolder.sleep_report.getText();
                break;
            case 3:
                // The sport share is steps over the step target, e.g. "6000/8000".
                report = view_sportHolder.tv_foot.getText() + "/" + view_sportHolder.tv_target_val.getText();
                break;
            case 4:
                report = view_breathHolder.fcd_breathreport.getText().toString();
                break;
            case 5:
                report = view_ecgHolder.ecg_report.getText().toString();
                break;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text starts with the tab label and the page's stored date, then the report on the
        // next line; the chooser is titled with the tab label.
        intent.putExtra(Intent.EXTRA_TEXT, tabs[position].getText() + " " + dates[position] + "\n" + report);
        startActivity(Intent.createChooser(intent, tabs[position].getText()));
    }

    /**
     * This listener and onCheckedChanged call into each other; the cycle stops because ViewPager
     * does not report a page that is already current and RadioGroup does not re-fire for a
     * checked button.
     */
    @Override
    public void onPageSelected(int position) {
        // The tab is styled before the load starts, so the title changes at once while the reply
        // is still pending.
        selectTab(position);
        loadPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Finds the page whose button matches the checked id; ids that match no tab leave the
        // pager unchanged.
        for (int index = 0; index < tabs.length; index++) {
            if (tabs[index].getId() == i) {
                // Only moves the pager; styling and loading follow from onPageSelected when the
                // page actually changes.
                vpager.setCurrentItem(index);
            }
        }
    }

    /**
     * Only the selected tab is 21sp bold; the title background follows the page.
     */
    private void selectTab(int position) {
        // Every tab is reset to 14sp normal text first, so the previously selected one loses its
        // bold style.
        for (RadioButton tab : tabs) {
            tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//恢复正常状态
            tab.setTextSize(14);
        }
        tabs[position].setChecked(true);
        tabs[position].setTextSize(21);
        tabs[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
        // The title background is chosen by page index from titlebg.
        bloodtitlebg_Re.setBackground(getResources().getDrawable(titlebg[position]));
    }

    /**
     * Each page fetches its stored date; an index outside 0..5 falls through the switch and loads
     * nothing.
     */
    private void loadPage(int position) {
        switch (position) {
            case 0:
                SEEBLOODSUGAR(dates[0]);
                break;
            case 1:
                ARMPITTESTING(dates[1]);
                break;
            case 2:
                SEESLEEP(dates[2]);
                break;
            case 3:
                // The settings are fetched with the day's steps so the 开始运动 and 运动目标 entries find
                // sport_Data filled.
                SPORTGETSETTING();
                SPORTGETSTEPSDATAS(dates[3]);
                break;
            case 4:
                SEEBREATHING(dates[4]);
                break;
            case 5:
                ECG_GETHISTORY(dates[5]);
                break;
        }
    }

    /**
     * 选择日历
     */
    CalendarView.OnDateChangeListener mOnDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {
            // tag starts at -1 and is never reset afterwards, so it holds the page of the last
            // calendar opened; at -1 the popup only closes.
            if (tag >= 0) {
                // CalendarView months are zero-based, hence +1.
                dates[tag] = i + "-" + (i1 + 1) + "-" + (i2);
                dateViews[tag].setText(dates[tag]);
                // The reload uses tag, so the page whose calendar was opened reloads even if the
                // pager moved meanwhile.
                loadPage(tag);
            }
            // The popup closes after any day is picked, whether or not a page was updated.
            mPopUtils.colsePopupwindow();
        }
    };
    /**
     * 点击阴影部分隐藏此popupwindow
     */
    View.OnClickListener CalendarViewlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the shaded background closes the popup; other views inside it do not.
            if (view.getId() == R.id.calenderViewLinear) {
                mPopUtils.colsePopupwindow();
            }
        }
    };

    /**
     * Signs the parameters with api_token as the other requests do; "" if signing throws.
     */
    private String sign(Map<String, String> map) {
        // The api_token saved in SwitchSp is the signing key, with "" when none is stored.
        String api_token = SwitchSp.getInstance(mActivity).getString("api_token", "");
        String sign = "";
        try {
            // Upper-cased MD5 of the string SignUtils builds from the map and the token; every
            // caller fills the map with the parameters it sends, except sign itself.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * The connection read endpoints without "id": the logged-in user's own data.
     */
    private String dateQuery(String date) {
        // The timestamp is in whole seconds, and the same value goes into both the map and the
        // query.
        String timestamps = System.currentTimeMillis() / 1000 + "";
        String user_token = SwitchSp.getInstance(mActivity).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamps);
        map.put("date", date);
        map.put("user_token", user_token);
        // Exactly the three mapped values are sent, in this order, followed by the signature
        // computed over them.
        return "?date=" + date + "&user_token=" + user_token + "&timestamp=" + timestamps + "&sign=" + sign(map);
    }

    /**
     * The query of user_token only, signed.
     */
    private String tokenQuery() {
        // Same scheme as dateQuery without a date: timestamp in seconds and the stored user_token,
        // both signed.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String user_token = SwitchSp.getInstance(mActivity).getString("user_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("user_token", user_token);
        // The query carries user_token and timestamp, then the signature over just those two.
        return "?user_token=" + user_token + "&timestamp=" + timestamp + "&sign=" + sign(map);
    }

    /**
     * 当前家庭成员, then the members to switch to (PopTemFamily marks the current one).
     */
    private void GETNOWFAMILY() {
        // Only a reply with code 0 goes on to fetch the member list; any other code, a parse error
        // or a failure shows no popup.
        HttpRequest.HttpGetNew(mActivity, "https://api.example/api/user/getNowFamily" + tokenQuery(), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        // The current member's id is handed on so the popup can mark that member.
                        GETSWITCHFAMILY(jsonObject.getJSONObject("data").getString("id"));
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
     * familyId is the current member's id, passed through untouched to PopTemFamily.
     */
    private void GETSWITCHFAMILY(final String familyId) {
        HttpRequest.HttpGetNew(mActivity, "https://api.example/api/user/getSwitchFamily" + tokenQuery(), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        // The data field is a JSON array, parsed with Gson into the member list.
                        List<Tem_Data_SwitchFamilyResponse> families = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<List<Tem_Data_SwitchFamilyResponse>>() {
                                }.getType());
                        // The popup's clicks go to familyListener, whose only action opens member
                        // management.
                        mPopUtils.PopTemFamily(vpager, mActivity, familyListener, families, familyId);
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
     * 经期设置: opens TemMETSetSctivity with the saved settings ("mentset") once there are any.
     */
    private void GETLADYPERIOD() {
        // The screen opens once the reply arrives; a failed request does not open it.
        HttpRequest.HttpGetNew(mActivity, "https://health.example/api/tem/getLadyperiod" + tokenQuery(), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Intent intent = new Intent(mActivity, TemMETSetSctivity.class);
                    // With a non-zero code or null data the screen opens without the extra;
                    // otherwise the extra carries the whole reply parsed as Tem_LadyResponse, not
                    // only its data.
                    if (jsonObject.getInt("code") == 0 && !jsonObject.isNull("data")) {
                        intent.putExtra("mentset", new Gson().fromJson(s, Tem_LadyResponse.class));
                    }
                    startActivity(intent);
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
     * +++++++++++++++++++血糖+++++++++++++++++++++++++++++
     */
    private void SEEBLOODSUGAR(String date) {
        // Fetches the blood-sugar readings of the given date for the logged-in user.
        HttpRequest.HttpGetNew(mActivity, "https://app.familyhealth.example/api/connection/seeBloodsugar" + dateQuery(date), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Code 1 shows the server message; any other non-zero code is ignored and
                    // leaves the page as it was.
                    switch (code) {
                        case 0:
                            BloodResultResponse mlistBean = new Gson().fromJson(s, BloodResultResponse.class);
                            List<BloodDatasResponse> mBloodDataResponseList = mlistBean.getData().getDatas();
                            // The warning range that the 预警设置 sheet edits.
                            String bloodsugar_warn_low = SwitchSp.getInstance(mActivity).getString("bloodsugar_low", "0");
                            String bloodsugar_warn_hign = SwitchSp.getInstance(mActivity).getString("bloodsugar_high", "0");
                            view_bloodHolder.blood_today.setValueSelectionEnabled(true);
                            view_bloodHolder.blood_today.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                            // The readings and the stored warning range, parsed with
                            // Float.parseFloat, feed the chart; until a range is saved both ends
                            // are the default 0.
                            view_bloodHolder.blood_today.setLineChartData(CharUtils.LieancharData(120, mBloodDataResponseList.size(), mBloodDataResponseList, mActivity, "", "", Float.parseFloat(bloodsugar_warn_low), Float.parseFloat(bloodsugar_warn_hign), R.color.color_F7B500, R.color.color_FA4800));
                            view_bloodHolder.blood_most_low.setText(bloodsugar_warn_low);
                            view_bloodHolder.blood_most_height.setText(bloodsugar_warn_hign);
                            // At least 7 points in view.
                            CharUtils.resetViewport(view_bloodHolder.blood_today, mBloodDataResponseList.size() >= 8 ? mBloodDataResponseList.size() : 7);
                            view_bloodHolder.blood_report.setText(mlistBean.getData().getReport());
                            // The list is swapped in and bloodposition moved to its last reading,
                            // so entries act on the newest one until another is chosen; an empty
                            // list gives -1.
                            bloodList = mBloodDataResponseList;
                            bloodposition = mBloodDataResponseList.size() - 1;
                            break;
                        case 1:
                            ToastUtil.showToast(mActivity, msg);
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
     * Results of the blood sheets: the warning range and the calibration offset are wearable
     * settings, a supplementary reading (time on the page's date, or a date at the current time)
     * is a blood-sugar test.
     */
    bloodyj_keyboard bloodKeyboard = new bloodyj_keyboard() {
        // hp and lp carry different meanings per resultCode: range values, a time and a value, or
        // a date and a value.
        @Override
        public void bloodyj_keyboardCall(Integer resultCode, String hp, String lp) {
            if (resultCode == Constant.BLOOD_YUJING) {
                Map<String, String> map = new HashMap<>();
                map.put("bloodsugar_low", hp);
                map.put("bloodsugar_high", lp);
                DOUSERSETTINGS(map);
            } else if (resultCode == Constant.BLOOD_BUCHONG) {
                // hp is a time of day here: with the blood page on date D and hp "HH:mm",
                // created_at becomes "D HH:mm:00".
                BLOODSUGAR_DOTESTING(dates[0] + " " + hp + ":00", lp);
            } else if (resultCode == Constant.BLOOD_SUM_BUCHONG) {
                // hp is a date here; the time part is the current time as formatted by
                // DensityUtil.DateTimeSS.
                BLOODSUGAR_DOTESTING(hp + " " + DensityUtil.DateTimeSS("" + System.currentTimeMillis()), lp);
            }
        }

        @Override
        public void bloodyj_keyboardOtherCall(Integer resultCode, String tempvalue) {
            if (resultCode == Constant.BLOOD_JIAOZHUN) {
                Map<String, String> map = new HashMap<>();
                // tempvalue is the calibration offset that the sheet returned.
                map.put("bloodsugar_check", tempvalue);
                DOUSERSETTINGS(map);
            }
        }
    };

    /**
     * 修改血糖设置; the warning range is kept in SP for the next sheet and the page.
     */
    private void DOUSERSETTINGS(Map<String, String> map) {
        // The caller's map gets timestamp and user_token first, so the signature covers them along
        // with the setting values.
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        map.put("user_token", SwitchSp.getInstance(mActivity).getString("user_token", ""));
        map.put("sign", sign(map));
        HttpRequest.HttpPostNew(mActivity, "https://app.vendor.example/api/wear/doUserSettings", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The range kept in SP comes from the reply's data, not from what was
                        // sent, and the blood page is redrawn with it.
                        SwitchSp.getInstance(mActivity).save("bloodsugar_low", data.getString("bloodsugar_low"));
                        SwitchSp.getInstance(mActivity).save("bloodsugar_high", data.getString("bloodsugar_high"));
                        SEEBLOODSUGAR(dates[0]);
                    }
                    // The server message is shown for every code, success or not.
                    ToastUtil.showToast(mActivity, jsonObject.getString("msg"));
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
     * 补充血糖数据. A reading outside the stored range brings up the blood-sugar alert.
     */
    private void BLOODSUGAR_DOTESTING(String created_at, final String val) {
        // Posts one reading as a signed form; created_at is built by the caller.
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        map.put("user_token", SwitchSp.getInstance(mActivity).getString("user_token", ""));
        map.put("created_at", created_at);
        map.put("val", val);
        map.put("sign", sign(map));
        HttpRequest.HttpPostNew(mActivity, "https://app.familyhealth.example/api/bloodsugar/doTesting", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ToastUtil.showToast(mActivity, jsonObject.getString("msg"));
                    if (jsonObject.getInt("code") == 0) {
                        // The page reloads first; then the reading is checked against the last
                        // saved range, e.g. with low 3.9 and high 7.8 a value of 8.2 exceeds high
                        // and opens the warning.
                        loadPage(0);
                        float low = Float.valueOf(SwitchSp.getInstance(mActivity).getString("bloodsugar_low", "0"));
                        float high = Float.valueOf(SwitchSp.getInstance(mActivity).getString("bloodsugar_high", "0"));
                        if (Float.valueOf(val) < low || Float.valueOf(val) > high) {
                            // The warning shows the value with the unit appended, e.g.
                            // "8.2mmol/L".
                            mPopUtils.PopBloodWarning(vpager, mActivity, bloodWarningListener, val + "mmol/L");
                        }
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
     * Either close id closes the warning; any other click leaves it open.
     */
    View.OnClickListener bloodWarningListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.warningclose:
                case R.id.tem_warning_close:
                    mPopUtils.colsePopupwindow();
                    break;
            }
        }
    };

    /**
     * +++++++++++++++++++体温（与TemBodyActivity同一接口）+++++++++++++++++++
     */
    private void ARMPITTESTING(String date) {
        // Fetches the temperature readings of the given date for the logged-in user.
        HttpRequest.HttpGetNew(mActivity, "https://app.thermo-service.example/api/tem/getDateArmpitTesting" + dateQuery(date), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                // Parsed straight into Tem_ArmpitResponse; a code other than 0 or 1 does nothing.
                Tem_ArmpitResponse mArmpitResponse = new Gson().fromJson(s, Tem_ArmpitResponse.class);
                Integer code = mArmpitResponse.getCode();
                String msg = mArmpitResponse.getMsg();
                switch (code) {
                    case 0:
                        List<Tem_Data_DataBody_ArmpitResponse> data_body = mArmpitResponse.getData().getData_body();
                        List<Tem_Data_DataArmpit_ArmpitResponse> data_armpit = mArmpitResponse.getData().getData_armpit();
                        // The warning range falls back to 35 and 38 when none is saved under these
                        // keys.
                        float low = Float.valueOf(SwitchSp.getInstance(mActivity).getString("temperature_warn_low", "35"));
                        float height = Float.valueOf(SwitchSp.getInstance(mActivity).getString("temperature_warn_high", "38"));
                        // At least 7 points, one per reading from 8 on.
                        int size = data_body != null && data_body.size() >= 8 ? data_body.size() : 7;
                        view_temHolder.tembody_changeLineChar.setLineChartData(CharUtils.TemChangegenerateData(size, mActivity, data_body, low, height));
                        view_temHolder.tembody_changeLineChar.setZoomType(ZoomType.HORIZONTAL);
                        view_temHolder.tembody_changeLineChar.setZoomEnabled(true);
                        view_temHolder.tembody_changeLineChar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                        // The viewport is reset to the same size used for the data, so the chart
                        // opens showing those points.
                        CharUtils.resetViewporttemchange(view_temHolder.tembody_changeLineChar, size);
                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        view_temHolder.tem_alar_RecyclerView.setLayoutManager(manager);
                        // An empty list replaces a null armpit list so the adapter gets a list
                        // either way.
                        view_temHolder.tem_alar_RecyclerView.setAdapter(new FCD_TemRecyclerViewAdapter(data_armpit != null ? data_armpit : new ArrayList<Tem_Data_DataArmpit_ArmpitResponse>(), mActivity, false));
                        break;
                    case 1:
                        ToastUtil.showToast(mActivity, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });
    }

    /**
     * +++++++++++++++++++睡眠+++++++++++++++++++++++++++++++++++
     */
    private void SEESLEEP(String date) {
        // Fetches the sleep summary of the given date for the logged-in user.
        HttpRequest.HttpGetNew(mActivity, "https://app.familyhealth.example/api/connection/seeSleep" + dateQuery(date), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0:
                            My_FCD_SleepResponse mSleepResponse = new Gson().fromJson(s, My_FCD_SleepResponse.class);
                            My_FCD_Data_SleepResponse data1 = mSleepResponse.getData();
                            // Every label is rewritten on each successful reply, so values from a
                            // previous date do not remain.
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
                            // One coloured segment per stage across the screen width; the last
                            // takes what is left.
                            view_sleepHolder.sleep_length.removeAllViews();
                            Display display = mActivity.getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int width = size.x;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int totrecoder = 0;
                            for (int index = 0; index < data1.getVal().size(); index++) {
                                // Each element of the val list is cast to
                                // My_FCD_Data_Val_SleepResponse before its ratio and colour are
                                // read.
                                My_FCD_Data_Val_SleepResponse val = (My_FCD_Data_Val_SleepResponse) data1.getVal().get(index);
                                int recoder;
                                if (index == (data1.getVal().size() - 1)) {
                                    recoder = width - totrecoder;
                                } else {
                                    // With a width of 1080 and ratios 40, 35 and 25, the first two
                                    // get 432 and 378, and the last gets 1080 - 810 = 270, so
                                    // truncation leaves no gap at the end.
                                    recoder = (int) ((Float.valueOf(val.getRatio()) / 100) * width);
                                    totrecoder += recoder;
                                }
                                TextView textView = new TextView(mActivity);
                                textView.setWidth(recoder);
                                textView.setHeight(40);
                                // Each stage's colour string goes to Color.parseColor, which takes
                                // forms such as "#RRGGBB".
                                textView.setBackgroundColor(Color.parseColor(val.getColor()));
                                textView.setLayoutParams(params);
                                view_sleepHolder.sleep_length.addView(textView);
                            }
                            break;
                        case 1:
                            ToastUtil.showToast(mActivity, msg);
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
     * 获取用户运动数据配置（SportStartActivity/SportTargetActivity 需要）
     */
    private void SPORTGETSETTING() {
        // Builds the same signed user_token and timestamp query as tokenQuery, by hand.
        String Timestr = System.currentTimeMillis() / 1000 + "";
        String user_token = SwitchSp.getInstance(mActivity).getString("user_token", "");
        Map<String, String> tmpParams = new HashMap<>();
        tmpParams.put("timestamp", Timestr);
        tmpParams.put("user_token", user_token);
        String query = "?user_token=" + user_token + "&timestamp=" + Timestr + "&sign=" + sign(tmpParams);
        HttpRequest.HttpGetNew(mActivity, "https://sport.example/api/step/getSettings" + query, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Sport_GetsettingResponse mGetsettingResponse = new Gson().fromJson(s, Sport_GetsettingResponse.class);
                Integer code = mGetsettingResponse.getCode();
                switch (code) {
                    case 0:
                        // Kept for the 开始运动 and 运动目标 entries; a code 1 reply leaves any earlier
                        // settings in place.
                        sport_Data = mGetsettingResponse.getData();
                        break;
                    case 1:
                        ToastUtil.showToast(mActivity, mGetsettingResponse.getMsg());
                        break;
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });
    }

    /**
     * +++++++++++++++++++运动（与SportHistoryActivity同一接口）+++++++++++++++++++
     */
    private void SPORTGETSTEPSDATAS(String date) {
        // Sent as a signed POST form, unlike the GET loaders; sign is computed over the three
        // fields before it is added to the same map.
        Map<String, String> tmpParams = new HashMap<>();
        tmpParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        tmpParams.put("user_token", SwitchSp.getInstance(mActivity).getString("user_token", ""));
        tmpParams.put("date", date);
        tmpParams.put("sign", sign(tmpParams));
        HttpRequest.HttpPostNew(mActivity, "https://sport.example/api/step/getStepsDatas", tmpParams, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                Sport_SportDatasResponse mSportDatasResponse = new Gson().fromJson(s, Sport_SportDatasResponse.class);
                Integer code = mSportDatasResponse.getCode();
                String msg = mSportDatasResponse.getMsg();
                switch (code) {
                    case 0:
                        // Four colours per ring, handed to setColors of the matching progress bar.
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
                        // The targets are shown as received; the next lines parse them with
                        // Integer.valueOf to use as ring maxima.
                        view_sportHolder.tv_target_val.setText(mSportDatasResponse.getData().getFlug_step());
                        view_sportHolder.tv_target_val_oxy.setText(mSportDatasResponse.getData().getFlug_step_o());
                        view_sportHolder.tv_target_val_fire.setText(mSportDatasResponse.getData().getFlug_kcal());
                        Step = Integer.valueOf(mSportDatasResponse.getData().getFlug_step());
                        Step_o = Integer.valueOf(mSportDatasResponse.getData().getFlug_step_o());
                        Kcal = Integer.valueOf(mSportDatasResponse.getData().getFlug_kcal());
                        // seconds to whole minutes
                        Step_time_long = Integer.valueOf(mSportDatasResponse.getData().getFlug_step_time_long()) / 60;
                        // The time target is shown in minutes, e.g. a target of 1800 seconds shows
                        // 30.
                        view_sportHolder.tv_target_val_sporttime.setText(Step_time_long + "");
                        view_sportHolder.tv_foot.setText(mSportDatasResponse.getData().getSteps());
                        view_sportHolder.tv_foot_oxy.setText(mSportDatasResponse.getData().getSteps_o());
                        view_sportHolder.tv_fire.setText(mSportDatasResponse.getData().getKcal());
                        // The done time is shown through DensityUtil.mintime, while its ring below
                        // uses whole minutes.
                        view_sportHolder.tv_sporttime.setText(DensityUtil.mintime(mSportDatasResponse.getData().getTime_long()));
                        // The report lines are rebuilt on each load, so lines from another date
                        // are removed first.
                        view_sportHolder.sport_reportLinear.removeAllViews();
                        if (mSportDatasResponse.getData().getReport() != null && mSportDatasResponse.getData().getReport().size() > 0) {
                            for (int index = 0; index < mSportDatasResponse.getData().getReport().size(); index++) {
                                TextView textView = new TextView(mActivity);
                                // Each report element is cast to CharSequence and shown as one
                                // paragraph.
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
                        view_sportHolder.sport_progress_boot.setMax(Step);
                        view_sportHolder.sport_progress_boot.setProgress(Integer.valueOf(mSportDatasResponse.getData().getSteps()));
                        view_sportHolder.sport_progress_oxy.setColors(color_oxy);
                        view_sportHolder.sport_progress_oxy.setMax(Step_o);
                        // steps_o falls back to step_o; decimals are cut at the point.
                        String hr_o = mSportDatasResponse.getData().getSteps_o() == null ? mSportDatasResponse.getData().getStep_o() : mSportDatasResponse.getData().getSteps_o();
                        // Only the integer part is used, e.g. "1234.5" gives 1234 while "1234"
                        // stays as is.
                        view_sportHolder.sport_progress_oxy.setProgress(Integer.valueOf(hr_o.contains(".") ? hr_o.substring(0, hr_o.indexOf(".")) : hr_o));
                        view_sportHolder.sport_progress_fire.setColors(color_fire);
                        view_sportHolder.sport_progress_fire.setMax(Kcal);
                        String hrkcal = mSportDatasResponse.getData().getKcal();
                        view_sportHolder.sport_progress_fire.setProgress(Integer.valueOf(hrkcal.contains(".") ? hrkcal.substring(0, hrkcal.indexOf(".")) : hrkcal));
                        view_sportHolder.sport_progress_time.setColors(color_time);
                        view_sportHolder.sport_progress_time.setMax(Step_time_long);
                        // The time is turned into whole minutes like its target, e.g. 3725 seconds
                        // gives 62.
                        view_sportHolder.sport_progress_time.setProgress(Integer.valueOf(mSportDatasResponse.getData().getTime_long()) / 60);
                        break;
                    case 1:
                        ToastUtil.showToast(mActivity, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String s) {
            }
        });
    }

    /**
     * +++++++++++++++++++呼吸+++++++++++++++++++++++++++++++++++
     */
    private void SEEBREATHING(String date) {
        // Fetches the breathing summary and list of the given date for the logged-in user.
        HttpRequest.HttpGetNew(mActivity, "https://app.familyhealth.example/api/connection/seeBreathing" + dateQuery(date), new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0:
                            My_FCD_BreathResponse mBreathResponse = new Gson().fromJson(s, My_FCD_BreathResponse.class);
                            // start and end times arrive in seconds
                            if (mBreathResponse.getData().getStart_time() != null) {
                                // Appending "000" turns seconds into milliseconds for DensityUtil,
                                // e.g. 1000 seconds becomes "1000000".
                                view_breathHolder.tv_ecg_start.setText(DensityUtil.DateTimeSS(mBreathResponse.getData().getStart_time() + "000"));
                            }
                            if (mBreathResponse.getData().getEnd_time() != null) {
                                view_breathHolder.tv_ecg_slongtime.setText(DensityUtil.DateTimeSS(mBreathResponse.getData().getEnd_time() + "000"));
                            }
                            // A null report shows "——".
                            setnullTv(view_breathHolder.fcd_breathreport, mBreathResponse.getData().getReport(), "");
                            List<My_FCD_DataBreathListResponse> list = mBreathResponse.getData().getList();
                            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            view_breathHolder.fcd_breath_Recucler.setLayoutManager(manager);
                            // An empty list replaces a null one, as on the temperature page.
                            view_breathHolder.fcd_breath_Recucler.setAdapter(new FCD_BreathRecyclerViewAdapter(list != null ? list : new ArrayList<My_FCD_DataBreathListResponse>(), mActivity, false));
                            break;
                        case 1:
                            ToastUtil.showToast(mActivity, msg);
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
     * +++++++++++++++++++心电：当天记录列表（与EcgHistoryActivity同一接口），显示第一条的报告+++++++++++++++++++
     */
    private void ECG_GETHISTORY(String date) {
        // Asks only for page 1 of the day's records.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String user_token = SwitchSp.getInstance(mActivity).getString("user_token", "");
        Map<String, String> beanMaps = new HashMap<String, String>();
        beanMaps.put("timestamp", timestamp);
        beanMaps.put("user_token", user_token);
        beanMaps.put("page", "1");
        beanMaps.put("date", date);
        // The query order differs from the map, but the same four values are sent and signed.
        String stringNew = "?user_token=" + user_token + "&date=" + date + "&page=1&timestamp=" + timestamp + "&sign=" + sign(beanMaps);
        HttpRequest.HttpGetNew(mActivity, "https://api.example/api/ecg/getHistory" + stringNew, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String arg0) {
                ECG_HistoryResponse mECG_HistoryResponse = new Gson().fromJson(arg0, ECG_HistoryResponse.class);
                // A non-zero code leaves the list and the report as they were.
                if (mECG_HistoryResponse.getCode() == 0) {
                    List<ECG_Data_HistoryResponse> EcgHistoryList = mECG_HistoryResponse.getData();
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    view_ecgHolder.fcd_ecghisRecy.setLayoutManager(manager);
                    // The adapter gets the list as returned; its first record, index 0, drives the
                    // detail below.
                    view_ecgHolder.fcd_ecghisRecy.setAdapter(new FCD_EcgRecyclerAdapter(EcgHistoryList, mActivity, false));
                    if (EcgHistoryList.size() > 0) {
                        // Only the first record's detail is fetched and shown.
                        ECG_GETDETAIL(EcgHistoryList.get(0).getId());
                    } else {
                        // A day with no ECG shows no report.
                        ecgHolder h = view_ecgHolder;
                        // Each of these labels shows "——" through setnullTv with a null value.
                        for (TextView tv : new TextView[]{h.tv_ecg_start, h.ecg_starttime, h.tv_ecg_slongtime, h.ecg_time, h.ecg_rr_num, h.ecg_ssxzb_num, h.ecg_fc, h.ecg_sss,
                                h.ecg_sxzb_num, h.ecg_ss, h.ecg_report, h.ecg_xb_all_num, h.ecg_xl_average, h.ecg_xl_high, h.ecg_xl_low, h.ecg_ss_long_time}) {
                            setnullTv(tv, null, "");
                        }
                        // The cardiogram is given an empty sample string as well.
                        h.mCardiogramViewMove.setData("");
                    }
                }
            }

            @Override
            public void httpFail(String arg0) {
            }
        });
    }

    /**
     * 心电 记录详情（与EcgReportActivity同一接口）
     */
    private void ECG_GETDETAIL(String mid) {
        // Signs only id and timestamp; no user_token is sent for the detail.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> beanMaps = new HashMap<String, String>();
        beanMaps.put("timestamp", timestamp);
        beanMaps.put("id", mid + "");
        String stringNew = "?id=" + mid + "&timestamp=" + timestamp + "&sign=" + sign(beanMaps);
        HttpRequest.HttpGetNew(mActivity, "https://api.example/api/ecg/getDetail" + stringNew, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String arg0) {
                ECG_ReportResponse mECG_ReportResponse = new Gson().fromJson(arg0, ECG_ReportResponse.class);
                if (mECG_ReportResponse.getCode() == 0) {
                    ECG_Data_ReportResponse edatamodel = mECG_ReportResponse.getData();
                    // start_time and end_time are in seconds
                    view_ecgHolder.tv_ecg_start.setText(DensityUtil.DateTime(edatamodel.getStart_time() + "000"));
                    view_ecgHolder.ecg_starttime.setText(DensityUtil.DateTime(edatamodel.getStart_time() + "000"));
                    view_ecgHolder.tv_ecg_slongtime.setText(DensityUtil.DateTime(edatamodel.getEnd_time() + "000"));
                    // The duration goes through DensityUtil.seconds.
                    view_ecgHolder.ecg_time.setText(DensityUtil.seconds(edatamodel.getTime_long()));
                    String rr_long_time = "RR期间>=2秒：" + edatamodel.getRr_num() + "次  最长：" + edatamodel.getRr_long() + "秒";
                    // A non-zero time adds when the longest pause happened; e.g. rr_num 3 and
                    // rr_long 2.4 first give "RR期间>=2秒：3次  最长：2.4秒".
                    if (Integer.valueOf(edatamodel.getRr_long_time()) > 0) {
                        rr_long_time = rr_long_time + "  发生时间" + DensityUtil.DateTime(edatamodel.getRr_long_time() + "000");
                    }
                    view_ecgHolder.ecg_rr_num.setText(rr_long_time);
                    // Each count gets its unit, or "——" when the field is null.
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
                    // A zero time shows the dash instead of a formatted date.
                    if (Integer.valueOf(edatamodel.getSs_long_time()) > 0) {
                        view_ecgHolder.ecg_ss_long_time.setText("最长室速发生时间：" + DensityUtil.DateTime(edatamodel.getSs_long_time() + "000"));
                    } else {
                        view_ecgHolder.ecg_ss_long_time.setText("最长室速发生时间：——");
                    }
                    // A null URL, or bFlg false, leaves the previous waveform on the chart.
                    pathUrl = edatamodel.getUrl();
                    if (pathUrl != null && bFlg) {
                        // The waveform txt is cached in the external "ecg" folder under its URL
                        // name, as EcgReportActivity does.
                        String txtstr = pathUrl.substring(pathUrl.lastIndexOf("/") + 1, pathUrl.length());
                        String path = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
                        txtname = pathUrl.substring(pathUrl.lastIndexOf("/") + 1, pathUrl.length() - 4);
                        // A cached file is read straight away; otherwise it is downloaded, and
                        // reading follows on success.
                        if (CreateFileUtils.getFileName(path, ".txt").contains(txtstr)) {
                            readTXT(path + txtstr);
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
     * Saves under txtname plus ".txt", the field set just before by ECG_GETDETAIL; a failure is
     * only logged and leaves the chart as it was.
     */
    private void downLoadDatabase(String url) {
        final String path = Environment.getExternalStorageDirectory() + File.separator + folder + File.separator;
        final String fileName = txtname + ".txt";
        OkGo.get(url).execute(new FileCallback(path, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // The saved file is read from the same path it was written to.
                readTXT(path + fileName);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i("randomcode", "下载失败1 ");
            }
        });
    }

    /**
     * Joins the lines and hands the samples to the ECG chart; the seek bar maximum follows the
     * chart.
     */
    private void readTXT(String path) {
        try {
            // The file is read as UTF-8 text.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path)), "UTF-8"));
            String line;
            String AllWord = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so the file's line breaks disappear from the
                // sample string.
                AllWord = AllWord + line;
            }
            reader.close();
            // The chart receives the whole joined text at once.
            view_ecgHolder.mCardiogramViewMove.setData(AllWord);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value shows "——"; otherwise the unit is appended.
     */
    private void setnullTv(TextView textView, String s, String s1) {
        // e.g. "72" with "bpm" shows "72bpm"; an empty unit shows the value alone.
        if (s != null) {
            textView.setText(s + s1);
        } else {
            textView.setText("——");
        }
    }

    /**
     * Holders look their views up in one inflated page each.
     */
    class bloodHolder {
        /**
         * Chart of the day's readings, with the warning range drawn in.
         */
        LineChartView blood_today;
        TextView blood_most_low;
        TextView fcd_blood_date;
        TextView blood_most_height;
        TextView blood_report;

        /**
         * Looks up the views inside the blood body layout given by page().
         */
        public bloodHolder(View view) {
            blood_today = view.findViewById(R.id.blood_today);
            blood_most_low = view.findViewById(R.id.blood_most_low);
            fcd_blood_date = view.findViewById(R.id.fcd_blood_date);
            blood_most_height = view.findViewById(R.id.blood_most_height);
            blood_report = view.findViewById(R.id.blood_report);
        }
    }

    /**
     * Views of the temperature page: date label, reading list and change chart.
     */
    class temHolder {
        TextView fdc_temdate;
        RecyclerView tem_alar_RecyclerView;
        LineChartView tembody_changeLineChar;

        /**
         * Looks up the views inside the temperature body layout given by page().
         */
        public temHolder(View view) {
            fdc_temdate = view.findViewById(R.id.fdc_temdate);
            tem_alar_RecyclerView = view.findViewById(R.id.tem_alar_RecyclerView);
            tembody_changeLineChar = view.findViewById(R.id.tembody_changeLineChar);
        }
    }

    /**
     * Views of the sleep page; sleep_length holds the coloured stage segments built per load.
     */
    class sleepHolder {
        TextView sleephis_score;
        TextView sleephis_date;
        TextView fcd_sleepall;
        TextView fcd_sleepstart;
        TextView fcd_sleepstop;
        TextView fcd_deeptime;
        TextView fcd_deep;
        TextView fcd_shallow;
        TextView fcd_shallowtime;
        TextView fcd_clear;
        TextView fcd_cleartime;
        TextView sleep_report;
        LinearLayout sleep_length;

        /**
         * Looks up the views inside the sleep body layout given by page().
         */
        public sleepHolder(View view) {
            sleephis_score = view.findViewById(R.id.sleephis_score);
            sleephis_date = view.findViewById(R.id.sleephis_date);
            fcd_sleepall = view.findViewById(R.id.fcd_sleepall);
            fcd_sleepstart = view.findViewById(R.id.fcd_sleepstart);
            fcd_sleepstop = view.findViewById(R.id.fcd_sleepstop);
            fcd_deeptime = view.findViewById(R.id.fcd_deeptime);
            fcd_deep = view.findViewById(R.id.fcd_deep);
            fcd_shallow = view.findViewById(R.id.fcd_shallow);
            fcd_shallowtime = view.findViewById(R.id.fcd_shallowtime);
            fcd_clear = view.findViewById(R.id.fcd_clear);
            fcd_cleartime = view.findViewById(R.id.fcd_cleartime);
            sleep_report = view.findViewById(R.id.sleep_report);
            sleep_length = view.findViewById(R.id.sleep_length);
        }
    }

    /**
     * Views of the sport page: four value and target pairs, four rings and the report column.
     */
    class sportHolder {
        TextView sport_hisdate;
        TextView tv_foot;
        TextView tv_target_val;
        TextView tv_foot_oxy;
        TextView tv_target_val_oxy;
        TextView tv_fire;
        TextView tv_target_val_fire;
        TextView tv_sporttime;
        TextView tv_target_val_sporttime;
        RoundProgressBar_jb sport_progress_boot;
        RoundProgressBar_jb sport_progress_fire;
        RoundProgressBar_jb sport_progress_oxy;
        RoundProgressBar_jb sport_progress_time;
        LinearLayout sport_reportLinear;

        /**
         * Looks up the views inside the sport body layout given by page().
         */
        public sportHolder(View view) {
            sport_hisdate = view.findViewById(R.id.sport_hisdate);
            tv_foot = view.findViewById(R.id.tv_foot);
            tv_target_val = view.findViewById(R.id.tv_target_val);
            tv_foot_oxy = view.findViewById(R.id.tv_foot_oxy);
            tv_target_val_oxy = view.findViewById(R.id.tv_target_val_oxy);
            tv_fire = view.findViewById(R.id.tv_fire);
            tv_target_val_fire = view.findViewById(R.id.tv_target_val_fire);
            tv_sporttime = view.findViewById(R.id.tv_sporttime);
            tv_target_val_sporttime = view.findViewById(R.id.tv_target_val_sporttime);
            sport_progress_boot = view.findViewById(R.id.sport_progress_boot);
            sport_progress_fire = view.findViewById(R.id.sport_progress_fire);
            sport_progress_oxy = view.findViewById(R.id.sport_progress_oxy);
            sport_progress_time = view.findViewById(R.id.sport_progress_time);
            sport_reportLinear = view.findViewById(R.id.sport_reportLinear);
        }
    }

    /**
     * Views of the breath page: date label, report, list and the start and end time labels.
     */
    class breathHolder {
        TextView breath_date;
        TextView fcd_breathreport;
        RecyclerView fcd_breath_Recucler;
        HeartRateViewMove mHeartRateViewMove;
        BreathWaveformViewMove mBreathWaveformViewMove;
        TextView tv_ecg_start;
        TextView tv_ecg_slongtime;
        SeekBar breath_Seek;

        /**
         * Looks up the views inside the breath body layout given by page().
         */
        public breathHolder(View view) {
            breath_date = view.findViewById(R.id.breath_date);
            fcd_breathreport = view.findViewById(R.id.fcd_breathreport);
            fcd_breath_Recucler = view.findViewById(R.id.fcd_breath_Recucler);
            mHeartRateViewMove = view.findViewById(R.id.mHeartRateViewMove);
            mBreathWaveformViewMove = view.findViewById(R.id.mBreathWaveformViewMove);
            tv_ecg_start = view.findViewById(R.id.tv_ecg_start);
            tv_ecg_slongtime = view.findViewById(R.id.tv_ecg_slongtime);
            breath_Seek = view.findViewById(R.id.breath_Seek);
        }
    }

    /**
     * Views of the ECG page: record list, detail labels, cardiogram and its seek bar.
     */
    class ecgHolder {
        TextView tv_ecg_start;
        TextView tv_ecg_slongtime;
        CardiogramViewMove mCardiogramViewMove;
        TextView ecg_starttime;
        TextView ecg_time;
        TextView ecg_rr_num;
        TextView ecg_ssxzb_num;
        TextView ecg_fc;
        TextView ecg_sss;
        TextView ecg_sxzb_num;
        TextView ecg_ss;
        TextView ecg_report;
        TextView ecg_xb_all_num;
        TextView ecg_xl_average;
        TextView ecg_xl_high;
        TextView ecg_xl_low;
        TextView ecg_date;
        RecyclerView fcd_ecghisRecy;
        TextView ecg_ss_long_time;
        SeekBar ECG_Seek;

        /**
         * Looks up the views inside the ECG body layout given by page().
         */
        public ecgHolder(View view) {
            tv_ecg_start = view.findViewById(R.id.tv_ecg_start);
            tv_ecg_slongtime = view.findViewById(R.id.tv_ecg_slongtime);
            mCardiogramViewMove = view.findViewById(R.id.mCardiogramViewMove);
            ecg_starttime = view.findViewById(R.id.ecg_starttime);
            ecg_time = view.findViewById(R.id.ecg_time);
            ecg_rr_num = view.findViewById(R.id.ecg_rr_num);
            ecg_ssxzb_num = view.findViewById(R.id.ecg_ssxzb_num);
            ecg_fc = view.findViewById(R.id.ecg_fc);
            ecg_sss = view.findViewById(R.id.ecg_sss);
            ecg_sxzb_num = view.findViewById(R.id.ecg_sxzb_num);
            ecg_ss = view.findViewById(R.id.ecg_ss);
            ecg_report = view.findViewById(R.id.ecg_report);
            ecg_xb_all_num = view.findViewById(R.id.ecg_xb_all_num);
            ecg_xl_average = view.findViewById(R.id.ecg_xl_average);
            ecg_xl_high = view.findViewById(R.id.ecg_xl_high);
            ecg_xl_low = view.findViewById(R.id.ecg_xl_low);
            ecg_date = view.findViewById(R.id.ecg_date);
            fcd_ecghisRecy = view.findViewById(R.id.fcd_ecghisRecy);
            ecg_ss_long_time = view.findViewById(R.id.ecg_ss_long_time);
            ECG_Seek = view.findViewById(R.id.ECG_Seek);
        }
    }
}
