package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for the album library's picked item: its path and duration (ms). */
public class Photo {
    public final String path;
    public final long duration;

    public Photo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}
