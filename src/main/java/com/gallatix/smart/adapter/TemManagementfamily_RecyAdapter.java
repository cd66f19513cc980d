/*
 * Lists a user's family members in a RecyclerView with one extra "add member" row at the end, and
 * runs each row's edit, delete and add actions. Both the add row and the edit button open
 * TEMAddFamilyActivity; only edit passes the member object along. Delete goes through a shared
 * confirmation popup and then a signed POST. Only when the server answers with code 0 does
 * RemoveData drop the member from the shared list and rebind the rows after it. Click handlers
 * capture the bind-time position, so list changes must be followed by a notify call that rebinds
 * the rows concerned.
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
import com.gallatix.smart.activity.domain.TEMAddFamilyActivity;
import com.gallatix.smart.callback.OnItemClicListener;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.Tem_Data_FamilyManagementResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温管理收缩适配器
 */

public class TemManagementfamily_RecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list held by reference from the constructor; RemoveData removes entries from this
     * same list, so the caller's list shrinks too.
     */
    private List<Tem_Data_FamilyManagementResponse> list;

    private Context ctx;
    private Activity mActivity;
    /**
     * One popup helper for the whole adapter, created in the constructor. Every row's delete
     * dialog opens and closes through it.
     */
    PopUtils mPopUtils;//弹框

    OnItemClicListener mOnItemClicListener;


    //头部 ITEM 的类型
    public static final int ITEM_TYPE_HEADER = 0;
    //内容部分ITEM 的类型
    public static final int ITEM_TYPE_CONTENT = 1;
    //底部 ITEM 的类型
    public static final int ITEM_TYPE_BOTTOM = 2;

    //头部的数量
    private int mHeaderCount = 0;
    //底部的数量
    private int mBottomCount = 0;


    public TemManagementfamily_RecyAdapter(List<Tem_Data_FamilyManagementResponse> list, Context ctx, Activity mActivity) {
        this.list = list;
        this.ctx = ctx;
        this.mActivity = mActivity;
        mPopUtils=new PopUtils(mActivity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns the bottom or content type, so one of the two branches
        // below supplies the holder.
        RecyclerView.ViewHolder holder = null;

        if (ITEM_TYPE_BOTTOM == viewType) {
            View foot = LayoutInflater.from(ctx).inflate(R.layout.item_temmannagement_rec_bottom, parent, false);
            holder = new BottmHolder(foot);
        } else if (ITEM_TYPE_CONTENT == viewType) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_temmannagement_rec, parent, false);
            holder = new MyHolder(view);

        } 
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // The last row is typed as bottom only when mBottomCount is nonzero, while getItemCount
        // always adds that one extra row.
        if (isBottomView(position)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * Number of member rows only, without the add row.
     */
    public int getContentItemCount() {
        return list.size();
    }

    /**
     * 是否有头部
     *
     * @param position positon
     * @return boolean
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * 是否有底部
     *
     * @param position positon
     * @return boolean
     */
    public boolean isBottomView(int position) {
        // Positions are counted past headers plus members. With 3 members and no header, position
        // 3 is the bottom row once mBottomCount is nonzero.
        return mBottomCount != 0 && (position >= (mHeaderCount + getContentItemCount()));
    }

    /**
     * Only zero versus nonzero matters to isBottomView; the value itself is not used to size the
     * list.
     */
    public void setBottomCount(int bottomCount) {
        mBottomCount = bottomCount;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The add row opens the add screen with no extras, which is how it differs from the edit
        // button below that sends the member.
        if (holder instanceof BottmHolder) {

            ((BottmHolder) holder).bottm_itemRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, TEMAddFamilyActivity.class);
                    ctx.startActivity(intent);
                }
            });
        }else{

            // Every row that is not the bottom holder was created as MyHolder in
            // onCreateViewHolder.
            final MyHolder mMyHolder = (MyHolder) holder;
            mMyHolder.tem_managementName.setText(list.get(position).getName());
            ImageLoader.getInstance().displayImage(list.get(position).getAge_img(),mMyHolder.tem_managementImg, ImageOptionsUtil.getOptionstitle());
            // Status 0 shows the open icon; any other value shows the close icon.
            if(list.get(position).getStatus()==0){
                mMyHolder.tem_managementFlg.setImageResource(R.mipmap.temmanagement_open);
            }else{
                mMyHolder.tem_managementFlg.setImageResource(R.mipmap.temmanagement_close);
            }


            // Exactly one of the edit and delete controls is visible, chosen by the member's edit
            // flag.
            if(!list.get(position).getIsediter()){//非编辑模式
                mMyHolder.tem_managementEditor.setVisibility(View.VISIBLE);
                mMyHolder.tem_managementDelete.setVisibility(View.GONE);
            }else{//编辑模式
                mMyHolder.tem_managementEditor.setVisibility(View.GONE);
                mMyHolder.tem_managementDelete.setVisibility(View.VISIBLE);
            }


            mMyHolder.tem_managementDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored on the delete button. Its message names the member
                    // twice: once for the entry being deleted and once for the test data that will
                    // be lost.
                    mPopUtils.PopAddTemFamily(mMyHolder.tem_managementDelete, mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View item) {
                            switch (item.getId()) {
                                case R.id.pop_addtem_cancel://取消
                                    mPopUtils.colsePopupwindow();
                                    break;
                                case R.id.pop_addtem_deal://确认
                                    // The popup is closed before the request is sent. The row
                                    // stays until the server confirms the delete.
                                    mPopUtils.colsePopupwindow();
                                    // Status 2 is sent as the delete action. position is the
                                    // bind-time index, kept current because RemoveData rebinds the
                                    // rows after a removal.
                                    EDITFAMILY(ctx,
                                            list.get(position).getId(),
                                            2,position);
                                    break;
                            }
                        }
                    }, "您将删除“"+list.get(position).getName()+"”家庭成员的信息，将不再保留“"+list.get(position).getName()+"”的个人检测数据");
                }
            });

            mMyHolder.tem_managementEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole member object goes into the "management" extra, so its type has to
                    // be one that putExtra accepts, such as Serializable or Parcelable.
                    Tem_Data_FamilyManagementResponse response=list.get(position);
                    Intent intent=new Intent(ctx,TEMAddFamilyActivity.class);
                    intent.putExtra("management",response);
                    ctx.startActivity(intent);
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView tem_managementImg;
        TextView tem_managementName,tem_managementDelete;
        ImageView tem_managementFlg,tem_managementEditor;

        public MyHolder(View view) {
            super(view);

            tem_managementImg=view.findViewById(R.id.tem_managementImg);
            tem_managementName=view.findViewById(R.id.tem_managementName);
            tem_managementFlg=view.findViewById(R.id.tem_managementFlg);
            tem_managementEditor=view.findViewById(R.id.tem_managementEditor);
            tem_managementDelete=view.findViewById(R.id.tem_managementDelete);
        }
    }

    class BottmHolder extends RecyclerView.ViewHolder {
        RelativeLayout bottm_itemRelative;
        public BottmHolder(View view) {
            super(view);

            bottm_itemRelative=view.findViewById(R.id.bottm_itemRelative);
        }
    }


    public void RemoveData(int position) {
        // The list is changed first so that the notify calls below see the new size.
        list.remove(position);
        //删除动画
        notifyItemRemoved(position);
        //删除动画后，如果不重新绘制，那么删除的item虽然在屏幕上看不在了但是它仍然在，只有当重新绘制能保证最终的list和屏幕上的数据一致
        if (position!=getItemCount()){
            notifyItemRangeChanged(position,getItemCount());
        }
    }


    @Override
    public int getItemCount() {

        // One more than the member count, for the trailing add row.
        return getContentItemCount()+1;
    }

    /**
     *  接口回调点击事件
     *
     * */
    public void setOnItemClickListener(OnItemClicListener mOnItemClicListener) {
        this.mOnItemClicListener = mOnItemClicListener;
    }



    /**
     * 删除家庭成员(http)
     */
    private void EDITFAMILY(Context ctx, String id, int status, int position) {
        // Reads tokens from SwitchSp, builds the request parameters, signs them, posts them, and
        // on success updates the list according to the returned code.
        String api_token, timestamp = "", sign = "", user_token;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);

        // Both tokens default to empty strings when they have not been stored.
        api_token = SwitchSp.getInstance(ctx).getString("api_token", "");
        user_token = SwitchSp.getInstance(ctx).getString("user_token", "");
        // Seconds since the epoch: integer division of the millisecond clock by 1000 drops the
        // fractional second.
        timestamp = "" + System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<String, String>();
        map.put("timestamp", timestamp);
        map.put("family_id", id);
        map.put("status", "" + status);
        map.put("user_token", user_token);
        try {
            // The signature covers the four parameters and is keyed with api_token. It is
            // MD5-hashed and uppercased. If signing throws IOException, sign stays empty and the
            // request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The sign is added only after it is computed, so it is not part of its own input.
        map.put("sign", sign);
        HttpRequest.HttpPostNew(ctx, "https://app.example/api/user/editFamily", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // Code 0 removes the row and shows the server message. Code 1 only shows the
                    // message. Any other code, a JSON parse error or httpFail leaves the row as it
                    // is, with no message.
                    switch (code) {
                        case 0://
                            RemoveData(position);
                            ToastUtil.showToast(ctx, msg);
                            break;
                        case 1://
                            ToastUtil.showToast(ctx, msg);
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void httpFail(String error) {
            }
        });
    }


}
