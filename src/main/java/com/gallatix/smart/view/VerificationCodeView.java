/*
 * Narrows the library's code-finish listener to one that receives only the completed code; text
 * changes before completion are dropped.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The digit-box code input (com.jyn.vcview.VerificationCodeView) with a listener that only hears
 * about the finished code.
 */
public class VerificationCodeView extends com.jyn.vcview.VerificationCodeView {

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public VerificationCodeView(Context context) {
        super(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCodeFinishListener(final OnCodeFinishListener listener) {
        // Resolves to the inherited overload that takes the library's listener type, so it does
        // not call itself; listener must be non-null or completion throws NullPointerException.
        setOnCodeFinishListener(new com.jyn.vcview.VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
            }

            @Override
            public void onComplete(View view, String content) {
                listener.onComplete(content);
            }
        });
    }
}
