// Stand-in for Android-PickerView's option picker (com.bigkoo.pickerview.OptionsPickerView).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one wheel of the options given to setPicker. Submit passes the chosen index to
 * OnOptionsSelectListener (the second and third index are 0: there is one wheel).
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<?> options1Items = new ArrayList<>();
    private int option1;
    private NumberPicker wheel;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        this.options1Items = options1Items;
        if (wheel != null) {
            fillWheel();
        }
    }

    @Override
    protected View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        wheel = newWheel();
        wheel.setWrapSelectorWheel(false);
        fillWheel();
        content.addView(wheel);
        return content;
    }

    private void fillWheel() {
        String[] labels = new String[options1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options1Items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (labels.length == 0) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(option1, labels.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null && !options1Items.isEmpty()) {
            option1 = wheel.getValue();
            listener.onOptionsSelect(option1, 0, 0, v);
        }
    }

    public static class Builder {
        private final OptionsPickerView view;

        public Builder(Context context, OnOptionsSelectListener listener) {
            view = new OptionsPickerView(context, listener);
        }

        public Builder setSubmitText(String text) {
            view.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            view.cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            view.titleText = text;
            return this;
        }

        public Builder setContentTextSize(int size) {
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

        /** Initially selected index of each wheel; only the first wheel exists. */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            view.option1 = option1;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            view.outSideCancelable = cancelable;
            return this;
        }

        public Builder setBgColor(int color) {
            view.bgColor = color;
            return this;
        }

        public OptionsPickerView build() {
            return view;
        }
    }
}
