package com.elrevo.three.ui.mime.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.daasuu.epf.custfilter.*;
import com.daasuu.epf.filter.GlFilter;
import com.elrevo.three.AppTest;
import com.elrevo.three.R;
import com.elrevo.three.entitys.FilterEntity;
import com.elrevo.three.ui.mime.video.ext.ConfigExt;
import com.elrevo.three.utils.Mp4Util;
import com.spx.egl.GLImageComplexionBeautyFilter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    private static final String VIDEO = AppTest.VIDEO;

    @Before
    public void setUp() {
        AppTest.setUpDevice();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Opens the screen with the extras that MainActivity gives it. */
    private static <T extends BaseVideoActivity> T open(Class<T> screen, String... paths) {
        Intent intent = paths.length == 1 ? new Intent().putExtra("videoPath", paths[0]) : new Intent().putExtra("VideoFilePath", paths);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Saves; returns the files that the toast names. */
    private static String[] save(BaseVideoActivity screen) {
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(getMainLooper()).idle();
        String[] lines = ShadowToast.getTextOfLatestToast().split("\n");
        assertEquals("已保存", lines[0]);
        return Arrays.copyOfRange(lines, 1, lines.length);
    }

    private static void seek(BaseVideoActivity screen, int id, int ms) {
        ((SeekBar) screen.findViewById(id)).setProgress(ms);
    }

    @Test
    public void trimKeepsTheSpanFromTheKeyFrameBeforeStart() throws Exception {
        TrimVideoActivity screen = open(TrimVideoActivity.class, VIDEO);
        seek(screen, R.id.sb_start, 1500);
        seek(screen, R.id.sb_end, 3000);
        assertEquals(2.0, Mp4Util.duration(save(screen)[0]), 0.1);
    }

    @Test
    public void speedDividesTheDuration() throws Exception {
        SpeedActivity screen = open(SpeedActivity.class, VIDEO);
        ((Spinner) screen.findViewById(R.id.sp_option)).setSelection(3);
        assertEquals(2.0, Mp4Util.duration(save(screen)[0]), 0.1);
    }

    @Test
    public void spliceJoinsTheVideos() throws Exception {
        assertEquals(8.0, Mp4Util.duration(save(open(VideoSplicingActivity.class, VIDEO, VIDEO))[0]), 0.1);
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
    public void aFailedSaveSaysSo() {
        open(VideoSplicingActivity.class, VIDEO, "/nowhere.mp4").findViewById(R.id.btn_save).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败"));
    }

    @Test
    public void effectsListMarksTheChosenAndSavesWithIt() throws Exception {
        VideoMagicActivity screen = open(VideoMagicActivity.class, VIDEO);
        LinearLayout list = screen.findViewById(R.id.ll_magic);
        assertEquals(8, list.getChildCount());
        assertEquals("幻觉", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cv_mark).getVisibility());
        list.getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.cv_mark).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.cv_mark).getVisibility());
        assertTrue(screen.filter instanceof GlHuanJueFliter);
        assertArrayEquals(Files.readAllBytes(new File(VIDEO).toPath()), Files.readAllBytes(new File(save(screen)[0]).toPath()));
    }

    @Test
    public void eachEffectNameMapsToItsFilter() {
        Class<?>[] filters = {GlFilter.class, GlSoulOutFilter.class, GlHuanJueFliter.class, GlFlashFliter.class,
                GlItchFilter.class, GlScaleFilter.class, GlShakeFilter.class, Gl4SplitFilter.class};
        List<FilterEntity> all = ConfigExt.getMagicAll();
        for (int i = 0; i < filters.length; i++) {
            assertEquals(filters[i], ConfigExt.getGlFilter(RuntimeEnvironment.getApplication(), all.get(i).name).getClass());
        }
        assertTrue(ConfigExt.getGlFilter(RuntimeEnvironment.getApplication(), "未知") instanceof GLImageComplexionBeautyFilter);
    }
}
