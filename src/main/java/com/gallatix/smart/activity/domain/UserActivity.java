/*
 * Collects a new user's profile and uploads it to the server in two signed POST requests. The
 * first request sends the avatar as a file and the second sends the form fields. The avatar comes
 * either from the camera, after a runtime-permission check, or from the gallery. It is compressed,
 * shown in the round image view and sent with USERHEADIMG, which sets UpImg on success. The submit
 * button runs a chain of checks, each stopping at the first gap, and refuses to send the profile
 * until UpImg is true. Height, weight and labour are picked from wheel pickers whose last index is
 * kept in fields so each picker reopens on the previous choice. A code of 0 from the profile
 * request marks the user as set up in preferences, opens DomainActivity and closes this screen.
 */
package com.gallatix.smart.activity.domain;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.myutils.BitmapUtil;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.response.UserInfoResponse;
import com.gallatix.smart.util.CamerUtils;
import com.gallatix.smart.util.DensityUtil;
import com.gallatix.smart.util.LogUtils;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.PopUtils;
import com.gallatix.smart.util.SignUtils;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.util.ToastUtil;
import com.gallatix.smart.view.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivity extends BaseActivity {
    //定义请求状态码
    public static final int PHOTO_REQUEST_CAREMA = 1;//相机拍摄
    /**
     * Request code for the gallery pick started by openGallery; the result is compressed and
     * uploaded straight away, with no crop step.
     */
    public static final int CROP_PHOTO = 2;//相册选取
    /**
     * Handled only as a no-op case in onActivityResult.
     */
    public static final int DEAL_PHOTO = 3;//处理图片
    /**
     * Created in initData, which runs after initView, and used by onClick to open the
     * camera/gallery popup.
     */
    private PopUtils mPopUtils;
    /**
     * Zero-based picker indices of the last chosen weight, labour and height options, passed back
     * as the default selection the next time each picker opens.
     */
    private Integer weightIn = 0, qdIn = 0,heightIn = 0;
    /**
     * Bare numbers from the height and weight pickers, such as "170", without the unit suffix
     * shown in the text views; these fields, not the view text, are what UserInfoDeal sends.
     */
    String userhight;
    String userweight;
    /**
     * Read once in initView and used as the secret when signing the profile request.
     */
    String api_token;
    /**
     * Last picked birthday as calendar year, 1-based month and day. YY of 0 means no date has been
     * picked yet, and showDate then opens on the current date.
     */
    private Integer YY = 0, MM = 0, DD = 1;
    /**
     * Kept in step with the radio group by the listener set in initView; the submit check rejects
     * "0".
     */
    private String isgender="0"; //0:未选择 1:男 2:女

    @BindView(R.id.titleImg)
    CircleImageView titleImg;
    @BindView(R.id.user_down)
    Button user_down;
    @BindView(R.id.nicknameEd)
    EditText nicknameEd;
    @BindView(R.id.inputpassword)
    EditText inputpassword;
    @BindView(R.id.inputpasswordagain)
    EditText inputpasswordagain;
    @BindView(R.id.gender)
    RadioGroup gender;
    @BindView(R.id.man)
    RadioButton man;
    @BindView(R.id.woman)
    RadioButton woman;
    @BindView(R.id.bornData)
    TextView bornData;
    @BindView(R.id.heightTv)
    TextView heightTv;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.laodongTv)
    TextView laodongTv;

    /**
     * Binds the views before anything touches them, since every field below is injected by
     * ButterKnife.bind.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activiyt_user);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
        // An empty string is stored when no token was saved; the request is then signed with that
        // value.
        api_token = SwitchSp.getInstance(this).getString("api_token", "");//接口Token
        //性别单选按钮
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The state of both buttons is read rather than checkedId, so clearing the group
                // falls through to "0".
                if (man.isChecked()) {
                    isgender = "1";
                    LogUtils.i("man","1");
                } else if (woman.isChecked()) {
                    isgender = "2";
                    LogUtils.i("woman","2");
                }else {
                    isgender="0";
                }
            }

        });
        // Each of the three text fields gets a single input filter from DensityUtil; setFilters
        // replaces any filters set in the layout.
        inputpassword.setFilters(new InputFilter[]{DensityUtil.Filters(UserActivity.this)});
        inputpasswordagain.setFilters(new InputFilter[]{DensityUtil.Filters(UserActivity.this)});
        nicknameEd.setFilters(new InputFilter[]{DensityUtil.Filters(UserActivity.this)});
    }

    @Override
    protected void initListener() {
        // All six clicks go to this activity's own onClick, which switches on the view id.
        user_down.setOnClickListener(this);
        bornData.setOnClickListener(this);
        heightTv.setOnClickListener(this);
        weightTv.setOnClickListener(this);
        titleImg.setOnClickListener(this);
        laodongTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // PopUtils is given this activity as its context.
        mPopUtils = new PopUtils(this);
    }

    /**
     * Each picker case hands over the index stored from the last selection, so a picker reopens
     * where the user left it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bornData:
                showDate(YY, MM, DD);
                break;
            case R.id.heightTv:
                height(heightIn);
                break;
            case R.id.weightTv:
                weight(weightIn);
                break;
            case R.id.laodongTv:
                laodongqiangdu(qdIn);
                break;
            case R.id.titleImg:
                // The popup's buttons report to popOnClickListener, not to this method.
                mPopUtils.popcam(titleImg, this, popOnClickListener);
                break;
            case R.id.user_down:

                // The checks run in a fixed order and stop at the first failure, so the user sees
                // a single toast at a time: gender, password, nickname, birthday, height, weight,
                // labour, then avatar.
                if ("0".equals(isgender)){
                    showToast("请选择您的性别");
                    return;
                }
                // The length is checked on the raw text before any trimming, so a 9-character
                // password with spaces passes. Lengths 8 to 16 are accepted.
                if (inputpassword.getText().length() < 8) {
                    showToast("请设置8～16位密码");
                    return;
                } else if (inputpassword.getText().length() > 16) {
                    showToast("请设置8～16位密码");
                    return;
                } else if (!inputpassword.getText().toString().equals(inputpasswordagain.getText().toString())) {
                    showToast("两次密码需要保持一致");
                    return;
                }

                // Every space is removed, not only leading and trailing ones, so "a b" is sent as
                // "ab" and an all-space entry counts as empty.
                String nicknamess = nicknameEd.getText().toString().replace(" ", "");
                if ("".equals(nicknamess)) {
                    showToast("请设置您的昵称");
                    return;
                }
                // The birthday text is the "yyyy-MM-dd" string written by showDate, so removing
                // spaces leaves it unchanged.
                String str_bornData = bornData.getText().toString().replace(" ", "");
                if ("".equals(str_bornData)) {
                    showToast("请选择您的生日");
                    return;
                }
                // These checks only test that a picker has filled the view; the values sent are
                // userhight and userweight, without the "cm" or "kg" suffix.
                String str_heightTv = heightTv.getText().toString().replace(" ", "");
                if ("".equals(str_heightTv)) {
                    showToast("请选择您的身高");
                    return;
                }
                String str_weightTv = weightTv.getText().toString().replace(" ", "");
                if ("".equals(str_weightTv)) {
                    showToast("请选择您的体重");
                    return;
                }
                String str_laodongTv = laodongTv.getText().toString().replace(" ", "");
                if ("".equals(str_laodongTv)) {
                    showToast("请选择您的劳动强度");
                    return;
                }
                // UpImg becomes true only when the avatar upload callback gets code 0, so the
                // profile cannot be sent before a successful upload.
                if (!UpImg) {
                    showToast("请上传您的头像");
                    return;
                }
                // The password goes in as plain text and is hashed inside UserInfoDeal.
                UserInfoDeal(isgender, inputpassword.getText().toString(), nicknamess, str_bornData,userhight,userweight,str_laodongTv);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the profile parameter map, signs it, posts it and acts on the response code. The
     * timestamp is in whole seconds, so 1700000000123 ms becomes "1700000000".
     */
    private void UserInfoDeal(String gender, String password, String nickname, String birthday, String height,String weight,String labour) {
        String sign = "";
        //时间戳
        String timestamp = System.currentTimeMillis() / 1000 + "";
        // Every parameter except "sign" must be in the map before signing, because the signature
        // is computed over the map as it stands then.
        Map<String, String> map = new HashMap<>();
        map.put("gender", gender);
        // The server receives only the MD5 hash of the password.
        map.put("password", MD5Utils.md5(password));
        map.put("nickname", nickname);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("weight", weight);
        map.put("labour", labour);
        // user_token is read from preferences on every call rather than cached, so a token saved
        // after initView is still used.
        map.put("user_token", SwitchSp.getInstance(this).getString("user_token", ""));
        map.put("timestamp", timestamp);
        try {
            // The helper builds the signing string from the map and api_token, and its result is
            // hashed again with MD5 and upper-cased. If it throws IOException, sign stays "" and
            // the request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Added last so that the signature never covers itself.
        map.put("sign", sign);
        // The JSON reply is parsed into UserInfoResponse; code is an Integer, so the switch
        // unboxes it.
        HttpRequest.HttpPostNew(this, "https://app.example/api/user/saveUserInfo", map, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String infoUser) {
                UserInfoResponse userInfoResponse = new Gson().fromJson(infoUser, UserInfoResponse.class);
                Integer code = userInfoResponse.getCode();
                String msg = userInfoResponse.getMsg();
                switch (code) {
                    case 0://结束跳转
                        // Saves the "smartuser" flag as "yes" before moving on to DomainActivity.
                        SwitchSp.getInstance(UserActivity.this).save("smartuser", "yes");
                        Intent intent = new Intent(UserActivity.this, DomainActivity.class);
                        startActivity(intent);
                        UserActivity.this.finish();
                        break;
                    // Code 1 shows the server's message and keeps the form open for corrections;
                    // codes other than 0 and 1 have no case.
                    case 1:ToastUtil.showToast(UserActivity.this, msg);
                }
            }

            @Override
            public void httpFail(String errInfo) {
            }
        });
    }

    /**
     * Opens a single-column picker of four labour levels. The chosen label text itself, not its
     * index, is shown and later sent as "labour".
     */
    private void laodongqiangdu(Integer qdIn) {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("卧床");
        options1Items.add("轻体力");
        options1Items.add("中体力");
        options1Items.add("重体力");

        // The listener reads options1Items from the enclosing method, which Java allows because
        // the local is effectively final.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1);
                laodongTv.setText(tx);
                // Qualified with UserActivity.this because the parameter of the same name would
                // otherwise shadow the field.
                UserActivity.this.qdIn = options1;
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("劳动强度")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubCalSize(16)//确定 取消按钮大小
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_registtv))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_registtv))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_registtv))//取消按钮文字颜色
                .setSelectOptions(qdIn, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();
        // The item list must be set before show(), since the builder only configures style and the
        // default selection.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Offers weights from 30 to 150 kg as 121 text items; an item's index plus 30 is its value.
     */
    private void weight(Integer index) {
        List<String> options1Items = new ArrayList<>();
        // For example, index 40 holds "70", so choosing it sets userweight to "70", the view to
        // "70kg" and weightIn to 40.
        for (int i = 30; i <= 150; i++) options1Items.add(i + "");
        final OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                userweight = options1Items.get(options1);
                weightTv.setText(userweight + "kg");
                // The index is stored so the next call to weight(weightIn) opens on the same
                // entry.
                weightIn = options1;
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("体重")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubCalSize(16)//确定 取消按钮大小
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_registtv))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_registtv))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_registtv))//取消按钮文字颜色
                .setSelectOptions(index, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();
        // The item list must be set before show(); the builder itself does not receive it.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Offers heights from 70 to 250 cm as 181 text items; an item's index plus 70 is its value.
     */
    private void height(Integer index) {
        List<String> options1Items = new ArrayList<>();
        // For example, index 100 holds "170", which sets userhight to "170" and shows "170cm".
        for (int i = 70; i <= 250; i++) options1Items.add(i + "");
        final OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                userhight = options1Items.get(options1);
                heightTv.setText(userhight + "cm");
                // Kept so the picker reopens on this height.
                heightIn = options1;
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("身高")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubCalSize(16)//确定 取消按钮大小
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_registtv))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_registtv))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_registtv))//取消按钮文字颜色
                .setSelectOptions(index, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Opens a year-month-day picker limited to 1900-01-01 through today. It starts on the last
     * chosen date, or on today if none has been chosen. MM is 1-based, as stored by getTimeM.
     */
    private void showDate(final int YY, final int MM, int Fix) {
        // 获取当前时间
        Date stime = new Date(System.currentTimeMillis());
        // 获取format 对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy ");
        SimpleDateFormat sdm = new SimpleDateFormat("MM ");
        SimpleDateFormat sdd = new SimpleDateFormat("dd ");
        // The pattern ends in a space, so the text is for example "2024 ". Double.parseDouble
        // ignores surrounding whitespace, which gives 2024.0, and intValue turns that into 2024.
        int time_Y = new Double(Double.parseDouble(sdf.format(stime))).intValue();
        int time_M = new Double(Double.parseDouble(sdm.format(stime))).intValue();
        int time_D = new Double(Double.parseDouble(sdd.format(stime))).intValue();
        Calendar startDate = null;
        // YY is 0 only before the first selection, because the callback always stores a 4-digit
        // year.
        if (YY == 0) {
            startDate = Calendar.getInstance();

        } else {
            startDate = Calendar.getInstance();
            // Calendar months are zero-based, so a stored MM of 3 (March) is set as 2.
            startDate.set(YY, MM - 1, Fix);//时间日历定位
        }
        Calendar startDate1 = Calendar.getInstance();
        startDate1.set(1900, 0, 1);// 起始时间
        Calendar endDate1 = Calendar.getInstance();
        // Today's month is converted back to zero-based in the same way, so the end of the range
        // is the current day.
        endDate1.set(time_Y, time_M - 1, time_D);// 结束时间为当前时间

        // One-element arrays let the anonymous listener assign values that the enclosing method
        // declared final.
        final Integer[] Year = new Integer[1];
        final Integer[] Month = new Integer[1];
        final Integer[] Day = new Integer[1];
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the "yyyy-MM-dd" text that the submit step later sends as the birthday,
                // then records the parts so the next call to showDate starts on this date.
                String TiDa = getTime(date);
                bornData.setText(TiDa);
                Year[0] = getTimeY(date);
                Month[0] = getTimeM(date);
                Day[0] = getTimeD(date);
                UserActivity.this.YY = Year[0];//上次选中时间定位刷新
                UserActivity.this.MM = Month[0];
                UserActivity.this.DD = Day[0];
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setSubCalSize(16)//确定 取消按钮大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("出生日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.color_registtv))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_registtv))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_registtv))//取消按钮文字颜色
                .setOutSideCancelable(false)//点击外部dismiss default true
                .setDate(startDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate1, endDate1)//设置起始和终止时间
                .isCenterLabel(true)//只在选中项显示单位
                .build();

        // The builder only configures the picker; nothing appears until show is called.
        pvTime.show();
    }

    /**
     * 得到  yyyy-MM-dd 格式的时间
     */
    private String getTime(Date date) {
        // A new SimpleDateFormat is made per call; for example, 5 March 2001 becomes "2001-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns the four-digit year of the date; for example, "2001" becomes 2001.
     */
    private Integer getTimeY(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Integer i = Integer.valueOf(format.format(date));
        return i;
    }

    /**
     * Integer.valueOf drops the leading zero, so "03" becomes 3; the month is 1-based.
     */
    private Integer getTimeM(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        Integer i = Integer.valueOf(format.format(date));
        return i;
    }

    /**
     * Returns the day of the month, with "05" giving 5.
     */
    private Integer getTimeD(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Integer i = Integer.valueOf(format.format(date));
        return i;
    }


    //相机变量
    private String mCurrentPhotoPath;
    /**
     * Set in openCamera either to a file Uri or to a MediaStore content Uri, depending on the API
     * level.
     */
    private Uri imageUri;
    /**
     * Request code for the runtime-permission request; onRequestPermissionsResult opens the camera
     * only when this code comes back with all three permissions granted.
     */
    private final int REQUEST_CODE = 4097;
    /**
     * Camera, read and write, in this order; the permission checks below use the indices 0, 1 and
     * 2 of this array.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static, so the value is shared by every instance of this activity; it is replaced on each
     * camera launch.
     */
    public static File tempFile;
    /**
     * Timestamp name without extension, shared by both image paths; compressImage receives it to
     * name the compressed file.
     */
    String filename;
    /*监听*/
    private View.OnClickListener popOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed before the camera opens but after the gallery opens; either way
            // it is gone before the result comes back.
            switch (v.getId()) {
                case R.id.xiangji:
                    mPopUtils.colsePopupwindow();
                    openCam();
                    break;
                case R.id.xiangce:
                    openGallery();//从相册打开
                    mPopUtils.colsePopupwindow();
                    break;
                case R.id.cancel:
                    mPopUtils.colsePopupwindow();
                    break;
                case R.id.CAMRela:
                    mPopUtils.colsePopupwindow();
                    break;
            }
        }
    };

    /**
     * 打开相册
     */
    public void openGallery() {
        // Uses ACTION_PICK limited to images, and the result comes back in onActivityResult under
        // CROP_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK);// 跳到系统的图片列表页
        intent.setType("image/*");
        this.startActivityForResult(intent, CROP_PHOTO);// 处理完后返回到本页面
    }

    /**
     * On API 23 and later, the camera opens only when all three permissions are already granted;
     * otherwise it asks for them and waits for onRequestPermissionsResult. Older versions open it
     * directly.
     */
    private void openCam() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测权限
            int permissionCameraBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[0]);
            int permissionReadBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[1]);
            int permissionWriteBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[2]);
            // All three permissions are required together, so a missing write permission alone
            // also leads to the request.
            if (permissionCameraBoo == PermissionChecker.PERMISSION_GRANTED && permissionReadBoo == PermissionChecker.PERMISSION_GRANTED && permissionWriteBoo == PermissionChecker.PERMISSION_GRANTED) {
                //存在权限
                openCamera(this);
            } else {
                // Requests the whole set, including any already granted; the answer arrives in
                // onRequestPermissionsResult under REQUEST_CODE.
                this.requestPermissions(PERMISSIONS_STORAGE, REQUEST_CODE);
            }
        } else {// 6.0才用动态权限
            openCamera(this);
        }

    }

    /**
     * 打开相机
     */
    public void openCamera(Activity activity) {
        // API 24 is the threshold below which a plain file Uri is handed to the camera.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 跳到系统的照相机页面
        // Without external storage, no output location is set and the camera intent is started
        // without EXTRA_OUTPUT.
        if (CamerUtils.hasSdcard()) {// 文件可用
            // A per-second timestamp name; any existing file with that name is deleted and
            // recreated below, so the camera always writes to an empty file.
            filename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            tempFile = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            Log.i("tempFile==", tempFile + "");
            try {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                tempFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // onActivityResult reads this path to decode and rotate the photo, so it has to be set
            // before the camera starts.
            mCurrentPhotoPath = tempFile.getAbsolutePath();//获取拍完相片路径
            Log.i("tempFile==", tempFile + "");
            // Below API 24 the file Uri is passed directly; from 24 on, a MediaStore row pointing
            // at the same path is inserted and its content Uri is passed instead.
            if (currentapiVersion < 24) {
                // 从文件中创建uri
                imageUri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                // Only the DATA column is filled, with the path of the empty temp file, so the
                // camera's output lands in the file that mCurrentPhotoPath names.
                ContentValues contentValues = new ContentValues(3);
                contentValues.put(MediaStore.Images.ImageColumns.DATA, tempFile.getAbsolutePath());
                //检查权限
                int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //授权则申明存储路径
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    //未授权不能拍照
                    Toast.makeText(this, "到设置中开启相机与读取权限", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The insert needs write permission, which is checked just above; without it
                    // the method returns and the camera is not started.
                    imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
            }
        }
        // The result comes back to onActivityResult as PHOTO_REQUEST_CAREMA.
        activity.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);//跳转相机页面
    }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Both image branches show a preview first, then compress the image and upload it with
       // USERHEADIMG; the upload's success is what enables submission.
       switch (requestCode) {
           case PHOTO_REQUEST_CAREMA:

               if (resultCode == RESULT_OK) {
                   //调用相机后返回，显示图片
                   int degree = BitmapUtil.readPictureDegree(mCurrentPhotoPath);
                   // 将图片呈现到界面上
                   BitmapFactory.Options options = new BitmapFactory.Options();
                   // inSampleSize 2 halves both sides, so a 4000×3000 photo decodes as 2000×1500,
                   // a quarter of the pixels. This preview bitmap is not what gets uploaded.
                   options.inSampleSize = 2;//图片宽高都为原来的二分之一，即图片为原来的四分之一
                   // Decodes from mCurrentPhotoPath, which openCamera set before the capture.
                   Bitmap bm = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                   //处理拍摄旋转问题
                   Bitmap bit01 = BitmapUtil.rotaingImageView(degree, bm);
                   // The rotated bitmap is only shown; compressImage below works from the file
                   // path, not from this bitmap.
                   titleImg.setImageBitmap(bit01);
                   //调用压缩工具
                   File fileTX = BitmapUtil.compressImage(mCurrentPhotoPath, filename);
                   // Uploads the compressed file; UpImg changes only when the server answers.
                   USERHEADIMG(fileTX);
               }
               break;
           // Gallery pick started by openGallery.
           case CROP_PHOTO://相册

               // A fresh timestamp filename is needed because this path does not go through
               // openCamera, which sets filename for camera shots.
               if (resultCode == RESULT_OK) {
                   //相册选取的图片使用时间标识符作为文件名
                   filename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                   // The preview is loaded asynchronously from the returned Uri string while the
                   // file is compressed and uploaded below.
                   ImageLoader.getInstance().displayImage(data.getDataString(), titleImg, ImageOptionsUtil.getOptionstitle());
                   //调用压缩工具
                   String pathImg = BitmapUtil.getRealFilePath(this, data.getData());
                   // The content Uri is first resolved to a file path with
                   // BitmapUtil.getRealFilePath, because compressImage takes a path.
                   File fileTX = BitmapUtil.compressImage(pathImg, filename);
                   USERHEADIMG(fileTX);
               }
               break;
           // No code path in this activity starts a request with this code, so the case does
           // nothing.
           case DEAL_PHOTO:
               break;
       }

       // Code 123 is the return from the settings screen opened by goToAppSetting. Each permission
       // still missing gets its own toast, and the camera is not reopened.
       if (requestCode == 123) {//从应用设置页返回
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               //检测权限
               int permissionCameraBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[0]);
               int permissionReadBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[1]);
               int permissionWriteBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[2]);
               // The three checks are independent, so up to three toasts can be queued.
               if (permissionCameraBoo != PermissionChecker.PERMISSION_GRANTED) {
                   Toast.makeText(this, "相机权限未开启", Toast.LENGTH_SHORT).show();
               }
               if (permissionReadBoo != PermissionChecker.PERMISSION_GRANTED) {
                   Toast.makeText(this, "读取权限未开启", Toast.LENGTH_SHORT).show();
               }
               if (permissionWriteBoo != PermissionChecker.PERMISSION_GRANTED) {
                   Toast.makeText(this, "写入权限未开启", Toast.LENGTH_SHORT).show();
               }

           }
       }
   }

    /**
     * 调用onRequestPermissionsResult这个回调函数
     *
     * @param requestCode  请求码
     * @param permissions  权限字段
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission state is queried afresh instead of reading grantResults, so permissions
        // granted earlier also count.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //重新检测权限
        int permissionCameraBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[0]);
        // Order matches PERMISSIONS_STORAGE: camera, read, write.
        int permissionReadBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[1]);
        int permissionWriteBoo = PermissionChecker.checkSelfPermission(this, PERMISSIONS_STORAGE[2]);
        // A request code other than REQUEST_CODE also takes the else branch and opens the settings
        // screen.
        if (requestCode == REQUEST_CODE
                && permissionCameraBoo == PermissionChecker.PERMISSION_GRANTED
                && permissionReadBoo == PermissionChecker.PERMISSION_GRANTED
                && permissionWriteBoo == PermissionChecker.PERMISSION_GRANTED) {
            // Goes straight to openCamera, since the permissions are now known to be granted.
            openCamera(this); //权限已授予，开启相机
        } else {
            //被拒绝，跳转应用设置页，返回后在onActivityResult中检查权限
            goToAppSetting();
            // The toast is shown after the settings screen is started.
            Toast.makeText(this,"请开启相机与读取权限",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens this app's system details page, where the user can grant the denied permissions by
     * hand.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" Uri from this app's own package name, which the details-settings
        // action uses to choose which app to show.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Uses 123, the code that onActivityResult checks when the user comes back.
        startActivityForResult(intent, 123);
    }

    /***
     * 上传图片
     */
    private Boolean UpImg = false;

    /**
     * Signs only timestamp and user_token, so the file itself is not part of the signature, then
     * posts the file to the avatar endpoint.
     */
    private void USERHEADIMG(File file) {
        String sign = "";
        // This local shadows the api_token field and is read from preferences again on each
        // upload.
        String api_token = SwitchSp.getInstance(UserActivity.this).getString("api_token", "");
        String user_token = SwitchSp.getInstance(UserActivity.this).getString("user_token", "");
        //时间戳
        String timestamp = System.currentTimeMillis() / 1000 + "";
        // Same signing scheme as UserInfoDeal: fill the map, sign it, then add "sign" last.
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("user_token", user_token);
        try {
            // If the signing helper throws IOException, the request is still sent, with an empty
            // sign.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(map, api_token, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        // The reply is parsed as plain JSON with "code" and "msg" fields rather than through a
        // response class.
        HttpRequest.HttpPostFile(this, "https://app.example/api/user/saveUserHeadImg", map, file, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        // Code 0 is the only place UpImg becomes true, which unblocks the submit
                        // button; the server message is also shown.
                        case 0:UpImg = true;
                            ToastUtil.showToast(UserActivity.this, msg);
                            break;
                        // Code 1 shows the server message and leaves UpImg unchanged, so a flag
                        // set by an earlier successful upload stays true.
                        case 1:ToastUtil.showToast(UserActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void httpFail(String s) {
            }
        });
    }
}
