package com.viterbi.common.base;

/** Stand-in: the vendor's MVP presenter type. */
public interface BasePresenter {
}
