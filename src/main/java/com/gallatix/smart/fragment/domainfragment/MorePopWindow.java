/*
 * Drop-down popup with three buttons; each button passes its click to the listener given at
 * construction, if that listener is not null, and then dismisses the popup. showPopupWindow
 * toggles it, opening it below the anchor view when hidden and closing it when shown.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gallatix.smart.R;

public class MorePopWindow extends PopupWindow {
    private OnPopWindowItemClickListener listener;
    private View contentView;

    @SuppressLint("InflateParams")
    public MorePopWindow(Activity activity, final OnPopWindowItemClickListener listener) {
        this.listener = listener;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_popup_title_more, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable, together with a background drawable, lets an outside
        // touch or the back key dismiss the popup; the fully transparent ColorDrawable supplies
        // that background with no visible fill.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.AnimationMainTitleMore);


        contentView.findViewById(R.id.btn_start_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartChartClick();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_add_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddFriendClick();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onScanClick();
                }
                dismiss();
            }
        });
    }

    /**
     * One callback for each of the three buttons, called before the popup dismisses itself.
     */
    public interface OnPopWindowItemClickListener {
        void onStartChartClick();

        void onAddFriendClick();

        void onScanClick();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        // Offsets 0,0 place the popup's top-left corner at the anchor's bottom-left corner.
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
        } else {
            dismiss();
        }
    }
}
