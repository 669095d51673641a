package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class GlScaleFilter extends com.daasuu.epf.filter.GlFilter {
    public GlScaleFilter(android.content.Context context) {
    }
}
