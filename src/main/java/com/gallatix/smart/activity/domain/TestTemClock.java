/*
 * Demo screen in which each tap on the button passes a random value to a TemRotatleView.
 */
package com.gallatix.smart.activity.domain;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.view.TemRotatleView;

public class TestTemClock extends BaseActivity {
    Button btn;
    TemRotatleView mTemRotatleView;
    float FF = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_testtemclock);

        btn = (Button) findViewById(R.id.btn);
        mTemRotatleView = (TemRotatleView) findViewById(R.id.mTemRotatleView);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.random() returns a value in [0, 1), so FF lies in [0, 50); for example, 0.4
                // gives 20.0, which is logged and then passed to setTem.
                FF = (float) Math.random() * 50;
                Log.i("FF===", "" + FF);
                mTemRotatleView.setTem(FF);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
