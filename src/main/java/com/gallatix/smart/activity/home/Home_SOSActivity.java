/*
 * A full-screen launcher that slides in over the previous screen and offers an SOS button plus
 * shortcut entries for several measurements. The SOS button opens SOS_Activity. Six of the
 * shortcuts pass a fixed index to CenterViewTitleCallManager.TitleCall and then close this screen.
 * The close button, and any key press, set up the matching exit animation before the screen goes
 * away.
 */
package com.gallatix.smart.activity.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.CenterViewTitleCallManager;

/**
 * SOS及各项数据的快捷入口页
 */
public class Home_SOSActivity extends BaseActivity {
    @BindView(R.id.home_sos)
    ImageView home_sos;
    @BindView(R.id.homesos_blood)
    TextView homesos_blood;
    @BindView(R.id.homesos_clock)
    TextView homesos_clock;
    @BindView(R.id.homesos_food)
    TextView homesos_food;
    @BindView(R.id.homesos_breath)
    TextView homesos_breath;
    @BindView(R.id.homesos_tem)
    TextView homesos_tem;
    @BindView(R.id.homesos_sport)
    TextView homesos_sport;
    @BindView(R.id.homesos_ecg)
    TextView homesos_ecg;
    @BindView(R.id.homesos_sleep)
    TextView homesos_sleep;
    @BindView(R.id.homesos_close)
    ImageView homesos_close;

    @Override
    protected void initView() {
        //优化动画效果
        overridePendingTransition(R.anim.activity_in, R.anim.activity_silent);
        // The enter animation is set before the layout is inflated, so it applies to this
        // activity's opening transition.
        setContentView(R.layout.activity_homesos);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    @Override
    protected void initListener() {
        // Every bound view routes to the single onClick below, which dispatches on the view id.
        home_sos.setOnClickListener(this);
        homesos_clock.setOnClickListener(this);
        homesos_food.setOnClickListener(this);
        homesos_breath.setOnClickListener(this);
        homesos_tem.setOnClickListener(this);
        homesos_sport.setOnClickListener(this);
        homesos_ecg.setOnClickListener(this);
        homesos_sleep.setOnClickListener(this);
        homesos_blood.setOnClickListener(this);
        homesos_close.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_sos:
                // Opens SOS_Activity on top, and this screen stays open underneath.
                startActivity(new Intent(this,SOS_Activity.class));
                break;
            // Index passed to TitleCall for each entry: blood 0, temperature 1, sleep 2, sport 3,
            // breath 4, ecg 5.
            case R.id.homesos_blood:
                Call(0);
                break;
            case R.id.homesos_clock:
                break;
            case R.id.homesos_food:
                break;
            case R.id.homesos_breath:
                Call(4);
                break;
            case R.id.homesos_tem:
                Call(1);
                break;
            case R.id.homesos_sport:
                Call(3);
                break;
            case R.id.homesos_ecg:
                Call(5);
                break;
            case R.id.homesos_sleep:
                Call(2);
                break;
            case R.id.homesos_close:
                //优化动画效果
                overridePendingTransition(R.anim.activity_silent, R.anim.activity_out);
                finish();
                break;
        }
    }
    /**
     * Sets the exit animation, passes i to CenterViewTitleCallManager.TitleCall so whatever is
     * registered there can react, and then closes this screen.
     */
    private void Call(int i){
        //优化动画效果
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_out);
        CenterViewTitleCallManager.TitleCall(i);
        finish();
    }
    /**
     * Sets the exit animation for any key, then leaves the key handling to the superclass, which
     * finishes the activity on Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //优化动画效果
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_out);
        return super.onKeyDown(keyCode, event);
    }
}
