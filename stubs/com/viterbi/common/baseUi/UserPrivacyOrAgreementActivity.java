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
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        TextView text = new TextView(this);
        text.setText((privacy ? "隐私政策\n" : "用户协议\n") + getIntent().getStringExtra("replayCompanyName") + "的「"
                + getIntent().getStringExtra("replayAppName") + (privacy ? "」不收集个人信息。" : "」供您编辑视频。"));
        setContentView(text);
    }
}
