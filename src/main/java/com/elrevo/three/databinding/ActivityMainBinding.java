package com.elrevo.three.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

/** Binding for activity_main: fields named after the view ids. */
public class ActivityMainBinding {
    public ViewPager2 mainPage;
    public RadioButton rbOne;
    public RadioButton rbMy;
    public ImageView ivOneAdd;
}
