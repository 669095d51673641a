/*
 * Splits the video in two: the start bar opens at half the length, and save snaps that time to the
 * key frame at or before it, writing both sides.
 */
package com.elrevo.three.ui.mime.video;

import com.elrevo.three.utils.Mp4Util;

import java.io.File;

/** 视频剪辑: cuts the video in two at a key frame. */
public class CuttingActivity extends BaseVideoActivity {

    @Override
    public void initView() {
        super.initView();
        showSeekBar(binding.sbStart, duration / 2);
    }

    @Override
    protected File[] save() throws Exception {
        double cut = Mp4Util.syncTime(paths[0], seconds(binding.sbStart));
        return new File[]{Mp4Util.crop(paths[0], output("part1"), 0, cut), Mp4Util.crop(paths[0], output("part2"), cut, duration)};
    }
}
