package com.gallatix.smart.util;

import android.content.Context;
import android.widget.TextView;

/**
 * SMS code resend countdown for the change-phone screen, as TimeTaskUtils.
 */
public class TimeTaskUtilsChangePhone extends TimeTaskUtils {

    public TimeTaskUtilsChangePhone(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(context, millisInFuture, countDownInterval, textView);
    }
}
