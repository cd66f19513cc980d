/*
 * Collects a family member's profile (name, gender, birth date, weight, height, phone,
 * relationship, labour level, disease history and an on/off status) and sends it to the server,
 * either as a new member or as an edit of an existing one. Edit mode is chosen when the launching
 * intent carries a "management" record, whose values prefill the form and whose id is sent with
 * the edit request. Picker pop-ups from PopUtils report their choices back through one PopBaseCall
 * registered in initData, keyed by a position number that onClick also passes when opening each
 * picker. Disease tags are fetched with a signed GET and drawn as tappable TextViews whose index
 * matches the Medical list. Pressing the title-bar action validates the fields in a fixed order,
 * signs the parameters and posts them; on code 0 it signals Tem_ManagementCallManager and closes.
 */
package com.gallatix.smart.activity.domain;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.PopBaseCall;
import com.gallatix.smart.callback.PopBaseCallManager;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Tem_Data_FamilyManagementResponse;
import com.gallatix.smart.response.Tem_addFamilyResponse;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.FlowRadioGroup;
import com.gallatix.smart.view.WarpLinearLayout;
import com.gallatix.smart.viewbean.View_TemFamilyBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen driven by BaseActivity's initView, initListener and initData hooks plus a single
 * onClick that routes every tap by view id.
 */
public class TEMAddFamilyActivity extends BaseActivity {
    @BindView(R.id.Togg_temfamily)
    ToggleButton Togg_temfamily;
    @BindView(R.id.tv_tem_gender)
    TextView tv_tem_gender;
    @BindView(R.id.bornData)
    TextView bornData;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.heightTv)
    TextView heightTv;
    @BindView(R.id.tv_tem_phone)
    EditText tv_tem_phone;
    @BindView(R.id.mRadioGroup)
    FlowRadioGroup mRadioGroup;
    @BindView(R.id.laodongTv)
    TextView laodongTv;

    @BindView(R.id.temfamily_nameEd)
    EditText temfamily_nameEd;
    @BindView(R.id.temfamily_Medical)
    WarpLinearLayout temfamily_Medical;

    /**
     * Title-bar views are looked up by hand in initData from this container rather than bound by
     * ButterKnife.
     */
    RelativeLayout Temfamily_title;
    ImageView food_back;
    TextView food_deal;
    TextView title;

    private PopUtils mPopUtils;
    /**
     * Shared option list for the pickers; each onClick branch clears and refills it before opening
     * its pop-up.
     */
    List<String> list;
    private int who = -1;
    /**
     * -1 means no gender chosen yet and blocks submission; 1 and 2 come from the two option
     * labels.
     */
    private int gender = -1;
    /**
     * Status value sent to the server: 0 when the toggle is checked, 1 when unchecked, so the
     * default 1 matches an unchecked toggle.
     */
    private int Toggfamil = 1;
    /**
     * Birth date, weight and height stay empty until picked or prefilled, and submission refuses
     * an empty one.
     */
    private String borndataStr = "";
    private String weight = "";
    private String height = "";
    RadioButton radioButton;
    /**
     * Relationship label; in edit mode it is matched against the radio button texts to restore the
     * checked button.
     */
    private String selectText = "";
    Tem_Data_FamilyManagementResponse mTem_Data_FamilyManagementResponse;
    String inputStr = "";
    /**
     * Year, month and day seed the date picker, defaulting to 1990-01-01 until a birthday is
     * parsed.
     */
    private String year = "1990";
    private String month = "01";
    private String day = "01";
    /**
     * Disease names of the record being edited, used only to preselect tags once the server list
     * arrives.
     */
    List<String> medicalStr = new ArrayList<>();
    /**
     * True in edit mode; decides between the edit and add requests on submit.
     */
    private Boolean isData = false;
    /**
     * Index of the last choice in each picker list, returned as checkCurrent and passed back as
     * the initial selection when the picker reopens; all start at 0.
     */
    private int weightInt = 0;
    private int heightInt = 0;
    private int laodongInt = 0;
    private int genderInt = 0;
    private String laodong = "";
    /**
     * The four labour-intensity options shown by the picker opened with position 4.
     */
    String[] laodongArr = {"卧床","轻体力","中体力","重体力"};

    /**
     * Disease tags from the server; entry i corresponds to child i of temfamily_Medical because
     * the views are added in list order, and its ischoce flag holds the selection.
     */
    List<View_TemFamilyBean> Medical;
    String api_token;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind so the annotated ids resolve to views.
        setContentView(R.layout.activity_temfamily);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
        mPopUtils = new PopUtils(this);
        // Starts empty so the submit loop and tag-click loop have a list to walk before the
        // disease fetch returns.
        Medical = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        food_back.setOnClickListener(this);
        food_deal.setOnClickListener(this);
        tv_tem_gender.setOnClickListener(this);
        bornData.setOnClickListener(this);
        weightTv.setOnClickListener(this);
        heightTv.setOnClickListener(this);
        laodongTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Read before the disease fetch at the end of initData, which signs with this token.
        api_token = SwitchSp.getInstance(this).getString("api_token","");
        list = new ArrayList<>();
        Temfamily_title = (RelativeLayout)findViewById(R.id.Temfamily_title);
        food_back = Temfamily_title.findViewById(R.id.food_back);
        food_deal = Temfamily_title.findViewById(R.id.food_deal);
        title = Temfamily_title.findViewById(R.id.title);
        food_deal.setText("完成");

        // Edit mode: copy each field of the passed record into both the form views and the state
        // fields that submission reads.
        if (getIntent().hasExtra("management")){
            isData = true;
            title.setText("成员信息");
            mTem_Data_FamilyManagementResponse = (Tem_Data_FamilyManagementResponse) getIntent().getSerializableExtra("management");
            temfamily_nameEd.setText(mTem_Data_FamilyManagementResponse.getName());
            // Any gender value other than 1 is shown as the second option and stored as 2.
            if (1 == mTem_Data_FamilyManagementResponse.getGender()){
                tv_tem_gender.setText("男");
                gender = 1;
            }else {
                tv_tem_gender.setText("女");
                gender = 2;
            }

            borndataStr = mTem_Data_FamilyManagementResponse.getBirthday();
            bornData.setText(borndataStr);

            // Fixed positions assume a yyyy?MM?dd layout, e.g. "1985-07-23" gives year "1985",
            // month "07", day "23".
            year = borndataStr.substring(0,4);
            month = borndataStr.substring(5,7);
            day = borndataStr.substring(8,borndataStr.length());
            weight = mTem_Data_FamilyManagementResponse.getWeight();
            weightTv.setText(weight+"kg");

            height = mTem_Data_FamilyManagementResponse.getHeight();
            heightTv.setText(height+"cm");

            tv_tem_phone.setText(mTem_Data_FamilyManagementResponse.getTel());
            selectText = mTem_Data_FamilyManagementResponse.getWith_me();
            // Status 0 checks the toggle, the same mapping the change listener applies.
            if (mTem_Data_FamilyManagementResponse.getStatus() == 0) {
                Toggfamil = 0;
                Togg_temfamily.setChecked(true);
            }else{
                Toggfamil = 1;
                Togg_temfamily.setChecked(false);
            }
            medicalStr= mTem_Data_FamilyManagementResponse.getDisease_history();

            // Checks each radio button whose label equals the saved relationship; this runs before
            // the group listener is attached, and selectText is already set.
            for (int i=0;i<mRadioGroup.getChildCount();i++) {
                radioButton = (RadioButton) findViewById(mRadioGroup.getChildAt(i).getId());
                if (selectText.equals(radioButton.getText().toString())){
                    radioButton.setChecked(true);
                }
            }

            laodong = mTem_Data_FamilyManagementResponse.getLabour();
            // Labour text is shown only when non-empty, otherwise the view keeps its hint.
            if (!"".equals(laodong)){
                laodongTv.setText(laodong);
            }
        }else{
            title.setText("添加成员");
        }


        Togg_temfamily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // checked maps to status 0, unchecked to 1
                if(isChecked){
                    Toggfamil = 0;
                }else{
                    Toggfamil = 1;
                }
            }
        });


        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the newly checked button's label so submission sends the relationship
                // text, not an id.
                radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                selectText = radioButton.getText().toString();
                Log.i("selectText===",""+selectText);

            }
        });

        // Adds the filter from DensityUtil; the length cap is enforced separately in
        // afterTextChanged.
        temfamily_nameEd.setFilters(new InputFilter[] {DensityUtil.Filters(this)});
        temfamily_nameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputStr = s.toString();
                // Truncating calls setText, which fires afterTextChanged again with 4 characters,
                // passing the check and ending there; e.g. typing a fifth character turns "abcde"
                // back into "abcd".
                if (inputStr.length()>4){
                    ToastUtil.showToast(TEMAddFamilyActivity.this,"姓名最多填写4个字");
                    temfamily_nameEd.setText(inputStr.substring(0,4));
                }

            }
        });

        // One callback serves every picker: position 0 gender, 1 birth date, 2 weight, 3 height, 4
        // labour, matching the first argument given to PopBaseFamily in onClick; checkCurrent is
        // kept as the index for reopening.
        PopBaseCallManager.setPopBaseCallManager(new PopBaseCall() {
            @Override
            public void baseCall(int position, String data, int checkCurrent) {
                switch (position) {
                    case 0:
                        if ("男".equals(data)) {
                            gender = 1;
                        } else if ("女".equals(data)) {
                            gender = 2;
                        }
                        genderInt = checkCurrent;
                        break;
                    case 1:
                        borndataStr = data;
                        // Same fixed-position split as the prefilled birthday, so the date picker
                        // reopens on the chosen date.
                        year = borndataStr.substring(0,4);
                        month = borndataStr.substring(5,7);
                        day = borndataStr.substring(8,borndataStr.length());

                        break;
                    case 2:
                        // Strips the unit added when the list was built, e.g. "65kg" becomes "65";
                        // its index is 35 because the list starts at 30kg.
                        weight = data.replace("kg","");
                        weightInt = checkCurrent;

                        break;
                    case 3:
                        // "170cm" becomes "170", at index 100 since the list starts at 70cm.
                        height = data.replace("cm","");
                        heightInt = checkCurrent;
                        break;
                    case 4:
                        laodong = data;
                        laodongInt = checkCurrent;

                        break;

                }

            }
        });


        // Runs last so that in edit mode medicalStr is already filled when the tags are drawn.
        GETDISEASEHISTORY();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tem_gender:
                who = 0;
                list.clear();
                list.add("男");
                list.add("女");
                // Opens the gender picker at position 0 with the saved index and the title, cancel
                // and save labels, then shows a hint if the view is still blank.
                mPopUtils.PopBaseFamily(0,genderInt,list,this,tv_tem_gender,"请选择性别","取消","保存",getResources().getColor(R.color.colorBlack333),getResources().getColor(R.color.color_30B6E9));
                if ("".equals(tv_tem_gender.getText().toString())){
                    tv_tem_gender.setHint("请选择性别");
                }

                break;
            case R.id.bornData:
                // Seeds the date picker with the current year, month and day fields.
                mPopUtils.showDateTem(this,year,month,day,bornData,"出生日期",101,1);
                break;
            case R.id.weightTv:
                list.clear();
                // Builds 121 entries from 30kg to 150kg for the weight picker.
                for (int i = 30;i<=150;i++){
                    list.add(i+"kg");
                }

                mPopUtils.PopBaseFamily(2,weightInt,list,this,weightTv,"请选择体重","取消","保存",getResources().getColor(R.color.colorBlack333),getResources().getColor(R.color.color_30B6E9));
                if ("".equals(weightTv.getText().toString())){
                    weightTv.setHint("请选择体重");
                }
                break;
            case R.id.heightTv:

                list.clear();
                // Builds 181 entries from 70cm to 250cm for the height picker.
                for (int i = 70;i<=250;i++){
                    list.add(i +"cm");
                }

                mPopUtils.PopBaseFamily(3,heightInt,list,this,heightTv,"请选择身高","取消","保存",getResources().getColor(R.color.colorBlack333),getResources().getColor(R.color.color_30B6E9));
                if ("".equals(heightTv.getText().toString())){
                    heightTv.setHint("请选择身高");
                }

                break;

            case R.id.laodongTv:

                list.clear();
                // Copies the four labour labels into the shared list for the position 4 picker.
                for (int i=0;i<laodongArr.length;i++){
                    list.add(laodongArr[i]);
                }

                mPopUtils.PopBaseFamily(4,laodongInt,list,this,laodongTv,"请选择劳动强度","取消","保存",getResources().getColor(R.color.colorBlack333),getResources().getColor(R.color.color_30B6E9));
                if ("".equals(laodongTv.getText().toString())){
                    laodongTv.setHint("请选择劳动强度");
                }

                break;
            case R.id.food_back:
                finish();
                break;
            case R.id.food_deal:
                // Spaces are removed before the check, so a name of only spaces is rejected and
                // the submitted name has no spaces; checks run in order and the first failure
                // toasts and stops.
                String name = temfamily_nameEd.getText().toString().replace(" ","");
                if ("".equals(name)){
                    ToastUtil.showToast(this,"请填写姓名（最多4个字）");
                    return;
                }
                if (-1 == gender) {
                    ToastUtil.showToast(this,"请选择性别");
                    return;
                }
                if ("".equals(borndataStr)){
                    ToastUtil.showToast(this,"请选择出生日期");
                    return;
                }

                if ("".equals(weight)){
                    ToastUtil.showToast(this,"请选择体重");
                    return;
                }
                if ("".equals(height)){
                    ToastUtil.showToast(this,"请选择身高");
                    return;
                }
                // Phone gets the same space stripping; only emptiness is checked.
                String phone = tv_tem_phone.getText().toString().replace(" ","") ;
                if ("".equals(phone)) {
                    ToastUtil.showToast(this,"请输入手机号");
                    return;
                }

               if ("".equals(selectText)){
                    ToastUtil.showToast(this,"请选择与家庭成员关系");
                    return;
                }

                // selected disease names as a JSON-style array of quoted strings
                String str = "";
                // E.g. tags "A" and "B" selected give "\"A\",\"B\"," and then ["A","B"]; with none
                // selected str stays "" and an empty string is sent.
                for (int i=0;i<Medical.size();i++ ){
                    if (Medical.get(i).getIschoce()){
                        String name1 = "\"" + Medical.get(i).getName()+"\"";
                        str += name1+",";

                    }
                }
                if(str.length() > 0){
                    // Drops the trailing comma before wrapping in brackets; skipped when nothing
                    // was selected.
                    str = str.substring(0,str.length()-1);
                    str = "[" + str + "]";
                }

                if (isData) {
                    // Edit mode also sends the id of the record passed in the intent.
                    EDITFAMILYDATA(name, gender, borndataStr, weight, height, phone, selectText, str, Toggfamil, mTem_Data_FamilyManagementResponse.getId(),laodong);
                }else {
                    ADDFAMILY(name, gender, borndataStr, weight, height, phone, selectText, str, Toggfamil,laodong);
                }

                break;
            default:
                // Any other click comes from a disease tag: the tapped view is found by identity,
                // and the Medical entry at the same index has its flag flipped and its background
                // and text colour swapped.
                for (int i = 0; i < temfamily_Medical.getChildCount(); i++) {
                    TextView tv = (TextView) temfamily_Medical.getChildAt(i);
                    if (v == tv && Medical.get(i).getIschoce() == false) {
                        Log.i("tv===","tv=="+tv.getText().toString());
                        tv.setBackground(getResources().getDrawable(R.mipmap.tem_family_choice));
                        tv.setTextColor(getResources().getColor(R.color.colorWhite));
                        Medical.get(i).setIschoce(true);
                    }else if (v == tv && Medical.get(i).getIschoce() == true){
                        tv.setBackground(getResources().getDrawable(R.mipmap.tem_family_nochoice));
                        tv.setTextColor(getResources().getColor(R.color.colorBlack333));
                        Medical.get(i).setIschoce(false);

                    }

                }

                break;

        }
    }

    private void GETDISEASEHISTORY(){
        // Seconds since the epoch, as a string.
        String timestamp = "" +System.currentTimeMillis()/1000;
        Map<String, String> mapStr = new HashMap<>();
        mapStr.put("api_token",api_token);
        mapStr.put("timestamp",timestamp);
        String sign = "";
        try {
            // The token and timestamp are signed with SignUtils using api_token as key, then
            // MD5-hashed and upper-cased; if signing throws IOException, sign stays "" and the
            // request still goes out.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(mapStr,api_token,"MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mapStr.put("sign",sign);

        // The GET carries the same three values in its query string.
        String param="?api_token="+api_token+"&timestamp="+timestamp+"&sign="+sign;

        HttpRequest.HttpGetNew(this, "https://api.example/api/user/getDiseaseHistory" + param, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Tem_addFamilyResponse mTem_addFamilyResponse = new Gson().fromJson(result, Tem_addFamilyResponse.class);
                Integer code = mTem_addFamilyResponse.getCode();
                String msg = mTem_addFamilyResponse.getMsg();
                switch (code) {
                    case 0:
                        // On code 0 the server list replaces Medical and one centred, padded 12sp
                        // tag is built per entry, appended in order so view index equals list
                        // index.
                        Medical = mTem_addFamilyResponse.getData();
                        for (int i = 0; i < Medical.size(); i++) {
                            TextView textView = new TextView(TEMAddFamilyActivity.this);
                            textView.setText(Medical.get(i).getName());
                            textView.setTextSize(12);
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(10,10,10,10);
                            Log.i("medicalStr==","medicalStr:"+medicalStr);
                            // A tag is marked selected, with flag set, when its name equals any
                            // saved disease; the inner loop breaks on the first match, and tags
                            // with no match keep the unselected look.
                            if (medicalStr.size()>0) {
                                for (int j = 0; j < medicalStr.size(); j++) {
                                    if (medicalStr.get(j).equals(Medical.get(i).getName())) {
                                        textView.setBackground(getResources().getDrawable(R.mipmap.tem_family_choice));
                                        textView.setTextColor(getResources().getColor(R.color.colorWhite));
                                        Medical.get(i).setIschoce(true);
                                        break;
                                    }else{
                                        textView.setBackground(getResources().getDrawable(R.mipmap.tem_family_nochoice));
                                        textView.setTextColor(getResources().getColor(R.color.colorBlack333));
                                    }
                                }
                            }else{
                                textView.setBackground(getResources().getDrawable(R.mipmap.tem_family_nochoice));
                                textView.setTextColor(getResources().getColor(R.color.colorBlack333));
                            }
                            // Tags share this activity's onClick, which reaches them through the
                            // default branch.
                            textView.setOnClickListener(TEMAddFamilyActivity.this);
                            temfamily_Medical.addView(textView);
                        }
                        Log.i("msg====","获取疾病信息成功");

                        break;
                    case 1:
                        // Code 1 shows the server message; other codes are ignored.
                        ToastUtil.showToast(TEMAddFamilyActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String failReason) {


            }
        });

    }


    /**
     * Builds the add request: every value is put as a string along with the stored user_token and
     * a seconds timestamp.
     */
    private void ADDFAMILY(String name, int gender, String borndataStr, String weight, String height, String phone, String selectText, String str, int Toggfamil, String laodong) {
        String timestamp = "" +System.currentTimeMillis()/1000;
        Map mapStr = new HashMap<>();
        mapStr.put("user_token", SwitchSp.getInstance(this).getString("user_token",""));
        mapStr.put("name",name);
        mapStr.put("gender", ""+gender);
        mapStr.put("birthday",borndataStr);
        mapStr.put("weight",weight);
        mapStr.put("height",height);
        mapStr.put("tel",phone);
        mapStr.put("with_me",selectText);
        mapStr.put("disease_history", ""+str);
        mapStr.put("status", ""+Toggfamil);
        mapStr.put("timestamp",timestamp);
        mapStr.put("labour",laodong);

        String sign = "";
        try {
            // Signed with api_token as key over all fields; sign is added after signing, so it is
            // not part of its own input.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(mapStr,api_token,"MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mapStr.put("sign",sign);

        HttpRequest.HttpPostNew(this, "https://api.example/api/user/addFamily", mapStr, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Integer code = null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getInt("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body without readable code and msg leaves code null, and the response is
                // dropped.
                if (code == null) return;
                switch (code) {
                    case 0:
                        // On success, signals Tem_ManagementCallManager with true, shows the
                        // server message and closes the screen; code 1 only shows the message so
                        // the user can correct and resubmit.
                        Tem_ManagementCallManager.CallManager(true);
                        ToastUtil.showToast(TEMAddFamilyActivity.this, msg);
                        finish();
                        break;
                    case 1:
                        ToastUtil.showToast(TEMAddFamilyActivity.this, msg);
                        break;
                }
            }

            @Override
            public void httpFail(String failReason) {


            }
        });
    }


    //编辑
    private void EDITFAMILYDATA(String name, int gender, String borndataStr, String weight, String height, String phone, String selectText, String str, int Toggfamil, String id, String laodong) {
        // Same parameters and signing as the add request, plus the record id so the server knows
        // which member to update.
        String timestamp = "" +System.currentTimeMillis()/1000;
        Map mapStr = new HashMap<>();
        mapStr.put("user_token", SwitchSp.getInstance(this).getString("user_token",""));
        mapStr.put("name",name);
        mapStr.put("gender", ""+gender);
        mapStr.put("birthday",borndataStr);
        mapStr.put("weight",weight);
        mapStr.put("height",height);
        mapStr.put("tel",phone);
        mapStr.put("with_me",selectText);
        mapStr.put("disease_history", ""+str);
        mapStr.put("status", ""+Toggfamil);
        mapStr.put("id", id);
        mapStr.put("timestamp",timestamp);
        mapStr.put("labour",laodong);

        String sign = "";
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(mapStr,api_token,"MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mapStr.put("sign",sign);

        HttpRequest.HttpPostNew(this, "https://api.example/api/user/editFamilyData", mapStr, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Integer code = null;
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getInt("code");
                    msg = jsonObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body without readable code and msg leaves code null, and the response is
                // dropped.
                if (code == null) return;
                switch (code) {
                    case 0:
                        // Success handling matches the add request: signal with true, show the
                        // message, close.
                        Tem_ManagementCallManager.CallManager(true);
                        ToastUtil.showToast(TEMAddFamilyActivity.this, msg);
                        finish();
                        break;
                    case 1:
                        ToastUtil.showToast(TEMAddFamilyActivity.this, msg);
                        break;

                }
            }

            @Override
            public void httpFail(String failReason) {


            }
        });
    }


}
