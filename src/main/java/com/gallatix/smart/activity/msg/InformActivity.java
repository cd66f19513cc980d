/*
 * Shows a form for reporting a user. The reason passed in by the caller fills one label, and a
 * counter under the extra-details box shows how many characters have been typed against a limit of
 * 200. The three form views come from ButterKnife bindings, while the title bar views are found by
 * hand in initData.
 */
package com.gallatix.smart.activity.msg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;

public class InformActivity extends BaseActivity {
    @BindView(R.id.inform_reason)
    TextView inform_reason;
    @BindView(R.id.inform_des)
    TextView inform_des;
    @BindView(R.id.inform_moremsg)
    EditText inform_moremsg;
    RelativeLayout public_item_title;
    ImageView food_back ;
    TextView title ;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        // food_back is assigned only in initData, so this line needs initData to have run first.
        food_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The back arrow and title are searched inside the included public_item_title layout, so
        // both ids must exist there.
        public_item_title=findViewById(R.id.public_item_title);
        food_back=public_item_title.findViewById(R.id.food_back);
        title=public_item_title.findViewById(R.id.title);
        title.setText("举报用户");
        // Without the "reason" extra the label keeps whatever text the layout gives it.
        if(getIntent().hasExtra("reason")){
            inform_reason.setText(getIntent().getStringExtra("reason"));
        }
        inform_moremsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    // Shows characters used: 30 typed gives "30/200".
                    // Nothing clamps it, so 205 typed gives "205/200".
                    inform_des.setText(s.length()+"/200");
                }else {
                    // An empty box gives the same "0/200" that the length formula would.
                    inform_des.setText("0/200");

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.food_back:
                finish();
                break;
        }

    }
}
