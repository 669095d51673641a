/*
 * A fragment whose constructor only sets the fra_main_my layout; newInstance just builds one.
 */
package com.elrevo.three.ui.mime.main.fra;

import androidx.fragment.app.Fragment;

import com.elrevo.three.R;

public class MyMainFragment extends Fragment {
    public MyMainFragment() {
        super(R.layout.fra_main_my);
    }

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }
}
