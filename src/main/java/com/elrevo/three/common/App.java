package com.elrevo.three.common;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public class App extends Application {
    public static String viterbi_app_channel = "official";
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcodex's own manifest provider would do this; library manifests are not merged here
        Utils.init(this);
    }

    /** Starts the SDKs that wait for the privacy consent: none in this build, the ad SDK starts in LauncherActivity.toMain(). */
    public void initThirdSdk() {
    }

    public void exit() {
        ActivityUtils.finishAllActivities();
    }
}
