/*
 * Inflates fra_main_one through its constructor and nothing more; newInstance returns a fresh one.
 */
package com.elrevo.three.ui.mime.main.fra;

import androidx.fragment.app.Fragment;

import com.elrevo.three.R;

public class OneMainFragment extends Fragment {
    public OneMainFragment() {
        super(R.layout.fra_main_one);
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }
}
