/*
 * Shows a paged list of armpit temperature records for the date passed in the "Date" intent extra,
 * fetched through a signed HTTP GET. initData wires the title bar, loads page 1, and installs two
 * listeners. Pull-to-refresh resets the shared page field to 1, and the scroll-based load-more
 * listener increments it; both then call GETARMPITHIS. A page 1 response builds a new adapter, and
 * later pages are appended to it. The page counter is rolled back when a later page comes back
 * empty or the request fails, so the next load-more asks for the same page again.
 */
package com.gallatix.smart.activity.domain;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.TemRecyclerViewAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.onLoadMoreListener;
import com.gallatix.smart.response.TemAlarHisResponse;
import com.gallatix.smart.response.Tem_Data_DataArmpit_ArmpitResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemAlarHistory extends BaseActivity {
    @BindView(R.id.SwipeRefres_temhistory)
    SwipeRefreshLayout SwipeRefres_temhistory;
    @BindView(R.id.tem_alar_RecyclerView)
    RecyclerView tem_alar_RecyclerView;
    RelativeLayout public_item_title;
    ImageView back, deal;
    TextView title;
    TemRecyclerViewAdapter mTemRecyclerViewAdapter;
    /**
     * Holds the records of page 1; it is replaced by the response list, and later pages are
     * appended through the adapter rather than here.
     */
    List<Tem_Data_DataArmpit_ArmpitResponse> TemHisList;
    private onLoadMoreListener mOnLoadMoreListener;
    /**
     * Stays null when the intent has no "Date" extra, in which case the request sends the literal
     * text null as the date.
     */
    private String Date;
    /**
     * Page number, starting at 1, shared by refresh, load-more and the response callback; the
     * callback reads its value when the response arrives, not when the request was made.
     */
    int page = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_temalarhistory);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        // back and deal are only assigned in initData, so they must be set before this runs.
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TemHisList = new ArrayList<Tem_Data_DataArmpit_ArmpitResponse>();
        public_item_title = findViewById(R.id.public_item_title);
        back = public_item_title.findViewById(R.id.back);
        title = public_item_title.findViewById(R.id.title);
        deal = public_item_title.findViewById(R.id.deal);
        // Hidden because onClick only reacts to back.
        deal.setVisibility(View.INVISIBLE);
        title.setText("测量历史");


        if (getIntent().hasExtra("Date")) {
            Date = getIntent().getStringExtra("Date");
        }
        GETARMPITHIS(Date);

        SwipeRefres_temhistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                GETARMPITHIS(Date);
            }
        });
        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paired with refreshStop(false) in the success path and in loadFailed.
                mTemRecyclerViewAdapter.refreshStop(true);
                page++;
                GETARMPITHIS(Date);
            }
        };
        tem_alar_RecyclerView.addOnScrollListener(mOnLoadMoreListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * The map is used only to compute the signature: it is signed with api_token through
     * SignUtils, hashed with MD5 and upper-cased. The query string is then built separately, so
     * any new parameter must be added in both places. If signing throws IOException, sign stays
     * empty and the request is still sent.
     */
    private void GETARMPITHIS(String Date) {
        String sign = "";
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("date", "" + Date);
        param.put("user_token", "" + user_token);
        param.put("page", "" + page);
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(param, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Added after signing, so the signature never covers itself.
        param.put("sign", sign);
        // Values are concatenated without URL encoding.
        String tempParams = "?user_token=" + user_token + "&date=" + Date + "&page=" + page+ "&timestamp=" + timestamp + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.thermo-service.example/api/tem/getArmpitTestingHistory" + tempParams, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String info) {
                Gson mGson = new Gson();
                TemAlarHisResponse mTemAlarHisResponse = mGson.fromJson(info, TemAlarHisResponse.class);
                Integer code = mTemAlarHisResponse.getCode();
                String msg = mTemAlarHisResponse.getMsg();
                // parse hands on code 0 only; failures reach httpFail.
                if (code == 0) {
                    // A new layout manager and adapter are created on every page 1 response, so a
                    // refresh discards all appended pages.
                    if (page == 1) {
                        TemHisList = mTemAlarHisResponse.getData();
                        //        创建默认的线性LayoutManager
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TemAlarHistory.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        tem_alar_RecyclerView.setLayoutManager(mLayoutManager);
                        mTemRecyclerViewAdapter = new TemRecyclerViewAdapter(TemHisList, TemAlarHistory.this, true);
                        tem_alar_RecyclerView.setAdapter(mTemRecyclerViewAdapter);
                    } else {
                        List<Tem_Data_DataArmpit_ArmpitResponse> more = mTemAlarHisResponse.getData();
                        // An empty page undoes the increment from load-more: with page at 3 and no
                        // rows returned, it goes back to 2 and the next scroll requests 3 again.
                        if (more.size() > 0) {
                            mTemRecyclerViewAdapter.updateData(more);
                        } else {
                            page--;
                            ToastUtil.showToast(TemAlarHistory.this, "已经是最后一页了");
                        }
                    }
                    mTemRecyclerViewAdapter.refreshStop(false);
                    // Only a pull-to-refresh leaves the spinner running, so the completion toast
                    // never appears for the first load or for load-more.
                    if (SwipeRefres_temhistory.isRefreshing()) {
                        SwipeRefres_temhistory.setRefreshing(false);
                        ToastUtil.showToast(TemAlarHistory.this, "刷新完成");
                    }
                }
            }
            @Override
            public void httpFail(String error) {
                loadFailed(error);
            }
        });
    }

    /**
     * Puts paging and the loading indicators back into an idle state after a failed request and
     * shows the error text.
     */
    private void loadFailed(String msg) {
        // The guard keeps page from dropping below 1 when the first load or a refresh fails.
        if (page > 1) {
            page--;
        }
        // The adapter is null if no page 1 response has succeeded yet.
        if (mTemRecyclerViewAdapter != null) {
            mTemRecyclerViewAdapter.refreshStop(false);
        }
        SwipeRefres_temhistory.setRefreshing(false);
        ToastUtil.showToast(TemAlarHistory.this, msg);
    }
}
