/*
 * Lists contacts, each showing its nickname and phone number and a yes/no image for its choice
 * flag. Tapping the name opens a PopUtils popup with a title, the code 402, the contact's
 * nickname, phone and id. Tapping the image flips the entry's choice flag in the caller's list and
 * rebinds every row.
 */
package com.gallatix.smart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.response.home.Sos_DataResponse;
import com.gallatix.smart.util.PopUtils;

import java.util.List;

public class SOS_Adapter extends RecyclerView.Adapter<SOS_Adapter.MyViewHolder> {
    private Context context;
    private List<Sos_DataResponse> list;
    private Activity mActivity;
    private PopUtils mPopUtils;

    public SOS_Adapter(Context context, List<Sos_DataResponse> list, Activity mActivity) {
        this.context = context;
        this.list = list;
        this.mActivity = mActivity;
        // One PopUtils is created per adapter and shared by all rows' name clicks.
        mPopUtils = new PopUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sosrecycler, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Nickname and phone are shown in one text view, separated by two spaces.
        myViewHolder.item_sosname.setText(list.get(position).getNickname() + "  " + list.get(position).getTel());
        if (list.get(position).getChoice()) {
            myViewHolder.item_sosimg.setImageResource(R.mipmap.regist_yes);
        } else {
            myViewHolder.item_sosimg.setImageResource(R.mipmap.regist_no);
        }
        myViewHolder.item_sosname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name view serves as the popup's anchor, and the Activity passed to the
                // constructor is handed on.
                mPopUtils.SOSContant(myViewHolder.item_sosname, mActivity, null, "修改紧急联系人", 402
                        , list.get(position).getNickname(), list.get(position).getTel(), list.get(position).getId());
            }
        });
        myViewHolder.item_sosimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the list entry itself, so the caller's list holds the current
                // selection.
                if (list.get(position).getChoice()) {
                    list.get(position).setChoice(false);
                } else {
                    list.get(position).setChoice(true);
                }
                // Every row is rebound, so the tapped row's image is redrawn from the flipped
                // flag.
                SOS_Adapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the name text and the choice image of one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_sosname;
        ImageView item_sosimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_sosname = itemView.findViewById(R.id.item_sosname);
            item_sosimg = itemView.findViewById(R.id.item_sosimg);

        }
    }
}
