package com.spx.egl;

import android.content.Context;

import com.daasuu.epf.filter.GlFilter;

/** Stand-in for the GL beauty filter (GL rendering is not rebuilt). */
public class GLImageComplexionBeautyFilter extends GlFilter {
    public GLImageComplexionBeautyFilter(Context context) {
    }
}
