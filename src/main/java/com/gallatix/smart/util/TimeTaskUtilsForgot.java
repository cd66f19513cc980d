package com.gallatix.smart.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS code countdown for the forgot-password screen. start() disables the TextView
 * and shows the seconds left once per tick; at the end the view is enabled again and asks for a
 * new code. start() again restarts the count from the full time.
 */
public class TimeTaskUtilsForgot extends CountDownTimer {

    private TextView mTextView;

    public TimeTaskUtilsForgot(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounded up, so the first tick of a 60 s count shows 60 rather than 59.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
