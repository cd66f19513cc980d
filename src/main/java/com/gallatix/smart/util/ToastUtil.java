package com.gallatix.smart.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. One Toast is reused, so a new message replaces the one still showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
