package com.daasuu.epf.custfilter;

import android.content.Context;

import com.daasuu.epf.filter.GlFilter;

/** Stand-in for the GL effect library's filter of this name (GL rendering is not rebuilt). */
public class GlItchFilter extends GlFilter {
    public GlItchFilter(Context context) {
    }
}
