/*
 * Builds one ImageView filling its page on the first getView call and returns that same view on
 * every later call.
 */
package com.tf.yunjiefresh.banner.SliderTypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A slide that shows only its image, filling the page.
 */
public class DefaultSliderView extends BaseSliderView {

    private ImageView mView;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (mView == null) {
            mView = new ImageView(mContext);
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The single ImageView serves both as the click target and as the image target.
            bindEventAndShow(mView, mView);
        }
        return mView;
    }
}
