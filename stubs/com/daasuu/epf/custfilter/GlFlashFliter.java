package com.daasuu.epf.custfilter;

/** Stand-in GL effect filter (GL rendering is not rebuilt). */
public class GlFlashFliter extends com.daasuu.epf.filter.GlFilter {
    public GlFlashFliter(android.content.Context context) {
    }
}
