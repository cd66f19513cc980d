/*
 * Shows a list of incoming connection requests, each with avatar, nickname, remark and a status
 * label, and can add a loading footer row after them. Tapping the label of a pending request posts
 * a signed agree request. Long-pressing a row opens a popup at the last touch point whose menu
 * item posts a signed delete request. When a reply arrives, each handler finds the row again by id
 * instead of trusting the position captured at bind time, so rows that moved since then are still
 * matched. The adapter keeps the caller's list reference: updateData appends into that list and
 * refreshStop toggles the footer spinner.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.myutils.PopupWindowUtil;
import com.gallatix.smart.response.my.My_Data_RquestionResponse;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My_ConQuestion_RecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PopupWindow mPopupWindow;
    /**
     * Raw screen coordinates of the latest touch on any content row. The touch listener writes
     * them and showPopupWindow reads them, and because the touch event arrives before the long
     * press fires, they hold the press point.
     */
    int x,y;

    private List<My_Data_RquestionResponse> list;//数据集合
    private Context ctx;
    /**
     * The footer spinner is visible only while this is true; refreshStop sets it and rebinds all
     * rows.
     */
    Boolean isrefresh=false;//上拉加载 正在加载中状态

    /**
     * When true, getItemCount reserves one extra position, list.size(), for the footer row.
     */
    Boolean showFooter;

    /**
     * 构造函数，方便实例化
     * @param list
     * @param ctx
     */
    public My_ConQuestion_RecAdapter(List<My_Data_RquestionResponse> list, Context ctx, Boolean showFooter) {
        this.list = list;
        this.ctx = ctx;
        this.showFooter = showFooter;
    }

    /**
     * 该方法的返回值返回给onBindViewHolder作为参数
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType, so the footer layout is used only for position
        // list.size().
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            return new FootViewHolder(view);
        } else {
            //layout转view对象
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_myconque, parent, false);
            return new MyHolder(view);
        }
    }

    private static final int TYPE_FOOTER = 1;  //底部footview布局
    private static final int TYPE_CONTENT = 0;  //普通布局

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    /**
     * Holds the holder of the content row bound most recently; each content bind reassigns it
     * before use.
     */
    MyHolder mMyHolder;

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder footHolder = (FootViewHolder) holder;

            // Spinner visibility is read at bind time, which is why refreshStop triggers a full
            // rebind.
            if(isrefresh){//加载更多状态

                footHolder.progressBar.setVisibility(View.VISIBLE);

            }else{//没在加载更多状态

                footHolder.progressBar.setVisibility(View.GONE);

            }

        } else if(getItemViewType(position) == TYPE_CONTENT){
            if(position!=list.size()) {

                mMyHolder = (MyHolder) holder;
                mMyHolder.myconreq_nicname.setText(list.get(position).getNickname());
                mMyHolder.myconreq_msg.setText(list.get(position).getRemark());

                ImageLoader.getInstance().displayImage(list.get(position).getHeadimgurl_small(), mMyHolder.myconreq_img, ImageOptionsUtil.getOptions());

                // Status "0" (pending) gets the accent color and the "同意" action text, and "1"
                // shows as agreed. Any other value, including null, falls to the expired text,
                // because "0".equals(null) and "1".equals(null) are both false.
                if ("0".equals(list.get(position).getStatus())) {//待同意
                    mMyHolder.myconreq_remark.setTextColor(ctx.getResources().getColor(R.color.color_30B6E9));
                    mMyHolder.myconreq_remark.setText("同意");
                } else {
                    mMyHolder.myconreq_remark.setTextColor(ctx.getResources().getColor(R.color.colorBlack333));
                    if ("1".equals(list.get(position).getStatus())) {//已同意
                        mMyHolder.myconreq_remark.setText("已同意");
                    } else {//已失效
                        mMyHolder.myconreq_remark.setText("已失效");
                    }
                }

                //同意
                mMyHolder.myconreq_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(list.get(position).getStatus())) {//待同意
                            // Type "1" is sent as the agree action.
                            DOADDCONNECTION(list.get(position).getId(), "1", position);
                        }
                    }
                });
            }
            // The long press hands the row id and position to the popup. Returning false leaves
            // the event unconsumed.
            mMyHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showPopupWindow(view,list.get(position).getId(), position);

                    return false;
                }
            });
            // This only records the touch point; returning false lets click and long-click
            // handling continue.
            mMyHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    x = (int) motionEvent.getRawX();
                    y = (int) motionEvent.getRawY();
                    return false;
                }
            });
        }
    }

    /**
     * 显示长按弹出框
     * @param anchor
     */
    private void showPopupWindow(View anchor,String id, int deletePosition) {
        View popupWindowContentView = getPopupWindowContentView(id, deletePosition);
        // The popup is focusable so it takes input while shown. The background drawable set next
        // is what makes a tap outside dismiss it.
        mPopupWindow = new PopupWindow(popupWindowContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable()); // 点击外部消失
        // The helper computes the popup position from the anchor, the content view and the
        // recorded touch point. location[0] and location[1] are then applied with TOP|START
        // gravity.
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchor, popupWindowContentView, x, y);
        mPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * 长按弹出框布局数据及监听
     */
    private View getPopupWindowContentView(String id, int dletePos) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(ctx).inflate(
                R.layout.popup_content_layout, null);
        // Only menu_item1 triggers the delete request, but any click routed here dismisses the
        // popup afterwards.
        View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.menu_item1) {
                    //申请删除该消息
                    DELADDCONNECTION(id,dletePos);

                }
                // mPopupWindow refers to the popup created most recently by showPopupWindow.
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
            }
        };
        (contentView.findViewById(R.id.menu_item1)).setOnClickListener(menuItemOnClickListener);
        return contentView;
    }

    /**
     * Sends a signed delete request for the given id. On success the reply is handled by code, as
     * described inside the callback.
     */
    private void DELADDCONNECTION(String id ,int deletePos) {
        SwitchSp mSwitchSp = SwitchSp.getInstance(ctx);
        String sign = "";
        String api_token = mSwitchSp.getString("api_token", ""); //令牌
        // The timestamp is in whole seconds, so 1234567 ms gives "1234".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", id + "");
        stringStringMap.put("timestamp", timestamp);
        try {
            // The signature covers id and timestamp together with the stored token, then MD5 is
            // applied and the result upper-cased. It is put into the map only afterwards, so it is
            // not part of its own input.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(stringStringMap, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stringStringMap.put("sign", sign);
        HttpRequest.HttpPostNew(ctx, "https://app.example/api/connection/delAddConnection", stringStringMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when the field is missing; the
                    // catch below only logs it, so the list stays unchanged.
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0://有效
                            // Code 0 removes the row with the requested id, if still present. The
                            // full refresh rebinds every row so listeners pick up the shifted
                            // positions. Code 1 shows the server message, other codes are ignored,
                            // and httpFail does nothing.
                            int delIdx = indexOfId(id);
                            if (delIdx >= 0) {
                                list.remove(delIdx);
                                notifyDataSetChanged();
                            }
                            break;
                        case 1://无效
                            ToastUtil.showToast(ctx, msg);
                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String result) {

            }


        });
    }

    /**
     * A linear scan that returns the first row whose id equals the given id, or -1. A null id
     * always returns -1. For example, ids [a, b, c] with "b" give 1.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // For example, 10 rows give 10 without the footer and 11 with it.
        if(!showFooter) {
            return list.size();
        }else{
            //底部显示 进度布局
            return list.size() + 1;
        }
    }

    /**
     * 数据集合添加或移除改变数据
     * @param list
     */
    public void updateData(List<My_Data_RquestionResponse> list) {
        // Appends to the existing rows rather than replacing them, then rebinds everything.
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView myconreq_img;//访问头像
        TextView myconreq_nicname;//访问者昵称
        TextView myconreq_msg;//描述
        TextView myconreq_remark;//状态

        public MyHolder(View view) {
            super(view);
            myconreq_img=(ImageView)view.findViewById(R.id.myconreq_img);
            myconreq_nicname=(TextView)view.findViewById(R.id.myconreq_nicname);
            myconreq_msg=(TextView)view.findViewById(R.id.myconreq_msg);
            myconreq_remark=(TextView)view.findViewById(R.id.myconreq_remark);

        }
    }

    /**
     * 上拉刷新
     * @param isrefresh
     */
    public void refreshStop(Boolean isrefresh){
        // Sets the spinner flag and rebinds every row, footer included.
        this.isrefresh=isrefresh;
        this.notifyDataSetChanged();

    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        private ContentLoadingProgressBar progressBar;
        public FootViewHolder(View view) {
            super(view);

            progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.pb_progress);

        }
    }

    /**
     * Builds the same kind of signed request as DELADDCONNECTION, but adds "type" to both the
     * signed parameters and the posted map.
     */
    private void DOADDCONNECTION(String id ,String type,int position) {
        SwitchSp mSwitchSp = SwitchSp.getInstance(ctx);
        String sign = "";
        String api_token = mSwitchSp.getString("api_token", ""); //令牌
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", id + "");
        stringStringMap.put("type", type);
        stringStringMap.put("timestamp", timestamp);
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(stringStringMap, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stringStringMap.put("sign", sign);
        HttpRequest.HttpPostNew(ctx, "https://app.example/api/connection/doAddConnection", stringStringMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                        JSONObject jsonObject = new JSONObject(result);
                        Integer code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        switch (code) {
                            case 0://有效
                            // On code 0 the row is marked agreed and rebound to the agreed look;
                            // codes other than 0 and 1 are ignored.
                            int agreeIdx = indexOfId(id);
                            if (agreeIdx >= 0) {
                                // The status is changed on the shared list object itself, so the
                                // next bind of that row shows the agreed label and the label stops
                                // sending requests.
                                list.get(agreeIdx).setStatus("1");
                                notifyItemChanged(agreeIdx);
                            }
                            break;
                            case 1://无效
                            ToastUtil.showToast(ctx, msg);
                            break;
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String result) {

            }

        });
    }
}
