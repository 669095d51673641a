package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for the album library's picked item: the file's path and, for a video, its duration in ms. */
public class Photo {
    public final String path;
    public final long duration;

    public Photo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}
