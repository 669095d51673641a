/*
 * Robolectric tests that drive the app through its screens: the launcher's consent dialog, the
 * main tabs and back press, the add menu's album picking for each tool, each tool's saved output
 * measured with Mp4Util, and the effects list. setUp runs io and new-thread work inline and holds
 * computation work on a TestScheduler, so tests move the launcher's timers by hand and then idle
 * the main looper. Media rows are inserted through the content resolver.
 */
package com.elrevo.three.ui.mime.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.viewpager2.widget.ViewPager2;

import com.daasuu.epf.custfilter.*;
import com.daasuu.epf.filter.GlFilter;
import com.elrevo.three.R;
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

import java.nio.file.*;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The save checks need this clip to last 4 s, with key frames at 1 s and 2 s and none after
     * them up to 1.5 s and 2.5 s.
     */
    private static final String VIDEO = "src/test/resources/test.mp4";
    /**
     * Installed as the computation scheduler; its timers fire only when a test advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Inline io work lets BaseVideoActivity.save finish inside the click, so its toast exists
        // once click has idled the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Inserts a row with a display name and a length in ms and returns the row's _data path, which
     * callers treat as the file path; no file is written here.
     */
    private static String add(Uri table, String name, int ms) {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("duration", ms);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = resolver.query(resolver.insert(table, values), new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Resumes a launcher, moves the clock by the given seconds and runs due main-looper work;
     * launch(2) reaches the consent dialog.
     */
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

    /**
     * Idles first so a pending dialog is shown; null when none has been.
     */
    private static AlertDialog dialog() {
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Falls back to the message view when the toast carries no plain text.
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void consentShowsAfterTheSplashAndAgreeOpensMainFromThenOn() {
        // If this destroyed launcher still showed a dialog, the count of one checked below would
        // fail.
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy(); // left during the splash
        LauncherActivity launcher = launch(1);
        assertNull(dialog());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // At two seconds the dialog is up; agreeing starts MainActivity and finishes the launcher.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // After agreeing, a new launch goes straight to MainActivity without another dialog.
        LauncherActivity again = launch(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void linksShowPolicyAndAgreementThenDisagreeCloses() {
        LauncherActivity launcher = launch(2);
        for (String link : new String[]{"隐私政策", "用户协议"}) {
            // The dialog's view holds the two links as children 0 and 1; the page is built from
            // the started intent to read its text.
            click(((ViewGroup) shadowOf(dialog()).getView()).getChildAt(link.equals("隐私政策") ? 0 : 1));
            Activity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, next(launcher)).setup().get();
            String text = ((TextView) shadowOf(page).getContentView()).getText().toString();
            assertTrue(text, text.startsWith(link) && text.contains("示例企业") && text.contains("星空视频制作"));
        }
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(launcher.isFinishing());
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsFollowRadioButtonsAndSwipes() {
        MainActivity main = main();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // Checking rb_my moves the pager to page 1, and paging back to 0 checks rb_one.
        click(main.findViewById(R.id.rb_my));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        // Vetoing exitVM turns the second press's System.exit into a SecurityException, so the
        // test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM")) throw new SecurityException();
            }
        });
        assertThrows(SecurityException.class, main::onBackPressed);
        System.setSecurityManager(null);
    }

    /**
     * Opens the add menu, taps a tool, ticks the given album rows in order and confirms.
     */
    private static void pick(MainActivity main, int tool, int... videos) {
        click(main.findViewById(R.id.iv_one_add));
        click(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(tool));
        AlertDialog album = ShadowAlertDialog.getLatestAlertDialog();
        for (int video : videos) shadowOf(album).clickOnItem(video);
        click(album.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void menuToolsOpenTheirScreensWithTheChosenVideos() {
        Uri table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Album rows 0, 1 and 2; b.MP4 shows the extension check ignores case, and c.3gp is listed
        // but refused.
        String video = add(table, "a.mp4", 4000), other = add(table, "b.MP4", 5000);
        add(table, "c.3gp", 5000);
        MainActivity main = main();
        click(main.findViewById(R.id.iv_one_add));
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.iv_pop_close));
        assertFalse(menu.isShowing());
        // tools[i] must open screens[i] with the first video as videoPath; tv_pop5 sends an array
        // and is checked below.
        int[] tools = {R.id.tv_pop1, R.id.tv_pop2, R.id.tv_pop3, R.id.tv_pop4, R.id.tv_pop6};
        Class<?>[] screens = {VideoMusicActivity.class, VideoMagicActivity.class, SpeedActivity.class, TrimVideoActivity.class, CuttingActivity.class};
        for (int i = 0; i < tools.length; i++) {
            pick(main, tools[i], 0);
            Intent intent = next(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(video, intent.getStringExtra("videoPath"));
        }
        // Tick order is kept: row 1 then row 0 arrive as {other, video}.
        pick(main, R.id.tv_pop5, 1, 0);
        assertArrayEquals(new String[]{other, video}, next(main).getStringArrayExtra("VideoFilePath"));
        // One video can't be spliced, and c.3gp is refused by the trim tool.
        pick(main, R.id.tv_pop5, 0);
        assertEquals("请选择两个视频进行拼接", toast());
        pick(main, R.id.tv_pop4, 2);
        assertEquals("请选择Mp4格式的视频", toast());
    }

    private static <T extends BaseVideoActivity> T open(Class<T> screen, String... paths) {
        Intent intent = paths.length == 1 ? new Intent().putExtra("videoPath", paths[0]) : new Intent().putExtra("VideoFilePath", paths);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String[] save(BaseVideoActivity screen) {
        click(screen.findViewById(R.id.btn_save));
        // The toast is 已保存 then one output path per line; those paths are returned.
        String[] lines = toast().split("\n");
        assertEquals("已保存", lines[0]);
        return Arrays.copyOfRange(lines, 1, lines.length);
    }

    private static void seek(BaseVideoActivity screen, int seekBar, int ms) {
        ((SeekBar) screen.findViewById(seekBar)).setProgress(ms);
    }

    @Test
    public void eachToolWritesItsFile() throws Exception {
        BaseVideoActivity screen = open(TrimVideoActivity.class, VIDEO);
        seek(screen, R.id.sb_start, 1500); // trim starts at the key frame before it
        seek(screen, R.id.sb_end, 3000);
        // Start 1.5 s snaps to the 1 s key frame, so 1 s to 3 s lasts 2 s.
        assertEquals(2.0, Mp4Util.duration(save(screen)[0]), 0.1);
        // Cutting at 2.5 s snaps to 2 s, giving two 2 s halves.
        seek(screen = open(CuttingActivity.class, VIDEO), R.id.sb_start, 2500);
        String[] parts = save(screen);
        for (String part : parts) assertEquals(2.0, Mp4Util.duration(part), 0.1);
        screen = open(SpeedActivity.class, VIDEO);
        ((Spinner) screen.findViewById(R.id.sp_option)).setSelection(3);
        // Position 3 is 2x, so 4 s plays in 2 s.
        assertEquals(2.0, Mp4Util.duration(save(screen)[0]), 0.1);
        assertEquals(8.0, Mp4Util.duration(save(open(VideoSplicingActivity.class, VIDEO, VIDEO))[0]), 0.1);
        // The row supplies a path first and the tone file is copied there, since
        // VideoMusicActivity lists paths from MediaStore.
        Path music = Paths.get(add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "tone.m4a", 4000));
        Files.createDirectories(music.getParent());
        Files.copy(Paths.get("src/test/resources/tone.m4a"), music);
        int sounds = 0;
        // Muxing a 2 s part: each track, video and the single sound track, must last 2 s.
        for (Track t : MovieCreator.build(save(open(VideoMusicActivity.class, parts[0]))[0]).getTracks()) {
            assertEquals(2.0, t.getDuration() / (double) t.getTrackMetaData().getTimescale(), 0.1);
            sounds += t.getHandler().equals("soun") ? 1 : 0;
        }
        assertEquals(1, sounds);
    }

    @Test
    public void effectsListMapsAndMarksTheChosenAndSavesWithIt() throws Exception {
        VideoMagicActivity screen = open(VideoMagicActivity.class, VIDEO);
        LinearLayout list = screen.findViewById(R.id.ll_magic);
        // Expected filter class for each row in list order.
        Class<?>[] filters = {GlFilter.class, GlSoulOutFilter.class, GlHuanJueFliter.class, GlFlashFliter.class,
                GlItchFilter.class, GlScaleFilter.class, GlShakeFilter.class, Gl4SplitFilter.class};
        assertEquals(filters.length, list.getChildCount());
        for (int i = 0; i < filters.length; i++) {
            // Row i is unmarked until clicked, except row 0, marked by the click in initView.
            assertEquals(i > 0 ? View.INVISIBLE : View.VISIBLE, list.getChildAt(i).findViewById(R.id.cv_mark).getVisibility());
            click(list.getChildAt(i));
            assertEquals(filters[i], screen.filter.getClass());
        }
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.cv_mark).getVisibility());
        // A name outside the list falls back to the beauty filter.
        assertTrue(ConfigExt.getGlFilter(screen, "未知") instanceof GLImageComplexionBeautyFilter);
        // Holds only while FilterRenderer.render copies the source file unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get(VIDEO)), Files.readAllBytes(Paths.get(save(screen)[0])));
    }
}
