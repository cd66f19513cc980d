/*
 * Draws a vertical index of the 27 entries in b, with the height split into equal slots.
 * dispatchTouchEvent maps the finger's y to a slot, reports each new slot to the listener and the
 * optional TextView, and stores it in choose. onDraw highlights the slot stored in choose, and
 * lifting or cancelling the touch clears it.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：竖排 A–Z 和 #，手指按下或滑过某个字母时回调该字母，并在 setTextView 给的 TextView 中显示它
 */
public class SideBar extends View {

    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示当前字母的 TextView，触摸时显示，松开时隐藏
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float singleHeight = (float) height / b.length;
        // Text is 80% of a slot but never larger than 12sp; e.g. a 540 px bar gives 20 px slots
        // and 16 px text unless 12sp is smaller.
        float textSize = Math.min(singleHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextSize(textSize);
        for (int i = 0; i < b.length; i++) {
            // Colour and typeface are set for every letter, because the shared paint would
            // otherwise carry the highlight onto the letters after it.
            if (i == choose) {
                paint.setColor(Color.parseColor("#32C5FF"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(Color.parseColor("#666666"));
                paint.setTypeface(Typeface.DEFAULT);
            }
            // Each letter is centred in its slot.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            // With centre alignment, x is the bar's middle; the baseline was lowered by half of
            // -(ascent + descent) so the glyphs sit mid-slot.
            canvas.drawText(b[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // The slot is y scaled to 27 entries and truncated; e.g. y = 100 on a 540 px bar gives 5,
        // "F". An index outside 0..26 is ignored below.
        final int c = (int) (event.getY() / getHeight() * b.length);
        switch (action) {
            // Only up and cancel end the touch; down, move and every other action go to the
            // default branch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Fires only when the finger enters a different slot, so moving within one letter
                // does not repeat the callback.
                if (choose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true consumes every event, so the bar receives the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
