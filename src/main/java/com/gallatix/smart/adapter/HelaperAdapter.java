/*
 * Pages a ViewPager through an intro guide, one page per background resource in arr. Each page
 * highlights one of three indicator dots. The last page shows a button that reports a click
 * through the ViewCallBack. instantiateItem adds each page view to the container and returns it as
 * the page key, which isViewFromObject and destroyItem rely on.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.ViewCallBack;

public class HelaperAdapter extends PagerAdapter{

    private Context ctx;

    /**
     * Background resource ids, one per page; its length is the page count.
     */
    private int[] arr ;

    private ViewCallBack call;

    private int index = 0;

    public HelaperAdapter(Context ctx, int[] arr, ViewCallBack call) {
        this.ctx = ctx;
        this.arr = arr;
        this.call = call;
    }

    @Override
    public int getCount() {
        return arr.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works here because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(ctx, R.layout.item_helper,null);
        /**
         * 背景图片
         */
        RelativeLayout bgLy = (RelativeLayout)view.findViewById(R.id.Helper_Bg);
        /**
         * 圆点容器
         */
        ImageView img1 = (ImageView)view.findViewById(R.id.Img1);
        ImageView img2 = (ImageView)view.findViewById(R.id.Img2);
        ImageView img3 = (ImageView)view.findViewById(R.id.Img3);
        //设置默认的透明圆点
        img1.setImageResource(R.mipmap.guid_point_gray);
        img2.setImageResource(R.mipmap.guid_point_gray);
        img3.setImageResource(R.mipmap.guid_point_gray);

        Button btn = (Button)view.findViewById(R.id.Helper_LoginBtn);


        // position indexes arr directly and is always below arr.length, since the pager asks only
        // for positions under getCount.
        bgLy.setBackgroundResource(arr[position]);

        // Only positions 0, 1 and 2 have a dot, so on a fourth or later page all dots stay gray.
        if(position == 0){
            img1.setImageResource(R.mipmap.guid_point_white);
        }else if(position ==1){
            img2.setImageResource(R.mipmap.guid_point_white);
        }else if(position == 2){
            img3.setImageResource(R.mipmap.guid_point_white);
        }


        // With three backgrounds, only position 2 gets the visible button. On other pages the
        // button keeps its visibility from the layout.
        if(position == arr.length-1){
            /**
             * 当页面为最后一页的时候，显示登录按钮
             */
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag "helperadapter" lets the shared callback tell which view sent the
                    // click.
                    call.ViewClickCall("helperadapter");
                }
            });

        }
        // The page is added to the container, and destroyItem removes that same view object, so
        // the two must stay in step.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the same view instantiateItem returned, so casting it to View removes
        // exactly that page.
        container.removeView((View) object);
    }
}
