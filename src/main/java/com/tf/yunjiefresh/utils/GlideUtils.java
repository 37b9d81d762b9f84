/*
 * Static helpers that start Glide loads into an ImageView, each varying size, disk caching, error
 * image and shape. String overloads build a URL by prefixing Config.getImageHost() to the given
 * path, while resource-id overloads load drawables directly. Shapes come from GlideCircleTransform
 * or from GlideRoundTransform(8, 0), which rounds corners by 8dp at the system density.
 */
package com.tf.yunjiefresh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tf.yunjiefresh.R;

public class GlideUtils {
    /**
     * A null url is concatenated as the text "null" rather than skipped. Of centerCrop and
     * fitCenter only fitCenter takes effect, because the later call replaces the earlier
     * transformation.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_bitmap)
                .centerCrop()
                .fitCenter()
                .dontAnimate();
        Glide.with(context).load(Config.getImageHost() + url).apply(options).into(imageView);
    }

    /**
     * Requests a square of Config.HEAD_IMG_SIZE and applies GlideCircleTransform; the error image
     * shows if the load fails.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .override(Config.HEAD_IMG_SIZE, Config.HEAD_IMG_SIZE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_bitmap)
                .dontAnimate()
                .transform(new GlideCircleTransform(context));
        Glide.with(context).load(Config.getImageHost() + url).apply(options).into(imageView);
    }

    /**
     * Loads with the application context, so the request is not bound to the caller's Activity or
     * Fragment lifecycle and is not cleared when that stops. No disk cache strategy is set, so
     * Glide's default applies.
     */
    public static void loadHeadCircularImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(8, 0))
                .error(R.mipmap.icon_bitmap)
                .dontAnimate();
        Glide.with(context.getApplicationContext()).load(Config.getImageHost() + url).apply(options).into(imageView);
    }

    /**
     * Same options as loadHeadCircularImage, but loads a resource id and is bound to the given
     * context.
     */
    public static void loadHeadGropImage(Context context, int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(8, 0))
                .error(R.mipmap.icon_bitmap)
                .dontAnimate();
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static void loadHeadGroupCircularImage(Context context, String url, ImageView imageView) {
        // centerCrop comes first: a transformation set later replaces it, and the round transform
        // crops to the centre itself.
        RequestOptions options = new RequestOptions().centerCrop()
                .transform(new GlideRoundTransform(8, 0))
                .override(Config.HEAD_IMG_SIZE, Config.HEAD_IMG_SIZE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        // No error drawable is set here, unlike the other URL loaders.
        Glide.with(context).load(Config.getImageHost() + url).apply(options).into(imageView);
    }

    public static void loadCircleCacheImage(Context context, int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new GlideCircleTransform(context));
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    /**
     * Plain centre-cropped resource load with no shape and no error image.
     */
    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate();
        Glide.with(context).load(resId).apply(options).into(imageView);

    }

    /**
     * Resource-id counterpart of loadCircleImage, without an error image.
     */
    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .override(Config.HEAD_IMG_SIZE, Config.HEAD_IMG_SIZE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new GlideCircleTransform(context));
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    /**
     * DiskCacheStrategy.NONE keeps nothing on disk, so every call decodes the resource again.
     */
    public static void loadGif(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
