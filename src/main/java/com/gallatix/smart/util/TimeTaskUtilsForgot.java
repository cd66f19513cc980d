package com.gallatix.smart.util;

import android.content.Context;
import android.widget.TextView;

/**
 * SMS code resend countdown for the forgot-password screen, as TimeTaskUtils.
 */
public class TimeTaskUtilsForgot extends TimeTaskUtils {

    public TimeTaskUtilsForgot(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(context, millisInFuture, countDownInterval, textView);
    }
}
