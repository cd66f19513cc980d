/*
 * Shows a detail screen with a vertical list filled from a fixed two-name list, with
 * pull-to-refresh and scroll-to-load-more. initView inflates the layout and binds the three
 * annotated views. initData finds the title-bar views by hand, wires the refresh and load-more
 * listeners, and then loads the list once. Both listeners lead into HotDetails, which builds a new
 * adapter on each call and ends any visible refresh spinner.
 */
package com.gallatix.smart.activity.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.adapter.find.Find_Dynamic_HotDetailsRecyAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.myutils.onLoadMoreListener;
import com.gallatix.smart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情Activity
 */
public class Find_Dynamic_HotDetailsActivity extends BaseActivity {
    @BindView(R.id.dynamic_hotdetails_SwipeRefreshLayout)
    SwipeRefreshLayout dynamic_hotdetails_SwipeRefreshLayout;
    @BindView(R.id.dynamic_hotdetails_RecyclerView)
    RecyclerView dynamic_hotdetails_RecyclerView;
    @BindView(R.id.hotdetails_inputEd)
    EditText hotdetails_inputEd;
    /**
     * Replaced on every HotDetails call, so it always refers to the adapter currently on screen.
     */
    Find_Dynamic_HotDetailsRecyAdapter mFind_Dynamic_HotDetailsRecyAdapter;
    /**
     * These three are not bound by annotation; initData looks them up inside the included title
     * bar.
     */
    RelativeLayout public_item_title;
    ImageView food_back;
    TextView title;
    private onLoadMoreListener mOnLoadMoreListener;
    /**
     * Page counter: pull-to-refresh resets it to 1, and each load-more adds one to it.
     */
    int page=1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_dynamic_hotdetails);
        // Must follow setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(mLinearLayoutManager.VERTICAL);
        dynamic_hotdetails_RecyclerView.setLayoutManager(mLinearLayoutManager);
        // The title views are searched inside public_item_title, not in the whole window, so the
        // ids title and food_back refer to the copies in this bar.
        public_item_title = (RelativeLayout) findViewById(R.id.public_item_title);
        title = (TextView) public_item_title.findViewById(R.id.title);
        title.setText("动态详情");
        food_back = (ImageView) public_item_title.findViewById(R.id.food_back);

        dynamic_hotdetails_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                HotDetails();
            }
        });

        mOnLoadMoreListener = new onLoadMoreListener(){
            @Override
            public void onLoadMore() {
                // Calls refreshStop(true) on the adapter that is showing before the reload;
                // HotDetails then calls refreshStop(false) on the adapter that replaces it.
                mFind_Dynamic_HotDetailsRecyAdapter.refreshStop(true);
                page++;
                HotDetails();
            }
        };
        // The listener is registered once here, and it stays attached while HotDetails swaps
        // adapters.
        dynamic_hotdetails_RecyclerView.addOnScrollListener(mOnLoadMoreListener);

        HotDetails();
    }

    /**
     * 动态详情信息数据
     */
    private void HotDetails() {
        List<String> list=new ArrayList<>();
        list.add("小英");
        list.add("小明");
        // Each call builds the same two entries into a fresh adapter and sets it on the list,
        // replacing the previous one. A load-more therefore shows the same two rows again, not an
        // appended page.
        mFind_Dynamic_HotDetailsRecyAdapter = new Find_Dynamic_HotDetailsRecyAdapter(list,this);
        dynamic_hotdetails_RecyclerView.setAdapter(mFind_Dynamic_HotDetailsRecyAdapter);

        mFind_Dynamic_HotDetailsRecyAdapter.refreshStop(false);

        // Only a reload made while the pull-to-refresh spinner is showing stops it and shows the
        // done toast. The first load and load-more calls skip this.
        if (dynamic_hotdetails_SwipeRefreshLayout.isRefreshing()) {
            dynamic_hotdetails_SwipeRefreshLayout.setRefreshing(false);
            ToastUtil.showToast(this, "刷新完成");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back arrow is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.food_back:
                finish();
                break;
        }
    }
}
