package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class GlHuanJueFliter extends com.daasuu.epf.filter.GlFilter {
    public GlHuanJueFliter(android.content.Context context) {
    }
}
