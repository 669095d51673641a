/*
 * Empty presenter and view contracts binding MainActivity to the base MVP types.
 */
package com.elrevo.three.ui.mime.main;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface MainContract {

    interface Presenter extends BasePresenter{

    }

    interface View extends BaseView{

    }
}
