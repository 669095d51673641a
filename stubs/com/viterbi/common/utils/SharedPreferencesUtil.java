package com.viterbi.common.utils;

import android.content.Context;

/** Stand-in for the vendor's preferences helper: remembers the privacy consent. */
public class SharedPreferencesUtil {
    public static boolean getArgeePrivacy(Context context) {
        return context.getSharedPreferences("viterbi", 0).getBoolean("agreePrivacy", false);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        context.getSharedPreferences("viterbi", 0).edit().putBoolean("agreePrivacy", agree).apply();
    }
}
