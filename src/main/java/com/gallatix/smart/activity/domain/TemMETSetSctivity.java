/*
 * Lets the user set menstrual-cycle reminder options and save them to the server. initData fills
 * the page from a serialized Tem_LadyResponse passed under "mentset". Without that extra, it only
 * seeds the date picker with the current date. initData also registers handlers that keep
 * Toggalar, metsetlong, metsetweek and startday in step with the toggle and the pickers. onClick
 * opens the pickers and, on save, checks that all three picker values are set before Save posts
 * them in a signed request. A code 0 reply notifies listeners with 300 and closes the page.
 */
package com.gallatix.smart.activity.domain;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.callback.PopBaseCall;
import com.gallatix.smart.callback.PopBaseCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Tem_LadyResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 姨妈日历设置页面
 */
public class TemMETSetSctivity extends BaseActivity {

    @BindView(R.id.alarset_back)
    ImageView alarset_back;
    @BindView(R.id.alar_set)
    ToggleButton alar_set;
    @BindView(R.id.tv_metset_long)
    TextView tv_metset_long;

    @BindView(R.id.tv_metset_week)
    TextView tv_metset_week;
    @BindView(R.id.tv_metset_startday)
    TextView tv_metset_startday;
    @BindView(R.id.tv_metset_save)
    TextView tv_metset_save;

    /**
     * Filled only when the intent carries "mentset", and read only in initData.
     */
    Tem_LadyResponse mTem_LadyResponse;

    private PopUtils mPopUtils;
    int metset_long = 0;
    /**
     * Sent as the string "1" or "0"; changed by the toggle listener and by the prefill in
     * initData.
     */
    private int Toggalar = 0;//姨妈日历提醒开关状态值
    private int who = -1;
    private String metsetlong = ""; //月经长度
    private String metsetweek = ""; //月经周期
    private String startday = "";   //上次姨妈开始日

    /**
     * year, month and day come from the last start date, or from the current time when nothing is
     * prefilled, and are passed to the date picker as its starting value; picking a date updates
     * only startday, not these three.
     */
    private String year = "";   //年
    private String month = "";   //月
    private String day = "";   //日
    /**
     * Rebuilt on each picker click, so each picker gets only its own options.
     */
    List<String> list;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_temmetset);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
        mPopUtils = new PopUtils(this);
    }

    @Override
    protected void initListener() {
        tv_metset_save.setOnClickListener(this);
        alarset_back.setOnClickListener(this);
        tv_metset_long.setOnClickListener(this);
        tv_metset_week.setOnClickListener(this);
        tv_metset_startday.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered before the prefill below, so setChecked(true) there also runs this listener.
        alar_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Toggalar = 1;
                } else {
                    Toggalar = 0;
                }
            }
        });
        // Picker results arrive here keyed by ids, and the "天" suffix is stripped, so "7天" becomes
        // "7"; the start date is kept as the picker returns it, tags is not used and other ids are
        // ignored.
        PopBaseCallManager.setPopBaseCallManager(new PopBaseCall() {
            @Override
            public void baseCall(int ids, String string, int tags) {
                switch (ids) {
                    case 1://月经长度
                        metsetlong = string.replace("天","");
                        break;
                    case 2:   //月经周期
                        metsetweek = string.replace("天","");
                        break;
                    case 3:   //上次姨妈开始日
                        startday = string;
                        break;
                }
            }
        });
        // Without this extra the three values stay empty, so save is refused until each picker has
        // been used.
        if (getIntent().hasExtra("mentset")) {     //有设置信息
            mTem_LadyResponse = (Tem_LadyResponse) getIntent().getSerializableExtra("mentset");
            if (1 == mTem_LadyResponse.getData().getIs_lady_period()) {   //月经提醒开关打开
                alar_set.setChecked(true);
                Toggalar = 1;
            }
            tv_metset_long.setText(mTem_LadyResponse.getData().getPeriod_long());  //月经长度
            metsetlong = mTem_LadyResponse.getData().getPeriod_long();             //月经长度

            tv_metset_week.setText(mTem_LadyResponse.getData().getCycle_long());  //月经周期
            metsetweek = mTem_LadyResponse.getData().getCycle_long();             //月经周期

            tv_metset_startday.setText(mTem_LadyResponse.getData().getLast_date());
            // The stored date is converted with DensityUtil.getTime and split by DateTimeevery;
            // entries 0, 1 and 2 are read as year, month and day, so the list must hold at least
            // three.
            List<String> mListTimes = DensityUtil.DateTimeevery("" + DensityUtil
                    .getTime(mTem_LadyResponse.getData().getLast_date()));
            startday = mTem_LadyResponse.getData().getLast_date();
            year = mListTimes.get(0);
            month = mListTimes.get(1);
            day = mListTimes.get(2);
        } else {
            //获取年月日
            List<String> mListTimes = DensityUtil.DateTimeevery("" + System.currentTimeMillis());
            year = mListTimes.get(0);
            month = mListTimes.get(1);
            day = mListTimes.get(2);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_metset_save:    //保存
                // Checks run in the order length, cycle, start day; only the first empty value is
                // reported, and nothing is sent.
                if ("".equals(metsetlong)) {
                   ToastUtil.showToast(this,"请选择经期长度");
                    return;
                }
                if ("".equals(metsetweek)) {
                   ToastUtil.showToast(this,"请选择周期长度");
                    return;
                }
                if ("".equals(startday)) {
                   ToastUtil.showToast(this,"请选择上次姨妈开始日");
                    return;
                }
                Log.i("save==","Toggalar:"+Toggalar+"&&metsetlong:"+metsetlong+"&&metsetweek:"+metsetweek
                        +"&&startday:"+startday);
                Save("" + Toggalar, metsetlong, metsetweek, startday);
                break;
            case R.id.alarset_back:
                finish();
                break;
            case R.id.tv_metset_long:   //设置经期长度
                // Options run from 1天 to 15天, 15 entries; the id 1 passed below is the value the
                // baseCall handler treats as period length.
                list = new ArrayList<String>();
                for (int i = 1; i < 16; i++) {
                    list.add(i+"天");
                }
                mPopUtils.PopBase(1, 5, list, this, tv_metset_long,
                        "经期长度", "取消", "保存",
                        getResources().getColor(R.color.colorBlack333), getResources().getColor(R.color.color_30B6E9));
                break;
            case R.id.tv_metset_week:   //设置周期长度
                list = new ArrayList<String>();
                // Options run from 15天 to 45天, 31 entries, with id 2 matching the cycle branch of
                // the handler.
                for (int i = 15; i < 46; i++) {
                    list.add(i+"天");
                }
                mPopUtils.PopBase(2, 13, list, this, tv_metset_week,
                        "周期长度", "取消", "保存",
                        getResources().getColor(R.color.colorBlack333), getResources().getColor(R.color.color_30B6E9));
                break;
            case R.id.tv_metset_startday:  //设置上次姨妈开始日
                mPopUtils.showDateTem(this, year, month, day, tv_metset_startday, "上次姨妈开始日", 101, 3);
                break;
        }
    }

    /**
     * 保存姨妈设置
     */
    private void Save(String is_lady_period, String period_long, String cycle_long, String last_date) {
        // Both tokens default to "" when not stored, and the request is still sent.
        String api_token = SwitchSp.getInstance(this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(this).getString("user_token", "");
        // Seconds, not milliseconds: 12345678 ms gives "12345".
        String timestamp = "" + System.currentTimeMillis() / 1000;
        String sign = "";
        String url = "https://health.example/api/tem/setLadyperiod";
        Map<String, String> map = new HashMap<String, String>();
        map.put("timestamp", timestamp);
        map.put("user_token", user_token);
        map.put("is_lady_period", is_lady_period);
        map.put("period_long", period_long);
        map.put("cycle_long", cycle_long);
        map.put("last_date", last_date);
        try {
            // The signature covers the six parameters above and is added only afterwards, so
            // "sign" itself is not signed; if signing throws IOException, the request goes out
            // with an empty sign.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);

        HttpRequest.HttpPostNew(this, url, map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String string) {  //成功返回的数据
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Code 0 fires CenterViewPublicCallManager with 300, shows the message and
                    // closes the page. Code 1 only shows the message and leaves the page open for
                    // another try. Any other code, or a reply that is not valid JSON, leaves the
                    // page unchanged without a toast.
                    switch (code) {
                        case 0:
                            CenterViewPublicCallManager.Call(300);
                            ToastUtil.showToast(TemMETSetSctivity.this,msg);
                            finish();
                            break;
                        case 1:
                            ToastUtil.showToast(TemMETSetSctivity.this,msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String string) {   //请求失败的信息
            }
        });
    }
}
