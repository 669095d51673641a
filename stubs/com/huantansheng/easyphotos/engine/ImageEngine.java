package com.huantansheng.easyphotos.engine;

/** Stand-in: the album's image loader type (the album loads no images). */
public interface ImageEngine {
}
