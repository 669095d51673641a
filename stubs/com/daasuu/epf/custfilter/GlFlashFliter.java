package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class GlFlashFliter extends com.daasuu.epf.filter.GlFilter {
    public GlFlashFliter(android.content.Context context) {
    }
}
