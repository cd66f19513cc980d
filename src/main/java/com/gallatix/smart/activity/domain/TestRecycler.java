/*
 * Shows a vertical list inside a SwipeRefreshLayout, with pull-to-refresh and scroll-triggered
 * load-more. initView inflates the layout and binds the views. initData, which needs those bound
 * views, registers the refresh listener and the load-more scroll listener, then does the first
 * load. Both listeners update pageHot and then call dynamic_pageHot, which rebuilds the layout
 * manager and adapter from a fixed two-item list.
 */
package com.gallatix.smart.activity.domain;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.adapter.find.Find_Dynamic_HotRecyAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.myutils.onLoadMoreListener;
import com.gallatix.smart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SwipeRefreshLayout+RecyclerView
 */

public class TestRecycler extends BaseActivity {
    //上拉加载
    private onLoadMoreListener mOnLoadMoreListener;
    @BindView(R.id.dynamic_hot_SwipeRefreshLayout)
    SwipeRefreshLayout dynamic_hot_SwipeRefreshLayout;
    @BindView(R.id.dynamic_hot_RecyclerView)
    RecyclerView dynamic_hot_RecyclerView;
    Find_Dynamic_HotRecyAdapter mFind_Dynamic_HotRecyAdapter;
    /**
     * Current page number: starts at 1, is reset to 1 on pull-to-refresh and grows by one on each
     * load-more.
     */
    private int pageHot = 1;


    @Override
    protected void initView() {
        setContentView(R.layout.view_dynamic_hot);
        // Fills the @BindView fields; initData dereferences them, so binding must happen before it
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        dynamic_hot_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageHot = 1;
                dynamic_pageHot();
            }
        });

        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Calls refreshStop(true) on the current adapter before reloading; dynamic_pageHot
                // then calls refreshStop(false) on the new adapter it creates.
                mFind_Dynamic_HotRecyAdapter.refreshStop(true);
                pageHot = pageHot + 1;
                dynamic_pageHot();
            }
        };
        // The load-more listener is attached as a scroll listener, so loading is driven by
        // scrolling the list.
        dynamic_hot_RecyclerView.addOnScrollListener(mOnLoadMoreListener);
        dynamic_pageHot();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }


    private void dynamic_pageHot() {
        Log.i("热门", "热门");
        List<String> strings = new ArrayList<>();
        strings.add("王丽华");
        strings.add("陈芳芳");
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamic_hot_RecyclerView.setLayoutManager(LinearLayoutManager);
        // A new adapter replaces the old one on every load, so rows are not appended; the list
        // always shows just these items.
        mFind_Dynamic_HotRecyAdapter = new Find_Dynamic_HotRecyAdapter(strings, this);
        dynamic_hot_RecyclerView.setAdapter(mFind_Dynamic_HotRecyAdapter);
        mFind_Dynamic_HotRecyAdapter.refreshStop(false);
        // After a pull-to-refresh the layout is still refreshing, so the spinner is stopped and
        // the toast shown only then; the initial load and load-more pass this check without
        // effect.
        if (dynamic_hot_SwipeRefreshLayout.isRefreshing()) {
            dynamic_hot_SwipeRefreshLayout.setRefreshing(false);
            ToastUtil.showToast(this, "刷新完成");
        }
    }
}
