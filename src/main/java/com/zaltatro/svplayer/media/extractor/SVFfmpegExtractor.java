/*
 * Wraps a native FFmpeg-based demuxer behind an API shaped like MediaExtractor. setDataSource
 * resolves a proxy path, creates and starts the native handle, then builds the video and audio
 * MediaFormat objects from the native FormatInfo. Callers then call selectTrack and read with
 * readSampleData, and after each read getSampleTime and getSampleDts return the timestamps that
 * read cached. Reads, seeks and release synchronize on the instance and share one reusable
 * FrameInfo whose remaining size lets one packet be handed out over several calls. Native events
 * reach onEventCallback, which updates isBuffering and forwards them to the registered
 * MediaPlayerCallback.
 */
package com.zaltatro.svplayer.media.extractor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.zaltatro.svplayer.JniUtils;
import com.zaltatro.svplayer.api.MediaDownload;
import com.zaltatro.svplayer.api.SvP2PDownload;
import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.CodecFactory;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.media.codec.FrameInfo;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.process.FormatInfo;
import com.zaltatro.svplayer.media.utils.MineUtils;
import com.zaltatro.svapm.ApmReporter;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SVFfmpegExtractor {
    public static final String TAG = SVFfmpegExtractor.class.getSimpleName();

    static {
        // The native libraries are loaded when the class is initialised, so the native methods
        // below can be bound before any instance calls them.
        JniUtils.loadLibrarys();
    }

    /**
     * Caps the create attempts made by retryCreateFfmpegExtractor, and mRetryCreateExtractorCount
     * counts them; neither is reset, so the cap holds for the life of the instance.
     */
    private static final long MAX_RETRT_CREATE_EXTRACTOR_TIME = 3;//最大重试次数
    private long mRetryCreateExtractorCount = 0; //重试次数

    /**
     * Opaque native handle passed to every native call; 0 means not created yet or already
     * released, and most public methods return early or return a default while it is 0.
     */
    private long mNativeFfmpegExtractor = 0;
    /**
     * Both stream indexes stay -1 until setDataSource asks the native side for them.
     */
    private int mVideoStreamIndex = -1;
    private int mAudioStreamIndex = -1;
    private FormatInfo mFormatInfo = null;
    private FormatInfo mAudioFormatInfo = null;
    private MediaFormat mVideoFormat;
    private MediaFormat mAudioFormat;

    /**
     * Timestamps of the packet returned by the last readSampleData; both are reset to 0 at the
     * start of each read, and mPts becomes -1 at end of stream.
     */
    private long mPts = 0l;
    private long mDts = 0l;
    private int mTrackIndex = -1;
    private SourceInfo mSourceInfo;//哪一路的数据

    /**
     * Reusable packet holder; its size field counts the bytes not yet copied out to the caller, so
     * a value above zero means the next read continues the same packet.
     */
    private FrameInfo mVideoPacket;
    private byte[] mDataBytes = null;
    public MediaPlayerCallback mMediaPlayerCallback;
    /**
     * Volatile so that values written by onEventCallback are seen by threads calling isBuffering;
     * it starts true and stays true until a buffering-end event arrives.
     */
    private volatile boolean isBuffering = true;

    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {
        this.mMediaPlayerCallback = mediaPlayerCallback;
    }

    /**
     * Throws IOException when sourceInfo is null or native creation returns 0. Returns false if
     * either stream's FormatInfo is null, and by then the handle has been created and started.
     * Formats are queried only after start().
     */
    public synchronized boolean setDataSource(SourceInfo sourceInfo) throws IOException {
        if (sourceInfo == null) {
            throw new IOException("sourceInfo is null");
        }
        mSourceInfo = sourceInfo;
        String path = MediaDownload.getProxyPath(mSourceInfo.mSourcePath, mSourceInfo.mSourceHash);
        long timePoint = System.currentTimeMillis();
        PlayerLog.i(TAG, "setDataSource index:" + sourceInfo.index + " videoId" + sourceInfo.videoId +
                "\n mSourcePath:" + sourceInfo.mSourcePath + "\n mSourceHash:" + sourceInfo.mSourceHash + "\n proxyPath=" + path);
        // mCallback is built during field initialisation, so it already exists here and the native
        // extractor can report events through it from creation onward.
        mNativeFfmpegExtractor = createFfmpegExtractorNative(path, mCallback);
        PlayerLog.i(TAG, "setDataSource:111 " + (System.currentTimeMillis() - timePoint));

        if ((0 == mNativeFfmpegExtractor)) {
            if (0 == mNativeFfmpegExtractor) {
                PlayerLog.e(TAG, "setDataSource createFfmpegExtractorNative failed retryCount:" + mRetryCreateExtractorCount + " mSourcePath: " + mSourceInfo.mSourcePath);
                throw new IOException("no streams");
            }
        }


        start();
        mVideoStreamIndex = getVideoStreamIndexNative(mNativeFfmpegExtractor);
        mFormatInfo = getFormatInfoNative(mNativeFfmpegExtractor, mVideoStreamIndex);
        if (mFormatInfo == null) {
            PlayerLog.e(TAG, "setDataSource mFormatInfo is null mSourcePath:" + mSourceInfo.mSourcePath);
            return false;
        }

        mVideoFormat = MediaFormat.createVideoFormat(mFormatInfo.mime, mFormatInfo.width, mFormatInfo.height);
        mVideoFormat.setInteger(MediaFormat.KEY_ROTATION, mFormatInfo.rotateAngle);
        // Each codec-specific-data buffer is the parameter set prefixed with the start code 00 00
        // 00 01, so a 20-byte SPS becomes a 24-byte csd-0. flip() sets the limit to the bytes
        // written and the position to 0, so the format reads from the start.
        byte[] startCode = new byte[]{0, 0, 0, 1};
        byte[] sps = mFormatInfo.sps;
        byte[] pps = mFormatInfo.pps;
        byte[] vps = mFormatInfo.vps;
        ByteBuffer csd0 = ByteBuffer.allocate(sps.length + startCode.length);
        ByteBuffer csd1 = ByteBuffer.allocate(pps.length + startCode.length);
        ByteBuffer csd2 = null;
        // csd-2 is built and set only when the native side supplied a VPS.
        if (vps != null) {
            csd2 = ByteBuffer.allocate(vps.length + startCode.length);
        }
        csd0.put(startCode);
        csd0.put(sps);
        csd0.flip();
        csd1.put(startCode);
        csd1.put(pps);
        csd1.flip();
        if (csd2 != null) {
            csd2.put(startCode);
            csd2.put(vps);
            csd2.flip();
        }
        // 设置编码器配置数据
        mVideoFormat.setByteBuffer("csd-0", csd0);
        mVideoFormat.setByteBuffer("csd-1", csd1);
        if (csd2 != null) {
            mVideoFormat.setByteBuffer("csd-2", csd2);
        }
        // The surface color format makes the decoder produce output for a Surface rather than byte
        // buffers.
        mVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The native duration is multiplied by 1000 into the microseconds that KEY_DURATION
        // expects, so 5000 becomes 5,000,000.
        mVideoFormat.setLong(MediaFormat.KEY_DURATION, mFormatInfo.vidoeDuration * 1000L);
        //获取音频信息
        mAudioStreamIndex = getAudioStreamIndexNative(mNativeFfmpegExtractor);
        mAudioFormatInfo = getFormatInfoNative(mNativeFfmpegExtractor, mAudioStreamIndex);
        if (mAudioFormatInfo == null) {
            PlayerLog.e(TAG, "setDataSource mAudioFormatInfo is null" + "  mSourcePath: " + mSourceInfo.mSourcePath);
            return false;
        }

        mAudioFormat = MediaFormat.createAudioFormat(mAudioFormatInfo.mime, mAudioFormatInfo.sampleRate, mAudioFormatInfo.channelCount);
        // The AAC profile key is set whatever the audio mime is.
        mAudioFormat.setInteger("aac-profile", mAudioFormatInfo.profile);
        mAudioFormat.setLong(MediaFormat.KEY_DURATION, mAudioFormatInfo.audioDuraion * 1000L);
        byte[] AudioExtradata = mAudioFormatInfo.audioExtradata;
        // Audio extradata is copied unchanged into csd-0, with no start code, and only when it is
        // present.
        if (AudioExtradata != null) {
            ByteBuffer audioCsd0 = ByteBuffer.allocate(AudioExtradata.length);
            audioCsd0.put(AudioExtradata);
            audioCsd0.flip();
            mAudioFormat.setByteBuffer("csd-0", audioCsd0);
        }

        // getBitRate returns kbps, so it is multiplied by 1000 to get bits per second, e.g. 800
        // kbps gives 800000. It is passed to the P2P download layer and reported only when
        // positive.
        float bitratedb = getBitRate() * 1000f;
        PlayerLog.i(TAG, "setDataSource bitrate=" + bitratedb + " before set bitrate ToataTime=" + (System.currentTimeMillis() - timePoint) + " url=" + sourceInfo.mSourcePath);
        if (bitratedb > 0) {
            SvP2PDownload.setBitRate(bitratedb);
            new ApmReporter().report(sourceInfo.getModuleId(), (long) bitratedb, MineUtils.isH265(mFormatInfo.mime), getComment());
        }
        return true;
    }

    public FormatInfo getFormatInfo() {
        return mFormatInfo;
    }

    /**
     * Returns false when there is no native handle; otherwise it returns the native start result.
     */
    public boolean start() {
        if (mNativeFfmpegExtractor == 0) {
            return false;
        }

        return startNative(mNativeFfmpegExtractor);
    }

    /**
     * Any bytes left over from a partly consumed packet are discarded, so the first read after the
     * seek fetches a packet from the new position rather than finishing the old one.
     */
    public synchronized void seekTo(long seekTime, int flag) {
        if (mNativeFfmpegExtractor == 0) {
            return;
        }

        if (mVideoPacket != null) {
            mVideoPacket.size = 0;
            mVideoPacket.data.clear();
        }
        seekNative(mNativeFfmpegExtractor, seekTime, flag);
    }

    public void dismissAudioFrames(long pts) {
        if (mNativeFfmpegExtractor == 0) {
            return;
        }
        dismissAudioFramesNative(mNativeFfmpegExtractor, pts);
    }

    public void disableAudio(boolean isEof) {
        if (mNativeFfmpegExtractor == 0) {
            return;
        }

        disableAudioNative(mNativeFfmpegExtractor, isEof);
    }

    /**
     * Always reads from the video stream index, whatever track is selected.
     */
    public int readVideoPacket(FrameInfo packet, boolean discardVideo, boolean discardAudio) {
        return readNative(mNativeFfmpegExtractor, mVideoStreamIndex, packet, discardVideo, discardAudio);
    }

    public int readPacket(FrameInfo packet, int streamIndex, boolean discardVideo, boolean discardAudio) {
        return readNative(mNativeFfmpegExtractor, streamIndex, packet, discardVideo, discardAudio);
    }

    private native FormatInfo getFormatInfoNative(long nativeExtractor, int streamIndex);

    private static native int getVideoStreamIndexNative(long nativeExtractor);

    private static native int getAudioStreamIndexNative(long nativeExtractor);

    private static native boolean startNative(long nativeExtractor);

    private static native void stopNative(long nativeExtractor);

    private native void releaseNative(long nativeExtractor);

    private static native void seekNative(long nativeExtractor, long seekTime, int flag);

    private static native void dismissAudioFramesNative(long nativeExtractor, long pts);


    private static native int readNative(long nativeExtractor, int streamIndex,
                                         FrameInfo packet, boolean discardVideo, boolean discardAudio);

    public long getNativeFfmpegExtractor() {
        return mNativeFfmpegExtractor;
    }

    /**
     * Halts the native extractor without freeing it; release() calls this before releaseNative.
     */
    public void stop() {
        if (mNativeFfmpegExtractor == 0) {
            return;
        }

        stopNative(mNativeFfmpegExtractor);
    }

    /**
     * 释放内存，ffmpeg native层内存
     */
    public synchronized void release() {
        // The isReleased flag makes repeated calls no-ops. After stop and releaseNative the handle
        // is set to 0, so later calls on this instance return early or return defaults. The
        // callback is released and dropped so native events no longer reach this object.
        if (isReleased) {
            return;
        }
        isReleased = true;

        stop();
        if (mNativeFfmpegExtractor != 0) {
            releaseNative(mNativeFfmpegExtractor);
        }
        mNativeFfmpegExtractor = 0;
        mDataBytes = null;
        if (mVideoPacket != null && mVideoPacket.data != null) {
            mVideoPacket.data.clear();
            mVideoPacket.data = null;
        }
        mFormatInfo = null;
        mAudioFormatInfo = null;
        mVideoPacket = null;
        mMediaPlayerCallback = null;
        if (mCallback != null) {
            mCallback.release();
        }
        mCallback = null;
        PlayerLog.i(TAG, "release mSourcePath:" + (mSourceInfo == null ? null : mSourceInfo.mSourcePath));
    }

    /**
     * In media-extractor mode, selecting the video index disables audio on the native side and
     * selecting the audio index disables video. In every mode a partly consumed packet is dropped,
     * so the next read starts a fresh packet for the new track.
     */
    public void selectTrack(int index) {
        mTrackIndex = index;
        if (mSourceInfo != null && mSourceInfo.useMediaExtractor) {
            if (mVideoStreamIndex == mTrackIndex) {
                disableAudioNative(mNativeFfmpegExtractor, true);
            } else if (mAudioStreamIndex == mTrackIndex) {
                disableVideoNative(mNativeFfmpegExtractor, true);
            }
        }
        if (mVideoPacket != null) {
            mVideoPacket.size = 0;
            mVideoPacket.clear();
        }
    }

    /**
     * Returns 0 when there is no native handle; otherwise the native play duration.
     */
    public long getDuration() {
        if (mNativeFfmpegExtractor != 0) {
            return getPlayDurationUs(mNativeFfmpegExtractor);
        }
        return 0;
    }

    private static native long getPlayDurationUs(long nativeExtractor);

    public void dropVideoAVPackets(boolean ignorePacket, float rate) {
        if (mNativeFfmpegExtractor != 0) {
            dropVideoAVPacketsNative(mNativeFfmpegExtractor, ignorePacket, rate);
        }
    }

    private static native void dropVideoAVPacketsNative(long nativeExtractor, boolean ignorePacket, float rate);

    private native String getCommentNative(long nativeExtractor);

    /**
     * Returns null for any index other than the two stream indexes found in setDataSource.
     */
    public MediaFormat getTrackFormat(int index) {
        MediaFormat mediaFormat = null;
        if (index == mVideoStreamIndex) {
            mediaFormat = mVideoFormat;
        } else if (index == mAudioStreamIndex) {
            mediaFormat = mAudioFormat;
        }
        return mediaFormat;
    }

    public int getVideoTrackIndex() {
        return mVideoStreamIndex;
    }

    public int getAudioTrackIndex() {
        return mAudioStreamIndex;
    }

    public int getSampleTrackIndex() {
        return mTrackIndex;
    }

    /**
     * Fills byteBuf from position 0 with at most byteBuf.capacity() bytes of the current packet,
     * reading a new packet only once the previous one is used up, and returns the byte count. It
     * returns 0 when there is no handle or a read fails.
     */
    public int readSampleData(ByteBuffer byteBuf, int offsetInBuffer) {
        synchronized (this) {
            if (mNativeFfmpegExtractor == 0) {
                return 0;
            }

            mPts = 0l;
            mDts = 0l;

            // Chooses what the native read skips: the audio track skips nothing, the video track
            // skips audio, and any other index (including -1 when nothing is selected) skips
            // video.
            boolean discardAudio = false;
            boolean discardVideo = false;
            if (mTrackIndex == mAudioStreamIndex) {
                discardAudio = false;
                discardVideo = false;
            } else if (mTrackIndex == mVideoStreamIndex) {
                discardAudio = true;
                discardVideo = false;
            } else {
                discardAudio = false;
                discardVideo = true;
            }

            // The packet buffer is allocated lazily as width*height*3/2 direct bytes, e.g.
            // 1280x720 gives 1,382,400 bytes, and it is reused for every later packet.
            if (mVideoPacket == null) {
                mVideoPacket = new FrameInfo();
                mVideoPacket.data = ByteBuffer.allocateDirect(mFormatInfo.width * mFormatInfo.height * 3 / 2);
                mVideoPacket.data.order(ByteOrder.nativeOrder());
            }

            if (mVideoPacket.size <= 0) {
                mVideoPacket.clear();
                int result = readPacket(mVideoPacket, mTrackIndex, discardVideo, discardAudio);
                // On a failed or empty read, mPts is set to -1 if the packet carries the
                // end-of-stream flag. clear() then flip() leaves byteBuf with a limit of 0, so the
                // caller sees no data.
                if (result <= 0) {
                    if (mVideoPacket.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        mPts = -1l;//结束时候pts赋值-1代表结束
                        if (CodecFactory.isDebugLogEnabled()) {
                            PlayerLog.e(TAG + "yyb_cache", "endOfStream readSampleData "
                                    + "pts标记-1作为结束 BUFFER_FLAG_END_OF_STREAM "
                                    + (mTrackIndex == mAudioStreamIndex ? " 音频 " : " 视频 ")
                                    + ((mSourceInfo == null) ? "" : mSourceInfo.toString()));
                        }
                    }
                    byteBuf.clear();
                    byteBuf.flip();
                    return 0;
                }
                // flip() makes the bytes the native read wrote into the packet buffer readable
                // from position 0.
                mVideoPacket.data.flip();
            }

            mPts = mVideoPacket.ptsUs;
            mDts = mVideoPacket.dtsUs;

            // length is the smaller of the caller's capacity and the packet's remaining size; for
            // example, a 100 KB packet with a 64 KB buffer yields 64 KB now and 36 KB on the next
            // call.
            int length = byteBuf.capacity();
            if (mVideoPacket.size < length) {
                length = mVideoPacket.size;
            }
            // The scratch array grows in multiples of width*height/10. For 1280x720 that step is
            // 92160, so a 100000-byte packet gives (1+1)*92160 = 184320 bytes.
            if ((mDataBytes == null) || (mDataBytes.length < mVideoPacket.size)) {//如果array长度不够，则再次分配内存
                mDataBytes = null;
                int minLen = mFormatInfo.width * mFormatInfo.height / 10;  //每次一个关键帧的空间大小
                int len = ((mVideoPacket.size / minLen) + 1) * minLen;
                mDataBytes = new byte[len];
                PlayerLog.i(TAG, "readSampleData: minLen:" + minLen + " packet.size:" + mVideoPacket.size + " len:" + len + " w:" + mFormatInfo.width + " h:" + mFormatInfo.height);
            }
            try {
                // An underflow here means the packet buffer held fewer bytes than length; the
                // buffer state is logged and a new underflow exception is thrown to the caller.
                mVideoPacket.data.get(mDataBytes, 0x00, length);
            } catch (BufferUnderflowException e) {
                Log.e(TAG, "readSampleData BufferUnderflowException:" + mSourceInfo.toString());
                Log.e(TAG, "readSampleData BufferUnderflowException: " + mVideoPacket.data.toString() + " size:" + mVideoPacket.size + " length:" + length + " remaining:" + mVideoPacket.data.remaining());
                Log.e(TAG, "readSampleData BufferUnderflowException: " + e.toString());
                throw new BufferUnderflowException();
            }

            byteBuf.clear();
            byteBuf.put(mDataBytes, 0x00, length);
            byteBuf.flip();
            // Subtracting what was copied leaves the rest of the packet for the next call, which
            // skips the native read and reports the same pts and dts.
            mVideoPacket.size -= length;

            return length;
        }
    }

    /**
     * Returns the pts cached by the last readSampleData: 0 after a read with no data, -1 after end
     * of stream.
     */
    public long getSampleTime() {
        return mPts;
    }

    public long getSampleDts() {
        return mDts;
    }

    private boolean isReleased = false;
    /**
     * Created with this instance during field initialisation and handed to the native extractor in
     * setDataSource and in retries; release() releases it and sets it to null.
     */
    private NativeFfmpegExtractorCallback mCallback = new NativeFfmpegExtractorCallback(this);


    private native long createFfmpegExtractorNative(String filePath, NativeFfmpegExtractorCallback mmCallback);

    /**
     * Code 11 marks the start of buffering and code 12 its end. Every event, including other
     * codes, is forwarded with the current SourceInfo while a callback is registered.
     */
    public void onEventCallback(Object weakThiz, int what, int arg1, int arg2) {
        // 11: 开始缓冲, 12: 缓冲结束
        switch (what) {
            case 11:
                isBuffering = true;
                break;
            case 12:
                isBuffering = false;
                break;
        }
        if (mMediaPlayerCallback != null) {
            mMediaPlayerCallback.onEvent(what, mSourceInfo, arg1, arg2);
        }
    }

    //创建FFmpegExrator，如果创建失败，重试3次
    private void retryCreateFfmpegExtractor(String path) {
        // Tries again only while the handle is 0, sleeping 500 ms before each attempt. An
        // interruption is printed and the loop continues.
        while (0 == mNativeFfmpegExtractor) {
            if (mRetryCreateExtractorCount >= MAX_RETRT_CREATE_EXTRACTOR_TIME) {
                break;
            }
            ++mRetryCreateExtractorCount;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PlayerLog.e(TAG, "setDataSource retry createFfmpegExtractorNative failed retryCount:" + mRetryCreateExtractorCount + " mSourcePath: " + mSourceInfo.mSourcePath);
            mNativeFfmpegExtractor = createFfmpegExtractorNative(path, mCallback);
        }
    }

    private native int getBufferedSizeNative(long nativeExtractor);

    //单位kbps
    public float getBitRate() {
        // Prefers the container bitrate divided by 1000 into kbps, e.g. 1,500,000 becomes 1500. It
        // falls back to SourceInfo.bitRate when that result is not positive, and returns 0 when
        // neither is set.
        float bitrateKbps = 0f;
        if (mFormatInfo != null) {
            bitrateKbps = mFormatInfo.bitRate / 1000f;
        }
        if (bitrateKbps <= 0 && mSourceInfo != null) {
            bitrateKbps = mSourceInfo.bitRate;
        }
        return bitrateKbps;
    }

    public String getComment() {
        if (mNativeFfmpegExtractor != 0) {
            return getCommentNative(mNativeFfmpegExtractor);
        }
        return null;
    }

    private native float getFrameRateNative(long nativeExtractor);

    public float getFrameRate() {
        // Falls back to 1 frame per second when there is no native handle.
        return mNativeFfmpegExtractor != 0 ? getFrameRateNative(mNativeFfmpegExtractor) : 1f;
    }

    public int getBufferedSize() {
        // Returns 0 when there is no native handle; otherwise the native buffered size.
        return mNativeFfmpegExtractor != 0 ? getBufferedSizeNative(mNativeFfmpegExtractor) : 0;
    }

    public boolean isBuffering() {
        return isBuffering;
    }

    private static native void disableAudioNative(long nativeExtractor, boolean discardAudio);

    private static native void disableVideoNative(long nativeExtractor, boolean discardVideo);
}
