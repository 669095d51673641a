package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the vendor's policy and agreement page. */
public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PRIVACY { privacy, agreement }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText((PRIVACY.privacy.name().equals(getIntent().getStringExtra("type")) ? "隐私政策\n" : "用户协议\n")
                + getIntent().getStringExtra("replayCompanyName") + "「" + getIntent().getStringExtra("replayAppName") + "」");
        setContentView(text);
    }
}
