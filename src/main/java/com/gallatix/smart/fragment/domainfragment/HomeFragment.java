/*
 * Builds the home screen: once the layout is inflated and its views bound, one signed POST fetches
 * the home data, and the success callback fills an auto-playing banner, a row of menu icons, a
 * horizontal image list and two vertical image columns. The raw response text is kept in
 * responseObj and the parsed menu entries in iconchild, so the menu click listener can later find
 * the clicked entry and, for jump type "2", read its jump_url.android token from the raw JSON and
 * pass it to bannerJump. onAttach must run before onCreateView, because every step uses mActivity
 * as its context.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.home.SOS_Activity;
import com.gallatix.smart.activity.my.WebViewActivity;
import com.gallatix.smart.adapter.Home_CheckAdapter;
import com.gallatix.smart.callback.CenterViewTitleCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.home.HomeData_AllChildResponse;
import com.gallatix.smart.response.home.HomeResponse;
import com.gallatix.smart.response.homeobg.HomeResponseObj;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, cast in onAttach; used as the Context for preferences, inflation, image
     * loading and intents.
     */
    private Activity mActivity;
    private Unbinder unbinder;
    private View view;
    @BindView(R.id.home_banner)
    Banner home_banner;
    @BindView(R.id.home_check)
    RecyclerView home_check;
    @BindView(R.id.home_Tv1)
    TextView home_Tv1;
    @BindView(R.id.home_TV2)
    TextView home_TV2;
    @BindView(R.id.home_Tv3)
    TextView home_Tv3;
    @BindView(R.id.home_goods)
    LinearLayout home_goods;
    /**
     * Adapter for the horizontal list, created anew on each successful response from the
     * latest-commentary image URLs.
     */
    Home_CheckAdapter Home_CheckAdapter;
    @BindView(R.id.home_kepu)
    LinearLayout home_kepu;
    @BindView(R.id.home_iconLinear)
    LinearLayout home_iconLinear;
    /**
     * Menu entries from the last successful response, read by iconClic to find the clicked entry
     * and its jump type; null until data arrives.
     */
    List<HomeData_AllChildResponse> iconchild;
    /**
     * Raw JSON text of the last successful response, kept so the click listener can read jump_url
     * with org.json instead of through the Gson model.
     */
    String responseObj = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before initdata, which reads the bound home_check and, through the
        // callback, the other bound views.
        unbinder = ButterKnife.bind(this, view);
        initdata();
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets every bound field to null, which is the state the null check in
        // httpSuccess looks for.
        unbinder.unbind();
    }

    private void initdata() {

        // The layout manager is set before the request, so the adapter assigned later in the
        // callback already has one to lay out with.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_check.setLayoutManager(layoutManager);
        GETHOMEDATA();
    }

    private void GETHOMEDATA() {

        // Reads the stored token; if none is stored, an empty string is both sent and used in the
        // signature.
        String api_token = SwitchSp.getInstance(mActivity).getString("api_token", "");
        // Unix time in whole seconds as a decimal string; for example 1700000000123 ms becomes
        // "1700000000".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String sign = "";

        Map<String, String> parmas = new HashMap<>();
        parmas.put("timestamp", timestamp);
        parmas.put("api_token", api_token);

        // The signature covers only timestamp and api_token, so sign is added to the map after
        // hashing; if hashing throws IOException, sign stays empty and the request is still sent.
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(parmas, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        parmas.put("sign", sign);

        String url = "https://api.example/api/basic/getHomeData";
        // The views are filled only inside httpSuccess; httpFail has an empty body, so on failure
        // the sections stay empty.
        HttpRequest.HttpPostNew(mActivity, url, parmas, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                if (home_banner == null) {
                    // The views were unbound in onDestroy, so there is nothing left to fill.
                    return;
                }
                responseObj = result;
                HomeResponse data = new Gson().fromJson(result, HomeResponse.class);
                Integer code = data.getCode();
                String msg = data.getMsg();
                // Code 0 fills every section, code 1 only shows the server message, and any other
                // code leaves the screen unchanged.
                switch (code) {
                    case 0:
                        //轮播图
                        List<String> paths = new ArrayList<String>();
                        //最新解说图片
                        List<String> datapaths = new ArrayList<String>();
                        ImageLoader imageLoader = new GlideImageLoader();
                        // One image URL per banner child, kept in server order.
                        for (int i = 0; i < data.getData().getBanner().getChild().size(); i++) {
                            paths.add(data.getData().getBanner().getChild().get(i).getImg());
                        }
                        home_banner.setImageLoader(imageLoader);
                        home_banner.setImages(paths);
                        home_banner.isAutoPlay(true);
                        // Slides change every 2000 ms while auto play is on; start() is called
                        // last, after the loader, images and timing are set.
                        home_banner.setDelayTime(2000);
                        home_banner.setIndicatorGravity(6);
                        home_banner.start();

                        //首页菜单
                        iconchild = data.getData().getIcon().getChild();
                        // Each menu item gets a quarter of the screen width, so four fit on one
                        // screen; on a 1080 px wide screen each is 270 px. Items are added in
                        // order at index i, and all of them share the iconClic listener.
                        for (int i = 0; i < iconchild.size(); i++) {
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_homeicon, null);
                            ImageView imageView = view.findViewById(R.id.item_homeiconimg);
                            LinearLayout Linear = view.findViewById(R.id.item_homeLinear);
                            TextView itemTv = view.findViewById(R.id.item_hometv);
                            Linear.setLayoutParams(new ViewGroup.LayoutParams(mActivity.getResources().getDisplayMetrics().widthPixels / 4, ViewGroup.LayoutParams.MATCH_PARENT));
                            Glide.with(mActivity).load(iconchild.get(i).getImg()).into(imageView);
                            itemTv.setText(iconchild.get(i).getTitle());
                            view.setOnClickListener(iconClic);
                            home_iconLinear.addView(view, i);
                        }


                        //最新解说
                        home_Tv1.setText(data.getData().getZxjc().getM_title());
                        // The latest-commentary title goes to home_Tv1, and its image URLs feed
                        // the horizontal list's adapter.
                        for (int i = 0; i < data.getData().getZxjc().getChild().size(); i++) {
                            datapaths.add(data.getData().getZxjc().getChild().get(i).getImg());
                        }
                        //创建适配器
                        Home_CheckAdapter = new Home_CheckAdapter(datapaths, mActivity);
                        home_check.setAdapter(Home_CheckAdapter);

                        //科普知识
                        home_TV2.setText(data.getData().getKpzq().getM_title());
                        // Popular-science images stack vertically at full screen width; the height
                        // and bottom margin come from DensityUtil.dip2px of 137 and 8.
                        for (int i = 0; i < data.getData().getKpzq().getChild().size(); i++) {
                            ImageView imageView = new ImageView(mActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mActivity.getResources().getDisplayMetrics().widthPixels, DensityUtil.dip2px(mActivity, 137));
                            params.setMargins(0, 0, 0, DensityUtil.dip2px(mActivity, 8));
                            imageView.setLayoutParams(params);
                            Glide.with(mActivity).load(data.getData().getKpzq().getChild().get(i).getImg()).into(imageView);
                            home_kepu.addView(imageView);
                        }

                        //好物随行
                        home_Tv3.setText(data.getData().getHwzq().getM_title());
                        // The goods section repeats the same image layout into home_goods.
                        for (int i = 0; i < data.getData().getHwzq().getChild().size(); i++) {
                            ImageView imageView = new ImageView(mActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mActivity.getResources().getDisplayMetrics().widthPixels, DensityUtil.dip2px(mActivity, 137));
                            params.setMargins(0, 0, 0, DensityUtil.dip2px(mActivity, 8));
                            imageView.setLayoutParams(params);
                            Glide.with(mActivity).load(data.getData().getHwzq().getChild().get(i).getImg()).into(imageView);
                            home_goods.addView(imageView);
                        }
                        break;
                    case 1:
                        // Code 1 shows the server message and leaves the views as they were.
                        ToastUtil.showToast(mActivity, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String result) {

            }
        });


    }


    //点击菜单事件
    private View.OnClickListener iconClic = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finds the clicked menu child by identity, then matches its label text against the
            // iconchild titles; the first matching entry decides the action, and the break stops
            // the search, so j is also that entry's index in the raw JSON child array.
            for (int i = 0; i < home_iconLinear.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) home_iconLinear.getChildAt(i);
                TextView itemTv = ll.findViewById(R.id.item_hometv);
                if (v == ll) {
                    for (int j = 0; j < iconchild.size(); j++) {
                        if (itemTv.getText().toString().equals(iconchild.get(j).getTitle())) {
                            if ("0".equals(iconchild.get(j).getJump())) {
                                // 类型 0 不做跳转
                            }

                            // Jump type "1" opens the web view, using the menu label as its title.
                            if ("1".equals(iconchild.get(j).getJump())) {
                                // 跳转网页
                                Intent intent = new Intent(mActivity, WebViewActivity.class);
                                intent.putExtra("uri", "");
                                intent.putExtra("title", itemTv.getText().toString());
                                startActivity(intent);
                            }
                            if ("2".equals(iconchild.get(j).getJump())) {
                                // Jump type "2" parses the stored raw response again, because
                                // jump_url is read by key from the JSON rather than from the
                                // parsed model.
                                HomeResponseObj responseObj1 = new Gson().fromJson(responseObj, HomeResponseObj.class);
                                try {
                                    JSONObject jsonObject = new JSONObject(responseObj);//解析上面保存的responseObj
                                    JSONObject data = jsonObject.getJSONObject("data");//取 data
                                    JSONObject banner = data.getJSONObject("icon");//取 icon
                                    JSONArray child = banner.getJSONArray("child");//取 child ：child的格式为[ ]
                                    // Index j points to the same entry here as in iconchild,
                                    // because both come from the same response; a missing key
                                    // throws JSONException, which is printed, and the click then
                                    // does nothing.
                                    JSONObject jsonObject1 = child.getJSONObject(j);//取 child data的对象
                                    JSONObject jump_url = jsonObject1.getJSONObject("jump_url");//取 jump_url
                                    String android = jump_url.getString("android");
                                    // 根据 android 跳转标识进行跳转
                                    bannerJump(android);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }

                    }
                }
            }

        }
    };


    /**
     * Maps a jump token to an action: "jczx" calls CenterViewTitleCallManager.CenterCall with -1,
     * "jjqz" opens the SOS screen, and every other token, "nz" and "ys" included, does nothing.
     */
    private void bannerJump(String banToken) {
        switch (banToken) {
            //监控中心
            case "jczx":
                int cCallCCode = -1;
                CenterViewTitleCallManager.CenterCall(cCallCCode);


                break;
            //紧急求助
            case "jjqz":
                Intent intent1 = new Intent(mActivity, SOS_Activity.class);
                startActivity(intent1);


                break;
            case "nz":


                break;
            case "ys":


                break;


            default:
                break;
        }
    }


    /**
     * No view in this class registers the fragment itself as its listener, so this body is empty.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Banner image adapter: it creates a RoundImageView for each slide and loads that slide's path
     * into it with Glide.
     */
    public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }


}
