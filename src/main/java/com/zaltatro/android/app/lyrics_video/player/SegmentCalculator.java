package com.zaltatro.android.app.lyrics_video.player;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the song's part into one segment a picture, at the song's beats: analyze reads the song's
 * loudness (one value each 50 ms, decoded with MediaCodec) and the beats are the loud peaks; a
 * song that can't be read is cut into even parts.
 */
public class SegmentCalculator {
    private static final int STEP_MS = 50;
    private float[] loudness = new float[0];

    public void analyze(String audioPath) {
        loudness = new float[0];
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(audioPath);
            int track = com.zaltatro.common.player.listener.AudioConvertor.audioTrackOf(extractor);
            if (track < 0) {
                return;
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            List<Float> values = new ArrayList<>();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            double sum = 0;
            int count = 0;
            long stepEndUs = STEP_MS * 1000L;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    if (buffer != null && info.size > 0) {
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);
                        ShortBuffer samples = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        while (samples.hasRemaining()) {
                            float sample = samples.get() / 32768f;
                            sum += sample * sample;
                            count++;
                        }
                    }
                    while (info.presentationTimeUs >= stepEndUs) {
                        values.add(count == 0 ? 0f : (float) Math.sqrt(sum / count));
                        sum = 0;
                        count = 0;
                        stepEndUs += STEP_MS * 1000L;
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (out == MediaCodec.INFO_TRY_AGAIN_LATER && inputDone && count == 0 && values.isEmpty()) {
                    break;
                }
            }
            loudness = new float[values.size()];
            for (int i = 0; i < loudness.length; i++) {
                loudness[i] = values.get(i);
            }
        } catch (Exception e) {
            loudness = new float[0];
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    /**
     * The times (ms of the song, as the drawer's audio clock gives them) where each picture's
     * segment ends, count of them, the last at the part's end: at the loudest beats of the part,
     * in order, or evenly spaced.
     */
    public int[] calculate(int count, long startTime, long endTime) {
        int length = (int) Math.max(0, endTime - startTime);
        int[] times = new int[Math.max(1, count)];
        for (int i = 0; i < times.length; i++) {
            times[i] = (int) ((long) length * (i + 1) / times.length);
        }
        int first = (int) (startTime / STEP_MS);
        int last = (int) Math.min(loudness.length, endTime / STEP_MS);
        if (times.length < 2 || last - first < times.length * 4) {
            return toSongTimes(times, startTime);
        }
        // each segment ends at the loudest step in the window round its even end
        int window = (last - first) / times.length / 2;
        for (int i = 0; i < times.length - 1; i++) {
            int center = Math.min(first + times[i] / STEP_MS, last - 1);
            int best = center;
            for (int s = Math.max(first, center - window); s <= Math.min(last - 1, center + window); s++) {
                if (loudness[s] > loudness[best]) {
                    best = s;
                }
            }
            times[i] = (best - first) * STEP_MS;
        }
        return toSongTimes(times, startTime);
    }

    private static int[] toSongTimes(int[] times, long startTime) {
        for (int i = 0; i < times.length; i++) {
            times[i] += (int) startTime;
        }
        return times;
    }
}
