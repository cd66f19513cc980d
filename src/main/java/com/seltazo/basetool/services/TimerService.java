/*
 * Counts ticks for as long as the service is started: a Runnable on the service's Handler adds one
 * to the counter and posts itself again after the interval. Each start command may set a new
 * interval and restarts the chain, and destroying the service ends it.
 */
package com.seltazo.basetool.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 定时服务：启动后按 extra "timer_interval"（毫秒，默认 1000）不断计时，直到服务停止
 */
public class TimerService extends Service {

    private final Handler mHandler = new Handler();
    private long mInterval = 1000;
    /**
     * Ticks since the service started.
     */
    private long mTickCount;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTickCount++;
            mHandler.postDelayed(this, mInterval);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Without the extra, or on a later start that has one, the interval becomes the
            // extra's value or 1000, so a restart can change the rate.
            mInterval = intent.getLongExtra("timer_interval", 1000);
        }
        // Dropping a pending tick first keeps a second start from running two chains at once,
        // which would count twice as fast.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, mInterval);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Ends the self-reposting chain; without this the Handler would keep ticking after the
        // service is gone.
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
