/*
 * Puts a device music file under the video: initView lists the DATA path of every MediaStore audio
 * entry in the spinner, and save passes the selected one with the video to Mp4Util.mux.
 */
package com.elrevo.three.ui.mime.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elrevo.three.utils.Mp4Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 音乐相册: the video with a music file from the device. */
public class VideoMusicActivity extends BaseVideoActivity {
    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, VideoMusicActivity.class).putExtra("videoPath", path));
    }

    @Override
    public void initView() {
        super.initView();
        List<String> music = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            while (c.moveToNext()) music.add(c.getString(0));
        }
        showOptions(music.toArray(new String[0]));
    }

    @Override
    protected File[] save() throws Exception {
        // The spinner holds the raw paths, so the selected item is the music file path itself; mux
        // clips the sound to the video's length.
        return new File[]{Mp4Util.mux(paths[0], (String) binding.spOption.getSelectedItem(), output("music"))};
    }
}
