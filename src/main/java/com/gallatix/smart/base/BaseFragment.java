/*
 * Abstract base for support-library fragments. It keeps the host activity from onAttach, inflates
 * the subclass's layout, binds ButterKnife views, and then calls initListener followed by
 * initData, so a subclass supplies only a layout id and those two hooks. It also offers a toast
 * helper and a battery mapper that picks one of eleven battery images for a percentage.
 */
package com.gallatix.smart.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.util.ToastUtil;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container for its layout params, with attachToRoot
        // set to false because the framework adds the returned view itself; mActivity is already
        // set here because onAttach runs before onCreateView.
        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false);
        // Binding happens before the two hooks so that the annotated views are non-null inside
        // initListener and initData.
        ButterKnife.bind(this, view);
        initListener();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initListener();

    protected abstract void initData();

    protected void showToast(String msg) {
        ToastUtil.showToast(mActivity, msg);
    }

    /**
     * Buckets are ten wide with an inclusive upper bound: 10 gives battery_0, 11 gives battery_10,
     * 55 gives battery_50, 99 gives battery_90, and only exactly 100 gives battery_100; negative
     * values or values above 100 match no branch and leave the background unchanged.
     */
    public void setElectric(int ele, TextView mTvElectric) {
        if (0 <= ele && ele <= 10) {
            //无电
            mTvElectric.setBackgroundResource(R.mipmap.battery_0);
        } else if (10 < ele && ele <= 20) {
            //10%电
            mTvElectric.setBackgroundResource(R.mipmap.battery_10);
        } else if (20 < ele && ele <= 30) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_20);
        } else if (30 < ele && ele <= 40) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_30);
        } else if (40 < ele && ele <= 50) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_40);
        } else if (50 < ele && ele <= 60) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_50);
        } else if (60 < ele && ele <= 70) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_60);
        } else if (70 < ele && ele <= 80) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_70);
        } else if (80 < ele && ele <= 90) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_80);
        } else if (90 < ele && ele < 100) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_90);
        } else if (ele == 100) {
            mTvElectric.setBackgroundResource(R.mipmap.battery_100);
        }
    }
}
