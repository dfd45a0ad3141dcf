/*
 * Implements ISVExtractor by passing track lookup, seeking and sample reads to an
 * android.media.MediaExtractor that is created in the constructor and opened on the MediaDownload
 * proxy path. Each delegating method checks for a null extractor and returns -1, 0, false or null
 * in that case. Methods for features the platform extractor lacks return fixed values: zero
 * bitrate, buffered size and duration, a null comment, never buffering, and 29 fps. The callback,
 * audio-discard and packet-drop calls do nothing.
 */
package com.zaltatro.svplayer.media.extractor;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.SVPlayerEntry;
import com.zaltatro.svplayer.api.MediaDownload;
import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.media.common.SourceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SVMediaExtractorWrapper implements ISVExtractor {
    private static final String TAG = "MediaExtractorWrapper";
    MediaExtractor mMediaExtractor = null;
    private IVideoPlayer.BufferingUpdateListener mOnBufferingUpdateListener;

    public SVMediaExtractorWrapper() {
        mMediaExtractor = new MediaExtractor();
    }


    @Override
    public void release() {
        if (mMediaExtractor != null) {
            mMediaExtractor.release();
        }
    }

    /**
     * Scans the tracks in order and returns the index of the first whose mime starts with the
     * prefix, e.g. "video/avc" matches "video/". It returns -1 when no track matches or there is
     * no extractor, and it skips tracks that have no format.
     */
    private int getTrackIndex(String mimePrefix) {
        if (mMediaExtractor == null) {
            return -1;
        }

        for (int i = 0; i < mMediaExtractor.getTrackCount(); i++) {
            MediaFormat format = mMediaExtractor.getTrackFormat(i);
            if (format == null) {
                continue;
            }
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getVideoTrackIndex() {
        return getTrackIndex("video/");
    }

    @Override
    public int getAudioTrackIndex() {
        return getTrackIndex("audio/");
    }

    @Override
    public void selectTrack(int index) {
        if (mMediaExtractor != null) {
            mMediaExtractor.selectTrack(index);
        }
    }

    @Override
    public MediaFormat getTrackFormat(int index) {
        if (mMediaExtractor != null) {
            return mMediaExtractor.getTrackFormat(index);
        }
        return null;
    }

    @Override
    public int getTrackCount() {
        if (mMediaExtractor != null) {
            return mMediaExtractor.getTrackCount();
        }
        return 0;
    }

    @Override
    public boolean advance() {
        if (mMediaExtractor != null) {
            return mMediaExtractor.advance();
        }
        return false;
    }

    @Override
    public void seekTo(long timeUs, int mode) {
        if (mMediaExtractor != null) {
            mMediaExtractor.seekTo(timeUs, mode);
        }
    }

    @Override
    public long getSampleTime() {
        if (mMediaExtractor != null) {
            return mMediaExtractor.getSampleTime();
        }
        return 0;
    }

    /**
     * Returns the same value as getSampleTime, because the platform extractor exposes only the
     * sample time.
     */
    @Override
    public long getSampleDts() {
        if (mMediaExtractor != null) {
            return mMediaExtractor.getSampleTime();
        }
        return 0;
    }

    @Override
    public int readSampleData(ByteBuffer buffer, int offset) {
        if (mMediaExtractor != null) {
            return mMediaExtractor.readSampleData(buffer, offset);
        }
        return 0;
    }

    @Override
    public int getSampleTrackIndex() {
        if (mMediaExtractor != null) {
            return mMediaExtractor.getSampleTrackIndex();
        }
        return -1;
    }

    @Override
    public void setDataSource(SourceInfo sourceInfo) throws IOException {
        // A null source returns quietly without throwing, leaving the extractor without a data
        // source.
        if (mMediaExtractor == null || sourceInfo == null) {
            return;
        }
        String proxyPath = MediaDownload.getProxyPath(sourceInfo.mSourcePath, sourceInfo.mSourceHash);
        PlayerLog.i(TAG, "setDataSource index:" + sourceInfo.index + " path:" + sourceInfo.mSourcePath + " hash:" + sourceInfo.mSourceHash);
        // Opens the proxy URI using the application context from SVPlayerEntry and no request
        // headers; an IOException from the platform extractor reaches the caller.
        mMediaExtractor.setDataSource(SVPlayerEntry.sAppContext, Uri.parse(proxyPath), null);
    }

    @Override
    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {

    }

    @Override
    public float getBitRate() {
        return 0;
    }

    @Override
    public int getBufferedSize() {
        return 0;
    }

    @Override
    public String getComment() {
        return null;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public void disableAudio(boolean isEof) {

    }

    @Override
    public void dismissAudioFrames(long pts) {

    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void dropVideoAVPackets(boolean ignorePacket, float rate) {

    }

    @Override
    public void setOnBufferingUpdateListener(IVideoPlayer.BufferingUpdateListener listener) {
        // The listener is only stored here.
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public float getFrameRate() {
        // A fixed 29 fps is returned because the platform extractor gives no frame rate here.
        return 29.0f;
    }
}
