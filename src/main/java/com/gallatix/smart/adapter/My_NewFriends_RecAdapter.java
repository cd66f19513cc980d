/*
 * Shows friend-request entries in a RecyclerView, with an optional footer row at the end whose
 * progress bar follows the refresh flag. Each content row shows a nickname, a remark, an avatar
 * and a state label. Tapping the label of a pending entry (state "0") sends a signed POST that
 * accepts it. Long-pressing a row opens a popup whose menu item sends a signed GET that deletes
 * it. Both requests sign the id and a timestamp in seconds with the stored api_token, and on code
 * 0 they find the entry again by id. The popup is placed at the raw point recorded by the row's
 * touch listener, which fires before the long press.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.myutils.PopupWindowUtil;
import com.gallatix.smart.response.MySet_QuestionsResponse;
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

public class My_NewFriends_RecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 内容项的类型
    private static final int TYPE_CONTENT = 0;
    // footerview 的类型
    private static final int TYPE_FOOTER = 1;

    /**
     * This is the caller's list itself: updateData appends to it and a successful delete removes
     * from it, so the caller sees both changes.
     */
    private List<My_Data_RquestionResponse> list;
    private Context ctx;
    /**
     * When true, getItemCount reports one more position than the list holds, and that extra last
     * position becomes the footer.
     */
    Boolean hasFooter;


    public My_NewFriends_RecAdapter(List<My_Data_RquestionResponse> list, Context ctx,Boolean hasFooter) {
        this.list = list;
        this.ctx = ctx;
        this.hasFooter = hasFooter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the position one past the last entry gets TYPE_FOOTER, so this branch inflates the
        // footer layout at most once per binding pass.
        if (viewType== TYPE_FOOTER){
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_ecghisfooter, parent, false);
            return new FootViewHolder(view);
        }

        View view = LayoutInflater.from(ctx).inflate(R.layout.item_myconque, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries and hasFooter true, positions 0–2 are content and position 3 is the
        // footer. Without the footer, position 3 is never requested.
        if (position == list.size()){
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FootViewHolder mFootViewHolder= (FootViewHolder) holder;
            // isrefresh is set only through refreshStop, which rebinds every row, so the footer
            // picks up the new value.
            if (isrefresh){
                mFootViewHolder.progressBar.setVisibility(View.VISIBLE);
            }else {
                mFootViewHolder.progressBar.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_CONTENT) {
            if (position != list.size()) {
                // The holder just bound is kept in a shared field, and the long-click and touch
                // listeners below are attached through that field.
                mMyHolder= (MyHolder) holder;
                mMyHolder.myconreq_nicname.setText(list.get(position).getNickname());
                mMyHolder.myconreq_msg.setText(list.get(position).getRemark());
                ImageLoader.getInstance().displayImage(list.get(position).getHeadimgurl_small(), mMyHolder.myconreq_img, ImageOptionsUtil.getOptions());
                // State "0" shows the actionable label in the accent color. "1" shows the accepted
                // text. Any other value, including null, shows the expired text in black.
                if ("0".equals(list.get(position).getState())) {
                    mMyHolder.myconreq_remark.setTextColor(ctx.getResources().getColor(R.color.color_30B6E9));
                    mMyHolder.myconreq_remark.setText("同意");
                } else {
                    mMyHolder.myconreq_remark.setTextColor(ctx.getResources().getColor(R.color.colorBlack333));
                    if ("1".equals(list.get(position).getState())) {
                        mMyHolder.myconreq_remark.setText("已同意");
                    } else {
                        mMyHolder.myconreq_remark.setText("已失效");
                    }
                }
                // The state is checked again when the label is clicked, so an entry already
                // accepted sends nothing. A pending one is sent with type "1".
                mMyHolder.myconreq_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(list.get(position).getState())) {
                            DOADDFRIEND(list.get(position).getId(), "1", position);
                        }
                    }
                });
            }
            // Returns false so the long press is not marked as consumed.
            mMyHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupWindow(v,list.get(position).getId(),position);
                    return false;
                }
            });
            // Stores the raw screen coordinates of every touch in x and y. It returns false so
            // that click and long-click handling still run. showPopupWindow reads these
            // coordinates as the last touch point.
            mMyHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    x = (int) ev.getRawX();
                    y = (int) ev.getRawY();
                    return false;
                }
            });
        }
    }


    MyHolder mMyHolder;

    /**
     * The last raw touch point on any row, shared by all rows and used only to place the popup.
     */
    int x;
    int y;
    /**
     * 显示PopupWindow
     */
    private void showPopupWindow(View anchorView,String id,int position) {
        View contentView = getPopupWindowContentView(id,position);
        // Kept in a field so the menu's click listener can dismiss it after acting. Each long
        // press replaces it.
        mPopupWindow=new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchorView, contentView,x,y);
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    private PopupWindow mPopupWindow;
    /**
     * Builds the popup's menu. Clicking menu_item1 starts the delete request for the given id, and
     * any click on it then dismisses the current popup.
     */
    private View getPopupWindowContentView(String id,int position) {
        // Inflated without a parent because the view is handed to a PopupWindow, not added to a
        // layout.
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.popup_content_layout, null);
        View.OnClickListener menuItemOnClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.menu_item1:
                        DELADDFRIEND(id,position);
                        break;
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        };
        contentView.findViewById(R.id.menu_item1).setOnClickListener(menuItemOnClickListener);
        return contentView;
    }

    @Override
    public int getItemCount() {
        if(!hasFooter){
            return list.size();
        }else {
            return list.size()+ 1;
        }
    }

    /**
     * Appends the entries rather than replacing the list, then rebinds every row. The footer
     * position moves to the new end.
     */
    public void updateData(List<My_Data_RquestionResponse> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    Boolean isrefresh=false;
    /**
     * true shows the footer's progress bar and false hides it. Every row is rebound so the footer
     * updates.
     */
    public void refreshStop(Boolean ent) {
        this.isrefresh=ent;
        notifyDataSetChanged();
    }

    /**
     * The map holds id, type and timestamp when the signature is computed. The upper-cased MD5 of
     * SignUtils' output is then added as "sign". If signing throws IOException, sign stays empty
     * and the request is still sent.
     */
    private void DOADDFRIEND(String idd,String type,final int position){
        SwitchSp mSypSp = SwitchSp.getInstance(ctx);
        String proa = mSypSp.getString("api_token", "");
        // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms gives "12345".
        String proa1 = System.currentTimeMillis() / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + idd);
        map.put("type", type);
        map.put("timestamp", proa1);
        String sign = "";
        try {
            sign = (MD5Utils.md5(SignUtils.signTopRequestNew(map, proa, "MD5"))).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Added only after signing, so the signature does not cover itself.
        map.put("sign", sign);
        final String pro= "https://server.example/api/chat/doAddFriend";
        HttpRequest.HttpPostNew(ctx, pro, map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String son) {
                try {
                    JSONObject object=new JSONObject(son);
                    // A missing code or msg throws JSONException, which is caught below. Codes
                    // other than 0 and 1 change nothing, and httpFail ignores failures.
                    Integer code = object.getInt("code");
                    String msg = object.getString("msg");
                    switch (code) {
                        case 0:
                            // The entry with the requested id becomes accepted and its row is
                            // bound again, if it is still listed.
                            int agreeIdx = indexOfId(idd);
                            if (agreeIdx >= 0) {
                                list.get(agreeIdx).setState("1");
                                notifyItemChanged(agreeIdx);
                            }
                            break;
                        case 1:
                            ToastUtil.showToast(ctx, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String msg) {
            }
        });
    }

    /**
     * Signs id and timestamp the same way as DOADDFRIEND. It then sends them as a GET whose query
     * string is built by hand. The map is used only to produce the signature.
     */
    private void DELADDFRIEND(String id,final int position){
        Map<String, String> map = new HashMap<>();
        String proa1 = System.currentTimeMillis() / 1000 + "";
        SwitchSp mSypSp = SwitchSp.getInstance(ctx);
        String proa = mSypSp.getString("api_token", "");
        map.put("id", id);
        map.put("timestamp", proa1);
        String sign = "";
        try {
            sign = (MD5Utils.md5(SignUtils.signTopRequestNew(map, proa, "MD5"))).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        // The query carries the same three values in the order id, timestamp, sign, concatenated
        // as they are.
        String pros="?id="+id+"&timestamp="+proa1+"&sign="+sign;
        final String pro= "https://server.example/api/chat/delAddFriend"+pros;
        HttpRequest.HttpGetNew(ctx, pro, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String son) {
                // The body is parsed with Gson into MySet_QuestionsResponse, and code and msg are
                // read from it.
                Gson gson=new Gson();
                MySet_QuestionsResponse mySet= gson.fromJson(son,MySet_QuestionsResponse.class);
                Integer code = mySet.getCode();
                String msg = mySet.getMsg();
                // On code 0 the entry with the requested id is removed, if still present, and
                // every row is rebound. Code 1 shows the server message.
                switch (code) {
                    case 0:
                        int delIdx = indexOfId(id);
                        if (delIdx >= 0) {
                            list.remove(delIdx);
                            notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        ToastUtil.showToast(ctx, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String msg) {
            }
        });
    }

    /**
     * Linear scan that returns the index of the first entry whose id equals the given one. It
     * returns -1 when there is no match or when id is null, and callers then leave the list alone.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 继承ViewHolder
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView myconreq_img;
        TextView myconreq_nicname,myconreq_msg,myconreq_remark;

        public MyHolder(View itemView) {
            super(itemView);
            myconreq_img= (ImageView) itemView.findViewById(R.id.myconreq_img);
            myconreq_nicname= (TextView) itemView.findViewById(R.id.myconreq_nicname);
            myconreq_msg= (TextView) itemView.findViewById(R.id.myconreq_msg);
            myconreq_remark= (TextView) itemView.findViewById(R.id.myconreq_remark);
        }
    }
    /**
     * Holds the footer's progress bar, which onBindViewHolder shows or hides from isrefresh.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        private ContentLoadingProgressBar progressBar;
        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_progress);
        }
    }
}
