/*
 * Shows the privacy settings screen: two toggle buttons bound from the layout, a title bar with
 * the screen name and a back button that closes the activity.
 */
package com.gallatix.smart.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;

public class PrivacyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.privacy_ecg)
    ToggleButton privacy_ecg;
    @BindView(R.id.privacy_attention)
    ToggleButton privacy_attention;
    /**
     * The title-bar views are found by hand in initData, not bound by ButterKnife.
     */
    RelativeLayout title;
    ImageView back;
    TextView item_title, deal;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    @Override
    protected void initListener() {
        // back is assigned in initData, so this listener can only be attached once that method has
        // run.
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title-bar views are searched inside the included title layout, so ids such as back
        // and item_title resolve within that layout.
        title = (RelativeLayout) findViewById(R.id.title);
        back = (ImageView) title.findViewById(R.id.back);
        item_title = (TextView) title.findViewById(R.id.item_title);
        item_title.setText("隐私设置");

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
