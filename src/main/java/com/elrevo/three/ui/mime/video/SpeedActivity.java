/*
 * Saves the video at a chosen speed: the selected spinner position indexes SPEEDS, whose factor
 * goes to Mp4Util.speed.
 */
package com.elrevo.three.ui.mime.video;

import android.content.Context;
import android.content.Intent;

import com.elrevo.three.utils.Mp4Util;

import java.io.File;

/** 变速: the video faster or slower. */
public class SpeedActivity extends BaseVideoActivity {
    /**
     * Index-aligned with the labels in initView; factor 2 turns a 4 s video into 2 s.
     */
    private static final double[] SPEEDS = {0.5, 1, 1.5, 2};

    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, SpeedActivity.class).putExtra("videoPath", path));
    }

    @Override
    public void initView() {
        super.initView();
        showOptions(new String[]{"0.5x", "1x", "1.5x", "2x"});
    }

    @Override
    protected File[] save() throws Exception {
        return new File[]{Mp4Util.speed(paths[0], output("speed"), SPEEDS[binding.spOption.getSelectedItemPosition()])};
    }
}
