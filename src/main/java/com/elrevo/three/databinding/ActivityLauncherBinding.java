package com.elrevo.three.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.elrevo.three.R;

/** Binding for activity_launcher, as data binding would generate it. */
public final class ActivityLauncherBinding {
    public final FrameLayout container;

    public ActivityLauncherBinding(View root) {
        container = root.findViewById(R.id.container);
    }
}
