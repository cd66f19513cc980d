/*
 * Shows one image per item from a list of image URLs, loading each through the shared ImageLoader
 * with the common display options. Every bound item is set to half the screen width minus a
 * margin, so two items fit across the screen.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.util.DensityUtil;

import java.util.List;

public class Home_CheckAdapter  extends RecyclerView.Adapter<Home_CheckAdapter.MyHolder> {

    /**
     * Kept by reference. Its size is the item count, and each entry is the URL loaded for that
     * position.
     */
    private List<String> list;
    private Context ctx;

    public Home_CheckAdapter(List<String> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_homecheck_recycler, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ViewGroup.LayoutParams para;
        int width = ctx.getResources().getDisplayMetrics().widthPixels;

        // Example: on a 1080 px wide screen where 15 sp converts to 45 px, width becomes 1035, and
        // each item gets 517 px after integer division.
        width = width - DensityUtil.sp2px(ctx, 15.0F);
        // two items per screen width, full height
        para = new ViewGroup.LayoutParams(width / 2, -1);
        holder.itemView.setLayoutParams(para);

        ImageLoader.getInstance().displayImage(list.get(position), holder.homecheck_img1, ImageOptionsUtil.getOptions());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView homecheck_img1;

        public MyHolder(View view) {
            super(view);
            homecheck_img1 = (ImageView) view.findViewById(R.id.homecheck_img1);
        }
    }
}
