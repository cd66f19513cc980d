/*
 * Shows a paged list of ECG measurement history for one date, fetched with a signed GET request.
 * initData starts on today's date and loads page 1. Pull-to-refresh and a calendar pick reset page
 * to 1 and reload, while scrolling to the end raises page and fetches the next one. Every load
 * shares the Date and page fields and goes through ECG_GETHISTORY: its success handler rebuilds
 * the adapter for page 1 or appends for later pages, and its failure handler rolls page back. The
 * title bar's back icon closes the screen and its deal icon opens a calendar popup.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.ecgadapte.EcgHistoryRecyAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.onLoadMoreListener;
import com.gallatix.smart.response.ECG_Data_HistoryResponse;
import com.gallatix.smart.response.ECG_HistoryResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcgHistoryActivity extends BaseActivity {
    @BindView(R.id.Recycler_ecghistory)
    RecyclerView Recycler_ecghistory;
    @BindView(R.id.SwipeRefres_ecghistory)
    SwipeRefreshLayout SwipeRefres_ecghistory;
    PopUtils mPopUtils;
    ImageView back, deal;
    TextView title;
    RelativeLayout public_item_title;
    EcgHistoryRecyAdapter mEcgHistoryRecyAdapter;
    private onLoadMoreListener mOnLoadMoreListener;
    /**
     * Holds the list handed to the adapter when page 1 loads; later pages go to the adapter's
     * updateData instead of being added here.
     */
    List<ECG_Data_HistoryResponse> EcgHistoryList;
    /**
     * Query date shared by refresh, load-more and calendar selection; it changes only in initData
     * and in the calendar callback, so paging continues the last chosen date.
     */
    private String Date;
    /**
     * 1-based page index sent with each request: reset to 1 for a new list, raised on load-more,
     * and lowered again when a later page comes back empty or the request fails.
     */
    int page = 1;
    String hisTime = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ecg_history);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPopUtils = new PopUtils(this);
        EcgHistoryList = new ArrayList<>();
        public_item_title = (RelativeLayout) findViewById(R.id.public_item_title);
        back = (ImageView) public_item_title.findViewById(R.id.back);
        deal = (ImageView) public_item_title.findViewById(R.id.deal);
        title = (TextView) public_item_title.findViewById(R.id.title);
        title.setText("测量历史");
        // Starts on the current day, formatted by DensityUtil from the millisecond clock value.
        Date = DensityUtil.DateTimeYMD("" + System.currentTimeMillis());
        ECG_GETHISTORY(Date);
        SwipeRefres_ecghistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page, so the success handler replaces the adapter
                // rather than appending.
                page = 1;
                ECG_GETHISTORY(Date);
            }
        });
        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Called with true before the request and with false in the success handler.
                // httpFail also makes the false call and undoes the page increment.
                mEcgHistoryRecyAdapter.refreshStop(true);
                page += 1;
                ECG_GETHISTORY(Date);
            }
        };
        Recycler_ecghistory.addOnScrollListener(mOnLoadMoreListener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.deal:
                // Opens the calendar popup anchored to the deal icon, passing Date through
                // DensityUtil.getTime; a day pick arrives in mOnDateChangeListener and a tap on
                // the popup's container in CalendarViewlistener.
                mPopUtils.getCalendarView(deal, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(Date));
                break;

        }
    }

    //日历回调
    CalendarView.OnDateChangeListener mOnDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months are 0-based, so January arrives as 0 and is shifted to 1 before
            // the date is built.
            month = month + 1;
            //在当前界面调用这个方法表示用户选择了什么时间
            Log.i("用户选择日期", year + "年" + month + "月" + dayOfMonth + "日");
            // The date is built without zero padding, so month 3 and day 7 appear as 3 and 7
            // rather than 03 and 07.
            Date = year + "-" + month + "-" + dayOfMonth;
            // A new date starts a fresh list from page 1, and the popup is closed after the
            // request has been started.
            page = 1;
            ECG_GETHISTORY(Date);
            mPopUtils.colsePopupwindow();
        }
    };

    View.OnClickListener CalendarViewlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.calenderViewLinear:
                    mPopUtils.colsePopupwindow();
                    break;
            }
        }
    };

    /**
     * 心电 历史记录
     */
    private void ECG_GETHISTORY(String date) {
        String sign = "";
        // The timestamp is in whole seconds: 1234567 ms becomes "1234".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> beanMaps = new HashMap<String, String>();
        beanMaps.put("timestamp", timestamp);
        beanMaps.put("user_token", user_token);
        beanMaps.put("page", page + "");
        beanMaps.put("date", date + "");
        try {
            // Signs the four parameters with api_token via SignUtils, MD5-hashes that result and
            // uppercases it; if signing throws, the stack trace is printed and the request still
            // goes out.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(beanMaps, api_token, "MD5")).toUpperCase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // sign is added only after hashing, so it is not part of the signed parameter set.
        beanMaps.put("sign", sign);
        // The query string repeats the signed values by hand, so a parameter added to beanMaps
        // must also be added here to be sent.
        String stringNew = "?user_token=" + user_token + "&date=" + date + "&page=" + page + "&timestamp=" + timestamp + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://api.example/api/ecg/getHistory" + stringNew, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String arg0) {
                ECG_HistoryResponse mECG_HistoryResponse = new Gson().fromJson(arg0, ECG_HistoryResponse.class);
                Integer code = mECG_HistoryResponse.getCode();
                mECG_HistoryResponse.getMsg();
                if (code == 0) {
                    // Page 1 replaces everything: a new vertical layout manager and a new adapter
                    // are installed over the fresh data list.
                    if (page == 1) {
                        EcgHistoryList = mECG_HistoryResponse.getData();
                        LinearLayoutManager mLinearLayout = new LinearLayoutManager(EcgHistoryActivity.this);
                        mLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
                        Recycler_ecghistory.setLayoutManager(mLinearLayout);
                        mEcgHistoryRecyAdapter = new EcgHistoryRecyAdapter(EcgHistoryList, EcgHistoryActivity.this, true);
                        Recycler_ecghistory.setAdapter(mEcgHistoryRecyAdapter);
                    } else {
                        // An empty later page means the end was reached, so the increment from
                        // onLoadMore is undone and a last-page toast is shown.
                        if (mECG_HistoryResponse.getData().size() > 0) {
                            mEcgHistoryRecyAdapter.updateData(mECG_HistoryResponse.getData());
                        } else {
                            page -= 1;
                            ToastUtil.showToast(EcgHistoryActivity.this, "已经是最后一页了");
                        }
                    }
                    mEcgHistoryRecyAdapter.refreshStop(false);
                    // Only a pull-to-refresh leaves the spinner running, so the completion toast
                    // appears for refreshes and not for scroll loads.
                    if (SwipeRefres_ecghistory.isRefreshing()) {
                        SwipeRefres_ecghistory.setRefreshing(false);
                        ToastUtil.showToast(EcgHistoryActivity.this, "刷新完成");
                    }
                }
            }

            @Override
            public void httpFail(String arg0) {
                // page is not lowered below 1, so a failed first-page load keeps page at 1.
                if (page > 1) {
                    page -= 1;
                }
                // The adapter does not exist yet if no first page has loaded successfully.
                if (mEcgHistoryRecyAdapter != null) {
                    mEcgHistoryRecyAdapter.refreshStop(false);
                }
                SwipeRefres_ecghistory.setRefreshing(false);
            }
        });
    }
}
