package com.daasuu.epf.filter;

/** Stand-in GL filter (not rebuilt). */
public class GlFilter {
}
