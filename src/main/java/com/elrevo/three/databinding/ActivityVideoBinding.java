/*
 * Gives BaseVideoActivity and its tool screens the player, info text, start and end seek bars,
 * option spinner, effect row and save button of one layout.
 */
package com.elrevo.three.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

/** Binding for activity_video: fields named after the view ids. */
public class ActivityVideoBinding {
    public VideoView videoView;
    public TextView tvInfo;
    public SeekBar sbStart;
    public SeekBar sbEnd;
    public Spinner spOption;
    public LinearLayout llMagic;
    public Button btnSave;
}
