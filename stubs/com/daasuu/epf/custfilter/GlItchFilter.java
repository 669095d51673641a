package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class GlItchFilter extends com.daasuu.epf.filter.GlFilter {
    public GlItchFilter(android.content.Context context) {
    }
}
