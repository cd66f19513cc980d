// Stand-in for zxinglibrary's camera scanner (com.yzq.zxinglibrary.android.CaptureActivity): decodes a QR code from an image with zxing core.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yzq.zxinglibrary.common.Constant;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from an image instead of the camera: the image named by the Intent's data Uri
 * or by the extra Constant.IMAGE_PATH (a file path), or else one the user picks (ACTION_GET_CONTENT).
 * The text is returned with RESULT_OK under Constant.CODED_CONTENT ("codedContent"); when no code
 * is found, or nothing is picked, the activity finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri image = intent.getData();
        String path = intent.getStringExtra(Constant.IMAGE_PATH);
        if (image == null && path != null) {
            image = Uri.fromFile(new File(path));
        }
        if (image != null) {
            decodeAndFinish(image);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void decodeAndFinish(Uri image) {
        String text = decode(image);
        if (text != null) {
            Intent result = new Intent();
            result.putExtra(Constant.CODED_CONTENT, text);
            setResult(RESULT_OK, result);
        } else {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The QR text in the image, or null when it cannot be read or holds no code. */
    private String decode(Uri image) {
        Bitmap bitmap;
        try {
            InputStream in = getContentResolver().openInputStream(image);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
