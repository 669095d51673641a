package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class GlSoulOutFilter extends com.daasuu.epf.filter.GlFilter {
    public GlSoulOutFilter(android.content.Context context) {
    }
}
