// Stand-in for the verification-code input view (com.jyn.vcview.VerificationCodeView): a row of one-digit boxes.
package com.jyn.vcview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * CODE_LENGTH boxes that take one digit each. Typing a digit moves on to the next box, delete in
 * an empty box goes back and clears the one before. Every change is reported with the digits so
 * far (onTextChange); once every box holds a digit the whole code is reported (onComplete).
 * Asking the view itself for focus puts the focus in the first box.
 */
public class VerificationCodeView extends LinearLayout {
    /** The SMS codes the app checks are 6 digits. */
    private static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private final EditText[] boxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        int size = dp(40);
        int margin = dp(4);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setPadding(0, 0, 0, 0);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.GRAY);
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0 && index < CODE_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    codeChanged();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    private void codeChanged() {
        StringBuilder code = new StringBuilder();
        boolean full = true;
        for (EditText box : boxes) {
            if (box.length() == 0) {
                full = false;
            }
            code.append(box.getText());
        }
        if (onCodeFinishListener == null) {
            return;
        }
        onCodeFinishListener.onTextChange(this, code.toString());
        if (full) {
            onCodeFinishListener.onComplete(this, code.toString());
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
