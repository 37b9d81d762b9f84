/*
 * Centre popup that fills a fixed layout's title, message and two buttons with the strings passed
 * to the constructor, and reports a confirm tap to the subclass. The constructor only stores the
 * texts; onCreate looks up the views and applies them. Cancel only dismisses; confirm dismisses
 * and then calls returnData.
 */
package com.tf.yunjiefresh.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tf.yunjiefresh.R;

/**
 * Centre confirmation dialog: a title, a message, and cancel / confirm buttons with the given
 * texts. Cancel only closes it; confirm closes it and calls returnData.
 */
public abstract class CenterPop extends CenterPopupView {

    /**
     * The four texts are kept until onCreate, where they are put into the views.
     */
    private String title;
    private String content;
    private String cancel;
    private String confirm;

    public CenterPop(Context context, String title, String content, String cancel, String confirm) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before returnData, so the callback runs with this popup
                // already closing and may open another popup or screen.
                dismiss();
                // Passes the stored confirm text, the same string shown on the button.
                returnData(confirm);
            }
        });
    }

    /**
     * Called on confirm, with the confirm text.
     */
    public abstract void returnData(String s);
}
