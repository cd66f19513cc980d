/*
 * Shows the account and security screen, whose rows open the phone change, identity and
 * cancellation screens. The ten row and text views are bound by ButterKnife in initView, while the
 * title bar views are found by hand in initData.
 */
package com.gallatix.smart.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;

//设置-帐号与安全
public class MySet_SafeActivity extends BaseActivity {
    /**
     * These fields are not annotated, so binding leaves them unset; initData fills them from the
     * title layout.
     */
    RelativeLayout title;
    ImageView back;
    TextView item_title;

    @BindView(R.id.safe_phonenoTv)
    TextView safe_phonenoTv;
    @BindView(R.id.safe_passwordTv)
    TextView safe_passwordTv;
    @BindView(R.id.safe_wxTv)
    TextView safe_wxTv;
    @BindView(R.id.safe_qqTv)
    TextView safe_qqTv;
    @BindView(R.id.safe_cancellationTv)
    TextView safe_cancellationTv;
    @BindView(R.id.safe_phonenoRe)
    RelativeLayout safe_phonenoRe;
    @BindView(R.id.safe_passwordRe)
    RelativeLayout safe_passwordRe;
    @BindView(R.id.safe_wxRe)
    RelativeLayout safe_wxRe;
    @BindView(R.id.safe_qqRe)
    RelativeLayout safe_qqRe;
    @BindView(R.id.safe_cancellationRe)
    RelativeLayout safe_cancellationRe;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_myset_safe);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }

    @Override
    protected void initListener() {
        // back is assigned in initData, not by binding, so this line needs initData to have run
        // first or back is still null.
        back.setOnClickListener(this);
        safe_phonenoRe.setOnClickListener(this);
        safe_passwordRe.setOnClickListener(this);
        safe_wxRe.setOnClickListener(this);
        safe_qqRe.setOnClickListener(this);
        safe_cancellationRe.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        title = (RelativeLayout) findViewById(R.id.title);
        // Searched under title, so back and item_title refer to the views inside that title bar.
        back = (ImageView) title.findViewById(R.id.back);
        item_title = (TextView) title.findViewById(R.id.item_title);
        item_title.setText("账号与安全");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.safe_phonenoRe:
                startActivity(new Intent(this, My_ChangePhoneActivity.class));
                break;
            case R.id.safe_passwordRe:
                startActivity(new Intent(this, IdentityActivity.class));
                break;
            case R.id.safe_cancellationRe:
                startActivity(new Intent(this, CancellationActivity.class));
                break;
        }
    }


}
