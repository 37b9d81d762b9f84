/*
 * Runs a countdown on a verification-code text view, rewriting its label and colour on every tick
 * and putting the prompt back when time runs out.
 */
package com.tf.yunjiefresh.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.tf.yunjiefresh.R;

/**
 * Countdown for the verification-code button. The view stays unclickable while ticking and becomes
 * clickable and enabled again in onFinish.
 */
public  class TimeButton extends CountDownTimer {

    TextView textview;
    public TimeButton(TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textview=textview;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null view makes both callbacks do nothing, so the timer can run without touching any
        // UI.
        if (null == textview) {
            return;
        }
        textview.setClickable(false);
        // Shows whole seconds left by integer division, e.g. 59,400 ms gives "59秒后重试".
        textview.setText(millisUntilFinished / 1000 + "秒后重试");
        textview.setTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
        // Sets the same text again wrapped in a SpannableString; the visible content does not
        // change.
        SpannableString spannableString = new SpannableString(textview.getText().toString());
        textview.setText(spannableString);

    }

    @Override
    public void onFinish() {
        if (null == textview) {
            return;
        }
        // Resets the prompt and makes the view clickable and enabled again.
        textview.setText("获取验证码");
        textview.setClickable(true);
        textview.setEnabled(true);
        textview.setTextColor(ColorUtils.getColor(R.color.c_CCCCCC));
    }
}
