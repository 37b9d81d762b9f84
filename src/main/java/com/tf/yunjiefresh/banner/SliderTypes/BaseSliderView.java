package com.tf.yunjiefresh.banner.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tf.yunjiefresh.utils.Config;

/**
 * One page of a SliderLayout: an image loaded from a path on the image host, with placeholder
 * images while it loads and when it fails, and a click listener.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, FitXY
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private String mUrl;
    private int mEmptyPlaceHolderRes;
    private int mErrorPlaceHolderRes;
    private ScaleType mScaleType = ScaleType.FitXY;
    private OnSliderClickListener mOnSliderClickListener;
    private String mGoods_id = "";

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    /**
     * url is a path on the image host, as GlideUtils takes it.
     */
    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /**
     * The goods this slide stands for; "" when the slide has none.
     */
    public String getGoods_id() {
        return mGoods_id;
    }

    /**
     * The page's view, made on the first call.
     */
    public abstract View getView();

    /**
     * Reports clicks on the page and loads the image into imageView.
     */
    protected void bindEventAndShow(View view, ImageView imageView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        imageView.setScaleType(mScaleType == ScaleType.CenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions()
                .placeholder(mEmptyPlaceHolderRes)
                .error(mErrorPlaceHolderRes)
                .dontAnimate();
        Glide.with(mContext).load(Config.getImageHost() + mUrl).apply(options).into(imageView);
    }
}
