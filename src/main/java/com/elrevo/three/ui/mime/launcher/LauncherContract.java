/*
 * Pairs the launcher's presenter, which runs the post-consent setup, with its view, which moves on
 * to the main screen.
 */
package com.elrevo.three.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {

    interface Presenter extends BasePresenter {

        void initWithPermissions();

    }

    interface View extends BaseView {
        void toMain();

    }
}
