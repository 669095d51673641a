package com.elrevo.three.databinding;

import android.widget.FrameLayout;

/** Binding for activity_launcher: fields named after the view ids. */
public class ActivityLauncherBinding {
    public FrameLayout container;
}
