/*
 * A new WaitDialog(activity) call replaces the stored dialog. After that, every static method
 * reaches only the most recently built one, whose text is set once from the loading string
 * resource.
 */
package com.seltazo.basetool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltazo.basetool.R;

/**
 * 网络请求等待框。只有一个：WaitDialog(activity) 为该页面建好它，其余静态方法作用于它；
 * 还没建时各方法什么也不做。
 */
public class WaitDialog {

    private static Dialog dialog;

    /**
     * 为 activity 创建等待框（替换之前的）
     */
    public static void WaitDialog(Activity activity) {
        // A dialog that is still showing is dismissed first, since once the field is overwritten
        // nothing here can close it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.zwkj_basttool_NetDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.zwkj_basetool_customprogressdialog, null);
        TextView text = (TextView) view.findViewById(R.id.content_view_text1);
        text.setText(R.string.zwkj_basttool_loading_dialog_title);
        dialog.setContentView(view);
        // Touches outside never close it; cancelling with the back key is governed separately
        // through setCancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public static void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示等待框并开始转动加载图（其背景若是帧动画）
     */
    public static void show() {
        if (dialog == null) {
            return;
        }
        // The frame animation is started only after show(); a background of any other kind is left
        // as it is.
        dialog.show();
        ImageView image = (ImageView) dialog.findViewById(R.id.loadingImageView);
        if (image != null) {
            Drawable background = image.getBackground();
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).start();
            }
        }
    }

    public static void dismiss() {
        // The isShowing check makes this do nothing when the dialog is absent or already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
