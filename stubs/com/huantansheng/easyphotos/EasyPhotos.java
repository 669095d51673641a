package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the album picker library (not served by any registry): a small album that lists the
 * device's videos from MediaStore, keeps those of at least the minimum length, lets the user tick
 * up to the given count and calls back with them. It has no camera and shows no thumbnails.
 */
public class EasyPhotos {
    private final Activity activity;
    private long minDuration;
    private int count = 1;

    private EasyPhotos(Activity activity) {
        this.activity = activity;
    }

    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new EasyPhotos(activity);
    }

    public EasyPhotos onlyVideo() {
        return this;
    }

    public EasyPhotos setVideoMinSecond(int second) {
        minDuration = second * 1000L;
        return this;
    }

    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        ArrayList<Photo> videos = new ArrayList<>();
        try (Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                if (c.getLong(1) >= minDuration) videos.add(new Photo(c.getString(0), c.getLong(1)));
            }
        }
        String[] names = new String[videos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(videos.get(i).path).getName() + "  " + videos.get(i).duration / 1000 + "s";
        }
        ArrayList<Photo> picked = new ArrayList<>();
        new AlertDialog.Builder(activity).setTitle("选择视频 (最多" + count + "个)")
                .setMultiChoiceItems(names, null, (dialog, which, checked) -> {
                    if (!checked) picked.remove(videos.get(which));
                    else if (picked.size() < count) picked.add(videos.get(which));
                    else ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                })
                .setPositiveButton("确定", (d, w) -> {
                    if (picked.isEmpty()) callback.onCancel();
                    else callback.onResult(picked, false);
                })
                .setNegativeButton("取消", (d, w) -> callback.onCancel())
                .setOnCancelListener(d -> callback.onCancel())
                .show();
    }
}
