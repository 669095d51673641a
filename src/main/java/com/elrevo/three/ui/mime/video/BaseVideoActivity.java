/*
 * Base for the video tool screens. initView reads the source paths from the intent, plays the
 * first and stores its length in duration, which subclasses use for their controls. A subclass
 * calls super.initView first, then reveals controls with showSeekBar or showOptions, and
 * implements save. The save button runs save on an io thread behind a loading dialog and toasts
 * the returned paths or the error on the main thread.
 */
package com.elrevo.three.ui.mime.video;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import com.elrevo.three.R;
import com.elrevo.three.databinding.ActivityVideoBinding;
import com.elrevo.three.utils.Mp4Util;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** A tool screen: the video, its controls, and saving into Movies. */
public abstract class BaseVideoActivity extends BaseActivity<ActivityVideoBinding, BasePresenter> {
    protected String[] paths;
    protected double duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video);
    }

    @Override
    public void initView() {
        paths = getIntent().getStringArrayExtra("VideoFilePath");
        // Otherwise the single videoPath extra is wrapped in a one-element array, so the rest of
        // the class only reads paths[0] or the whole array.
        if (paths == null) paths = new String[]{getIntent().getStringExtra("videoPath")};
        binding.videoView.setVideoPath(paths[0]);
        binding.videoView.start();
        try {
            duration = Mp4Util.duration(paths[0]);
        } catch (IOException e) {
            // When the file can't be parsed, duration stays 0, so seek bars opened later get a max
            // of 0.
            showToast("无法读取视频");
        }
        binding.tvInfo.setText(String.format("时长 %.1fs", duration));
    }

    @Override
    public void bindEvent() {
        binding.btnSave.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        showLoadingDialog();
        Observable.fromCallable(this::save).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingDialog)
                .subscribe(files -> showToast("已保存\n" + TextUtils.join("\n", files)), e -> showToast("保存失败: " + e.getMessage()));
    }

    /** Runs off the main thread. */
    protected abstract File[] save() throws Exception;

    protected File output(String name) {
        // The folder is the app's own external Movies directory, and the millisecond stamp keeps
        // saves made at different moments from sharing a name.
        return new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), name + "_" + System.currentTimeMillis() + ".mp4");
    }

    protected void showSeekBar(SeekBar bar, double seconds) {
        bar.setVisibility(View.VISIBLE);
        // Progress is in milliseconds: a 4.0 s video gives max 4000, and seconds divides back, so
        // progress 1500 reads as 1.5.
        bar.setMax((int) (duration * 1000));
        bar.setProgress((int) (seconds * 1000));
    }

    protected static double seconds(SeekBar bar) {
        return bar.getProgress() / 1000.0;
    }

    protected void showOptions(String[] options) {
        binding.spOption.setVisibility(View.VISIBLE);
        binding.spOption.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options));
    }
}
