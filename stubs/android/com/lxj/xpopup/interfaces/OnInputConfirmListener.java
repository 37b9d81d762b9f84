// Stand-in for XPopup (com.lxj.xpopup): the callback of the input-confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    /** Called on confirm with the text typed in the popup. */
    void onConfirm(String text);
}
