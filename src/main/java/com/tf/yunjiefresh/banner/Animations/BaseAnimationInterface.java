/*
 * Declares four hooks, each given a view, for the leaving current item and the appearing next
 * item; implementations supply the animation.
 */
package com.tf.yunjiefresh.banner.Animations;

import android.view.View;

public interface BaseAnimationInterface {
    void onPrepareCurrentItemLeaveScreen(View rightView);
    void onCurrentItemDisappear(View rightView);
    void onPrepareNextItemShowInScreen(View leftView);
    void onNextItemAppear(View leftView);
}
