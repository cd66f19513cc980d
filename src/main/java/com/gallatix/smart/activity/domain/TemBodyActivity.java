/*
 * Shows one day's temperature data: a line chart built from data_body, and a list of at most the
 * first three records from data_armpit, both from one signed GET for the selected date. The date
 * starts as today. It changes through a calendar popup opened by the title bar's right button, and
 * each change issues a new request through ARMPITTESTING. tem_more opens TemAlarHistory with the
 * current Date so the full paged list can be browsed. The warning bounds low and height are read
 * from preferences once in initData and passed to the chart builder on every response.
 */
package com.gallatix.smart.activity.domain;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.TemRecyclerViewAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Tem_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_DataArmpit_ArmpitResponse;
import com.gallatix.smart.response.Tem_Data_DataBody_ArmpitResponse;
import com.gallatix.smart.util.CharUtils;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.view.LineChartView;

public class TemBodyActivity extends BaseActivity {
    RelativeLayout public_item_title;
    @BindView(R.id.tembody_date)
    TextView tembody_date;
    @BindView(R.id.tem_alar_RecyclerView)
    RecyclerView tem_alar_RecyclerView;
    @BindView(R.id.tembody_changeLineChar)
    LineChartView tembody_changeLineChar;
    @BindView(R.id.tem_more)
    TextView tem_more;
    ImageView back, deal;
    TextView title;
    PopUtils mPopUtils;
    TemRecyclerViewAdapter mTemRecyclerViewAdapter;
    private String Date;
    /**
     * The defaults 35 and 38 are overwritten in initData from stored strings; Float.valueOf throws
     * NumberFormatException if a stored value is not numeric.
     */
    private float low=35f;
    private float height=38f;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tembody);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        deal.setOnClickListener(this);
        tem_more.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPopUtils = new PopUtils(this);
        low = Float.valueOf(SwitchSp.getInstance(this).getString("temperature_warn_low", "35"));
        height = Float.valueOf(SwitchSp.getInstance(this).getString("temperature_warn_high", "38"));

        public_item_title = findViewById(R.id.public_item_title);
        back = public_item_title.findViewById(R.id.back);
        title = public_item_title.findViewById(R.id.title);
        deal = public_item_title.findViewById(R.id.deal);
        tembody_date.setText(DensityUtil.SportHisTime(System.currentTimeMillis() + ""));
        // Date is the key sent to the server and forwarded to the history screen, while
        // tembody_date only shows a display form of the same day.
        Date = DensityUtil.DateTimeYMD(System.currentTimeMillis() + "");
        title.setText(Date);
        ARMPITTESTING(Date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.deal:
                // The popup gets both listeners below, and the current Date is converted for it by
                // DensityUtil.getTime.
                mPopUtils.getCalendarView(deal, this, mOnDateChangeListener, CalendarViewlistener, DensityUtil.getTime(Date));
                break;
            case R.id.tem_more:
                Intent intent=new Intent(this,TemAlarHistory.class);
                intent.putExtra("Date",Date);
                startActivity(intent);
                break;
        }
    }

    CalendarView.OnDateChangeListener mOnDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {
            Log.i("用户选择日期", i + "年" + (i1 + 1) + "月" + i2 + "日");
            // Updated before the request so that a later tem_more click forwards the picked day.
            Date = i + "-" + (i1 + 1) + "-" + i2;
            ARMPITTESTING(Date);
            tembody_date.setText(i + "年" + (i1 + 1) + "月" + i2 + "日");
            mPopUtils.colsePopupwindow();
        }
    };
    View.OnClickListener CalendarViewlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only a click on calenderViewLinear closes the popup; other ids are ignored.
            switch (view.getId()) {
                case R.id.calenderViewLinear:
                    mPopUtils.colsePopupwindow();
                    break;
            }
        }
    };

    /**
     * Same signing scheme as the history screen but without a page parameter. The response drives
     * both the chart and the short record list.
     */
    private void ARMPITTESTING(String Date) {
        String sign = "";
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timestamp);
        param.put("date", "" + Date);
        param.put("user_token", "" + user_token);
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(param, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        param.put("sign", sign);
        String tempParams = "?user_token=" + user_token + "&date=" + Date + "&timestamp=" + timestamp + "&sign=" + sign;
        HttpRequest.HttpGetNew(this, "https://app.thermo-service.example/api/tem/getDateArmpitTesting" + tempParams, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String info) {
                Gson mGson = new Gson();
                Tem_ArmpitResponse mTem_ArmpitResponse = mGson.fromJson(info, Tem_ArmpitResponse.class);
                //解析数据
                Integer code = mTem_ArmpitResponse.getCode();
                String msg = mTem_ArmpitResponse.getMsg();
                List<Tem_Data_DataBody_ArmpitResponse> data_body = mTem_ArmpitResponse.getData().getData_body();
                List<Tem_Data_DataArmpit_ArmpitResponse> data_armpit = mTem_ArmpitResponse.getData().getData_armpit();
                List<Tem_Data_DataArmpit_ArmpitResponse> data_armpitMinDate = new ArrayList<>();
                if (code == 0) {
                    if (null != data_body && data_body.size() > 0) {
                        //创建一个带有图标数据的图表
                        int pointssum;
                        // At least 7 chart points are used: 5 readings give 7 points, and 12
                        // readings give 12.
                        if (null != data_body && data_body.size() >= 8) {
                            pointssum = data_body.size();
                        } else {
                            pointssum = 7;
                        }
                        tembody_changeLineChar.setLineChartData(CharUtils.TemChangegenerateData(pointssum, TemBodyActivity.this, data_body,low,height));
                        // 试图滑动和放大
                        tembody_changeLineChar.setZoomType(ZoomType.HORIZONTAL);
                        //实现视图缩放
                        tembody_changeLineChar.setZoomEnabled(true);
                        //允许父视图拦截触摸事件，后续只能从父视图中获得触摸事件。 就是滑动ScrollView，横向滑动HorizontalScrollView, 实现滑动图标
                        tembody_changeLineChar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                        CharUtils.resetViewporttemchange(tembody_changeLineChar, pointssum);
                    } else {
                        // In this branch data_body is null or empty, so the size test below always
                        // falls through to 8: the chart data is built for 7 points and the
                        // viewport for 8.
                        tembody_changeLineChar.setLineChartData(CharUtils.TemChangegenerateData(7, TemBodyActivity.this, data_body,low,height));
                        int pointssum;
                        if (null != data_body && data_body.size() >= 8) {
                            pointssum = data_body.size();
                        } else {
                            pointssum = 8;
                        }
                        CharUtils.resetViewporttemchange(tembody_changeLineChar, pointssum);
                    }
                    // The three size tests are mutually exclusive, so at most three records are
                    // copied in their original order; with 5 records, indices 0, 1 and 2 are kept.
                    if (null != data_armpit && data_armpit.size() > 0) {
                        if (data_armpit.size() == 1) {
                            data_armpitMinDate.add(data_armpit.get(0));
                        }
                        if (data_armpit.size() == 2) {
                            data_armpitMinDate.add(data_armpit.get(0));
                            data_armpitMinDate.add(data_armpit.get(1));
                        }
                        if (data_armpit.size() >= 3) {
                            data_armpitMinDate.add(data_armpit.get(0));
                            data_armpitMinDate.add(data_armpit.get(1));
                            data_armpitMinDate.add(data_armpit.get(2));
                        }
//        创建默认的线性LayoutManager
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TemBodyActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        tem_alar_RecyclerView.setLayoutManager(mLayoutManager);
                        // The history screen passes true for the last argument, and this screen
                        // passes false.
                        mTemRecyclerViewAdapter = new TemRecyclerViewAdapter(data_armpitMinDate, TemBodyActivity.this,false);
                        tem_alar_RecyclerView.setAdapter(mTemRecyclerViewAdapter);
                    } else {
                        // An empty adapter replaces the previous day's items so they no longer
                        // show.
                        data_armpitMinDate.clear();
                        mTemRecyclerViewAdapter = new TemRecyclerViewAdapter(data_armpitMinDate, TemBodyActivity.this,false);
                        tem_alar_RecyclerView.setAdapter(mTemRecyclerViewAdapter);
                    }
                }

            }

            // Failures leave the previously shown chart and list as they were.
            @Override
            public void httpFail(String error) {
            }
        });
    }
}
