package com.viterbi.common.base;

/** Stand-in for the vendor's base MVP library (not served by any registry): the view role. */
public interface BaseView {
    void hideLoading();
}
