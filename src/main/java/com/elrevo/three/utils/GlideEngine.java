/*
 * Album image engine; getInstance makes a new one per call.
 */
package com.elrevo.three.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    public static GlideEngine getInstance() {
        return new GlideEngine();
    }
}
