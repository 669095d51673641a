package com.daasuu.epf.custfilter;

/** Stand-in GL filter (not rebuilt). */
public class Gl4SplitFilter extends com.daasuu.epf.filter.GlFilter {
    public Gl4SplitFilter(android.content.Context context) {
    }
}
