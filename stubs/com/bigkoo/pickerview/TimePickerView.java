// Stand-in for Android-PickerView's date/time picker (com.bigkoo.pickerview.TimePickerView).
package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with one wheel per field that setType turns on (year, month, day, hour, minute,
 * second), starting at setDate and kept inside setRangDate. Submit passes the Date to
 * OnTimeSelectListener; fields without a wheel keep their value from setDate.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private boolean cyclic;
    private boolean centerLabel;
    private Calendar date = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;

    private final int[] values = new int[6];
    private int[] start;
    private int[] end;
    private final NumberPicker[] wheels = new NumberPicker[6];

    TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        start = startDate != null ? fieldsOf(startDate) : new int[]{1900, 0, 1, 0, 0, 0};
        end = endDate != null ? fieldsOf(endDate) : new int[]{2100, 11, 31, 23, 59, 59};
        int[] initial = fieldsOf(date);
        System.arraycopy(initial, 0, values, 0, 6);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = newWheel();
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    String text = String.format(Locale.getDefault(), index == 0 ? "%d" : "%02d", index == 1 ? value + 1 : value);
                    return centerLabel ? text : text + LABELS[index];
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                    clampFrom(index + 1);
                }
            });
            wheels[i] = wheel;
            content.addView(wheel);
            if (centerLabel) {
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                label.setPadding(dp(2), 0, dp(8), 0);
                content.addView(label);
            }
        }
        clampFrom(0);
        return content;
    }

    /** Keeps fields from index on inside the range, given the fields before them, and updates their wheels. */
    private void clampFrom(int index) {
        for (int i = index; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int min = atStart ? start[i] : lowest(i);
            int max = atEnd ? end[i] : highest(i);
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
                wheel.setValue(values[i]);
                wheel.setWrapSelectorWheel(cyclic);
            }
        }
    }

    private int lowest(int i) {
        return i == 2 ? 1 : (i == 0 ? 1 : 0);
    }

    private int highest(int i) {
        switch (i) {
            case 0:
                return 9999;
            case 1:
                return 11;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] fieldsOf(Calendar c) {
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) {
            f[i] = c.get(FIELDS[i]);
        }
        return f;
    }

    @Override
    protected void onSubmit(View v) {
        if (listener == null) {
            return;
        }
        Calendar chosen = (Calendar) date.clone();
        chosen.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(chosen.getTime(), v);
    }

    public static class Builder {
        private final TimePickerView view;

        public Builder(Context context, OnTimeSelectListener listener) {
            view = new TimePickerView(context, listener);
        }

        /** Which wheels to show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            view.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            view.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            view.submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            view.contentTextSize = size;
            return this;
        }

        /** Text size of the submit and cancel buttons. */
        public Builder setSubCalSize(int size) {
            view.subCalSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            view.titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            view.titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            view.outSideCancelable = cancelable;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder isCyclic(boolean cyclic) {
            view.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            view.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        /** The date shown first; without it, now. */
        public Builder setDate(Calendar date) {
            view.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            view.startDate = startDate;
            view.endDate = endDate;
            return this;
        }

        /** true: each unit (年, 月, ...) is shown once beside its wheel, level with the selected row; false: after every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            view.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return view;
        }
    }
}
