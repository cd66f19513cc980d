/*
 * Shows three guide images in a banner that pages itself every 2000 ms with centred indicator
 * dots. The images go in as drawable resource ids, and the loader hands each one, as an Object, to
 * Glide.
 */
package com.gallatix.smart.activity.domain;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图测试页: the home banner setup (autoplay every 2 s, centred dots) on the app's own guide
 * images.
 */
public class HomeTestActivity extends BaseActivity {

    @BindView(R.id.home_banner)
    Banner home_banner;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_hometest);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        List<Integer> paths = new ArrayList<>();
        paths.add(R.mipmap.yindao1);
        paths.add(R.mipmap.yindao2);
        paths.add(R.mipmap.yindao3);
        home_banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide takes the Integer path as a drawable resource id.
                Glide.with(context).load(path).into(imageView);
            }
        });
        home_banner.setImages(paths);
        home_banner.isAutoPlay(true);
        home_banner.setDelayTime(2000);
        home_banner.setIndicatorGravity(Banner.INDICATOR_CENTER);
        // start applies the loader, images and options set above, so it must come after them.
        home_banner.start();
    }

    @Override
    public void onClick(View v) {
    }
}
