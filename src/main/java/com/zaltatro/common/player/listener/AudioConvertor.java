/*
 * Copies the first audio track of a source file into a new MPEG-4 file on a background thread,
 * without decoding. Each convert call starts its own thread, tells every registered listener
 * onStart, runs remux, then tells each listener onCompleted or onError with the code that remux
 * returned.
 */
package com.zaltatro.common.player.listener;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.RemoteException;

import com.zaltatro.common.utils.KGLog;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Converts a recorded audio file (a Matroska file with one audio track) to an MPEG-4 audio file,
 * copying the track without re-encoding, and tells its listeners how it went. The two params are
 * the recording's user and dictionary type, kept with the conversion.
 */
public class AudioConvertor {

    public static final int ERROR_NO_AUDIO = 1;
    public static final int ERROR_IO = 2;

    /**
     * Copy-on-write, so each notifying loop walks a snapshot, and adding or removing a listener
     * during a conversion neither throws nor changes a loop already running.
     */
    private static final List<ConvertListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile int firstParam;
    private static volatile int secondParam;

    public static void addListener(ConvertListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(ConvertListener listener) {
        LISTENERS.remove(listener);
    }

    public static void setFirstParam(int value) {
        firstParam = value;
    }

    public static void setSecondParam(int value) {
        secondParam = value;
    }

    public static void convert(final String sourcePath, final String destPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ConvertListener l : LISTENERS) {
                    call(l, 0, 0, 0);
                }
                int error = remux(sourcePath, destPath);
                // An error of 0 maps to what 1 (onCompleted); ERROR_NO_AUDIO or ERROR_IO maps to
                // what 2 and becomes onError's first argument, with extra always 0.
                for (ConvertListener l : LISTENERS) {
                    call(l, error == 0 ? 1 : 2, error, 0);
                }
            }
        }, "AudioConvertor").start();
    }

    /**
     * The what value picks the callback (0 onStart, 1 onCompleted, anything else onError); a
     * RemoteException is caught per listener, so the other listeners are still told.
     */
    private static void call(ConvertListener listener, int what, int error, int extra) {
        try {
            if (what == 0) {
                listener.onStart();
            } else if (what == 1) {
                listener.onCompleted();
            } else {
                listener.onError(error, extra);
            }
        } catch (RemoteException e) {
            KGLog.e("AudioConvertor", "listener gone: " + e);
        }
    }

    /** The index of the extractor's first audio track, or -1 when it has none. */
    public static int audioTrackOf(MediaExtractor extractor) {
        // Returns the first track whose MIME type starts with audio/; for a video track at 0 and
        // an audio track at 1 it returns 1.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }

    /** Copies the first audio track of {@code sourcePath} into {@code destPath}; 0 or an error code. */
    static int remux(String sourcePath, String destPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            int track = audioTrackOf(extractor);
            // Returns before any muxer exists, so finally releases only the extractor.
            if (track < 0) {
                return ERROR_NO_AUDIO;
            }
            // Without selecting a track, readSampleData would return no samples.
            extractor.selectTrack(track);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The source track's own format is handed over, so samples are written as they are;
            // tracks must be added before start.
            int outTrack = muxer.addTrack(extractor.getTrackFormat(track));
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                // A negative size means the selected track has no more samples.
                if (size < 0) {
                    break;
                }
                // Each sample fills the buffer from offset 0; its timestamp and flags are carried
                // over unchanged.
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return 0;
        } catch (Exception e) {
            KGLog.e("AudioConvertor", sourcePath + ": " + e);
            return ERROR_IO;
        } finally {
            extractor.release();
            if (muxer != null) {
                // An exception here is swallowed so that it cannot replace the result already
                // being returned.
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                    // not started
                }
            }
        }
    }
}
