/*
 * Installs a touch listener that runs a long-click callback after a delay and passes press timings
 * to SportStartManager. A down event calls CallSportStartManagerDown(300) and posts the callback
 * on the given Handler after longClickInterval. Up or cancel removes the callback and passes the
 * press length in milliseconds. Moving more than 50 px from the down point on either axis also
 * removes it, so the callback runs only for a held, nearly still press.
 */
package com.gallatix.smart.util;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.smart.callback.SportStartManager;

public class LongClickUtils {
    private static final String TAG = "LongClickUtils";

    /**
     * @param longClickInterval 长按触发间隔时间
     * @param onLongClickListener 长按监听器
     */
    public static void setLongClick(final Handler longClickHandler, final View longClickView, final long longClickInterval, final View.OnLongClickListener
            onLongClickListener) {
        longClickView.setOnTouchListener(new View.OnTouchListener() {
            private int TOUCH_MAX = 50;//位移限制值，超过该上一不触发长按
            private int mLastMotionX;
            private int mLastMotionY;
            Long DownTime = 0L;
            Long UPTime = 0L;
            Long DownNowTime = 0L;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int mLastMotionX1 = (int) event.getX();
                int mLastMotionY1 = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        DownTime = System.currentTimeMillis();   // 开始按下的时间
                        // Clearing any pending run first keeps at most one queued run of this
                        // view's callback.
                        longClickHandler.removeCallbacks(longClickRunnable);
                        mLastMotionX = mLastMotionX1;
                        mLastMotionY = mLastMotionY1;
                        Log.i("1111111111","1111111111");
                        SportStartManager.CallSportStartManagerDown(300);
                        longClickHandler.postDelayed(longClickRunnable, longClickInterval);
                        break;
                    // A cancelled gesture ends like a release.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        longClickHandler.removeCallbacks(longClickRunnable);
                        UPTime = System.currentTimeMillis();
                        // The difference is in milliseconds and reaches SportStartManager as an
                        // int via its decimal text.
                        String time=""+(UPTime-DownTime);
                        SportStartManager.CallSportStartManager(Integer.valueOf(time));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((Math.abs((mLastMotionX - mLastMotionX1)) > TOUCH_MAX) || (Math.abs((mLastMotionY - mLastMotionY1)) > TOUCH_MAX)) {
                            longClickHandler.removeCallbacks(longClickRunnable);
                        }
                        Log.i("222222222","2222222222");
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still run.
                return false;
            }

            // One Runnable per listener, so removeCallbacks removes exactly the instance that was
            // posted.
            private Runnable longClickRunnable = new Runnable() {
                @Override
                public void run() {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(longClickView);
                    }
                }
            };
        });


    }
}
