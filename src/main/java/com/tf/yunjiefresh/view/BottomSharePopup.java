/*
 * Bottom sheet with two share targets; each row calls its own abstract callback and then closes
 * the sheet. Subclasses supply returnWx and returnWxF, and the shown rows pass each of them an
 * empty string.
 */
package com.tf.yunjiefresh.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.tf.yunjiefresh.R;

public abstract class BottomSharePopup extends BottomPopupView {

    private Activity activity;
    private LinearLayout ll_wx_Buddy,ll_wx_Circle_friends;

    public BottomSharePopup(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_wx_Buddy = findViewById(R.id.ll_wx_Buddy);
        ll_wx_Buddy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it executes while the popup is still
                // showing.
                returnWx("");
                dismiss();
            }
        });

        ll_wx_Circle_friends = findViewById(R.id.ll_wx_Circle_friends);
        ll_wx_Circle_friends.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnWxF("");
                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_show_view;
    }

    public abstract void returnWx(String s);
    public abstract void returnWxF(String s);
}
