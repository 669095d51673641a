package com.spx.egl;

/** Stand-in GL filter (not rebuilt). */
public class GLImageComplexionBeautyFilter extends com.daasuu.epf.filter.GlFilter {
    public GLImageComplexionBeautyFilter(android.content.Context context) {
    }
}
