package com.daasuu.epf.filter;

/** Stand-in for the GL effect library's base filter (GL rendering is not rebuilt): it names an effect only. */
public class GlFilter {
}
