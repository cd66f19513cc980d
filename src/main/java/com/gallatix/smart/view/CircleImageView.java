/*
 * Draws the ImageView's drawable as a circle inscribed in the padded content area. onDraw gets a
 * bitmap through getBitmap, then scales and centres it with a shader matrix and paints the circle
 * with that bitmap shader. A drawable that is not a BitmapDrawable is rendered once into a bitmap
 * that is reused while the same drawable stays set.
 */
package com.gallatix.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按中心裁剪后画成内切圆
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Bitmap of the drawable last drawn, kept until the drawable changes.
     */
    private Drawable mDrawable;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The diameter is the shorter side of the content area; a zero or negative size, such as
        // before layout, draws nothing.
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Centre-crop: the shorter side of the bitmap fills the circle's diameter.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        // Puts the scaled bitmap's centre on the circle's centre; e.g. a 200x100 bitmap with a 50
        // px radius gets scale max(0.5, 1) = 1 and is placed at cx - 100, cy - 50, so its middle
        // 100 columns cover the circle.
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, mBitmapPaint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable hands over its own bitmap directly, bypassing mBitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable != mDrawable) {
            // Without an intrinsic size the view's own size is used; if that is also zero, such as
            // before layout, nothing is drawn.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            if (w <= 0 || h <= 0) {
                return null;
            }
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            // Remembering the drawable lets later draws reuse mBitmap until a different drawable
            // instance is set.
            mDrawable = drawable;
        }
        return mBitmap;
    }
}
