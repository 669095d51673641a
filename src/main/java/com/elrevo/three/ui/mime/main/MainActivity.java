/*
 * Hosts the two-tab home screen and the entry point to the video tools. initView puts the two
 * fragments into a ViewPager2 and keeps the current page and the two radio buttons in step in both
 * directions. The add button opens a popup menu whose items each call start with a selection count
 * and a request code. start asks for storage permissions, opens a video-only album, checks that
 * every chosen file is an MP4 and then launches the editor picked by the request code. Back must
 * be pressed twice within two seconds to exit.
 */
package com.elrevo.three.ui.mime.main;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.elrevo.three.R;
import com.elrevo.three.databinding.ActivityMainBinding;
import com.elrevo.three.ui.adapter.MainPager2Adapter;
import com.elrevo.three.ui.mime.main.fra.MyMainFragment;
import com.elrevo.three.ui.mime.main.fra.OneMainFragment;
import com.elrevo.three.ui.mime.video.CuttingActivity;
import com.elrevo.three.ui.mime.video.SpeedActivity;
import com.elrevo.three.ui.mime.video.TrimVideoActivity;
import com.elrevo.three.ui.mime.video.VideoMagicActivity;
import com.elrevo.three.ui.mime.video.VideoMusicActivity;
import com.elrevo.three.ui.mime.video.VideoSplicingActivity;
import com.elrevo.three.utils.GlideEngine;
import com.elrevo.three.widget.pop.PopupWindowManager;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View {
    /**
     * Time in ms of the last Back press that showed the exit toast; zero means there has been none
     * yet.
     */
    private long firstTime = 0;
    private PopupWindowManager popupWindowManager;
    private OneMainFragment oneFra;
    private MyMainFragment myFra;
    /**
     * Within this class these codes only select, in start's result callback, which editor the
     * chosen videos go to.
     */
    public static final int REQUEST_CODE_TRIM = 23;
    public static final int REQUEST_CODE_MAGIC = 25;
    public static final int REQUEST_CODE_SPEED = 26;
    public static final int REQUEST_CODE_SPLICING = 27;
    public static final int REQUEST_CODE_CUTTING = 28;
    public static final int REQUEST_CODE_MUSIC = 46;
    /**
     * Indexed like mFragmentList: onPageSelected uses the page position to pick the button, so
     * both lists must be filled in the same order.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        popupWindowManager = new PopupWindowManager(mContext);
        oneFra = OneMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit equal to the page count keeps both fragments created while the other page is
        // shown.
        binding.mainPage.setOffscreenPageLimit(mFragmentList.size());
        binding.mainPage.setAdapter(adapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);
                // The listener is removed while the button is checked so the change does not call
                // setCurrentItem back into the pager, then it is restored.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        VTBEventMgr.getInstance().statEventFirst(this);
    }

    @Override
    public void bindEvent() {
        binding.ivOneAdd.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_one_add:
                // The menu is anchored to mContentView; each item maps to a selection count (1, or
                // 2 for splicing) and to the request code that start later switches on.
                popupWindowManager.showOneMenu(mContentView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_pop1://音乐相册
                                start(1, true, REQUEST_CODE_MUSIC);
                                break;
                            case R.id.tv_pop2:
                                start(1, true, REQUEST_CODE_MAGIC);
                                break;
                            case R.id.tv_pop3://变速
                                start(1, true, REQUEST_CODE_SPEED);
                                break;
                            case R.id.tv_pop4://视频裁剪
                                start(1, true, REQUEST_CODE_TRIM);
                                break;
                            case R.id.tv_pop5://视频拼接
                                start(2, true, REQUEST_CODE_SPLICING);
                                break;
                            case R.id.tv_pop6://视频剪辑
                                start(1, true, REQUEST_CODE_CUTTING);
                                break;
                            case R.id.iv_pop_close:
                                popupWindowManager.popDismiss();
                                break;
                        }
                    }
                });
                break;
        }
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The listener fires on both checking and unchecking; only the checked state moves the
            // pager, and passing false skips the page animation.
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0, false);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(2, false);
                        break;
                }
            }
        }
    };

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: with firstTime 0, a press at 10,000 ms gives 10,000 > 2000, so it toasts and
        // stores 10,000; a press at 11,500 ms then gives 1,500, so the app exits.
        if (secondTime - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            firstTime = secondTime;
        } else {
            AppUtils.exitApp();
        }
    }

    @Override
    public void networkstateChange(boolean state) {

    }

    /**
     * count goes to setCount and showCamera to createAlbum, and the album is limited to videos of
     * at least three seconds. Nothing happens when permission is refused, and requestCode is
     * captured by the callback rather than sent with an activity result.
     */
    private void start(int count, boolean showCamera, int requestCode) {
        PermissionManager.requestPermissions(this, isGranted -> {
            if (isGranted) {
                EasyPhotos.createAlbum(mContext, showCamera, true, GlideEngine.getInstance()).onlyVideo().setVideoMinSecond(3).setCount(count)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // The check is a case-insensitive substring match on the path, so
                                // any path containing .mp4 passes; an empty list also passes, as
                                // allMatch is true when there are no elements.
                                if (photos.stream().allMatch(p -> p.path.toLowerCase().contains(".mp4"))) {
                                    switch (requestCode) {
                                        case REQUEST_CODE_TRIM:
                                            // Trim, speed and cutting each first check that there
                                            // is a first item with a non-empty path.
                                            if (photos != null && photos.size() > 0 && !TextUtils.isEmpty(photos.get(0).path)) {
                                                TrimVideoActivity.startActivity(mContext, photos.get(0).path);
                                            }
                                            break;
                                        case REQUEST_CODE_MAGIC:
                                            // Besides the path, the magic editor also receives the
                                            // duration EasyPhotos reports for the video.
                                            VideoMagicActivity.startActivity(mContext, photos.get(0).path, photos.get(0).duration);
                                            break;
                                        case REQUEST_CODE_SPEED://变速
                                            if (photos != null && photos.size() > 0 && !TextUtils.isEmpty(photos.get(0).path)) {
                                                SpeedActivity.startActivity(mContext, photos.get(0).path);
                                            }
                                            break;
                                        case REQUEST_CODE_SPLICING://视频拼接
                                            // A single video is rejected with a toast, and return
                                            // leaves onResult without launching anything.
                                            if (photos.size() == 1) {
                                                ToastUtils.showShort("请选择两个视频进行拼接");
                                                return;
                                            }
                                            List<String> list = new ArrayList<>();
                                            for (Photo photo : photos) {
                                                list.add(photo.path);
                                            }
                                            Bundle bundle1 = new Bundle();
                                            // The paths go in the order EasyPhotos returned them,
                                            // under the VideoFilePath key.
                                            bundle1.putStringArray("VideoFilePath",
                                                    list.toArray(new String[photos.size()]));
                                            skipAct(VideoSplicingActivity.class, bundle1);
                                            break;
                                        case REQUEST_CODE_CUTTING://视频剪辑
                                            if (photos != null && photos.size() > 0 && !TextUtils.isEmpty(photos.get(0).path)) {
                                                Bundle bundle = new Bundle();
                                                // The cutting screen gets the single path under
                                                // videoPath through skipAct, unlike the tools
                                                // started through their own static helpers.
                                                bundle.putString("videoPath", photos.get(0).path);
                                                skipAct(CuttingActivity.class, bundle);
                                            }
                                            break;
                                        case REQUEST_CODE_MUSIC://音乐相册
                                            VideoMusicActivity.startActivity(mContext, photos.get(0).path);
                                            break;
                                    }
                                } else {
                                    showToast("请选择Mp4格式的视频");
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }
}
