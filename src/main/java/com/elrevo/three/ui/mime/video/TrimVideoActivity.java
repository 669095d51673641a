/*
 * Keeps one span of the video: the start and end bars open at 0 and the full length, and save
 * crops between their times, with Mp4Util.crop moving the start back to a key frame.
 */
package com.elrevo.three.ui.mime.video;

import android.content.Context;
import android.content.Intent;

import com.elrevo.three.utils.Mp4Util;

import java.io.File;

/** 视频裁剪: keeps the span from start to end. */
public class TrimVideoActivity extends BaseVideoActivity {

    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, TrimVideoActivity.class).putExtra("videoPath", path));
    }

    @Override
    public void initView() {
        super.initView();
        showSeekBar(binding.sbStart, 0);
        showSeekBar(binding.sbEnd, duration);
    }

    @Override
    protected File[] save() throws Exception {
        return new File[]{Mp4Util.crop(paths[0], output("trim"), seconds(binding.sbStart), seconds(binding.sbEnd))};
    }
}
