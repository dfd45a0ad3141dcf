/*
 * Drives one extractor track through a codec wrapper. queueInputSample moves samples from the
 * extractor into codec input buffers, dequeueDecodedFrame wraps codec output in pooled FrameInfo
 * objects, and getNextFrame alternates the two until a frame appears. In the code shown,
 * codecBuffers and bufferInfo are created only by reinitCodec, so it has to run before the first
 * queue or dequeue. Both end-of-stream flags are shared by these paths and cleared by reinitCodec
 * and seekToFrame. Subclasses adjust configuration, buffering and format changes through
 * overridable hooks, and release stops the codec and drops it.
 */
package com.zaltatro.svplayer.media.player.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.zaltatro.svplayer.CodecFactory;
import com.zaltatro.svplayer.DebugConfig;
import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.SVCrashUtils;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.media.codec.FrameInfo;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.extractor.ExtractorConfig;
import com.zaltatro.svplayer.media.extractor.ISVExtractor;
import com.zaltatro.svplayer.media.utils.CountFrameUtils;
import com.zaltatro.svplayer.media.wrapper.CodecBuffers;
import com.zaltatro.svplayer.media.wrapper.CodecWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(16)
public abstract class BaseDecoder {

    protected String logTag = BaseDecoder.class.getSimpleName();

    /**
     * This class only ever clears it, after each dequeued frame that is not end of stream.
     */
    public boolean frameReady = false;

    private boolean hasQueuedSample = false;

    /** Source of the encoded samples. */
    protected ISVExtractor extractor = null;

    /**
     * -1 means no track; the constructor rejects that value.
     */
    private int trackIndex = -1;
    private MediaFormat trackFormat = null;

    /** The media codec used for decoding. */
    protected CodecWrapper codec = null;

    /** Temporary buffers for getting input and output from the codec. */
    CodecBuffers codecBuffers = null;
    private MediaCodec.BufferInfo bufferInfo = null;

    /** The EOS flags from the input source and from the codec. */
    private boolean inputEos = false;
    private boolean outputEos = false;

    /**  The current frame, */
    protected FrameInfo currentFrame = null;
    /** Pool from which we acquire and discard frame info. */
    private FrameInfoPool framePool = null;

    private boolean isVideoTrack = false;

    protected int decoderMode = 1;

    /** Whether the decoder is active. Setting it to false stops queueing and dequeueing. */
    private boolean enabled = true;

    protected SourceInfo sourceInfo;

    private MediaPlayerCallback playerSettings;

    private CountFrameUtils frameCounter;

    /**
     * Rejects a null extractor or track index -1 after logging and sending a crash report. It then
     * reads the track format and asks CodecFactory for a codec by the format's MIME type, but
     * leaves configuring and starting to reinitCodec.
     */
    public BaseDecoder(ISVExtractor extractor
            , int trackIndex
            , int decoderMode
            , boolean seekToNearestKeyFrame
            , MediaPlayerCallback playerSettings
            , SourceInfo sourceInfo) throws IllegalStateException, IOException {
        // Uses the runtime subclass name, so log lines show which decoder wrote them.
        logTag = this.getClass().getSimpleName();

        if (null == extractor) {
            PlayerLog.e(logTag, "extractor is null: " + extractor + " trackIndex is: " + trackIndex + " codecType is: " + decoderMode);
            SVCrashUtils.getInstance().sendCrashToBugTree(
                    new IllegalArgumentException("extractor is null")
                    , "extractor is null:" + getClass().getName());
            throw new IllegalArgumentException("no track specified");
        }

        if (trackIndex == -1) {
            PlayerLog.e(logTag, "extractor is: " + extractor + " trackIndex is: " + trackIndex + " codecType is: " + decoderMode);
            SVCrashUtils.getInstance().sendCrashToBugTree(
                    new IllegalArgumentException("trackIndex == INDEX_NONE")
                    , "trackIndex == INDEX_NONE:" + getClass().getName());
            throw new IllegalArgumentException("trackIndex == INDEX_NONE");
        }

        this.extractor = extractor;

        this.sourceInfo = sourceInfo;

        this.trackIndex = trackIndex;
        trackFormat = extractor.getTrackFormat(trackIndex);

        codec = CodecFactory.createCodec(trackFormat.getString(MediaFormat.KEY_MIME), decoderMode,
                    seekToNearestKeyFrame, playerSettings, this.sourceInfo);

        // Long.MIN_VALUE acts as the "nothing decoded yet" value returned by getCurrentPtsUs.
        lastPtsUs = Long.MIN_VALUE;

        framePool = new FrameInfoPool();

        isVideoTrack = isVideoTrack();

        this.playerSettings = playerSettings;

        // The frame counter exists only in debug configurations; every use of it checks for null
        // first.
        if(DebugConfig.isEnabled()){
            frameCounter = new CountFrameUtils("Decoder");
        }
    }

    /**
     * 配置mediacodec
     */
    protected void configureCodec(CodecWrapper codec, MediaFormat format) {
        // The default passes no extra objects and flags 0; subclasses override this, and
        // reinitCodec calls it between stop and start.
        codec.configure(format, null, null, 0, sourceInfo);
    }

    /**
     * Rereads the track format, then stops, reconfigures and restarts the existing codec and
     * builds fresh buffer holders, clearing both end-of-stream flags. With a null codec it returns
     * after resetting only the format and lastPtsUs. Argument or state errors release the codec
     * and are rethrown to the caller.
     */
    protected final void reinitCodec() {
        PlayerLog.i(logTag, " reinitCodec: ");
        try {
            SystemClock.elapsedRealtime();
            lastPtsUs = Long.MIN_VALUE;

            trackFormat = extractor.getTrackFormat(trackIndex);
            if (codec == null) {
                return;
            }
            // The codec has to leave its running state before it can be configured again.
            codec.stop();

          /* Reconfigure the codec for the track format. */
            configureCodec(codec, trackFormat);
            codec.start();

            // The buffer holders belong to the started codec, so they are rebuilt after each
            // start.
            codecBuffers = new CodecBuffers(codec);
            bufferInfo = new MediaCodec.BufferInfo();
            inputEos = outputEos = false;

            isVideoTrack = isVideoTrack();
            PlayerLog.i(logTag, "reinitCodec success mSurface" + sourceInfo.mSourcePath);
        } catch (IllegalArgumentException e) {
            codec.release();
            Log.e(logTag, "reinitCodec: invalid surface or format");
            throw e;
        } catch (IllegalStateException e) {
            codec.release();
            Log.e(logTag, "reinitCodec: illegal state" + e.getMessage());
            throw e;
        }
    }

    protected final MediaFormat getTrackFormat() {
        return trackFormat;
    }

    protected final CodecWrapper getCodec() {
        return codec;
    }

    public boolean isOutputEos() {
        return outputEos;
    }

    protected boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 判断是否是视频track
     */
    private boolean isVideoTrack() {
        // True only when this decoder's track index equals the extractor's video track index.
        return trackIndex == extractor.getVideoTrackIndex();
    }

    /**
     * Queues input into the codec.
     *
     * @param advance Whether or not to attempt to advance to the sample in the extractor.
     * @return True if data was sent. False if the sample was dropped or there is no more data.
     */
    public final boolean queueInputSample(boolean advance) {
        // If input already ended, the decoder is disabled or the codec is gone, it returns false
        // without touching the extractor.
        if (!inputEos && isEnabled() && null != codec) {
            // With extractor type 2, this track is selected again on every call before reading.
            if (ExtractorConfig.extractorType == 2) {
                extractor.selectTrack(trackIndex);
            }

            try {
                // A pending sample from another track is not queued: with advance true, the
                // extractor skips it and advance's result is returned, so true here means the
                // extractor moved, not that data was sent.
                if ((extractor.getSampleTrackIndex() != -1)
                        && extractor.getSampleTrackIndex() != trackIndex) {
                    return advance ? extractor.advance() : false;
                }
            } catch (IllegalStateException e) {
                PlayerLog.e(logTag, "queueSampleToCodec error:" + e.getMessage());
                e.printStackTrace();
                return false;
            }

            // Try to get an input buffer.  Note that dequeueInputBuffer(0) returns immediately if the buffer cannot
            // be dequeued.
            int inputIndex = codec.dequeueInputBuffer(0L);

            // A negative index means no input buffer is free right now; the sample stays in the
            // extractor for the next call.
            if (inputIndex < 0) {
                return false;
            }

            ByteBuffer buffer = codecBuffers.getInputBuffer(inputIndex);

            /* Retrieve the encoded sample. */
            int size = extractor.readSampleData(buffer, 0);
            long pts = 0;
            long dts = 0;
            // This holds the sample time, and -1 there means the extractor has no more samples.
            long length = extractor.getSampleTime();

            if (null != frameCounter && isVideoTrack()) {
                frameCounter.input(length, 0, inputIndex, size);
            }

            // A negative read size or a sample time of -1 ends input: an empty buffer flagged end
            // of stream is queued, and the extractor is not advanced afterwards.
            if (size < 0 || length == -1) {
                inputEos = true;
                size = 0;
            } else {
                pts = extractor.getSampleTime();
                // DTS is read only for non-empty samples, so a zero-size sample is queued with its
                // PTS and a DTS of 0.
                dts = size > 0 ? extractor.getSampleDts() : 0;
                if (!hasQueuedSample) {
                    hasQueuedSample = true;
                }
            }
            codec.queueInputBuffer(inputIndex, 0, size, pts, dts, inputEos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            if (!inputEos) {
                extractor.advance();
            }
            // An empty sample counts as not sent.
            return size > 0;
        }

        return false;
    }

    /**
     * PTS of the last dequeued frame that was not end of stream; it is not reset by a seek.
     */
    private long lastPtsUs;

    /**
     * Dequeues decoded output from the codec.
     *
     * @return The dequeued FrameInfo or null if none is ready.
     */
    public FrameInfo dequeueDecodedFrame() {
        long starttime = System.currentTimeMillis();

        // Once outputEos is set, every later call returns null until reinitCodec or a seek clears
        // it.
        if (isBuffering() || outputEos || null == codec) {
            PlayerLog.i(logTag, "mediacodec dequeueDecodedFrame   mOutputEos:" + outputEos + " isBuffering() =" + isBuffering());
            return null;
        }

        FrameInfo fi = null;

        int outIndex = codec.dequeueOutputBuffer(bufferInfo, 0L);
        // Because of the early return above, this only turns the flag on, and only when a real
        // buffer index carries the end-of-stream flag.
        outputEos = outIndex >= 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

        if (PlayerLog.isDebug) {
            PlayerLog.i(logTag + "yyb_cache", "dequeueDecodedFrame: outIndex=" + outIndex + " mOutputEos" + outputEos);
        }

        if (outIndex >= 0) {
            ByteBuffer buffer = codecBuffers.getOutputBuffer(outIndex);
            // Narrows the buffer to its valid bytes; a null or empty buffer is left untouched.
            if (null != buffer && bufferInfo.size != 0) {
                buffer.position(bufferInfo.offset);
                buffer.limit(bufferInfo.offset + bufferInfo.size);
            }

            // Pooled frames must go back through releaseFrameInfo or a discard method, or the pool
            // keeps handing out new objects.
            fi = framePool.acquire();

            fi.bufferIndex = outIndex;
            fi.data = buffer;
            fi.ptsUs = bufferInfo.presentationTimeUs;
            fi.unityPtsUs = bufferInfo.presentationTimeUs;
            fi.endOfStream = outputEos;
            fi.surfaceindex = -1;
            fi.needShowImage = true;
            fi.path = sourceInfo.mSourcePath;
            if (null != frameCounter && isVideoTrack()) {
                frameCounter.output(fi.ptsUs, fi.dtsUs, outIndex, fi.size);
            }

            if (fi.endOfStream) {
                PlayerLog.i(logTag + "yyb_cache", "mediacodec dequeueDecodedFrame EOS output  fi.ptsUs：" + fi.ptsUs);
                if (null != frameCounter && isVideoTrack()) {
                    frameCounter.print("endOfStream");
                }
            } else {
                // An end-of-stream frame does not update lastPtsUs, so getCurrentPtsUs keeps the
                // time of the last real frame.
                lastPtsUs = fi.ptsUs;
                frameReady = false;  //一帧处理完毕。
            }
        } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // The codec's output buffer set changed, so the holder is rebuilt; this call returns
            // null and the caller dequeues again.
            codecBuffers = new CodecBuffers(codec);
            PlayerLog.i(logTag + "yyb_cache", "output buffers have changed.");

        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat format = codec.getOutputFormat();
            PlayerLog.i(logTag + "yyb_cache", "output format has changed to " + format);
            // Subclass hook; null is still returned for this call.
            onOutputFormatChanged(format);

        }

        long time2 = System.currentTimeMillis();
        PlayerLog.i(logTag, "mediacodec dequeueDecodedFrame"
                + "    isVideoTrackIndex()=" + isVideoTrack()
                + " threadName=" + Thread.currentThread().getName()
                + " mDecodingPTS=" + lastPtsUs
                + " totalTime=" + (time2 - starttime));

        return fi;
    }

    public long getCurrentPtsUs() {
        // Prefers the frame being held. For example, with no current frame and nothing decoded
        // yet, it returns Long.MIN_VALUE.
        return currentFrame != null ? currentFrame.ptsUs : lastPtsUs;
    }

    public final void releaseFrameInfo(FrameInfo fi) {
        framePool.release(fi);
    }

    public void discardOutputBuffer(FrameInfo fi) {
        // Hands the buffer back to the codec without rendering it, then returns the FrameInfo to
        // the pool; nothing happens once the codec is null.
        if (null != fi && null != codec) {
            codec.releaseOutputBuffer(fi.bufferIndex, false);
            releaseFrameInfo(fi);
        }
    }

    public void discardFrame(FrameInfo fi) {
        discardOutputBuffer(fi);
    }

    /**
     * Discards the current frame.
     */
    public void discardCurrentFrame() {
        // currentFrame is not cleared here, so it still refers to the object just returned to the
        // pool.
        if (null != currentFrame) {
            discardFrame(currentFrame);
        }
    }

    /* Skips a frame. By default, we discard the output buffer without rendering it. */
    public void skipFrame(FrameInfo fi) {
        discardOutputBuffer(fi);
    }

    /**
     * Each pass dequeues one output frame first, then feeds input until the codec stops taking it,
     * and only then returns the frame, so input keeps flowing while output is consumed. With
     * shouldWait false it makes one pass; with true it spins without sleeping until it gets a
     * frame, output ends or the decoder is disabled. The end-of-stream frame itself is returned,
     * and only the next call gets null.
     */
    public final FrameInfo getNextFrame(boolean queueInput, boolean shouldWait) {
        while ((!outputEos) && isEnabled()) {
            FrameInfo fi = dequeueDecodedFrame();

            while (queueInputSample(queueInput)) {/* Empty While */};

            if (null != fi) {
                return fi;
            }

            if (!shouldWait) {
                return null;
            }
        }

        PlayerLog.i(logTag, "EOS NULL");
        return null;
    }

    public final FrameInfo seekTo(long timeUs) throws IOException {
        // The name only labels the log line.
        String name = this instanceof AudioDecoder ? "audio" : "video";
        PlayerLog.e(logTag, "seekTo seekTargetTimeUs: " + timeUs + "," + name);
        return seekToFrame(timeUs, extractor, codec);
    }

    protected FrameInfo seekToFrame(long seekTargetTimeUs,
                                    ISVExtractor extractor,
                                    CodecWrapper codec) throws IOException {
        PlayerLog.i(logTag, "seeking to:                 " + seekTargetTimeUs);

        // A video track always repositions the extractor, while an audio track does so only when
        // the source uses the media extractor; otherwise the extractor position is left as it is.
        if (isVideoTrack()) {
            extractor.seekTo(seekTargetTimeUs, 0);
        } else {
            if (null != sourceInfo && sourceInfo.useMediaExtractor) {
                extractor.seekTo(seekTargetTimeUs, 0);
            }
        }

        // Flushing drops every queued and decoded buffer, so buffer indices held in frames
        // dequeued before the seek must not be released afterwards.
        inputEos = outputEos = false;
        codec.flush();
        // Audio returns immediately; video blocks in getNextFrame until the first frame after the
        // seek arrives or output ends.
        if (this instanceof AudioDecoder) {
            return null;
        } else {
            return getNextFrame(true, true);
        }
    }

    /**
     * 停止解码
     */
    public void release() {
        PlayerLog.i(logTag, "decoder start released");
        // Disabling first makes queueInputSample and getNextFrame stop. Stop and release errors
        // are caught separately so release is still attempted after a failed stop, and the null
        // codec then makes the other methods skip it.
        setEnabled(false);
        if (null != codec) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                PlayerLog.e(logTag, "release stop error:" + e.getMessage());
                e.printStackTrace();
            } catch (Throwable throwable) {
                PlayerLog.e(logTag, "release  stop error:" + throwable.getMessage());
                throwable.printStackTrace();
            }
            try {
                codec.release();
            } catch (IllegalStateException e1) {
                PlayerLog.e(logTag, "release release error:" + e1.getMessage());
                e1.printStackTrace();
            } catch (Throwable throwable) {
                PlayerLog.e(logTag, "release  release error:" + throwable.getMessage());
                throwable.printStackTrace();
            }
            codec = null;
        }
        playerSettings = null;
        PlayerLog.i(logTag, "decoder end released");
    }

    public boolean isBuffering() {
        // The base decoder never buffers; a subclass that returns true here makes
        // dequeueDecodedFrame return null.
        return false;
    }

    protected void onOutputFormatChanged(MediaFormat format) {

    }

    public final void dismissPacketFrames(long pts) {
        // Runs only for extractor type 2 on a non-video track, selecting this track before passing
        // pts to the extractor's dismissAudioFrames; otherwise it does nothing.
        if (ExtractorConfig.extractorType == 2 && !isVideoTrack()) {
            PlayerLog.i(logTag, "dismissPacketFrames maxPts:" + pts);
            extractor.selectTrack(trackIndex);
            extractor.dismissAudioFrames(pts);
        }
    }
}
