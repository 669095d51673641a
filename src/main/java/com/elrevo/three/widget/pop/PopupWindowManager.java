/*
 * Shows a full-screen popup menu anchored to the bottom of a given root view, built from the
 * pop_one_menu layout, and sends every tap on its six items and its close icon to one
 * caller-supplied listener.
 */
package com.elrevo.three.widget.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elrevo.three.R;
import com.viterbi.common.widget.pop.PopupWindowBase;

public class PopupWindowManager extends PopupWindowBase {
    public PopupWindowManager(Activity context) {
        this.mContext = context;
    }
    /* 显示底部菜单弹窗 */
    public void showOneMenu(View rootView, View.OnClickListener listener) {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_one_menu,null,false);
        // Both dimensions are MATCH_PARENT and focusable is true, so the popup covers the window
        // and takes focus.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        packagePopWindow();
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The listener is shared, so it must tell the items apart by view id.
        view.findViewById(R.id.tv_pop1).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop2).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop3).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop4).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop5).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop6).setOnClickListener(listener);
        view.findViewById(R.id.iv_pop_close).setOnClickListener(listener);

    }



}
