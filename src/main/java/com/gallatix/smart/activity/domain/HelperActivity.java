/*
 * Runs a guide screen: a ViewPager pages through the images in HELPERARR via HelaperAdapter, which
 * also gets this activity as its ViewCallBack. When that callback delivers the string
 * "helperadapter", the activity opens NewLoginActivity, stores the same string under the
 * "helperadapter" key in SwitchSp and finishes.
 */
package com.gallatix.smart.activity.domain;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.adapter.HelaperAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.ViewCallBack;
import com.gallatix.smart.util.SwitchSp;

/**
 * 引导
 */
public class HelperActivity extends BaseActivity implements ViewCallBack {
    /**
     * Image resources handed to HelaperAdapter in this order.
     */
    public static int[] HELPERARR = {R.mipmap.yindao1, R.mipmap.yindao2, R.mipmap.yindao3};
    private ViewPager mVp;
    private HelaperAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_helper);
        setImmersiveStatusBar(false);

        mVp = (ViewPager) findViewById(R.id.HelperAct_ViewPager);
        adapter = new HelaperAdapter(this, HELPERARR, this);
        mVp.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void ViewClickCall(Object object) {
        // The argument must be a String, since the cast fails otherwise; any other string is
        // ignored.
        if (((String) object).equals("helperadapter")) {
            startActivity(new Intent(HelperActivity.this, NewLoginActivity.class));
            SwitchSp.getInstance(HelperActivity.this).save("helperadapter", "helperadapter");
            // finish() takes the guide off the back stack, so Back from the login screen does not
            // come back here.
            finish();
        }
    }
}
