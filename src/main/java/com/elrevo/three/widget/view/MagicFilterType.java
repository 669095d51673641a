package com.elrevo.three.widget.view;

/**
 * Lists the named filter choices, with NONE meaning no filter.
 */
public enum MagicFilterType {
    NONE, WARM, ANTIQUE, COOL, BRANNAN, FREUD, HEFE, HUDSON, INKWELL, N1977, NASHVILLE
}
