package com.elrevo.three;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The device's media index for the tests: the shipped video, a 3gp, a 1 s video and the shipped music. */
public class TestMedia extends ContentProvider {
    public static final String VIDEO = new File("src/test/resources/test.mp4").getAbsolutePath();
    public static final String MUSIC = new File("src/test/resources/tone.m4a").getAbsolutePath();

    public static void install() {
        Robolectric.setupContentProvider(TestMedia.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{"_data", "duration"});
        if (uri.getPath().contains("audio")) {
            c.addRow(new Object[]{MUSIC, 0});
        } else {
            c.addRow(new Object[]{VIDEO, 4000});
            c.addRow(new Object[]{"/sdcard/clip.3gp", 5000});
            c.addRow(new Object[]{"/sdcard/short.mp4", 1000});
        }
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
