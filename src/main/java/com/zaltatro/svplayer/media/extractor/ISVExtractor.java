package com.zaltatro.svplayer.media.extractor;

import android.media.MediaFormat;

import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.media.common.SourceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads a source's tracks and their samples for the short-video player's decoders. */
public interface ISVExtractor {

    void release();

    int getVideoTrackIndex();

    int getAudioTrackIndex();

    void selectTrack(int index);

    MediaFormat getTrackFormat(int index);

    int getTrackCount();

    boolean advance();

    void seekTo(long timeUs, int mode);

    long getSampleTime();

    long getSampleDts();

    int readSampleData(ByteBuffer buffer, int offset);

    int getSampleTrackIndex();

    void setDataSource(SourceInfo sourceInfo) throws IOException;

    void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback);

    float getBitRate();

    int getBufferedSize();

    String getComment();

    boolean isBuffering();

    void disableAudio(boolean isEof);

    void dismissAudioFrames(long pts);

    long getDuration();

    void dropVideoAVPackets(boolean ignorePacket, float rate);

    void setOnBufferingUpdateListener(IVideoPlayer.BufferingUpdateListener listener);

    float getFrameRate();
}
