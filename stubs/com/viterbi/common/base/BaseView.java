package com.viterbi.common.base;

/** Stand-in: the vendor's MVP view type. */
public interface BaseView {
    void hideLoading();
}
