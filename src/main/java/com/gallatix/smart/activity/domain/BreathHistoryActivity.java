/*
 * Shows a paged list of history records for the date passed in the intent, fetched over HTTP.
 * initData sets up the title bar, reads the "Date" extra and requests page 1. Pull-to-refresh sets
 * page back to 1 and load-more raises it by one before calling GETBREATHHIS, which reads the
 * shared page field. The response either rebuilds the adapter (page 1) or appends to it. Empty
 * later pages and failures step page back, and onRequestFailed also clears the loading and refresh
 * indicators.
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

public class BreathHistoryActivity extends BaseActivity {
    RelativeLayout public_item_title;
    ImageView back;
    TextView title;
    @BindView(R.id.SwipeRefres_temhistory)
    SwipeRefreshLayout SwipeRefres_temhistory;
    @BindView(R.id.tem_alar_RecyclerView)
    RecyclerView tem_alar_RecyclerView;
    ImageView deal;
    List<Tem_Data_DataArmpit_ArmpitResponse> TemHisList;
    TemRecyclerViewAdapter mTemRecyclerViewAdapter;
    /**
     * Taken from the intent's "Date" extra; if the extra is absent it stays null, and string
     * concatenation then sends the text "null" as the date.
     */
    private String Date;
    /**
     * 1-based page number shared by refresh, load-more and the response handler: refresh sets it
     * to 1, load-more increments it, and an empty or failed later page steps it back.
     */
    int page = 1;
    private onLoadMoreListener mOnLoadMoreListener;
    @Override
    protected void initView() {
        // ButterKnife.bind must come after setContentView so the bound ids exist in the inflated
        // layout.
        setContentView(R.layout.activity_breathhis);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        // back is only assigned in initData, so this call needs initData to have run already.
        back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Starts non-null; the first successful page-1 response replaces it with the returned
        // list.
        TemHisList = new ArrayList<>();
        public_item_title = (RelativeLayout) findViewById(R.id.public_item_title);
        back=(ImageView) public_item_title.findViewById(R.id.back);
        title=(TextView) public_item_title.findViewById(R.id.title);
        deal=(ImageView) public_item_title.findViewById(R.id.deal);
        // INVISIBLE rather than GONE keeps the icon's space in the title bar layout.
        deal.setVisibility(View.INVISIBLE);
        title.setText("测量历史");
        //获取时间
        if (getIntent().hasExtra("Date")) {
            Date = getIntent().getStringExtra("Date");
        }
        //请求数据
        GETBREATHHIS(Date);
        //刷新
        SwipeRefres_temhistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response handler rebuild the adapter instead of
                // appending.
                page = 1;
                GETBREATHHIS(Date);
            }
        });
        //加载更多
        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the adapter as loading. The mark is cleared when the request answers or
                // fails.
                mTemRecyclerViewAdapter.refreshStop(true);
                // Raised before the request is sent; an empty reply or onRequestFailed lowers it
                // again so the same page is asked for next time.
                page++;
                GETBREATHHIS(Date);
            }
        };
        tem_alar_RecyclerView.addOnScrollListener(mOnLoadMoreListener);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
        }

    }
    /**
     * Reads the page field when called, so callers set page first. It signs the query, sends a
     * GET, and on success with code 0 either replaces the list (page 1) or appends a later page.
     */
    private void GETBREATHHIS(final String Time) {
        // Seconds, not milliseconds: for example 12345678 ms divided by 1000 gives 12345.
        String timestamp=System.currentTimeMillis() / 1000 + "";
        String Token= SwitchSp.getInstance(this).getString("api_token", "");
        String utoken= SwitchSp.getInstance(this).getString("user_token", "");
        // These four entries are signed together with api_token, and the URL below repeats the
        // same four values alongside the resulting sign.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp+"");
        params.put("date",Time+"");
        params.put("user_token",utoken+"");
        params.put("page",page+"");
        String sign = "";
        // If signing throws IOException, sign stays the empty string and the request is still
        // sent.
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(params, Token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        params.put("sign",sign);

        String url = "https://app.service.example/api/tem/getArmpitTestingHistory?user_token="+utoken+"&date="+Time+"&page="+page+"&timestamp=" + timestamp +"&sign="+sign;
        HttpRequest.HttpGetNew(this, url, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Gson gson = new Gson();
                TemAlarHisResponse mTemHisResponse = gson.fromJson(result, TemAlarHisResponse.class);
                Integer error = mTemHisResponse.getCode();
                String message = mTemHisResponse.getMsg();
                // Any non-zero code leaves the list, page number and refresh indicator as they
                // are.
                if (error == 0) {
                    // Page 1 covers the first load and pull-to-refresh: a new layout manager and
                    // adapter are built over the returned list, dropping any earlier pages.
                    if (page == 1){
                    TemHisList = mTemHisResponse.getData();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BreathHistoryActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    tem_alar_RecyclerView.setLayoutManager(linearLayoutManager);
                    mTemRecyclerViewAdapter=new TemRecyclerViewAdapter(TemHisList,BreathHistoryActivity.this,true);
                      tem_alar_RecyclerView.setAdapter(mTemRecyclerViewAdapter);
                    }else {
                        // An empty later page means there is no more data. page steps back, so the
                        // next scroll asks for the same number again. For example, if page 3 is
                        // empty, page returns to 2 and the next load-more requests 3 again.
                        if (mTemHisResponse.getData().size()>0){
                            mTemRecyclerViewAdapter.updateData(mTemHisResponse.getData());
                        }else {
                            page-=1;
                            ToastUtil.showToast(BreathHistoryActivity.this, "已经是最后一页了");
                        }
                    }
                    // Clears the loading mark set in onLoadMore. On page 1 it is called on the
                    // adapter just created.
                    mTemRecyclerViewAdapter.refreshStop(false);
                    // Only a pull-to-refresh leaves the spinner running, so the completion toast
                    // appears only in that case.
                    if (SwipeRefres_temhistory.isRefreshing()) {
                        SwipeRefres_temhistory.setRefreshing(false);
                        ToastUtil.showToast(BreathHistoryActivity.this, "刷新完成");
                    }
                }
            }

            @Override
            public void httpFail(String message) {
                onRequestFailed(message);
            }
        });
    }

    /**
     * Undoes the load-more increment but never goes below 1, so a failed page 1 keeps page at 1.
     * The adapter null check covers a failure before any page-1 success has created it.
     */
    private void onRequestFailed(String message) {
        if (page > 1) {
            page -= 1;
        }
        if (mTemRecyclerViewAdapter != null) {
            mTemRecyclerViewAdapter.refreshStop(false);
        }
        SwipeRefres_temhistory.setRefreshing(false);
        if (message != null) {
            ToastUtil.showToast(BreathHistoryActivity.this, message);
        }
    }
}
