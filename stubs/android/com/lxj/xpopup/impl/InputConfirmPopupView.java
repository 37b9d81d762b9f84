// Stand-in for XPopup (com.lxj.xpopup): the popup with a title, an optional message, one input
// field and cancel/confirm buttons, built in code. Confirm hands the typed text to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends CenterPopupView {

    private CharSequence title, content, inputContent, hint;
    private OnInputConfirmListener listener;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public void setTexts(CharSequence title, CharSequence content, CharSequence inputContent, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.inputContent = inputContent;
        this.hint = hint;
    }

    /**
     * Takes only the confirm listener, whereas XPopup's setListener also takes an
     * OnCancelListener; here the cancel button just dismisses.
     */
    public void setListener(OnInputConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setGravity(Gravity.CENTER);
        box.addView(tvTitle);
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = new TextView(getContext());
            tvContent.setText(content);
            tvContent.setTextColor(0xFF666666);
            tvContent.setPadding(0, pad / 2, 0, 0);
            box.addView(tvContent);
        }
        final EditText etInput = new EditText(getContext());
        etInput.setSingleLine();
        etInput.setHint(hint);
        if (inputContent != null) {
            etInput.setText(inputContent);
            etInput.setSelection(etInput.length());
        }
        box.addView(etInput);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView tvCancel = new TextView(getContext());
        tvCancel.setText("取消");
        tvCancel.setTextColor(0xFF666666);
        tvCancel.setPadding(pad, pad, pad, pad);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(tvCancel);
        TextView tvConfirm = new TextView(getContext());
        tvConfirm.setText("确定");
        tvConfirm.setTextColor(0xFF8BBB2C);
        tvConfirm.setPadding(pad, pad, pad, pad);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(etInput.getText().toString());
                }
                dismiss();
            }
        });
        buttons.addView(tvConfirm);
        box.addView(buttons);
        addView(box, new LayoutParams((int) (280 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
    }
}
