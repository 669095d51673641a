package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in: the album's picked item. */
public class Photo {
    /**
     * The library's Photo also holds a name, size, width and height.
     */
    public final String path;
    public final long duration;

    public Photo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}
