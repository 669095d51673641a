package com.elrevo.three.utils;

import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Cuts, joins and retimes MP4 samples without re-encoding; times in seconds. */
public class Mp4Util {

    public static double duration(String path) throws IOException {
        Track video = track(MovieCreator.build(path), "vide");
        return (double) video.getDuration() / video.getTrackMetaData().getTimescale();
    }

    /** Start of the last key frame at or before time. */
    public static double syncTime(String path, double time) throws IOException {
        Track video = track(MovieCreator.build(path), "vide");
        long[] sync = video.getSyncSamples(), durations = video.getSampleDurations();
        double timescale = video.getTrackMetaData().getTimescale(), best = 0, now = 0;
        for (int i = 0, s = 0; i < durations.length; i++) {
            if (s < sync.length && sync[s] == i + 1) { // sync sample numbers start at 1
                if (now <= time + 1e-6) best = now;
                s++;
            }
            now += durations[i] / timescale;
        }
        return best;
    }

    public static File crop(String src, File dst, double start, double end) throws IOException {
        Movie movie = MovieCreator.build(src), out = new Movie();
        start = syncTime(src, start);
        for (Track t : movie.getTracks()) out.addTrack(new ClippedTrack(t, sampleAt(t, start), sampleAt(t, end)));
        return write(out, dst);
    }

    /** The video track alone: AAC sound can't be retimed without re-encoding. */
    public static File speed(String src, File dst, double speed) throws IOException {
        Track video = noEdits(track(MovieCreator.build(src), "vide"));
        video.getTrackMetaData().setTimescale(Math.round(video.getTrackMetaData().getTimescale() * speed));
        Movie out = new Movie();
        out.addTrack(video);
        return write(out, dst);
    }

    public static File append(String[] srcs, File dst) throws IOException {
        Movie[] movies = new Movie[srcs.length];
        for (int i = 0; i < srcs.length; i++) movies[i] = MovieCreator.build(srcs[i]);
        Movie out = new Movie();
        for (Track first : movies[0].getTracks()) {
            Track[] parts = new Track[movies.length];
            for (int i = 0; i < movies.length; i++) parts[i] = track(movies[i], first.getHandler());
            out.addTrack(new AppendTrack(parts));
        }
        return write(out, dst);
    }

    /** The video with the music, cut to the video's length, as its only sound. */
    public static File mux(String video, String music, File dst) throws IOException {
        Track sound = track(MovieCreator.build(music), "soun");
        Movie out = new Movie();
        out.addTrack(noEdits(track(MovieCreator.build(video), "vide")));
        out.addTrack(new ClippedTrack(sound, 0, sampleAt(sound, duration(video))));
        return write(out, dst);
    }

    /** Drops the edit list, whose durations DefaultMp4Builder would write wrong. */
    private static Track noEdits(Track t) {
        return new ClippedTrack(t, 0, t.getSamples().size());
    }

    private static Track track(Movie movie, String handler) throws IOException {
        for (Track t : movie.getTracks()) if (t.getHandler().equals(handler)) return t;
        throw new IOException("no " + handler + " track");
    }

    /** First sample that starts at or after time. */
    private static long sampleAt(Track t, double time) {
        long[] durations = t.getSampleDurations();
        double timescale = t.getTrackMetaData().getTimescale(), now = 0;
        for (int i = 0; i < durations.length; i++) {
            if (now >= time - 1e-6) return i;
            now += durations[i] / timescale;
        }
        return durations.length;
    }

    private static File write(Movie movie, File dst) throws IOException {
        try (FileOutputStream out = new FileOutputStream(dst)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return dst;
    }
}
