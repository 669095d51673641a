package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.MediaStore.Video.Media;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Stand-in album: tick up to count of the device's videos of at least the minimum length. */
public class EasyPhotos {
    private final Activity activity;
    private long minDuration;
    private int count;

    private EasyPhotos(Activity activity) {
        this.activity = activity;
    }

    /**
     * The camera, width and engine arguments are ignored in this stub; EasyPhotos uses them to
     * build its album.
     */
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

    /**
     * This stub lists video paths in an AlertDialog, unlike EasyPhotos, which opens its own album
     * screen.
     */
    public void start(SelectCallback callback) {
        ArrayList<Photo> videos = new ArrayList<>(), picked = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor c = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[]{Media.DATA, Media.DURATION}, null, null, null)) {
            while (c.moveToNext()) {
                if (c.getLong(1) < minDuration) continue;
                videos.add(new Photo(c.getString(0), c.getLong(1)));
                paths.add(c.getString(0));
            }
        }
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(paths.toArray(new String[0]), null, (dialog, which, checked) -> {
                    if (!checked) picked.remove(videos.get(which));
                    else if (picked.size() < count) picked.add(videos.get(which));
                    else ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                })
                .setPositiveButton("确定", (d, w) -> {
                    if (picked.isEmpty()) callback.onCancel();
                    else callback.onResult(picked, false);
                })
                .setNegativeButton("取消", (d, w) -> callback.onCancel())
                .show();
    }
}
