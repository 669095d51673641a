package com.elrevo.three.ui.mime.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.viewpager2.widget.ViewPager2;

import com.daasuu.epf.custfilter.*;
import com.daasuu.epf.filter.GlFilter;
import com.elrevo.three.R;
import com.elrevo.three.entitys.FilterEntity;
import com.elrevo.three.ui.mime.launcher.LauncherActivity;
import com.elrevo.three.ui.mime.main.MainActivity;
import com.elrevo.three.ui.mime.video.ext.ConfigExt;
import com.elrevo.three.utils.Mp4Util;
import com.spx.egl.GLImageComplexionBeautyFilter;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.*;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.*;

/** Each job run from the app's own screens, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String VIDEO = new File("src/test/resources/test.mp4").getAbsolutePath();
    private final TestScheduler clock = new TestScheduler();

    /** The device's media index: the shipped video, a 3gp, a 1 s video, and the shipped music. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "duration"});
            if (uri.getPath().contains("audio")) c.addRow(new Object[]{new File("src/test/resources/tone.m4a").getAbsolutePath(), 4000});
            else for (Object[] row : new Object[][]{{VIDEO, 4000}, {"/sdcard/a.3gp", 5000}, {"/sdcard/b.mp4", 1000}}) c.addRow(row);
            return c;
        }

        // nothing else is asked of the media index
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    private LauncherActivity launch(int seconds) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        return launcher;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast(); // ToastUtils shows a view of its own
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void consentShowsAfterTheSplashAndAgreeOpensMainFromThenOn() {
        LauncherActivity launcher = launch(1);
        assertNull(dialog());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        LauncherActivity again = launch(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void linksShowPolicyAndAgreementThenDisagreeCloses() {
        LauncherActivity launcher = launch(2);
        for (String link : new String[]{"《隐私政策》", "《用户协议》"}) {
            ArrayList<View> found = new ArrayList<>();
            dialog().getWindow().getDecorView().findViewsWithText(found, link, View.FIND_VIEWS_WITH_TEXT);
            click(found.get(0));
            Activity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, next(launcher)).setup().get();
            String text = "" + page.getTitle() + ((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getText();
            assertTrue(text, link.contains(page.getTitle()) && text.contains("示例企业") && text.contains("星空视频制作"));
        }
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tabsFollowRadioButtonsAndSwipes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        click(main.findViewById(R.id.rb_my));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        assertEquals("再按一次退出应用", toast());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM")) throw new SecurityException(); // the app's exit
            }
        });
        try {
            main.dispatchKeyEvent(down);
            assertThrows(SecurityException.class, () -> main.dispatchKeyEvent(up));
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    /** Picks a tool in the "+" menu, ticks the given videos in its album and confirms. */
    private static void pick(MainActivity main, int tool, int... videos) {
        click(main.findViewById(R.id.iv_one_add));
        click(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(tool));
        AlertDialog album = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, album.getListView().getCount());
        for (int video : videos) shadowOf(album).clickOnItem(video);
        click(album.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void menuToolsOpenTheirScreensWithTheChosenVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.iv_one_add));
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.iv_pop_close));
        assertFalse(menu.isShowing());
        int[] tools = {R.id.tv_pop1, R.id.tv_pop2, R.id.tv_pop3, R.id.tv_pop4, R.id.tv_pop6};
        Class<?>[] screens = {VideoMusicActivity.class, VideoMagicActivity.class, SpeedActivity.class, TrimVideoActivity.class, CuttingActivity.class};
        for (int i = 0; i < tools.length; i++) {
            pick(main, tools[i], 0);
            Intent intent = next(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(VIDEO, intent.getStringExtra("videoPath"));
        }
        pick(main, R.id.tv_pop5, 0, 1);
        assertArrayEquals(new String[]{VIDEO, "/sdcard/a.3gp"}, next(main).getStringArrayExtra("VideoFilePath"));
        pick(main, R.id.tv_pop5, 0);
        assertEquals("请选择两个视频进行拼接", toast());
        pick(main, R.id.tv_pop4, 1);
        assertEquals("请选择Mp4格式的视频", toast());
        assertNull(next(main));
    }

    /** Opens the screen with the extras that MainActivity gives it. */
    private static <T extends BaseVideoActivity> T open(Class<T> screen, String... paths) {
        Intent intent = paths.length == 1 ? new Intent().putExtra("videoPath", paths[0]) : new Intent().putExtra("VideoFilePath", paths);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Saves; returns the files the toast names. */
    private static String[] save(BaseVideoActivity screen) {
        click(screen.findViewById(R.id.btn_save));
        String[] lines = toast().split("\n");
        assertEquals("已保存", lines[0]);
        return Arrays.copyOfRange(lines, 1, lines.length);
    }

    private static void seek(BaseVideoActivity screen, int seekBar, int ms) {
        ((SeekBar) screen.findViewById(seekBar)).setProgress(ms);
    }

    @Test
    public void trimKeepsTheSpanFromTheKeyFrameBeforeStart() throws Exception {
        TrimVideoActivity screen = open(TrimVideoActivity.class, VIDEO);
        seek(screen, R.id.sb_start, 1500);
        seek(screen, R.id.sb_end, 3000);
        assertEquals(2.0, Mp4Util.duration(save(screen)[0]), 0.1);
    }

    @Test
    public void clipWritesTwoPartsAtTheKeyFrame() throws Exception {
        CuttingActivity screen = open(CuttingActivity.class, VIDEO);
        seek(screen, R.id.sb_start, 2500);
        String[] parts = save(screen);
        assertEquals(2.0, Mp4Util.duration(parts[0]), 0.1);
        assertEquals(2.0, Mp4Util.duration(parts[1]), 0.1);
    }

    @Test
    public void speedDividesTheDurationAndSpliceAddsThem() throws Exception {
        SpeedActivity screen = open(SpeedActivity.class, VIDEO);
        ((Spinner) screen.findViewById(R.id.sp_option)).setSelection(3);
        assertEquals(2.0, Mp4Util.duration(save(screen)[0]), 0.1);
        assertEquals(8.0, Mp4Util.duration(save(open(VideoSplicingActivity.class, VIDEO, VIDEO))[0]), 0.1);
        click(open(VideoSplicingActivity.class, VIDEO, "/sdcard/a.3gp").findViewById(R.id.btn_save));
        assertTrue(toast().startsWith("保存失败"));
    }

    @Test
    public void musicBecomesTheOnlySoundCutToTheVideo() throws Exception {
        String video = Mp4Util.crop(VIDEO, new File("target/2s.mp4"), 0, 2).getPath();
        int sounds = 0;
        for (Track t : MovieCreator.build(save(open(VideoMusicActivity.class, video))[0]).getTracks()) {
            assertEquals(2.0, t.getDuration() / (double) t.getTrackMetaData().getTimescale(), 0.1);
            sounds += t.getHandler().equals("soun") ? 1 : 0;
        }
        assertEquals(1, sounds);
    }

    @Test
    public void effectsListMarksTheChosenAndSavesWithIt() throws Exception {
        VideoMagicActivity screen = open(VideoMagicActivity.class, VIDEO);
        LinearLayout list = screen.findViewById(R.id.ll_magic);
        assertEquals(8, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cv_mark).getVisibility());
        click(list.getChildAt(2));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.cv_mark).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.cv_mark).getVisibility());
        assertTrue(screen.filter instanceof GlHuanJueFliter);
        assertArrayEquals(Files.readAllBytes(new File(VIDEO).toPath()), Files.readAllBytes(new File(save(screen)[0]).toPath()));
    }

    @Test
    public void eachEffectNameMapsToItsFilter() {
        Class<?>[] filters = {GlFilter.class, GlSoulOutFilter.class, GlHuanJueFliter.class, GlFlashFliter.class,
                GlItchFilter.class, GlScaleFilter.class, GlShakeFilter.class, Gl4SplitFilter.class, GLImageComplexionBeautyFilter.class};
        List<FilterEntity> all = ConfigExt.getMagicAll();
        all.add(new FilterEntity(0, "未知"));
        for (int i = 0; i < filters.length; i++) assertEquals(filters[i], ConfigExt.getGlFilter(null, all.get(i).name).getClass());
    }
}
