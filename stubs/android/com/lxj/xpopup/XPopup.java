// Stand-in for XPopup (com.lxj.xpopup): the builder the app uses to show its popups, each shown
// in an android.app.Dialog by BasePopupView.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean requestFocus = true;
        private boolean autoFocusEditText = true;
        private boolean autoOpenSoftInput = false;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the popup takes the focus when shown. */
        public Builder isRequestFocus(boolean requestFocus) {
            this.requestFocus = requestFocus;
            return this;
        }

        /** Whether the popup's first EditText gets the focus when shown. */
        public Builder autoFocusEditText(boolean autoFocusEditText) {
            this.autoFocusEditText = autoFocusEditText;
            return this;
        }

        /** Whether the soft keyboard opens when the popup shows. */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setFocusOptions(requestFocus, autoFocusEditText, autoOpenSoftInput);
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.setTitle(title);
            asCustom(popupView);
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener listener) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(context);
            popupView.setTexts(title, content, inputContent, hint);
            popupView.setListener(listener);
            asCustom(popupView);
            return popupView;
        }
    }
}
