/*
 * Shows the moments permission screen, whose only wired action is the back arrow that closes it.
 * The title bar views are found by hand inside the included public_item_title layout, not through
 * ButterKnife bindings. A private helper can post a user's moment permission to the chat API. It
 * gathers stored tokens and a seconds timestamp into a map, signs the map with the stored
 * api_token and appends the sign, then posts it and toasts the server's msg for result codes 0 and
 * 1.
 */
package com.gallatix.smart.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Friends_PermissionActivity extends BaseActivity {
    RelativeLayout public_item_title;
    ImageView food_back ;
    TextView title ;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_fripermission);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        // food_back is only assigned in initData, so this line needs initData to have run first or
        // it dereferences null.
        food_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The back arrow and title are searched inside public_item_title, so both ids must exist
        // in that included layout.
        public_item_title=findViewById(R.id.public_item_title);
        food_back=public_item_title.findViewById(R.id.food_back);
        title=public_item_title.findViewById(R.id.title);
        title.setText("朋友圈权限");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.food_back:
                finish();
                break;
        }

    }
    /**
     * 设置用户朋友圈权限
     * @param ry_userid
     * @param moment_power
     */
    private void SETUSERMOMENTPOWER(String ry_userid, String moment_power) {
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        // Seconds rather than milliseconds: 12345678 ms becomes "12345".
        String timestamp = System.currentTimeMillis()/1000+"";
        Map<String, String> treeMap = new HashMap<String, String>();
        treeMap.put("ry_userid",ry_userid );
        treeMap.put("user_token", user_token );
        treeMap.put("moment_power",moment_power );
        treeMap.put("timestamp", timestamp );
        String sign="";
        try {
            // The sign covers the four parameters above and is computed before "sign" itself is
            // added, so it never signs its own value; the MD5 hex digest is upper-cased.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(treeMap, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        treeMap.put("sign", sign );
    HttpRequest.HttpPostNew(Friends_PermissionActivity.this, "https://app.service.example/api/chat/setUserMomentPowerd", treeMap, new HttpRequest.HttpCallback() {
        @Override
        public void httpSuccess(String json) {
            try {
                //对成功返回的json数据进行解析
                JSONObject jsonObject=new JSONObject(json);
                // getInt and getString throw JSONException when either key is missing, which skips
                // the toast and only prints the trace.
                Integer code=jsonObject.getInt("code");
                String msg=jsonObject.getString("msg");
                // Codes 0 and 1 both show the server's msg; any other code shows nothing.
                switch (code){
                    case 0 :
                        ToastUtil.showToast(Friends_PermissionActivity.this,msg);

                        break;
                    case  1 :
                        ToastUtil.showToast(Friends_PermissionActivity.this,msg);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void httpFail(String errormsg) {

        }
    });
}
}
