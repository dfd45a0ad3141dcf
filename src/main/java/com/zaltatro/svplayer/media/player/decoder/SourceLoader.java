/*
 * Loads media sources into ready-to-play entries on a dedicated handler thread. Each entry holds
 * the extractors, selected track indexes, start timestamps and a frame decoder. On construction
 * the thread is started and EGL setup is queued; it creates an offscreen surface sharing the
 * player's EGL context, and later loads run on that same thread. loadAsync builds one entry per
 * request and parks it in a SourceInfo-keyed cache until the player takes it. A second path walks
 * an ordered source list into a bounded queue. seekFlush discards cached entries, and release
 * tears down EGL, the queue and the cache before dropping the callbacks.
 */
package com.zaltatro.svplayer.media.player.decoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.SVCrashUtils;
import com.zaltatro.svplayer.SVPlayerUtils;
import com.zaltatro.svplayer.CodecFactory;
import com.zaltatro.svplayer.api.MediaDownload;
import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.media.EglHelper;
import com.zaltatro.svplayer.media.codec.FrameInfo;
import com.zaltatro.svplayer.media.common.MediaSize;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.extractor.ISVExtractor;
import com.zaltatro.svplayer.media.extractor.SVFfmpegExtractorWrapper;
import com.zaltatro.svplayer.media.player.IMediaSource;
import com.zaltatro.svplayer.media.player.Player;
import com.zaltatro.svplayer.media.player.PlayInfo;
import com.zaltatro.svplayer.media.player.common.PtsUtils;
import com.zaltatro.svplayer.media.player.common.UriMediaSource;
import com.zaltatro.svplayer.media.image.codec.util.MediaUtils;
import com.zaltatro.svplayer.media.utils.MineUtils;
import com.zaltatro.svplayer.videocache.DownLoadProgressListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class SourceLoader {
    public static final String TAG = SourceLoader.class.getSimpleName();

    /**
     * FIFO of entries built by the sequential loadNextSource path; checkLoadMore reads its size
     * and releaseInternal releases whatever is still in it.
     */
    private PlayInfoQueue playInfoQueue = null;
    /**
     * Ordered source list walked by currentInitIndex in loadNextSource, checkLoadMore and
     * hasCachedSources.
     */
    private List<SourceInfo> sourceInfos = null;
    Context context = null;
    Player player = null;
    /**
     * Held for the whole of loadSource and loadNextSource, so two builds never interleave even if
     * one were called off the load thread.
     */
    private Object loadLock = new Object();
    /**
     * Notified when EGL setup on the load thread finishes, whether it succeeded or not.
     */
    private Object initLock = new Object();
    /**
     * Notified once at the end of releaseInternal and then set to null, so later release passes
     * skip the notify.
     */
    private Object releaseLock = new Object();

    /**
     * Both are created on the load thread in initEgl and released in releaseInternal; the surface
     * is only made current on that thread.
     */
    private EglHelper eglHelper = null;
    private EGLSurface surface = null;
    private MediaPlayerCallback listener;
    private DownLoadProgressListener progressListener;
    private LoadCallback loadCallback;
    /**
     * Entries built by loadSource, waiting for takePlayInfo; created in the constructor before the
     * thread starts so every message handler can see it.
     */
    private PlayInfoCache playInfoCache = null;
    /**
     * Next position in sourceInfos for loadNextSource; it advances after each attempt, including
     * failed ones.
     */
    private int currentInitIndex = 0;
    /**
     * Start of the range that hasCachedSources checks, up to currentInitIndex.
     */
    private int cachedIndex = 0;

    public SourceLoader(Context context, Player player, MediaPlayerCallback listener,
                        DownLoadProgressListener progressListener, LoadCallback loadCallback) {
        this.context = context;
        this.player = player;
        this.listener = listener;
        this.progressListener = progressListener;
        this.loadCallback = loadCallback;
        playInfoCache = new PlayInfoCache();
        //load thread
        loadThread = new LoadThread(LoadThread.class.getSimpleName());
        loadThread.start();
        // Init is the first message on the looper, so EGL setup runs before any load posted later,
        // because the handler processes messages in order.
        loadThread.requestInit();
    }

    public void release() {

        // Release is asynchronous: requestRelease only queues the work. loadAsync and
        // setRenderHint use loadThread without a null check, so they must not be called after
        // this; seekFlush does check.
        if (loadThread != null) {
            PlayerLog.e(TAG, "release interrupt VideoLoad thread!!!");
            loadThread.requestRelease();
            loadThread = null;
        }
    }

    /**
     * A null source is ignored; sendLoad drops any load still waiting in the queue, so only the
     * latest request is built.
     */
    public void loadAsync(SourceInfo sourceInfo) {
        if (sourceInfo != null) {
            loadThread.sendLoad(sourceInfo);
            PlayerLog.i(TAG, "takePlayInfoAsync 硬解异步 sort decode:" + sourceInfo);
        }
    }

    public void setRenderHint(MediaSize renderHint) {
        loadThread.sendRenderHint(renderHint);
    }

    /**
     * Returns the first track whose MIME starts with the prefix, or -1 for a null extractor or no
     * match; e.g. tracks [audio/mp4a-latm, video/avc] with "video/" return 1, and tracks with a
     * null format are skipped.
     */
    private static int findTrackIndex(ISVExtractor extractor, String mimePrefix) {
        if (extractor == null) {
            return -1;
        }
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format != null) {
                PlayerLog.i(TAG, "format: " + format.toString());

                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith(mimePrefix)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Static builder that touches neither the cache nor the queue; the caller owns the returned
     * PlayInfo and its extractors.
     */
    public static PlayInfo createPlayInfo(IMediaSource source, long seekPositionUs, boolean playAudio, DownLoadProgressListener listener) throws IOException {
        // Determine video extractor and related properties...
        PlayInfo playInfo = new PlayInfo(listener, source.getSourcePath(),
                source.getSourceHash(), source.getModuleId(), source.isUseFreeFlow());
        playInfo.meidaType = source.getMediaType();
        // Try video file first...
        playInfo.mVideoExtractor = source.getVideoExtractor();
        // With playAudio false the audio extractor stays unset, so the later track lookup for
        // audio yields -1 on the scanning path.
        if (playAudio) {
            playInfo.mAudioExtractor = source.getAudioExtractor();
        }
        // With audio requested and no separate audio extractor from the source, audio is read from
        // the video extractor.
        if (playAudio && playInfo.mVideoExtractor != null) {
            if (playInfo.mAudioExtractor == null) {
                playInfo.mAudioExtractor = playInfo.mVideoExtractor;
            }
        }
        // The FFmpeg wrapper reports its own track indexes and duration; other extractors are
        // scanned by MIME prefix and get no duration here.
        if (playInfo.mVideoExtractor instanceof SVFfmpegExtractorWrapper) {
            playInfo.mVideoTrackIndex = playInfo.mVideoExtractor.getVideoTrackIndex();
            playInfo.mVideoDuration = playInfo.mVideoExtractor.getDuration();
            if (playInfo.mAudioExtractor != null) {
                playInfo.mAudioTrackIndex = playInfo.mAudioExtractor.getAudioTrackIndex();
            }
        } else {
            playInfo.mVideoTrackIndex = findTrackIndex(playInfo.mVideoExtractor, "video/");
            playInfo.mAudioTrackIndex = findTrackIndex(playInfo.mAudioExtractor, "audio/");
        }
        // -1 means no video track was found, so nothing is selected and format and start time stay
        // at their defaults.
        if (playInfo.mVideoTrackIndex != -1) {
            playInfo.mVideoExtractor.selectTrack(playInfo.mVideoTrackIndex);
            playInfo.mVideoFormat = playInfo.mVideoExtractor.getTrackFormat(playInfo.mVideoTrackIndex);
            // After selecting the track, the current sample time is the first video timestamp; it
            // is stored as the minimum PTS.
            playInfo.mVideoMinPTS = playInfo.mVideoExtractor.getSampleTime();
        }
        if (playInfo.mAudioTrackIndex != -1) {
            if (playInfo.mAudioExtractor != null) {
                playInfo.mAudioExtractor.selectTrack(playInfo.mAudioTrackIndex);
            }
            playInfo.mAudioFormat = playInfo.mAudioExtractor.getTrackFormat(playInfo.mAudioTrackIndex);
            playInfo.mAudioMinPTS = playInfo.mAudioExtractor.getSampleTime();
            // A negative first audio timestamp is clamped so the audio start is at least 0.
            if (playInfo.mAudioMinPTS < 0) {
                playInfo.mAudioMinPTS = 0;
            }
            // When an audio track exists, its extractor's duration replaces the video duration set
            // above.
            playInfo.mVideoDuration = playInfo.mAudioExtractor.getDuration();
        }
        // Only stored here; the actual seek is done by whoever builds the decoder, as
        // loadNextSource does.
        playInfo.mSeekPositionUs = seekPositionUs;
        playInfo.useMediacodec = source.isUseMediacodec();
        return playInfo;
    }

    /**
     * 多个视频资源 连续播放
     * 加载每个解码器前 先从 sourceInfos 中 获取 sourceInfos的真实播放开始的偏移时间 获取相关的ISVExtractor
     * mVideoExtractor seek playInfo中
     */
    private void loadNextSource() {
        synchronized (loadLock) {
            // Snapshot of the index, used by the IOException handler to mark the failing source.
            int mCurrentInitIndex = currentInitIndex;

            // Start time in seconds becomes microseconds, e.g. 2.5 s gives 2,500,000 µs; the
            // product is computed before the cast, so fractions survive.
            long seekPositionUs = (long) (sourceInfos.get(currentInitIndex).mStartTimeS * 1000 * 1000);
            String path = sourceInfos.get(currentInitIndex).mSourcePath;
            String sourceHash = sourceInfos.get(currentInitIndex).mSourceHash;
            if (TextUtils.isEmpty(path)) return;

            // A source marked with two or more extractor errors is skipped by advancing past it;
            // the IOException branch below sets this mark to 2.
            if (sourceInfos.get(currentInitIndex).mExtratorError >= 2) {
                currentInitIndex++;

                return;
            }

            PlayerLog.i(TAG, "loadResouceReal start load  mCurrentInitIndex: " + currentInitIndex);

            try {
                // 读取视频帧
                boolean useMediacodec = sourceInfos.get(currentInitIndex).useMediacodec;
                // The sequential path builds video only: audio is not requested, and the audio
                // index is forced to -1 below.
                PlayInfo playInfo = createPlayInfo(new UriMediaSource(context, sourceInfos.get(currentInitIndex).meidaType, sourceInfos.get(currentInitIndex),
                        useMediacodec, listener), seekPositionUs, false, progressListener);

                playInfo.mDurationS = sourceInfos.get(currentInitIndex).mDurationS;
                playInfo.mSequenceIndex = currentInitIndex;
                playInfo.mAudioTrackIndex = -1;
                playInfo.mSourcePath = path;
                playInfo.mSourceHash = sourceHash;

                FrameDecoder frameDecoder = null;
                // Media type 0 goes through an extractor-based decoder, and type 1 is decoded as a
                // still image; for any other type the decoder stays null.
                if (sourceInfos.get(currentInitIndex).meidaType == 0) {
                    frameDecoder = new ExtractorDecoder(playInfo.mVideoExtractor, playInfo.mVideoTrackIndex, player,
                            playInfo.useMediacodec, listener, sourceInfos.get(playInfo.mSequenceIndex));
                    // Only a positive start time triggers a seek. The first frame's PTS is then
                    // mapped with PtsUtils.toUnityPts, using the whole list and this index, so it
                    // sits on the shared timeline of all sources.
                    if (seekPositionUs > 0) {//get firstframe mediacodec next frameinfo pts = seekTime;unity
                        FrameInfo firstFrame = frameDecoder.seekTo(seekPositionUs);
                        firstFrame.unityPtsUs = PtsUtils.toUnityPts(firstFrame.ptsUs, sourceInfos, currentInitIndex);
                    }
                } else if (sourceInfos.get(currentInitIndex).meidaType == 1) {
                    MediaSize size = new MediaSize();
                    boolean isInitSuccess = SVPlayerUtils.decodeImageSize(sourceInfos.get(currentInitIndex).mSourcePath, size, 720,
                            1280);
                    size.imageFormat = MediaUtils.getImageFormat(sourceInfos.get(currentInitIndex).mSourcePath);
                    // The image decoder is built only when the image size could be decoded;
                    // otherwise the entry is still queued with a null decoder.
                    if (isInitSuccess) {
                        frameDecoder = new ImageSequenceDecoder(size, player, playInfo.mDurationS, this,
                                playInfo.mSequenceIndex);
                        // Image decoders always seek, even to 0, so their first frame also gets a
                        // timeline PTS.
                        FrameInfo frameInfo = frameDecoder.seekTo(seekPositionUs);
                        frameInfo.unityPtsUs = PtsUtils.toUnityPts(frameInfo.ptsUs, sourceInfos, currentInitIndex);

                    }
                }
                if (CodecFactory.isDebug()) {
                    if (frameDecoder == null) {
                        PlayerLog.e(TAG, "loadResouceReal SVVideoDecoder failed mCurrentInitIndex:" + currentInitIndex);
                    } else {
                        PlayerLog.i(TAG, "loadResouceReal SVVideoDecoder success mCurrentInitIndex:" + currentInitIndex);
                    }
                }
                playInfo.mVideoDecoder = frameDecoder;
                // The entry goes to the sequential queue, not the cache, so takePlayInfo cannot
                // return it.
                playInfoQueue.add(playInfo);
            } catch (IOException e) {
                PlayerLog.e(TAG, "initNewPlayerInfos IOException error:" + e.getMessage());
                e.printStackTrace();
                // Marks the source so the error check above skips it on a later pass, and reports
                // the failure to the listener.
                sourceInfos.get(mCurrentInitIndex).mExtratorError = 2;

                if (listener != null)
                    listener.onEvent(5, sourceInfos.get(currentInitIndex), 4, 0);

            } catch (Exception e) {
                // Other failures are only logged: the source is not marked, and the index still
                // advances below.
                PlayerLog.e(TAG, "initNewPlayerInfos error:" + e.getMessage());
                e.printStackTrace();
            }

            // Runs on success and on every caught failure, so each call consumes exactly one list
            // position.
            currentInitIndex++;
        }
    }

    /**
     * 多个视频资源 隔开输出播放
     * 加载每个解码器前 先从 sourceInfo 中 获取真实播放开始的偏移时间 获取相关的ISVExtractor
     * mVideoExtractor seek playInfo中
     *
     * @param sourceInfo 要加载的视频
     */
    public void loadSource(SourceInfo sourceInfo) {
        if (CodecFactory.isDebug())
            PlayerLog.i(TAG, "loadResouceReal sourceInfo  " + (sourceInfo == null ? " null " : (sourceInfo.toString() + " " + Thread.currentThread().getName())));
        synchronized (loadLock) {
            // Same conversion as the sequential path, e.g. 1.2 s gives 1,200,000 µs, but this path
            // does not seek with it.
            long seekPositionUs = (long) (sourceInfo.mStartTimeS * 1000 * 1000);
            String path = sourceInfo.mSourcePath;
            // An empty path is reported to the listener and nothing is cached; loadCallback gets
            // neither success nor failure.
            if (TextUtils.isEmpty(path)) {
                if (listener != null)
                    listener.onEvent(5, sourceInfo, 4, 0);
                PlayerLog.e(TAG, "loadResouceReal  path is null " + Thread.currentThread().getName());
                return;
            }
            PlayerLog.i(TAG, "loadResouceReal start load  sourceInfo: " + sourceInfo.index);
            FrameDecoder frameDecoder = null;
            PlayInfo playInfo = null;
            try {
                // 读取视频帧
                boolean useMediacodec = sourceInfo.useMediacodec;
                // Elapsed time of createPlayInfo, printed only in debug builds.
                long startTime = SystemClock.elapsedRealtime();
                playInfo = createPlayInfo(new UriMediaSource(context, sourceInfo.meidaType, sourceInfo, useMediacodec, listener)
                        , seekPositionUs, sourceInfo.isPlayAudio(), progressListener);
                long time = SystemClock.elapsedRealtime() - startTime;
                if (CodecFactory.isDebug())
                    PlayerLog.i(TAG, "loadResouceReal createPlayInfoTime:  " + time + " " + Thread.currentThread().getName());
                playInfo.mDurationS = sourceInfo.mDurationS;
                // This value is overwritten a few lines below by sourceInfo.index, which is what
                // the entry keeps.
                playInfo.mSequenceIndex = currentInitIndex;
                // Unlike the sequential path, audio is kept only when the source asks for it.
                if (!sourceInfo.isPlayAudio()) {//如果这个资源不需要播放声音 则将音频索引重置为无
                    playInfo.mAudioTrackIndex = -1;
                }
                playInfo.mSourcePath = path;
                playInfo.mSourceHash = sourceInfo.mSourceHash;
                playInfo.mSequenceIndex = sourceInfo.index;
                if (sourceInfo.meidaType == 0) {
                    if (playInfo.mVideoExtractor != null) {
                        // Tells the extractor to skip audio when the source plays silent.
                        playInfo.mVideoExtractor.disableAudio(!sourceInfo.isPlayAudio());
                    }

                    // No seek happens here, unlike loadNextSource; the start position travels only
                    // in playInfo.mSeekPositionUs.
                    frameDecoder = new ExtractorDecoder(playInfo.mVideoExtractor, playInfo.mVideoTrackIndex, player,
                            playInfo.useMediacodec, listener, sourceInfo);
                } else if (sourceInfo.meidaType == 1) {
                    MediaSize size = new MediaSize();
                    boolean isInitSuccess = SVPlayerUtils.decodeImageSize(sourceInfo.mSourcePath, size, 720,
                            1280);
                    size.imageFormat = MediaUtils.getImageFormat(sourceInfo.mSourcePath);
                    if (isInitSuccess) {
                        frameDecoder = new ImageSequenceDecoder(size, player, playInfo.mDurationS, this,
                                playInfo.mSequenceIndex);
                    }
                }
                playInfo.mVideoDecoder = frameDecoder;
                // Replaces and releases any earlier entry for an equal key, so at most one entry
                // per source is held.
                playInfoCache.put(sourceInfo, playInfo);
                // Success is reported only after the entry is in the cache, so the callback can
                // take it right away.
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess(sourceInfo);
                }
            } catch (IOException e) {
                // playInfo is still null when createPlayInfo itself threw, and then
                // handleLoadError only returns the decoder surface, if any.
                handleLoadError(frameDecoder, sourceInfo, playInfo);
                PlayerLog.e(TAG, "initNewPlayerInfos IOException error:" + e.getMessage() + playInfoCache.describe());
                e.printStackTrace();
            } catch (MediaCodec.CodecException e) {
                if (loadCallback != null) {
                    boolean canRequestSort = playInfo != null && playInfo.useMediacodec && MineUtils.isH265(playInfo.mVideoFormat.getString(MediaFormat.KEY_MIME));
                    loadCallback.onLoadFail(sourceInfo, canRequestSort, e);
                }
                handleLoadError(frameDecoder, sourceInfo, playInfo);
            } catch (Exception e) {
                // Generic failures clean up the same way but do not notify loadCallback.
                handleLoadError(frameDecoder, sourceInfo, playInfo);
                PlayerLog.e(TAG, "initNewPlayerInfos error:" + e.getMessage() + playInfoCache.describe() + " e=" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes a partial load: it returns the extractor decoder's surface to the player, removes any
     * cached entry under this key without using it, and releases the given PlayInfo.
     */
    public void handleLoadError(FrameDecoder frameDecoder, SourceInfo sourceInfo, PlayInfo playInfo) {
        //释放frameDecoder资源
        if (frameDecoder instanceof ExtractorDecoder) {
            ExtractorDecoder extractorDecoder = (ExtractorDecoder) frameDecoder;
            if (extractorDecoder.getVideoDecoder() != null) {
                player.returnSurface(extractorDecoder.getVideoDecoder().surface);
            }
        }
        //这里一定要释放playinfo里的解码器
        if (playInfo != null) {
            playInfoCache.take(sourceInfo);
            PlayerLog.e(TAG, "errorThenReturnSurface " + playInfo + playInfoCache.describe());
            playInfo.release();
        }
    }

    /**
     * Set to null by release; seekFlush copies it into a local before checking it.
     */
    LoadThread loadThread;


    /**
     * Must run on the load thread: the offscreen 540x960 surface is made current there, so later
     * decoder work on that thread has a context that shares the player's.
     */
    private void initEgl() {
        eglHelper = new EglHelper(player.getEglContext(), 1);
        surface = eglHelper.createOffscreenSurface(540, 960);
        eglHelper.makeCurrent(surface);
    }

    /**
     * Returns true when the range is empty or holds only images; otherwise it answers for the
     * first video source in the range, e.g. cachedIndex 0, currentInitIndex 3 and types [1,0,0]
     * consult the proxy only for index 1.
     */
    private boolean hasCachedSources() {
        int index = cachedIndex;
        if (index == currentInitIndex) {
            return true;
        }
        while (index < currentInitIndex) {
            if (sourceInfos.get(index).meidaType == 0) {
                return MediaDownload.getProxy().isCached(sourceInfos.get(index).mSourcePath, sourceInfos.get(index).mSourceHash);
            }
            index++;
        }
        return true;
    }

    /**
     * Removes the entry, so the caller then owns it: later flushes no longer release it. It
     * returns null if the source is not loaded yet or has been flushed.
     */
    public PlayInfo takePlayInfo(SourceInfo sourceInfo) {
        if (playInfoCache != null) {
            return playInfoCache.take(sourceInfo);
        }
        return null;
    }

    public void seekFlush() {
        // The local copy keeps a concurrent release, which nulls the field, from causing a null
        // dereference between the check and the call.
        LoadThread thread = loadThread;
        if (thread != null) {
            thread.sendSeekFlush();
        }
    }


    /**
     * Insertion-ordered map, synchronized on the cache object, so the load thread and takePlayInfo
     * callers on other threads can share it.
     */
    private class PlayInfoCache {
        private LinkedHashMap<SourceInfo, PlayInfo> entries = new LinkedHashMap<>();

        synchronized void put(SourceInfo sourceInfo, PlayInfo playInfo) {
            PlayInfo p1 = entries.remove(sourceInfo);
            if (p1 != null) {
                PlayerLog.e(TAG, "put: same sourceInfo " + sourceInfo.index + describe());
                p1.release();
            }
            entries.put(sourceInfo, playInfo);
            PlayerLog.i(TAG, "put index:" + sourceInfo.index + describe());
        }

        /**
         * Log text such as "   size:2 index: ->3 path ->4 id path", where the video id is added
         * only when it is not empty.
         */
        private synchronized String describe() {
            Iterator<Map.Entry<SourceInfo, PlayInfo>> iterator = entries.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            sb.append("   ");
            sb.append("size:");
            sb.append(entries.size());
            if (entries.size() > 0) {
                sb.append(" index:");
            }
            for (; iterator.hasNext(); ) {
                Map.Entry<SourceInfo, PlayInfo> sourceInfoPlayInfoEntry = iterator.next();
                SourceInfo key = sourceInfoPlayInfoEntry.getKey();
                sb.append(" ->");
                sb.append(key.index);
                if (!TextUtils.isEmpty(key.videoId)) {
                    sb.append(" ");
                    sb.append(key.videoId);
                }
                sb.append(" ");
                sb.append(key.mSourcePath);
            }
            return sb.toString();
        }

        /**
         * Returns null when no entry exists; the entry is removed whether or not the caller uses
         * it.
         */
        synchronized PlayInfo take(SourceInfo sourceInfo) {
            PlayInfo playInfo = entries.remove(sourceInfo);
            PlayerLog.i(TAG, "take index:" + sourceInfo.index + describe());
            return playInfo;
        }

        /**
         * Releases each PlayInfo and reports onRelease before clear(). Each entry is removed before
         * it is released, and after an exception the remaining entries are flushed again.
         */
        synchronized void flush() {
            try {
                Iterator<Map.Entry<SourceInfo, PlayInfo>> iterator = entries.entrySet().iterator();
                PlayerLog.i(TAG, "flush start:" + describe());
                while (iterator.hasNext()) {
                    Map.Entry<SourceInfo, PlayInfo> entry = iterator.next();
                    SourceInfo sourceInfo = entry.getKey();
                    PlayInfo playInfo = entry.getValue();
                    // Removing before release means an entry whose release throws is already out
                    // of the map, so the retry in finally cannot release it twice.
                    iterator.remove();
                    playInfo.release();
                    if (loadCallback != null) {
                        loadCallback.onRelease(sourceInfo);
                    }
                }
                PlayerLog.i(TAG, "flush end:" + describe());
                entries.clear();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                PlayerLog.e(TAG, "release playInfo IllegalState error " + e.getMessage());
                SVCrashUtils.getInstance().sendCrashToBugTree(e, "Krelease playInfo IllegalState");
            } catch (Exception e) {
                e.printStackTrace();
                PlayerLog.e(TAG, "release playInfo Exception error " + e.getMessage());
                SVCrashUtils.getInstance().sendCrashToBugTree(e, "Krelease playInfo Exception");
            } finally {
                // Each failing pass has already removed at least one entry, so the recursion
                // shrinks the map every time and ends.
                if (!entries.isEmpty()) {
                    flush();
                }
            }
        }
    }

    /**
     * Every method locks the queue object, so additions from loadNextSource and draining from
     * releaseInternal do not interleave.
     */
    private class PlayInfoQueue {
        private Queue<PlayInfo> pending;

        synchronized void add(PlayInfo playInfo) {
            pending.add(playInfo);
        }

        /**
         * Polls until the queue is empty, releasing each entry; an exception from a release stops
         * the loop and leaves the rest queued.
         */
        void releaseAll() {
            synchronized (this) {
                for (; ; ) {
                    PlayInfo playInfo = pending.poll();
                    if (playInfo == null) {
                        break;
                    }
                    playInfo.release();
                }
            }
        }

        /**
         * checkLoadMore keeps this below 3 before loading another source.
         */
        synchronized int pendingCount() {
            return pending.size();
        }
    }

    /**
     * A single looper thread runs every message handler, so init, loads, flushes and release are
     * serialized in the order they were posted.
     */
    private class LoadThread extends HandlerThread implements Handler.Callback {

        private static final int MSG_SEEK_FLUSH = 0x06;
        private static final int MSG_LOAD = 0x05;
        private static final int MSG_RELEASE = 0x04;
        private static final int MSG_SET_OPTION = 0x03;
        private static final int MSG_CHECK_LOAD_MORE = 0x02;
        private static final int MSG_INIT = 0x01;

        /**
         * Set by requestRelease on the caller's thread, so a second release call is a no-op.
         */
        private boolean released = false;
        private Handler handler;

        public LoadThread(String name) {
            super(name, android.os.Process.THREAD_PRIORITY_FOREGROUND);
        }

        /**
         * Every message is reported as handled; unknown codes fall through and are ignored.
         */
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEEK_FLUSH:
                    if (playInfoCache != null) {
                        PlayerLog.i(TAG, "seekFlush MSG_SEEK_FLUSH");
                        playInfoCache.flush();
                    }
                    break;
                case MSG_LOAD:
                    loadInternal((SourceInfo) msg.obj);
                    break;
                case MSG_CHECK_LOAD_MORE:
                    checkLoadMore();
                    break;
                case MSG_SET_OPTION:
                    setOption(msg.arg1);
                    break;
                case MSG_RELEASE:
                    releaseInternal();
                    // quit stops the looper after this message, so nothing posted later is
                    // handled.
                    this.interrupt();
                    this.quit();
                    break;
                case MSG_INIT:
                    initInternal();
                    break;
            }
            return true;
        }

        @Override
        public synchronized void start() {
            super.start();
            handler = new Handler(this.getLooper(), this);
        }

        public void sendLoad(SourceInfo sourceInfo) {

            // A load already running is not affected; only one that is still waiting is replaced,
            // e.g. requests A then B posted quickly leave only B queued.
            handler.removeMessages(MSG_LOAD);
            handler.sendMessage(handler.obtainMessage(MSG_LOAD, sourceInfo));

        }

        public void sendRenderHint(MediaSize hint) {
            // A null hint or option -1 is dropped; the option goes in arg1.
            if (hint != null && hint.option != -1) {
                Message msg = Message.obtain();
                msg.what = MSG_SET_OPTION;
                msg.arg1 = hint.option;
                handler.sendMessage(msg);
            }
        }

        /**
         * seek时 清空缓存队列
         */
        public void sendSeekFlush() {
            PlayerLog.i(TAG, "seekFlush");
            // The flush is queued behind messages already waiting, e.g. a load posted before the
            // seek still runs and is then released by this flush.
            handler.removeMessages(MSG_SEEK_FLUSH);
            handler.sendEmptyMessage(MSG_SEEK_FLUSH);
        }

        public void requestRelease() {
            if (released) {
                return;
            }
            released = true;
            // Drops every waiting load, flush and check, so release runs next after the current
            // message.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_RELEASE);
        }

        public void requestInit() {
            handler.removeMessages(MSG_INIT);
            handler.sendEmptyMessage(MSG_INIT);
        }

        /**
         * Both failure branches report the same listener event, and finally notifies initLock
         * either way, so anyone waiting on init is woken.
         */
        private void initInternal() {
            try {
                initEgl();

            } catch (RuntimeException e) {
                PlayerLog.e(TAG, "" + e.toString());
                if (listener != null) {
                    listener.onEvent(5, null, 31, 0);
                }
            } catch (Exception e) {
                PlayerLog.e(TAG, "" + e.toString());
                if (listener != null) {
                    listener.onEvent(5, null, 31, 0);
                }
            } finally {
                synchronized (initLock) {
                    initLock.notify();
                    PlayerLog.i(TAG, " mInitReady");
                }
            }
        }

        private void checkLoadMore() {
            // It loads one source only while sources remain, fewer than 3 entries are queued and
            // hasCachedSources holds, then reposts itself. For example, with 2 queued it loads a
            // third, and the next check stops.
            if (currentInitIndex < sourceInfos.size() && playInfoQueue.pendingCount() < 3 && hasCachedSources()) {
                loadNextSource();
                handler.removeMessages(MSG_CHECK_LOAD_MORE);
                handler.sendEmptyMessage(MSG_CHECK_LOAD_MORE);
            }

        }

        /**
         * A null source is only logged, so a null posted by sendLoad is harmless.
         */
        private void loadInternal(SourceInfo sourceInfo) {
            if (sourceInfo != null) {
                loadSource(sourceInfo);
            } else {
                PlayerLog.e(TAG, "loadResourceInternal  sourceInfo is null ");
            }
        }

        private void setOption(int optionValue) {
            SVPlayerUtils.applyOption(optionValue);
        }

        /**
         * The cache is flushed while loadCallback is still set, so onRelease reaches it for each
         * entry; the callbacks are cleared only afterwards.
         */
        private void releaseInternal() {
            if (eglHelper != null) {
                if (surface != null) {
                    eglHelper.releaseSurface(surface);
                }
                eglHelper.release();
            }
            if (playInfoQueue != null) {
                playInfoQueue.releaseAll();
            }
            if (playInfoCache != null) {
                playInfoCache.flush();
            }
            listener = null;
            progressListener = null;
            loadCallback = null;
            if (releaseLock != null) {
                synchronized (releaseLock) {
                    if (releaseLock != null) {
                        releaseLock.notify();
                        releaseLock = null;
                    }
                }
            }

            PlayerLog.i(TAG, "releaseInternal");
        }
    }
}
