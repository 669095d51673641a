package com.viterbi.common.utils;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

/** Stand-in: asks for the permissions, answers whether all were granted. */
public class PermissionManager {
    public interface Callback {
        void onResult(boolean isGranted);
    }

    public static void requestPermissions(FragmentActivity activity, Callback callback, String[] permissions) {
        activity.getActivityResultRegistry().register("permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                result -> callback.onResult(!result.containsValue(false))).launch(permissions);
    }
}
