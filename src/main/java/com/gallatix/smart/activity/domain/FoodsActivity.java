/*
 * Lets the user build a list of up to five foods, each a name and weight typed into two fields,
 * and show it in a RecyclerView. The list is then submitted to the server against the id given by
 * the launching intent. Adding a food appends to foodlist; the adapter is created over that list
 * once and afterwards only notified of changes. Submitting turns each entry into a JSON object by
 * reflecting over its declared fields and joins them into a JSON array string. That string is
 * posted with a timestamp and the id, signed with the stored api_token, and a server code of 0
 * closes the screen.
 */
package com.gallatix.smart.activity.domain;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.adapter.FoodRecyclerViewAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.BloodEat_foodsResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodsActivity extends BaseActivity{
    @BindView(R.id.food_back)
    ImageView food_back;
    @BindView(R.id.food_deal)
    TextView food_deal;
    @BindView(R.id.food_name)
    EditText food_name;
    @BindView(R.id.food_g)
    EditText food_g;
    @BindView(R.id.food_add)
    Button food_add;

    @BindView(R.id.food_recy)
    RecyclerView food_recy;
    /**
     * Created on the first add, so it wraps the same foodlist instance that later adds modify.
     */
    FoodRecyclerViewAdapter mFoodRecyclerViewAdapter=null;
    private List<BloodEat_foodsResponse> foodlist;
    /**
     * Id sent with the foods; it stays -1 when the launching intent carries no itemposition extra.
     */
    private int itemposition=-1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_foods);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
        Intent intent=getIntent();
        if (intent.hasExtra("itemposition")){
            itemposition=intent.getIntExtra("itemposition",-1);
        }
        foodlist = new ArrayList<BloodEat_foodsResponse>();
        food_recy.setLayoutManager(new LinearLayoutManager(this));
        food_name.setFilters(new InputFilter[]{DensityUtil.Filters(this)});
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
        food_deal.setOnClickListener(this);
        food_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.food_back:
                finish();
                break;
            case R.id.food_deal:
                // Refuses to submit an empty list.
                if (foodlist==null||!(foodlist.size()>0)){
                    ToastUtil.showToast(this,"请添加食物");
                    return;
                }
              // Builds the JSON array by hand: for two foods A and B the loop yields "[" + A + ","
              // + B + "]". The closing bracket is appended only with the last element, which is
              // why an empty list must be stopped above.
              String fooods="[";
                for (int i=0;i<foodlist.size();i++) {
                    if (i==foodlist.size()-1){
                        fooods = fooods+getRequestBody(foodlist.get(i))+"]";
                    }else {
                        fooods = fooods+getRequestBody(foodlist.get(i))+",";
                    }
                }
                Log.i("fooods===",fooods);
                // The int id is turned into a string for the request map.
                signFoods(""+itemposition,fooods);
                break;
            case R.id.food_add:
                // The cap is checked before adding: sizes 0 to 4 pass, the fifth add brings the
                // list to 5, and a sixth is refused.
                if (foodlist==null||!(foodlist.size()<5)){
                    ToastUtil.showToast(this,"最多只能添加5种食物");
                    return;
                }
                BloodEat_foodsResponse eat_foodsResponse=new BloodEat_foodsResponse();
                // Name and weight are stored exactly as typed, including empty text.
                eat_foodsResponse.setName(food_name.getText().toString());
                eat_foodsResponse.setWeight(food_g.getText().toString());
                foodlist.add(eat_foodsResponse);
                // The adapter is attached to the RecyclerView only once; later adds reuse it and
                // just refresh it.
                if (mFoodRecyclerViewAdapter==null){
                    mFoodRecyclerViewAdapter=new FoodRecyclerViewAdapter(foodlist,this);
                    food_recy.setAdapter(mFoodRecyclerViewAdapter);
                }else {
                    mFoodRecyclerViewAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Posts the food list for one record. The parameters are signed through SignUtils with the
     * api_token, and the upper-case MD5 of that result is added as sign. sign is put into the map
     * only after signing, so it is not part of its own input.
     */
    private void signFoods(String bloodSugar_id, String eat_foods) {
        String api_token = "";
        String api_token_en = "";
        // Unix time in seconds, sent as a string and included in the signed parameters.
        long timestamp = System.currentTimeMillis() / 1000;

        NumberFormat num = NumberFormat.getInstance();
        num.setMaximumFractionDigits(2);

        api_token = SwitchSp.getInstance(this).getString("api_token", "");
        api_token_en = SwitchSp.getInstance(this).getString("user_token", "");

        String sign = "";
        Map<String, String> map = new HashMap<String, String>();
        String timestamp_s = timestamp + "";
        map.put("timestamp", timestamp_s);
        map.put("id", bloodSugar_id);
        map.put("eat_foods", eat_foods);

        // If signing throws, sign stays empty and the request is still sent with it.
        try {
            String beforesign = SignUtils.signTopRequestNew(map, api_token, "MD5");
            sign = MD5Utils.md5(beforesign);
            sign = sign.toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        HttpRequest.HttpPostNew(FoodsActivity.this, "https://app.example/api/bloodsugar/signFoods", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    Integer code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    // Code 1 shows the server message and keeps the screen open; code 0 shows it
                    // and finishes; other codes are ignored.
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(FoodsActivity.this, msg);
                            break;
                        case 0:
                            ToastUtil.showToast(FoodsActivity.this, msg);
                             finish();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e1) {
                    // A response that is not JSON, or that lacks code or msg, is only logged.
                    e1.printStackTrace();
                }
            }

            @Override
            public void httpFail(String error) {

            }
        });
    }
    /**
     * 通过反射将对象属性转换为请求所需的格式
     * @param obj 业务Bean
     */
    public static String getRequestBody(Object obj) {
        //得到类对象
        Class classType = obj.getClass();
        /*
         * 得到类中的所有属性集合
         */
        Field[] fs = classType.getDeclaredFields();
        // A class with no declared fields yields an empty string rather than "{}".
        if (fs.length == 0){
            return "";
        }
        JSONObject jo = new JSONObject();
        // Every declared field of the object's own class is written under its field name,
        // including private and static fields but not inherited ones. Values go through
        // String.valueOf, so a null becomes the text "null" and numbers become strings.
        for (int i = 0; i < fs.length; i++) {
            try {
                Field f = fs[i];
                // Needed so private fields can be read; a field that still fails is logged and
                // left out of the object.
                f.setAccessible(true); // 设置些属性是可以访问的
                // 属性名:属性值; a comma or colon in a value stays in it
                jo.put(f.getName(), String.valueOf(f.get(obj)));
            } catch (IllegalArgumentException | IllegalAccessException | JSONException e) {
                e.printStackTrace();
            }
        }
        int i = jo.length();
        // toString gives compact JSON such as {"name":"rice","weight":"100"}.
        String s2 = jo.toString();
        s2.substring(0,s2.length()-1);
        // The full JSON text, braces included, is what the caller places into the array.
        return s2;
    }
}
