/*
 * Binds family entries into rows whose layout holds five alternative blocks. The list size decides
 * which block every row shows: sizes 1–4 use blocks 1–4, and any larger size uses the fifth. The
 * chosen block gets the entry's name and image. For two or more entries it also shows a marker
 * image only on the entry whose id equals the ID given at construction. If a listener is set
 * before binding, clicking the block images reports the row's adapter position.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.callback.OnItemClicListener;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.Tem_Data_SwitchFamilyResponse;

import java.util.List;

public class POP_Temfamily_RecyAdapter extends RecyclerView.Adapter<POP_Temfamily_RecyAdapter.MyHolder> {
    private List<Tem_Data_SwitchFamilyResponse> list;
    private Context ctx;
    /**
     * Compared with each entry's id when the list holds two or more entries. ID.equals is called
     * there, so ID must be non-null in that case.
     */
    private String ID;

    public POP_Temfamily_RecyAdapter(List<Tem_Data_SwitchFamilyResponse> list, Context ctx, String ID) {
        this.list = list;
        this.ctx = ctx;
        this.ID = ID;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_pop_temfamily_recy, parent, false);
        return new MyHolder(view);
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // With a single entry, block 1 is shown and its marker ImgA is always visible, whatever ID
        // is.
        if (list.size()==1){
            holder.item_recy_Re1.setVisibility(View.VISIBLE);
            holder.item_recy_Re2.setVisibility(View.GONE);
            holder.item_recy_Re3.setVisibility(View.GONE);
            holder.item_recy_Re4.setVisibility(View.GONE);
            holder.item_recy_Re5.setVisibility(View.GONE);
            holder.item_recy_ImgA.setVisibility(View.VISIBLE);
            holder.item_recy_name.setText(list.get(position).getName());
            ImageLoader.getInstance().displayImage(list.get(position).getAge_img(), holder.item_recy_Img, ImageOptionsUtil.getOptions());
        }else if (list.size()==2){
            // Each pass compares the same entry at position, so the result equals one comparison:
            // ImgB is visible when that entry's id equals ID and gone otherwise.
            for (int i=0;i<list.size();i++){
                if (ID.equals(list.get(position).getId())){
                    holder.item_recy_ImgB.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.item_recy_ImgB.setVisibility(View.GONE);
                }
            }
            // All five blocks get their visibility set on every bind. A recycled holder might have
            // shown another block after the list size changed.
            holder.item_recy_Re1.setVisibility(View.GONE);
            holder.item_recy_Re2.setVisibility(View.VISIBLE);
            holder.item_recy_Re3.setVisibility(View.GONE);
            holder.item_recy_Re4.setVisibility(View.GONE);
            holder.item_recy_Re5.setVisibility(View.GONE);
            holder.item_recy_name1.setText(list.get(position).getName());
            ImageLoader.getInstance().displayImage(list.get(position).getAge_img(), holder.item_recy_Img1, ImageOptionsUtil.getOptions());
        }else if (list.size()==3){
            for (int i=0;i<list.size();i++){
                if (ID.equals(list.get(position).getId())){
                    holder.item_recy_ImgC.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.item_recy_ImgC.setVisibility(View.GONE);
                }
            }
            holder.item_recy_Re1.setVisibility(View.GONE);
            holder.item_recy_Re2.setVisibility(View.GONE);
            holder.item_recy_Re3.setVisibility(View.VISIBLE);
            holder.item_recy_Re4.setVisibility(View.GONE);
            holder.item_recy_Re5.setVisibility(View.GONE);
            holder.item_recy_name2.setText(list.get(position).getName());
            ImageLoader.getInstance().displayImage(list.get(position).getAge_img(), holder.item_recy_Img2, ImageOptionsUtil.getOptions());
        }else if (list.size()==4){
            for (int i=0;i<list.size();i++){
                if (ID.equals(list.get(position).getId())){
                    holder.item_recy_ImgD.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.item_recy_ImgD.setVisibility(View.GONE);
                }
            }
            holder.item_recy_Re1.setVisibility(View.GONE);
            holder.item_recy_Re2.setVisibility(View.GONE);
            holder.item_recy_Re3.setVisibility(View.GONE);
            holder.item_recy_Re4.setVisibility(View.VISIBLE);
            holder.item_recy_Re5.setVisibility(View.GONE);
            holder.item_recy_name3.setText(list.get(position).getName());
            ImageLoader.getInstance().displayImage(list.get(position).getAge_img(), holder.item_recy_Img3, ImageOptionsUtil.getOptions());
        }
        else {
            for (int i=0;i<list.size();i++){
                if (ID.equals(list.get(position).getId())){
                    holder.item_recy_ImgE.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.item_recy_ImgE.setVisibility(View.GONE);
                }
            }
            holder.item_recy_Re1.setVisibility(View.GONE);
            holder.item_recy_Re2.setVisibility(View.GONE);
            holder.item_recy_Re3.setVisibility(View.GONE);
            holder.item_recy_Re4.setVisibility(View.GONE);
            holder.item_recy_Re5.setVisibility(View.VISIBLE);
            holder.item_recy_name5.setText(list.get(position).getName());
            ImageLoader.getInstance().displayImage(list.get(position).getAge_img(), holder.item_recy_Img5, ImageOptionsUtil.getOptions());
        }
        // Listeners are attached only if one is set when the row is bound, so set it before data
        // is bound. Each click reports the position captured at that bind.
        if (mOnItemClicListener != null) {
            // 为头像图片设置点击监听器
            holder.item_recy_Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClicListener.onItemClick(position);
                }
            });
            holder.item_recy_Img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClicListener.onItemClick(position);
                }
            });
            holder.item_recy_Img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClicListener.onItemClick(position);
                }
            });
            holder.item_recy_Img5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClicListener.onItemClick(position);
                }
            });
            holder.item_recy_Img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClicListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each of the five blocks has a container, a name, an image and a marker (ImgA–ImgE). Only the
     * container matching the list size is made visible.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView item_recy_name,item_recy_name1,item_recy_name2,item_recy_name3,item_recy_name5;
        ImageView item_recy_Img,item_recy_Img1,item_recy_Img2,item_recy_Img3,item_recy_Img5;
        ImageView item_recy_ImgA,item_recy_ImgB,item_recy_ImgC,item_recy_ImgD,item_recy_ImgE;
        RelativeLayout item_recy_Re1,item_recy_Re2,item_recy_Re3,item_recy_Re4,item_recy_Re5;
        public MyHolder(View itemView) {
            super(itemView);
            item_recy_Re1= (RelativeLayout) itemView.findViewById(R.id.item_recy_Re1);
            item_recy_Re2= (RelativeLayout) itemView.findViewById(R.id.item_recy_Re2);
            item_recy_Re3= (RelativeLayout) itemView.findViewById(R.id.item_recy_Re3);
            item_recy_Re4= (RelativeLayout) itemView.findViewById(R.id.item_recy_Re4);
            item_recy_Re5= (RelativeLayout) itemView.findViewById(R.id.item_recy_Re5);
            item_recy_Img= (ImageView) itemView.findViewById(R.id.item_recy_Img);
            item_recy_name= (TextView) itemView.findViewById(R.id.item_recy_name);

            item_recy_Img1= (ImageView) itemView.findViewById(R.id.item_recy_Img1);
            item_recy_name1= (TextView) itemView.findViewById(R.id.item_recy_name1);
            // The fields numbered 2 and 3 read layout ids ending in 3 and 4. Three entries
            // therefore fill view 3 and four entries fill view 4, matching the containers Re3 and
            // Re4.
            item_recy_Img2= (ImageView) itemView.findViewById(R.id.item_recy_Img3);
            item_recy_name2= (TextView) itemView.findViewById(R.id.item_recy_name3);
            item_recy_Img3= (ImageView) itemView.findViewById(R.id.item_recy_Img4);
            item_recy_name3= (TextView) itemView.findViewById(R.id.item_recy_name4);
            item_recy_Img5= (ImageView) itemView.findViewById(R.id.item_recy_Img5);
            item_recy_name5= (TextView) itemView.findViewById(R.id.item_recy_name5);

            item_recy_ImgA= (ImageView) itemView.findViewById(R.id.item_recy_ImgA);
            item_recy_ImgB= (ImageView) itemView.findViewById(R.id.item_recy_ImgB);
            item_recy_ImgC= (ImageView) itemView.findViewById(R.id.item_recy_ImgC);
            item_recy_ImgD= (ImageView) itemView.findViewById(R.id.item_recy_ImgD);
            item_recy_ImgE= (ImageView) itemView.findViewById(R.id.item_recy_ImgE);
        }
    }

    OnItemClicListener mOnItemClicListener;
    /**
     * Only rows bound after this call get click handling, because listeners are attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClicListener onItemClickListener) {
        mOnItemClicListener = onItemClickListener;
    }
}
