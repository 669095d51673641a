package com.viterbi.common.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/** Stand-in for the vendor's popup base. */
public class PopupWindowBase {
    protected Activity mContext;
    protected View view;
    protected PopupWindow popWindow;

    protected void packagePopWindow() {
        popWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    public void popDismiss() {
        popWindow.dismiss();
    }
}
