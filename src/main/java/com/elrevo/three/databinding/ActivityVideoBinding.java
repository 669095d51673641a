package com.elrevo.three.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.elrevo.three.R;

/** Binding for activity_video, as data binding would generate it. */
public final class ActivityVideoBinding {
    public final VideoView videoView;
    public final TextView tvInfo;
    public final SeekBar sbStart;
    public final SeekBar sbEnd;
    public final Spinner spOption;
    public final LinearLayout llMagic;
    public final Button btnSave;

    public ActivityVideoBinding(View root) {
        videoView = root.findViewById(R.id.video_view);
        tvInfo = root.findViewById(R.id.tv_info);
        sbStart = root.findViewById(R.id.sb_start);
        sbEnd = root.findViewById(R.id.sb_end);
        spOption = root.findViewById(R.id.sp_option);
        llMagic = root.findViewById(R.id.ll_magic);
        btnSave = root.findViewById(R.id.btn_save);
    }
}
