// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. The popup is a FrameLayout that,
// on its first show(), inflates getImplLayoutId() into itself, then runs onCreate(), then goes into
// an android.app.Dialog with a transparent window placed by getPopupGravity() and getPopupWidth().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    // Hides View's own mContext, which the compile jar (android-all) shows but android.jar does
    // not: popups created inside a screen or adapter must see that class's mContext.
    @SuppressWarnings("unused")
    private Context mContext;
    private Dialog dialog;
    private boolean requestFocus = true;
    private boolean autoFocusEditText = true;
    private boolean autoOpenSoftInput = false;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup before onCreate(); 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, on the first show(), after the layout is inflated. */
    protected void onCreate() {
    }

    protected abstract int getPopupGravity();

    protected abstract int getPopupWidth();

    /** Set by XPopup.Builder. */
    public void setFocusOptions(boolean requestFocus, boolean autoFocusEditText, boolean autoOpenSoftInput) {
        this.requestFocus = requestFocus;
        this.autoFocusEditText = autoFocusEditText;
        this.autoOpenSoftInput = autoOpenSoftInput;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            // The dialog theme may widen the window past the content: keep the content in place.
            for (int i = 0; i < getChildCount(); i++) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).gravity = getPopupGravity();
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getPopupGravity());
            window.setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        dialog.show();
        if (requestFocus && autoFocusEditText) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
