/*
 * Edits MP4 files with mp4parser by rearranging samples: the editing methods parse the sources,
 * pick or clip tracks, and pass them to write, which builds a new file at dst and returns it.
 * Seconds map to sample indexes by summing sample durations over the track timescale, and video
 * cut starts move back to key frames.
 */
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
import java.util.List;

/** MP4 samples cut, joined and retimed, not re-encoded; times in seconds. */
public class Mp4Util {

    public static double duration(String path) throws IOException {
        Track video = track(MovieCreator.build(path), "vide");
        // Duration in timescale units over units per second: 360000 at timescale 90000 is 4.0 s.
        return (double) video.getDuration() / video.getTrackMetaData().getTimescale();
    }

    /** Start of the last key frame at or before time. */
    public static double syncTime(String path, double time) throws IOException {
        Track video = track(MovieCreator.build(path), "vide");
        long[] sync = video.getSyncSamples(), durations = video.getSampleDurations();
        double timescale = video.getTrackMetaData().getTimescale(), best = 0, now = 0;
        // Walks samples in order, with s pointing at the next sync number; for key frames 1 and 31
        // at 30 fps and time 1.5, best ends as 1.0, the start of sample 31.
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
        List<Track> tracks = MovieCreator.build(src).getTracks();
        start = syncTime(src, start);
        // Each track, sound included, is clipped by its own sample durations, so all tracks cut at
        // about the same seconds.
        for (int i = 0; i < tracks.size(); i++) tracks.set(i, new ClippedTrack(tracks.get(i), sampleAt(tracks.get(i), start), sampleAt(tracks.get(i), end)));
        return write(dst, tracks.toArray(new Track[0]));
    }

    /** The video track alone: AAC sound can't be retimed without re-encoding. */
    public static File speed(String src, File dst, double speed) throws IOException {
        Track video = noEdits(track(MovieCreator.build(src), "vide"));
        // A larger timescale shortens every sample in seconds: 90000 at 2x becomes 180000, so a 4
        // s video lasts 2 s.
        video.getTrackMetaData().setTimescale(Math.round(video.getTrackMetaData().getTimescale() * speed));
        return write(dst, video);
    }

    public static File append(String[] srcs, File dst) throws IOException {
        Movie[] movies = new Movie[srcs.length];
        for (int i = 0; i < srcs.length; i++) movies[i] = MovieCreator.build(srcs[i]);
        // The first movie's tracks decide which handlers are joined and in what order; every other
        // source needs a track with each handler, or track throws.
        List<Track> joined = movies[0].getTracks();
        for (int t = 0; t < joined.size(); t++) {
            Track[] parts = new Track[movies.length];
            for (int i = 0; i < movies.length; i++) parts[i] = track(movies[i], joined.get(t).getHandler());
            joined.set(t, new AppendTrack(parts));
        }
        return write(dst, joined.toArray(new Track[0]));
    }

    public static File mux(String video, String music, File dst) throws IOException {
        Track sound = track(MovieCreator.build(music), "soun");
        // The sound ends at its first sample at or after the video's length, so it may run
        // slightly past it; a shorter file keeps its full length.
        return write(dst, noEdits(track(MovieCreator.build(video), "vide")), new ClippedTrack(sound, 0, sampleAt(sound, duration(video))));
    }

    /** Drops the edit list: DefaultMp4Builder writes its durations wrong. */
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
            // Checked before the sample's time is added, so time 0 gives 0 and a time past the end
            // gives the sample count; 1.5 s at 30 fps gives 45.
            if (now >= time - 1e-6) return i;
            now += durations[i] / timescale;
        }
        return durations.length;
    }

    private static File write(File dst, Track... tracks) throws IOException {
        Movie movie = new Movie();
        for (Track t : tracks) movie.addTrack(t);
        try (FileOutputStream out = new FileOutputStream(dst)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return dst;
    }
}
