package com.elrevo.three.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The album's image engine; the album here loads no images through it. */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
