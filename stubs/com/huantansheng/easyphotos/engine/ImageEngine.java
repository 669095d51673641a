package com.huantansheng.easyphotos.engine;

/** Stand-in for the album library's image loader type; the stand-in album lists names and loads no images. */
public interface ImageEngine {
}
