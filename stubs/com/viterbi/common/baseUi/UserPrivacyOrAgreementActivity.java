package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the vendor's privacy policy / user agreement page: the text names the given company and app. */
public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PRIVACY { privacy, agreement }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String app = "「" + getIntent().getStringExtra("replayAppName") + "」";
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("replayCompanyName") + (privacy
                ? "重视您的隐私。" + app + "只在您的设备上处理您选择的视频，不收集、不上传个人信息。"
                : "向您提供" + app + "。使用本应用即表示您同意只处理您有权使用的视频。"));
        setContentView(text);
    }
}
