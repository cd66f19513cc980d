/*
 * Runs a countdown on a TextView: start() disables the view, each tick shows the remaining seconds
 * followed by the given text, and on finish the text is restored, the view re-enabled and any
 * finish listener called.
 */
package com.gallatix.smart.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {
	public CountDownTimer countDownTimer;
	TextView textView;

	public CountDownButtonHelper(final TextView textView, final String defaultString, int totalSecond, int interval) {
		this.textView = textView;
		countDownTimer = new CountDownTimer(totalSecond * 1000, interval * 1000 - 10) {
			@Override
			public void onTick(long l) {
				// Adding 15 ms before the whole-second division shows 2990 ms as 3, not 2.
				textView.setText(((l + 15) / 1000) + defaultString);
			}

			@Override
			public void onFinish() {
				textView.setEnabled(true);
				textView.setText(defaultString);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	public void start() {
		textView.setEnabled(false);
		countDownTimer.start();
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	private OnFinishListener listener;

	public interface OnFinishListener {
		void finish();
	}
}
