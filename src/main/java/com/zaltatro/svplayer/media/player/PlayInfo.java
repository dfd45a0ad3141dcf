package com.zaltatro.svplayer.media.player;

import android.media.MediaFormat;

import com.zaltatro.svplayer.media.extractor.ISVExtractor;
import com.zaltatro.svplayer.media.player.decoder.FrameDecoder;
import com.zaltatro.svplayer.videocache.DownLoadProgressListener;

/**
 * A source made ready to play: its extractors and tracks (-1: none), their formats, first times
 * and duration (µs), where play starts, its place in the play list and its frame decoder.
 */
public class PlayInfo {
    public final DownLoadProgressListener progressListener;
    public String mSourcePath;
    public String mSourceHash;
    public final int moduleId;
    public final boolean useFreeFlow;
    public int meidaType;
    public ISVExtractor mVideoExtractor;
    public ISVExtractor mAudioExtractor;
    public int mVideoTrackIndex = -1;
    public int mAudioTrackIndex = -1;
    public MediaFormat mVideoFormat;
    public MediaFormat mAudioFormat;
    public long mVideoMinPTS;
    public long mAudioMinPTS;
    public long mVideoDuration;
    public long mSeekPositionUs;
    public boolean useMediacodec;
    public float mDurationS;
    public int mSequenceIndex;
    public FrameDecoder mVideoDecoder;
    private boolean released;

    public PlayInfo(DownLoadProgressListener progressListener, String sourcePath, String sourceHash, int moduleId, boolean useFreeFlow) {
        this.progressListener = progressListener;
        this.mSourcePath = sourcePath;
        this.mSourceHash = sourceHash;
        this.moduleId = moduleId;
        this.useFreeFlow = useFreeFlow;
    }

    /** Frees the decoder and the extractors (one shared by both tracks once); later calls do nothing. */
    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        if (mVideoDecoder != null) {
            mVideoDecoder.release();
        }
        if (mVideoExtractor != null) {
            mVideoExtractor.release();
        }
        if (mAudioExtractor != null && mAudioExtractor != mVideoExtractor) {
            mAudioExtractor.release();
        }
    }
}
