package com.daasuu.epf.custfilter;

/** Stand-in GL effect filter (GL rendering is not rebuilt). */
public class GlScaleFilter extends com.daasuu.epf.filter.GlFilter {
    public GlScaleFilter(android.content.Context context) {
    }
}
