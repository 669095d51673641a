package com.elrevo.three;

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

import com.elrevo.three.ui.mime.launcher.LauncherActivity;
import com.elrevo.three.ui.mime.main.MainActivity;
import com.elrevo.three.ui.mime.video.*;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    public static final String VIDEO = new File("src/test/resources/test.mp4").getAbsolutePath();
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

    /** Installs the media index, grants storage, and runs the background work at once. */
    public static void setUpDevice() {
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Before
    public void setUp() {
        setUpDevice();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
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

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void consentShowsAfterTheSplashAndAgreeOpensMainFromThenOn() {
        LauncherActivity launcher = launch(1);
        assertNull(dialog());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), next(launcher));
        assertTrue(launcher.isFinishing());
        LauncherActivity again = launch(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void disagreeClosesTheApp() {
        LauncherActivity launcher = launch(2);
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void linksShowPolicyAndAgreementWithTheGivenNames() {
        LauncherActivity launcher = launch(2);
        for (String link : new String[]{"《隐私政策》", "《用户协议》"}) {
            ArrayList<View> found = new ArrayList<>();
            dialog().getWindow().getDecorView().findViewsWithText(found, link, View.FIND_VIEWS_WITH_TEXT);
            click(found.get(0));
            UserPrivacyOrAgreementActivity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            assertEquals(link, "《" + page.getTitle() + "》");
            String text = ((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
            assertTrue(text, text.contains("示例企业") && text.contains("星空视频制作"));
        }
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static PopupWindow menu(MainActivity main) {
        click(main.findViewById(R.id.iv_one_add));
        return shadowOf(main.getApplication()).getLatestPopupWindow();
    }

    /** Picks a tool, ticks the given videos in its album and confirms. */
    private static void pick(MainActivity main, int tool, int... videos) {
        click(menu(main).getContentView().findViewById(tool));
        AlertDialog album = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, album.getListView().getCount());
        for (int video : videos) shadowOf(album).clickOnItem(video);
        click(album.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tabsFollowRadioButtonsAndSwipes() {
        MainActivity main = main();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        click(main.findViewById(R.id.rb_my));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = main();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(down);
        main.dispatchKeyEvent(up);
        shadowOf(getMainLooper()).idle();
        assertEquals("再按一次退出应用", toast());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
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

    @Test
    public void plusShowsTheToolMenuAndCloseDismissesIt() {
        PopupWindow menu = menu(main());
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.iv_pop_close).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void eachToolOpensItsScreenWithTheChosenVideos() {
        MainActivity main = main();
        int[] tools = {R.id.tv_pop1, R.id.tv_pop2, R.id.tv_pop3, R.id.tv_pop4, R.id.tv_pop6};
        Class<?>[] screens = {VideoMusicActivity.class, VideoMagicActivity.class, SpeedActivity.class, TrimVideoActivity.class, CuttingActivity.class};
        for (int i = 0; i < tools.length; i++) {
            pick(main, tools[i], 0);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(VIDEO, intent.getStringExtra("videoPath"));
        }
        pick(main, R.id.tv_pop5, 0, 1);
        assertArrayEquals(new String[]{VIDEO, "/sdcard/a.3gp"}, shadowOf(main).getNextStartedActivity().getStringArrayExtra("VideoFilePath"));
        pick(main, R.id.tv_pop5, 0);
        assertEquals("请选择两个视频进行拼接", toast());
        pick(main, R.id.tv_pop4, 1);
        assertEquals("请选择Mp4格式的视频", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
