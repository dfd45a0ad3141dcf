/*
 * Runs the share stage of the lyrics video screen. It fills the view with filter, lyric-effect and
 * GIF-effect lists, taken from static caches or fetched over the network. It uploads the exported
 * video through a ShareVideoUploader and shares the returned link to the chosen channel. The
 * fields published, videoId and shareUrl make a later startUpload reshare the same link instead of
 * uploading again. Each uploader callback posts its work through LogUtils.runOnUiThread before it
 * touches the view or fields. reset clears that publish state so the next upload starts fresh, and
 * release frees the uploader.
 */
package com.zaltatro.android.app.lyrics_video;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.app.lyrics_video.upload.ShareVideoUploader;
import com.zaltatro.android.app.lyrics_video.upload.UploadResult;
import com.zaltatro.android.app.lyrics_video.util.MediaPathResolver;
import com.zaltatro.android.callback.KtvCallback;
import com.zaltatro.android.child.wxapi.WXAudioHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.delegate.EmptySubscriber;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.share.sender.QqShare;
import com.zaltatro.framework.share.sender.WechatShareSender;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 歌词视频分享阶段处理，主要做上传视频，分享
 *
 */
public class LyricsVideoSharePresenter implements ShareVideoActions, ShareVideoUploader.UploadListener {
    /**
     * Static caches shared by every presenter instance. fetchResources reuses a cached result only
     * when its status is 1 and its data is non-empty; otherwise it requests the list again.
     */
    public static LyricsVideoProtocol.FilterResult filterResult;
    public static LyricsVideoProtocol.SpecialEffectResult effectResult;
    public static LyricsVideoProtocol.SpecialEffectResult gifEffectResult;
    private LyricsAlbumActivity activity;
    private LyricsVideoView view;
    private ShareVideoUploader uploader;
    private int effectType;
    private int filterType;
    private String shareUrl;
    private String shareChannel;
    /**
     * Set in onPublishReady and cleared by reset. While true, startUpload shares shareUrl instead
     * of starting a new upload.
     */
    private boolean published;
    /**
     * Marks the music zone publish as done, either in onPublishReady for original audio or after
     * the follow-up publishVideo call in startUpload, so that call runs at most once per publish.
     */
    private boolean zonePublished;
    /**
     * Kept in step with onPageShow and onPageHide. onPublishReady shares automatically only while
     * this is true.
     */
    private boolean visible;
    private String videoId;
    /**
     * Static flag copied into the UploadParams that each startUpload builds.
     */
    public static boolean publishFlag;
    private ShareSong shareSong;
    /**
     * Written inside a UI-thread runnable and read by shareToChannel. It stays null until
     * onCoverReady runs, so an earlier share carries a null image URL.
     */
    private volatile String coverUrl;

    /**
     * The activity serves both as the Context for share senders and toasts and as the
     * LyricsVideoView.
     */
    public LyricsVideoSharePresenter(LyricsAlbumActivity activity) {
        this.activity = activity;
        view = activity;
    }

    @Override
    public void loadShareSong(Bundle bundle) {
        // The saved-state bundle wins over the launch intent. If neither holds a value, shareSong
        // keeps whatever it had before, possibly null.
        if (bundle != null && bundle.getParcelable("share_song") != null) {
            shareSong = bundle.getParcelable("share_song");
        } else if (activity.getIntent() != null) {
            shareSong = activity.getIntent().getParcelableExtra("share_song");
        }
    }

    @Override
    public void fetchResources() {
        if (filterResult != null && filterResult.status == 1 && !filterResult.data.isEmpty()) {
            if (view != null) {
                view.setFilters(filterResult);
            }
        } else {
            LyricsVideoProtocol.getFilters().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KtvCallback<LyricsVideoProtocol.FilterResult>() {
                        @Override
                        public void onNext(LyricsVideoProtocol.FilterResult filterResult) {
                            // The response is cached whatever its status. The next fetch reuses it
                            // only if it passes the status and emptiness check above.
                            LyricsVideoSharePresenter.filterResult = filterResult;
                            if (view != null) {
                                view.setFilters(filterResult);
                            }
                        }
                    });
        }
        if (effectResult != null && effectResult.status == 1 && !effectResult.data.isEmpty()) {
            if (view != null) {
                view.setLyricsEffects(effectResult);
            }
        } else {
            LyricsVideoProtocol.getLyricsEffects().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KtvCallback<LyricsVideoProtocol.SpecialEffectResult>() {
                        @Override
                        public void onNext(LyricsVideoProtocol.SpecialEffectResult result) {
                            // Only lists with more than five entries are reordered into the fixed
                            // seven-id layout. Shorter lists are cached and shown in the order
                            // received.
                            if (result.data.size() > 5) {
                                arrangeSevenEffects(result);
                            }
                            effectResult = result;
                            if (view != null) {
                                view.setLyricsEffects(result);
                            }
                        }

                    });
        }
        if (gifEffectResult != null && gifEffectResult.status == 1 && !gifEffectResult.data.isEmpty()) {
            if (view != null) {
                view.setSpecialEffects(gifEffectResult);
            }
        } else {
            LyricsVideoProtocol.getGifEffects().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KtvCallback<LyricsVideoProtocol.SpecialEffectResult>() {
                        @Override
                        public void onNext(LyricsVideoProtocol.SpecialEffectResult result) {
                            // GIF effects are always reduced to the five entries with pic_id 1 to
                            // 5.
                            arrangeFiveEffects(result);
                            gifEffectResult = result;
                            if (view != null) {
                                view.setSpecialEffects(result);
                            }
                        }

                    });
        }
        // Runs whether the lists came from the cache or from the network.
        maybeShowNewTag();
    }

    private void maybeShowNewTag() {
        SharedPreferences getPrefs = KGCommonApplication.getContext().getSharedPreferences("lyrics_video"
                , Context.MODE_PRIVATE);
        // The badge shows while the stored count is 0, 1 or 2, and is skipped from 3 upward. The
        // count is only read here.
        int newTagShowTimes = getPrefs.getInt("inner_lyrics_video_new_tag_count", 0);
        if (newTagShowTimes > 2) {
            return;
        }
        view.showNewBadge();
    }

    /**
     * Replaces data with exactly five entries in pic_id order 1 to 5. Entries with other ids are
     * dropped, and a missing id becomes a null entry.
     */
    private void arrangeFiveEffects(LyricsVideoProtocol.SpecialEffectResult result) {
        List<LyricsVideoProtocol.SpecialEffectGifInfo> effectGifInfoList = new ArrayList<>(6);
        effectGifInfoList.add(findGifInfo(result.data, 1));
        effectGifInfoList.add(findGifInfo(result.data, 2));
        effectGifInfoList.add(findGifInfo(result.data, 3));
        effectGifInfoList.add(findGifInfo(result.data, 4));
        effectGifInfoList.add(findGifInfo(result.data, 5));
        result.data = effectGifInfoList;
    }

    /**
     * Display order is pic_id 7, 2, 5, 6, 1, 3, 4. For example, a response holding ids 1 to 7 ends
     * up listed as 7, 2, 5, 6, 1, 3, 4, and any missing id becomes a null entry.
     */
    private void arrangeSevenEffects(LyricsVideoProtocol.SpecialEffectResult result) {
        List<LyricsVideoProtocol.SpecialEffectGifInfo> effectGifInfoList = new ArrayList<>(6);
        effectGifInfoList.add(findGifInfo(result.data, 7));
        effectGifInfoList.add(findGifInfo(result.data, 2));
        effectGifInfoList.add(findGifInfo(result.data, 5));
        effectGifInfoList.add(findGifInfo(result.data, 6));
        effectGifInfoList.add(findGifInfo(result.data, 1));
        effectGifInfoList.add(findGifInfo(result.data, 3));
        effectGifInfoList.add(findGifInfo(result.data, 4));
        result.data = effectGifInfoList;
    }

    /**
     * Linear scan that returns the first entry with a matching pic_id, or null when none matches.
     */
    private LyricsVideoProtocol.SpecialEffectGifInfo findGifInfo(List<LyricsVideoProtocol.SpecialEffectGifInfo> list, int picId) {
        for (LyricsVideoProtocol.SpecialEffectGifInfo info : list) {
            if (info.pic_id == picId) return info;
        }
        return null;
    }

    @Override
    public void onPageShow() {
        this.visible = true;
    }

    @Override
    public void onPageHide() {
        this.visible = false;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the effect and filter choices are saved. The publish fields are not, so after
        // recreation startUpload begins a fresh upload.
        outState.putInt("key_bundle_effect", effectType);
        outState.putInt("key_bundle_filter", filterType);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // getInt returns 0 for an absent key, and savedInstanceState must be non-null here.
        effectType = savedInstanceState.getInt("key_bundle_effect");
        filterType = savedInstanceState.getInt("key_bundle_filter");
    }

    @Override
    public boolean startUpload(String videoName, List<Uri> images, boolean openLocation) {
        if (published) {
            // The zone sync runs only for original audio that has not been synced yet. On success
            // it marks the sync done and shows the panel; errors are simply handed to
            // EmptySubscriber.
            if (view.isOriginalAudio() && !zonePublished) {
                Log.d("chh", "startUploadAndPublish: sync to music zone :" + videoId);
                LyricsVideoProtocol.publishVideo(videoId, "sharevideo", "10", "publish")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<LyricsVideoProtocol.CommonResult>() {
                            @Override
                            public void onNext(LyricsVideoProtocol.CommonResult commonResult) {
                                super.onNext(commonResult);
                                zonePublished = true;
                                view.setPanelVisible(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });

            }
            // Shares right away without waiting for the zone publish result.
            shareToChannel(shareUrl);
            return false;
        }
        uploader = new ShareVideoUploader();
        // The uploader is prepared and given its listener before its parameters are set and it is
        // started.
        uploader.prepare();
        uploader.setListener(this);
        List<String> paths = new ArrayList<>(images.size());
        // Each content Uri is resolved to a file path. When the resolver returns an empty path,
        // uri.getPath() is used instead, so the list always has one entry per image.
        for (Uri uri:images) {
            String path = MediaPathResolver.getPath(KGCommonApplication.getContext().getContentResolver(), uri);
            paths.add(TextUtils.isEmpty(path) ? uri.getPath() : path);
        }
        ShareVideoUploader.UploadParams param = new ShareVideoUploader.UploadParams(videoName, shareSong,
                paths,
                "sharevideo", "coolimg", "sharevideoimg", "",
                "", 1, -1, openLocation, publishFlag, null, null);
        uploader.setParams(0, param);
        //上传
        uploader.start(1);
        return true;
    }

    @Override
    public ShareSong getShareSong() {
        return shareSong;
    }

    @Override
    public void setShareChannel(String channel) {
        shareChannel = channel;
    }

    @Override
    public void onUploadProgress(final int progress) {
        LogUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Maps upload progress 0..100 into 5..95 of the export bar. For example, 0 gives
                // 5, 50 gives 50, and 100 gives 95.
                view.setExportProgress((int) (5 + 0.9f * progress));
            }
        });
    }

    @Override
    public void onCoverReady(final String cover, String cpath) {
        LogUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coverUrl = cover;
            }
        });
    }

    @Override
    public void onUploadComplete(UploadResult result) {
        LogUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Holds the bar at 95. The export is marked finished only later, in
                // onPublishReady.
                view.setExportProgress(95);
                // The share trace is reported only after setShareChannel has chosen a channel.
                if (!TextUtils.isEmpty(shareChannel)) {
                    EasyTraceTask2 sendEasyTrace = new EasyTraceTask2(EasyTraceIds.LYRICS_VIDEO_SHARE);
                    sendEasyTrace.setSvar1(shareChannel);
                    StatisticsReporter.report(sendEasyTrace);
                };
            }
        });
    }

    @Override
    public void onPublishReady(final String videoId, final String url) {
        LogUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For original audio the zone publish counts as done here, so a later startUpload
                // skips the extra publishVideo call.
                if (view.isOriginalAudio()) {
                    zonePublished = true;
                    view.setPanelVisible(true);
                }
                LyricsVideoSharePresenter.this.videoId = videoId;
                LyricsVideoSharePresenter.this.shareUrl = url;
                published = true;
                view.onExportFinished();
                // If the page is hidden, the URL is kept and nothing is shared yet. The next
                // startUpload then takes the published branch and shares it.
                if (visible) {
                    shareToChannel(url);
                    view.onPlayerReady();
                }
            }
        });
    }

    @Override
    public void onUploadFailed() {
        LogUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns the view to stage 2 with a refreshed preview. published stays false, so
                // a retry uploads again.
                view.setStage(2);
                view.refreshPreview();
                view.onExportFinished();
                ToastUtils.show(activity, "视频上传失败，请重试");
            }
        });
    }

    private void shareToChannel(String url) {
        Log.i("share url", "shareImpl() called with: shareUrl = [" + url + "]");
        ShareCustomContent shareCustomContent = new ShareCustomContent();
        shareCustomContent.setCustom(true);
        shareCustomContent.setImageUrl(coverUrl);
        shareCustomContent.setTitle("快来看看我制作的音乐影集吧~");
        shareCustomContent.setContent("最动听的声音陪伴最美好的时刻");
        shareCustomContent.setUrl(url);
        // "wechat" and "moments" share through WXAudioHelper, with the timeline flag true only for
        // "moments". "qq" and "qzone" pass shareCustomContent to their senders, and any other
        // value shares nothing.
        switch (shareChannel) {
            case "wechat":
            case "moments":
                new WXAudioHelper(activity).shareWebpage(activity, "lyrics_video",
                        shareChannel.equals("moments"),
                        "快来看看我制作的音乐影集吧~",
                        "最动听的声音陪伴最美好的时刻",
                        coverUrl,
                        url,
                        true);
                break;
            case "qq":
                new WechatShareSender(activity).share(shareCustomContent);
                break;
            case "qzone":
                new QqShare(activity).share(shareCustomContent);
                break;
        }
    }

    @Override
    public void reset() {
        // shareUrl is left as it is, but it is read only while published is true, which needs a
        // new onPublishReady.
        published = false;
        videoId = null;
        zonePublished = false;
    }

    @Override
    public void release() {
        // Releasing and then nulling the uploader makes repeated calls harmless.
        if (uploader != null) {
            uploader.release();
        }
        uploader = null;
    }
}
