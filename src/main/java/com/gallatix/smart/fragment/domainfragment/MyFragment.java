/*
 * Shows the profile screen: after binding, initData fills the nickname, phone, avatar, age and a
 * gender icon from values saved in SwitchSp preferences, then registers the fragment as the click
 * listener for five entries. onClick opens the activity that matches the clicked view id. The
 * values are read once per created view, so changes to the stored profile show only when the view
 * is rebuilt, and the bindings are released in onDestroyView.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.TemManagementActivity;
import com.gallatix.smart.activity.my.MySetActivity;
import com.gallatix.smart.activity.my.MySetWarningActivity;
import com.gallatix.smart.activity.my.MySmartActivity;
import com.gallatix.smart.activity.my.My_FamilyConnectActivity;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.util.SwitchSp;

/**
 * 我的
 */

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity set in onAttach, used as the context for preferences and intents.
     */
    private Activity mActivity;
    private Unbinder unbinder;
    private View view;
    @BindView(R.id.my_set)
    ImageView my_set;
    @BindView(R.id.my_titleImg)
    ImageView my_titleImg;
    @BindView(R.id.my_nikename)
    TextView my_nikename;
    @BindView(R.id.my_phoneNO)
    TextView my_phoneNO;
    @BindView(R.id.my_age)
    TextView my_age;
    @BindView(R.id.my_adress)
    TextView my_adress;
    @BindView(R.id.my_badge)
    TextView my_badge;
    @BindView(R.id.my_warning)
    TextView my_warning;
    @BindView(R.id.my_family)
    TextView my_family;
    @BindView(R.id.my_smart)
    TextView my_smart;
    @BindView(R.id.my_familyconnect)
    TextView my_familyconnect;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        view = inflater.inflate(R.layout.fragment_my, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields when the view goes away; the next onCreateView binds fresh ones.
        unbinder.unbind();
        view = null;
    }

    private void initData() {
        // A missing value shows the "——" text instead of a blank field.
        my_nikename.setText(SwitchSp.getInstance(mActivity).getString("user_nickname", "——"));
        my_phoneNO.setText(SwitchSp.getInstance(mActivity).getString("logintel", "——"));
        String user_gender = SwitchSp.getInstance(mActivity).getString("user_gender", "");
        Drawable man;
        // The avatar URL is loaded by Universal Image Loader with the options from
        // ImageOptionsUtil; an empty string is passed when no URL is stored.
        ImageLoader.getInstance().displayImage(SwitchSp.getInstance(mActivity).getString("headimgurl", ""), my_titleImg, ImageOptionsUtil.getOptions());
        // Only the exact stored value "男" picks the man icon; any other value, including an empty
        // or missing gender, shows the woman icon.
        if ("男".equals(user_gender)) {
            man = getResources().getDrawable(R.mipmap.my_man);
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's
            // intrinsic size before it is attached to the left of the age text.
            man.setBounds(0, 0, man.getIntrinsicWidth(), man.getIntrinsicHeight());
            my_age.setCompoundDrawables(man, null, null, null);
        } else {
            man = getResources().getDrawable(R.mipmap.my_woman);
            man.setBounds(0, 0, man.getIntrinsicWidth(), man.getIntrinsicHeight());
            my_age.setCompoundDrawables(man, null, null, null);
        }
        my_age.setText(SwitchSp.getInstance(mActivity).getString("user_age", "——"));

        // my_titleImg, my_adress and my_badge get no listener, so onClick only ever sees these
        // five ids.
        my_set.setOnClickListener(this);
        my_warning.setOnClickListener(this);
        my_family.setOnClickListener(this);
        my_familyconnect.setOnClickListener(this);
        my_smart.setOnClickListener(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each known id opens one activity; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.my_set:
                intent = new Intent(mActivity, MySetActivity.class);
                startActivity(intent);
                break;
            case R.id.my_warning:
                intent = new Intent(mActivity, MySetWarningActivity.class);
                startActivity(intent);
                break;
            case R.id.my_family:
                intent = new Intent(mActivity, TemManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.my_familyconnect:
                intent = new Intent(mActivity, My_FamilyConnectActivity.class);
                startActivity(intent);
                break;
            case R.id.my_smart:
                intent = new Intent(mActivity, MySmartActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
