package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the vendor's consent dialog: two links, agree and disagree. */
public class PermissionsDialog extends AlertDialog {
    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        LinearLayout links = new LinearLayout(context);
        for (String link : new String[]{"《隐私政策》", "《用户协议》"}) {
            TextView text = new TextView(context);
            text.setText(link);
            text.setOnClickListener(v -> {
                if (link.equals("《隐私政策》")) callback.onYinsi();
                else callback.onXieyi();
            });
            links.addView(text);
        }
        setView(links);
        setButton(BUTTON_POSITIVE, "同意", (d, w) -> callback.onYes());
        setButton(BUTTON_NEGATIVE, "不同意", (d, w) -> callback.onNo());
    }
}
