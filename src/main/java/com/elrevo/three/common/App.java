/*
 * Holds the running Application in a static field from onCreate on, and initialises utilcode
 * there, which exit relies on to finish the activities it tracks.
 */
package com.elrevo.three.common;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public class App extends Application {
    public static String viterbi_app_channel = "official";
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // library manifests aren't merged here
        Utils.init(this);
    }

    /** Nothing here waits for consent. */
    public void initThirdSdk() {
    }

    public void exit() {
        ActivityUtils.finishAllActivities();
    }
}
