package com.elrevo.three.databinding;

import android.widget.FrameLayout;

/** Binding for activity_launcher: a field for each view id. */
public class ActivityLauncherBinding {
    public FrameLayout container;
}
