/*
 * Lists the user's connected family members followed by one trailing row that opens the add-member
 * screen. Tapping a member row opens its details screen, the edit icon opens its member screen,
 * and the delete label opens a confirmation popup. The member id is passed to those screens as the
 * "fcdid" and "connect_id" extras. Positions are mapped to view types through a header count and a
 * bottom count; only the bottom count can be set from outside.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.my.My_AddFMConnectActivity;
import com.gallatix.smart.activity.my.My_ConnectMembersActivity;
import com.gallatix.smart.activity.my.My_FamilyConnectDetailsActivity;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.my.My_Data_ConnectionListResponse;
import com.gallatix.smart.util.PopUtils;

import java.util.List;

public class My_FamilyConnectRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the bottom and content types get a holder in onCreateViewHolder; getItemViewType never
     * returns the header type.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * Positions below this count would count as header positions in isHeaderView, and it also
     * offsets where the bottom rows start.
     */
    private int mHeaderCount = 0;//头部View个数
    /**
     * Stays 0 until setBottomCount is called, and while it is 0 isBottomView returns false for
     * every position.
     */
    private int mBottomCount = 0;//底部View个数
    PopUtils mPopUtils;

    private List<My_Data_ConnectionListResponse> list;//数据集合
    private Context ctx;
    private Activity mActivity;

    /**
     * 构造函数，方便实例化
     *
     * @param list
     * @param ctx
     */
    public My_FamilyConnectRecyAdapter(List<My_Data_ConnectionListResponse> list, Context ctx, Activity mActivity) {
        this.list = list;
        this.ctx = ctx;
        this.mActivity = mActivity;
        // A single PopUtils is built from the activity and reused for every delete popup, so
        // colsePopupwindow closes the one that is currently shown.
        mPopUtils = new PopUtils(mActivity);
    }

    /**
     * 该方法的返回值返回给onBindViewHolder作为参数
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        if (ITEM_TYPE_BOTTOM == viewType) {//加载foot布局
            view = LayoutInflater.from(ctx).inflate(R.layout.item_familyconnect_rec_bottom, parent, false);
            holder = new BottmHolder(view);
            return holder;
        } else if (ITEM_TYPE_CONTENT == viewType) {
            //layout转view对象
            view = LayoutInflater.from(ctx).inflate(R.layout.item_familyconnect_rec, parent, false);
            holder = new MyHolder(view);
            return holder;
        }
        // Any other view type, such as ITEM_TYPE_HEADER, gets no holder here.
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position that is not a bottom position, including would-be header positions, is
        // treated as content.
        if (isBottomView(position)) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * 内容布局的数量
     */
    public int getContentItemCount() {
        return list.size();
    }


    /**
     * 判断当前item是否是HeadView
     *
     * @param position
     * @return
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * 判断当前item是否是FooterView
     *
     * @param position
     * @return
     */
    public boolean isBottomView(int position) {
        // With no header, 3 rows and a bottom count of 1, positions 3 and above are bottom
        // positions.
        return mBottomCount != 0 && position >= (mHeaderCount + getContentItemCount());
    }

    /**
     * 设置item条目
     */
    public void setBottomCount(int bottomCount) {
        mBottomCount = bottomCount;
    }


    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch here goes by holder class rather than by view type.
        if (holder instanceof BottmHolder) {
            BottmHolder mBottmHolder = (BottmHolder) holder;
            mBottmHolder.bottm_itemRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(ctx, My_AddFMConnectActivity.class);
                    ctx.startActivity(mIntent);
                }
            });
        } else {
            final MyHolder mMyHolder = (MyHolder) holder;
            mMyHolder.tem_managementName.setText(list.get(position).getNickname());
            ImageLoader.getInstance().displayImage(list.get(position).getHeadurlimg(), mMyHolder.tem_managementImg, ImageOptionsUtil.getOptions());
            // When isediter is false the edit icon is shown and the delete label is hidden; when
            // it is true the reverse applies.
            if (!list.get(position).getIsediter()) {//可编辑
                mMyHolder.tem_managementEditor.setVisibility(View.VISIBLE);
                mMyHolder.tem_managementDelete.setVisibility(View.GONE);
            } else {//不可编辑
                mMyHolder.tem_managementEditor.setVisibility(View.GONE);
                mMyHolder.tem_managementDelete.setVisibility(View.VISIBLE);
            }
            //删除
            mMyHolder.tem_managementDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored to the delete label and its message names the member
                    // twice. Both of its buttons only close the popup.
                    mPopUtils.PopAddTemFamily(mMyHolder.tem_managementDelete, mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.pop_addtem_cancel://取消
                                    mPopUtils.colsePopupwindow();
                                    break;
                                case R.id.pop_addtem_deal://确定
                                    mPopUtils.colsePopupwindow();
                                    break;
                            }
                        }
                    }, "您将删除“" + list.get(position).getNickname() + "”家庭成员的信息，将不再保留" +
                            "“" + list.get(position).getNickname() + "”的个人检测数据");
                }
            });
            //编辑成员
            mMyHolder.tem_managementEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(ctx, My_ConnectMembersActivity.class);
                    // The edit screen receives the member id under "connect_id", while the details
                    // screen below receives it under "fcdid".
                    mIntent.putExtra("connect_id", list.get(position).getId());
                    ctx.startActivity(mIntent);
                }
            });

            mMyHolder.tem_tem_managementRe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(ctx, My_FamilyConnectDetailsActivity.class);
                    mIntent.putExtra("fcdid", list.get(position).getId());
                    ctx.startActivity(mIntent);
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView tem_managementImg;//头像
        TextView tem_managementName;//昵称
        RelativeLayout tem_tem_managementRe;//整体点击item
        ImageView tem_managementEditor;//编辑成员
        TextView tem_managementDelete;//删除成员
        public MyHolder(View view) {
            super(view);
            tem_managementImg = (ImageView) view.findViewById(R.id.tem_managementImg);
            tem_managementName = (TextView) view.findViewById(R.id.tem_managementName);
            tem_tem_managementRe = (RelativeLayout) view.findViewById(R.id.tem_tem_managementRe);
            tem_managementEditor = (ImageView) view.findViewById(R.id.tem_managementEditor);
            tem_managementDelete = (TextView) view.findViewById(R.id.tem_managementDelete);
        }
    }

    /**
     * Removes a content row by position and animates its removal.
     */
    public void RemoveData(int position) {
        list.remove(position);
        //删除动画
        notifyItemRemoved(position);
        //刷新被删除数据，以及其后面的数据
        if (position != getItemCount()) {
            // Rebinds the rows from the removed position onward so their listeners capture the
            // shifted positions. For example, with 5 rows, removing index 2 leaves a count of
            // 4+1=5, so rows from 2 on are refreshed.
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    class BottmHolder extends RecyclerView.ViewHolder {
        RelativeLayout bottm_itemRelative;

        public BottmHolder(View view) {
            super(view);
            bottm_itemRelative = (RelativeLayout) view.findViewById(R.id.bottm_itemRelative);
        }
    }

    @Override
    public int getItemCount() {
        //底部显示
        return (getContentItemCount()) + 1;
    }
}
