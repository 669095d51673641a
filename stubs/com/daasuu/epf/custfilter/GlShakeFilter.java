package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class GlShakeFilter extends com.daasuu.epf.filter.GlFilter {
    public GlShakeFilter(android.content.Context context) {
    }
}
