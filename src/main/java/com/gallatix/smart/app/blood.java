/*
 * Application subclass that, when the process starts, stores itself in two static fields and then
 * sets up shared libraries: it initialises the RongIM client with an app key and registers a
 * group-apply message template, initialises the Universal Image Loader with its default
 * configuration and turns off that library's logging. It then starts TimerService, passing the
 * value 1000 under the key timer_interval. Other code reaches the instance through getInstance and
 * a Context through getContext, and exsit finishes the activities held in the list.
 */
package com.gallatix.smart.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.gallatix.smart.activity.msg.provider.GroupApplyMessageProvider;
import com.seltazo.basetool.services.TimerService;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class blood extends Application {

    ArrayList<Activity> activities = new ArrayList<>();

    private static blood app;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set before any library setup, so getContext returns null only
        // until onCreate has run.
        context = this;
        app = this;

        RongIM.init(context, "YOUR_RONG_CLOUD_APP_KEY", true);
        RongIM.getInstance().registerConversationTemplate(new GroupApplyMessageProvider());

        // 初始化 UIL
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        Intent intent = new Intent(this, TimerService.class);
        L.disableLogging();
        Bundle bundle = new Bundle();
        bundle.putLong("timer_interval", 1000);  //设置一个时间间隔
        intent.putExtras(bundle);
        startService(intent);
    }

    public static Context getContext() {
        return context;
    }

    public void exsit() {
        // Activities that are already finishing are skipped, so finish is not called twice on the
        // same activity.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static blood getInstance() {
        if (app == null) app = new blood();
        return app;
    }

}
