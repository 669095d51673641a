/*
 * Joins every intent path, in order, into one MP4 through Mp4Util.append.
 */
package com.elrevo.three.ui.mime.video;

import com.elrevo.three.utils.Mp4Util;

import java.io.File;

/** 视频拼接: joins the videos. */
public class VideoSplicingActivity extends BaseVideoActivity {

    @Override
    protected File[] save() throws Exception {
        return new File[]{Mp4Util.append(paths, output("splice"))};
    }
}
