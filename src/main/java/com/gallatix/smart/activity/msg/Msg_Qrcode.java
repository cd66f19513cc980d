/*
 * Shows the signed-in user's QR code screen from values stored in SwitchSp. The screen sets its
 * title and the stored nickname, and shows the avatar from the stored headimgurl. If a login phone
 * is stored, it loads the avatar bitmap again and calls showQrcode from the loader callback.
 * initListener and initData use fields that ButterKnife.bind sets in initView, so they depend on
 * initView having run first.
 */
package com.gallatix.smart.activity.msg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.myutils.ImageOptionsUtil;
import com.gallatix.smart.util.SwitchSp;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class Msg_Qrcode extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qrcode_bodyimg)
    ImageView qrcode_bodyimg;
    @BindView(R.id.qrcode_titleImg)
    ImageView qrcode_titleImg;
    @BindView(R.id.qrcode_titletv)
    TextView qrcode_titletv;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false);
    }
    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title.setText("我的二维码");
        // With no stored nickname the label shows a dash placeholder, while logintel falls back to
        // an empty string so that the QR step below is skipped.
        String nickname = SwitchSp.getInstance(Msg_Qrcode.this).getString("user_nickname", "——");
        qrcode_titletv.setText(nickname);
        final String logintel = SwitchSp.getInstance(Msg_Qrcode.this).getString("logintel", "");
        String headimgurl = SwitchSp.getInstance(Msg_Qrcode.this).getString("headimgurl", "");
        // Uses the full display options for the header avatar; this load is separate from the
        // smaller logo load below.
        ImageLoader.getInstance().displayImage(headimgurl,qrcode_titleImg, ImageOptionsUtil.getOptions());
       // 生成二维码
        if(!"".equals(logintel)){
            // Encodes the phone at 500x500 px with the avatar as the logo. The avatar is loaded
            // in the background and the code is drawn once it arrives.
            ImageLoader.getInstance().loadImage(headimgurl, ImageOptionsUtil.getLittileOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    showQrcode(logintel, loadedImage);
                }

                // If the avatar fails to load, the code is still drawn but passes a null logo.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    showQrcode(logintel, null);
                }
            });
        }
    }

    /**
     * Called only from the loader callbacks, so the QR image appears after the avatar load
     * finishes or fails.
     */
    private void showQrcode(String logintel, Bitmap logo) {
        Bitmap bitmap = CodeCreator.createQRCode(logintel,500,500,logo);
        qrcode_bodyimg.setImageBitmap(bitmap);
    }

    /**
     * Only the back button is registered in initListener, so it is the only id handled here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
