/*
 * Plain support-library fragment base whose one method maps a battery percentage to one of eleven
 * battery images, with the same ranges as BaseFragment but without its layout and binding
 * lifecycle.
 */
package com.gallatix.smart.base;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.gallatix.smart.R;

public class BaseFragmentData extends Fragment {
    /**
     * Each range is ten wide with an inclusive upper bound, so 30 gives battery_20 and 31 gives
     * battery_30; anything below 0 or above 100 changes nothing.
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
