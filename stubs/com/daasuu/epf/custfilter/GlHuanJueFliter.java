package com.daasuu.epf.custfilter;

import android.content.Context;

import com.daasuu.epf.filter.GlFilter;

/** Stand-in for the GL effect library's filter of this name (GL rendering is not rebuilt). */
public class GlHuanJueFliter extends GlFilter {
    public GlHuanJueFliter(Context context) {
    }
}
