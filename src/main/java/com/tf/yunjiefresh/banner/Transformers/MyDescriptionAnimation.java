package com.tf.yunjiefresh.banner.Transformers;

import android.view.View;

import com.tf.yunjiefresh.banner.Animations.BaseAnimationInterface;

/**
 * Page change effect of the banner: the page coming in is dimmed while it slides in, then fades
 * to full view once it has settled; the page leaving is restored for its next turn.
 */
public class MyDescriptionAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View rightView) {
        rightView.animate().cancel();
    }

    @Override
    public void onCurrentItemDisappear(View rightView) {
        rightView.setAlpha(1f);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View leftView) {
        leftView.setAlpha(0.6f);
    }

    @Override
    public void onNextItemAppear(View leftView) {
        leftView.animate().alpha(1f).setDuration(300).start();
    }
}
