package com.elrevo.three.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.elrevo.three.R;

/** Binding for activity_main, as data binding would generate it. */
public final class ActivityMainBinding {
    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbMy;
    public final ImageView ivOneAdd;

    public ActivityMainBinding(View root) {
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbMy = root.findViewById(R.id.rb_my);
        ivOneAdd = root.findViewById(R.id.iv_one_add);
    }
}
