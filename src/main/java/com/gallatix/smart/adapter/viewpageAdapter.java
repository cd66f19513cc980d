/*
 * Pages a ViewPager over a caller-supplied list of prebuilt Views. instantiateItem attaches the
 * View at a position to the container and returns that same View as the page key. isViewFromObject
 * matches by identity, and destroyItem detaches the View again, so each View is attached only
 * while its page is live.
 */
package com.gallatix.smart.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPagerAdapter
 */

public class viewpageAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount reflects any later changes the caller makes to this list.
     */
    private List<View> list_view;

    /**
     * 构造方法,参数是我们的页卡,这样比较方便。
     */
    public viewpageAdapter(List<View> list_view) {
        this.list_view = list_view;
    }

    @Override
    public int getCount() {
        return list_view.size();
    }

    @Override
    /**
     * 判断出去的view是否等于进来的view
     */
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the View itself as the key.
        return view == object;
    }

    /**
     * 这个方法用来实例化页卡
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list_view.get(position)); // 添加页卡

        return list_view.get(position); // 返回该view对象，作为key使用
    }

    /**
     * 销毁给定位置的页面。
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes by position rather than through object; both refer to the same View that
        // instantiateItem added.
        container.removeView(list_view.get(position));

    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited default reports POSITION_UNCHANGED, so notifyDataSetChanged does not
        // recreate pages that already exist.
        return super.getItemPosition(object);
    }

}
