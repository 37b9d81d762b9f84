/*
 * Glide bitmap transformation that centre-crops the image to the target size and repaints it onto
 * an ARGB_8888 bitmap through a BitmapShader. It draws either a rounded rectangle or, for type 1,
 * a rectangle that leaves the top rows unpainted. The radius is fixed at construction from the
 * system display density, and type picks the shape in roundCrop.
 */
package com.tf.yunjiefresh.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角图片变换.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, computed as system density times dp; for example, the default 4dp
     * at density 3.0 gives 12px.
     */
    private float radius = 0f;
    /**
     * 0 draws rounded corners and 1 a plain rectangle from y=100 down. Any other value draws
     * nothing from the source onto the result.
     */
    private int type = 0;

    public GlideRoundTransform() {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        super();
        this.type = 0;
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(int dp,int type) {
        this.type = type;
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means roundCrop works on a bitmap already at outWidth by outHeight, so
        // the corners land on the visible edges.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output bitmap is taken from Glide's pool when one of the same size is available,
        // otherwise allocated. It matches the cropped source's dimensions.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        if (type == 0) {
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        if (type == 1) {
            // The top 100 px of the result are left unpainted, whatever the bitmap's height.
            RectF rectF = new RectF(0f, 100, source.getWidth(), source.getHeight());
            canvas.drawRect(rectF, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
