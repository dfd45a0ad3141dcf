/*
 * Adapts SVFfmpegExtractor to the ISVExtractor interface, passing most calls straight to the
 * wrapped instance. It works out three things itself: the track count from the two track indices,
 * an advance that does nothing, and an IOException when opening fails. Callers drive it as they
 * would the platform extractor: they select tracks, then read samples along with their times and
 * track index.
 */
package com.zaltatro.svplayer.media.extractor;

import android.media.MediaFormat;

import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.media.common.SourceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The ffmpeg extractor as the player's extractor: its streams are the tracks (their indices are
 * the stream indices) and each read takes the next packet, so advance has nothing left to do.
 */
public class SVFfmpegExtractorWrapper implements ISVExtractor {
    private final SVFfmpegExtractor extractor = new SVFfmpegExtractor();
    private IVideoPlayer.BufferingUpdateListener bufferingListener;

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public int getVideoTrackIndex() {
        return extractor.getVideoTrackIndex();
    }

    @Override
    public int getAudioTrackIndex() {
        return extractor.getAudioTrackIndex();
    }

    @Override
    public void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    @Override
    public MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    @Override
    public int getTrackCount() {
        // The count is one past the higher of the two indices. Video at 0 and audio at 1 gives 2;
        // video at 2 and audio at -1 gives 3.
        return Math.max(extractor.getVideoTrackIndex(), extractor.getAudioTrackIndex()) + 1;
    }

    @Override
    public boolean advance() {
        // Reports true on every call, so a caller cannot learn from this result that the stream
        // has ended.
        return true;
    }

    @Override
    public void seekTo(long timeUs, int mode) {
        extractor.seekTo(timeUs, mode);
    }

    @Override
    public long getSampleTime() {
        return extractor.getSampleTime();
    }

    @Override
    public long getSampleDts() {
        return extractor.getSampleDts();
    }

    @Override
    public int readSampleData(ByteBuffer buffer, int offset) {
        return extractor.readSampleData(buffer, offset);
    }

    @Override
    public int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    @Override
    public void setDataSource(SourceInfo sourceInfo) throws IOException {
        // SVFfmpegExtractor reports a failed open as false. Turning that into an IOException lets
        // callers handle it as they would the platform extractor's failure to open. A null
        // sourceInfo only changes the message, which then ends in "null".
        if (!extractor.setDataSource(sourceInfo)) {
            throw new IOException("ffmpeg extractor could not open " + (sourceInfo == null ? null : sourceInfo.mSourcePath));
        }
    }

    @Override
    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {
        extractor.setMediaPlayerCallback(mediaPlayerCallback);
    }

    @Override
    public float getBitRate() {
        return extractor.getBitRate();
    }

    @Override
    public int getBufferedSize() {
        return extractor.getBufferedSize();
    }

    @Override
    public String getComment() {
        return extractor.getComment();
    }

    @Override
    public boolean isBuffering() {
        return extractor.isBuffering();
    }

    @Override
    public void disableAudio(boolean isEof) {
        extractor.disableAudio(isEof);
    }

    @Override
    public void dismissAudioFrames(long pts) {
        extractor.dismissAudioFrames(pts);
    }

    @Override
    public long getDuration() {
        return extractor.getDuration();
    }

    @Override
    public void dropVideoAVPackets(boolean ignorePacket, float rate) {
        extractor.dropVideoAVPackets(ignorePacket, rate);
    }

    @Override
    public void setOnBufferingUpdateListener(IVideoPlayer.BufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    @Override
    public float getFrameRate() {
        return extractor.getFrameRate();
    }
}
