package com.viterbi.common.utils;

import android.content.Context;

/** Stand-in: remembers the privacy consent. */
public class SharedPreferencesUtil {
    public static boolean getArgeePrivacy(Context context) {
        return context.getSharedPreferences("viterbi", 0).getBoolean("agreePrivacy", false);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        context.getSharedPreferences("viterbi", 0).edit().putBoolean("agreePrivacy", agree).apply();
    }
}
