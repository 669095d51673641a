package com.elrevo.three.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

/** Binding for activity_main: a field for each view id. */
public class ActivityMainBinding {
    public ViewPager2 mainPage;
    public RadioButton rbOne;
    public RadioButton rbMy;
    public ImageView ivOneAdd;
}
