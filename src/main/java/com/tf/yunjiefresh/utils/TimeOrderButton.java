/*
 * Counts down an order's remaining payment time on a text view, formatting each tick through
 * TimeUtils.formatTime and showing an expiry message when the timer finishes.
 */
package com.tf.yunjiefresh.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.tf.yunjiefresh.R;

public  class TimeOrderButton extends CountDownTimer {

    TextView textview;
    public TimeOrderButton(TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textview=textview;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null == textview) {
            return;
        }
        textview.setClickable(false);
        // Only minutes and seconds are shown, e.g. 125,000 ms reads "2分5秒".
        textview.setText("剩余支付时间"+TimeUtils.formatTime(millisUntilFinished));
        textview.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
        SpannableString spannableString = new SpannableString(textview.getText().toString());
        textview.setText(spannableString);

    }

    @Override
    public void onFinish() {
        if (null == textview) {
            return;
        }
        // Only the text changes here; the view stays unclickable from the last tick.
        textview.setText("超出订单支付时间");
    }
}
