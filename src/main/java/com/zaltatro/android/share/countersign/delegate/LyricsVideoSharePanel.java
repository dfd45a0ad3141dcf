/*
 * A song share panel that adds a lyric poster entry and a lyric-video album entry above the normal
 * share channels. It fetches a share type, and that type sets the state of the type-1 channel and
 * whether the song is shared as video. Tapping the album entry starts a chain: storage permission,
 * then a support check on an IO thread, then the song is cached if needed. It waits for the cache
 * through a download listener or a cache-complete broadcast, then builds a LyricsVideoConfig on an
 * IO thread and opens LyricsAlbumActivity. The flags ready, pendingExport, exportInProgress,
 * waitForSongCache, visible and released control that chain across callbacks. onCreate registers
 * the event bus, the receiver and the template download, and onRelease undoes them.
 */
package com.zaltatro.android.share.countersign.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.utils.SkinColorUtil;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.protocol.BeatsInfo;
import com.zaltatro.android.app.eq.protocol.BeatsProtocol;
import com.zaltatro.android.app.fanxing.live.util.RxUtil;
import com.zaltatro.android.app.lyrics_video.LyricsAlbumActivity;
import com.zaltatro.android.app.lyrics_video.LyricsVideoConfig;
import com.zaltatro.android.app.lyrics_video.LyricsVideoPaths;
import com.zaltatro.android.app.lyrics_video.LyricsVideoSupport;
import com.zaltatro.android.app.lyrics_video.effect.TextEffect;
import com.zaltatro.android.app.lyrics_video.player.VideoTextureView;
import com.zaltatro.android.app.lyrics_video.util.ResourceUtil;
import com.zaltatro.android.app.lyrics_video.view.AmazingTextView;
import com.zaltatro.android.app.lyrics_video.view.RoundCornerLayout;
import com.zaltatro.android.app.player.model.cache.SongTimeCache;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.musiczone.util.MZPerCheckableView;
import com.zaltatro.android.rx.SimpleSubscriber;
import com.zaltatro.android.share.bean.ShareTypeInfo;
import com.zaltatro.android.share.countersign.data.CounterSignBitmapLoader;
import com.zaltatro.android.share.countersign.data.ShareTypeFetcher;
import com.zaltatro.android.share.countersign.event.DismissShareDialogEvent;
import com.zaltatro.android.share.countersign.event.RefreshShareTypeEvent;
import com.zaltatro.android.share.countersign.view.LyricPosterView;
import com.zaltatro.android.sharelyric.SingerImageManager;
import com.zaltatro.android.sharelyric.constant.ShareLyricPaths;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.apm.data.model.ApmError;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.KGFileManager;
import com.zaltatro.common.filemanager.downloadengine.entity.DownloadState;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.helper.FileServiceUtil;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.useraccount.protocol.LyricsVideoProtocol;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.crash.util.ZipUtil;
import com.zaltatro.fanxing.core.common.toast.FxToastHelper;
import com.zaltatro.framework.avatar.core.event.FullAvatarDisplayEvent;
import com.zaltatro.framework.avatar.core.event.FullAvatarTaskDoneEvent;
import com.zaltatro.framework.avatar.entity.AuthorBaseInfo;
import com.zaltatro.framework.avatar.helper.AuthorIdHelper;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.database.ShareRecordDao;
import com.zaltatro.framework.lyric.LyricInfo;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.service.util.SongCacheSource;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so the generate button (fae) and the album button (faa) of the
 * inflated layout both reach onShareClick through onClick.
 */
public class LyricsVideoSharePanel extends CounterSignSongDelegate implements View.OnClickListener {
    /**
     * Set to true only by the poster helper's onPosterLoaded callback.
     */
    protected boolean posterLoaded;
    private ViewFlipper viewFlipper;
    /**
     * Chooses which text lyricsText shows after each effect run: false shows the song name and
     * true shows the singer name.
     */
    private boolean showingAltText;
    /**
     * Lyric data delivered by the poster helper. Its lyric text goes into the video config, and an
     * empty string is used while this is still null.
     */
    private LyricInfo lyricsCandidate;
    View inflatedView;
    /**
     * Each of these subscriptions is unsubscribed before it is replaced, so at most one of each is
     * live, and onRelease cancels all three.
     */
    private Subscription lyricsSubscription;
    private Subscription exportSubscription;
    /**
     * Kept so onRelease can remove the song-cache listener if the download never reports success
     * or failure.
     */
    private DownloadListener2.DownloadListenerStub songCacheListener;
    private Subscription templateSubscription;
    /**
     * Kept so onRelease can try to remove the template download listener.
     */
    private DownloadListener2.DownloadListenerStub templateListener;
    protected CounterSignBitmapLoader dataHelper;
    protected LyricPosterHelper posterHelper;
    private ShareTypeFetcher lyricsHelper;
    View rootView;
    private MZPerCheckableView modeToggle;
    private boolean visible;
    private RoundCornerLayout posterContainer;
    private VideoTextureView videoTexture;
    private ImageView thumbView;
    private AmazingTextView lyricsText;
    private View newTagBadge;
    /**
     * Last result from the share-type fetcher. RefreshShareTypeEvent reapplies it, and a null
     * value makes handleShareType fall back to state 0.
     */
    private ShareTypeInfo selectedShareType;
    /**
     * False from onCreate until the poster helper reports the lyric. An export asked for before
     * then is deferred through pendingExport.
     */
    protected boolean ready;
    /**
     * Set when generateLyricsVideo runs before ready. onLyricLoaded then restarts the permission
     * chain once and clears the flag.
     */
    private boolean pendingExport;
    /**
     * Blocks a second generation while one is running. Every path past the released check clears
     * it again: deferral, cache wait, success and error.
     */
    private boolean exportInProgress;
    /**
     * 等待歌曲缓存状态
     */
    private volatile boolean waitForSongCache;
    /**
     * Acts on the cache-complete broadcast only while waitForSongCache is set, and then restarts
     * the chain from the permission request. The broadcast's hash extra is only logged.
     */
    private BroadcastReceiver cacheReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zaltatro.android.action.cache_complete".equals(intent.getAction()) && waitForSongCache) {
                Log.d("callback_check", "onReceive:ACTION_CACHE_COMPLETE mWaitForSongCache:" + waitForSongCache + " hash:" + intent.getStringExtra("hash") + " song hash:" + song.hash);
                requestExportPermission();
            }
        }
    };

    /**
     * Set in onRelease. requestExportPermission and generateLyricsVideo return at once when it is
     * set, so late broadcasts, download callbacks or lyric loads start no work after release.
     */
    private boolean released;


    /**
     * Only non-view setup happens here: the discovery channel is hidden, a share-type fetcher is
     * bound to this song and a bitmap loader is created. View fields stay null until
     * createShareView and setupShareView run.
     */
    public LyricsVideoSharePanel(ShareSong song, HashMap<String, Object> extra, Object tag) {
        super(song, extra, tag);
        setShowDiscovery(false);
        lyricsHelper = new ShareTypeFetcher();
        lyricsHelper.setSong(song);
        dataHelper = new CounterSignBitmapLoader();

    }


    @Override
    protected List<ShareChannelItem> getShareItems() {
        //隐藏发现、和朋友动态
        setShowDiscovery(false);
        setShowFriendDynamic(false);
        return super.getShareItems();
    }

    /**
     * Before delegating, records the share mode from the toggle when one exists: checked gives 1
     * and unchecked gives 2. Every branch returns the parent's result.
     */
    @Override
    public boolean onItemSelected(ShareChannelItem item) {

        if (modeToggle != null) {
            song.shareMode = modeToggle.isChecked() ? 1 : 2;
        }
        // Runs for every channel, before the type is checked.
        saveSongRecord();
        if (item.getType() == 0) {
            // Channel type 0 always shares as a picture, so the video flag is cleared before the
            // parent handles it.
            song.shareAsVideo = false;
            return super.onItemSelected(item);
        } else if (item.getType() == 8) {
            // Channel type 8 is flagged as a moments share before the parent handles it.
            isMomentsShare = true;
            return super.onItemSelected(item);
        } else {
            return super.onItemSelected(item);
        }
    }

    /**
     * Works only for a song with a positive recordId. The database update runs on the background
     * executor so the main thread does no disk work, and it may repeat because every channel pick
     * and button click calls it.
     */
    private void saveSongRecord() {
        if (song != null && song.recordId > 0) {
            if (KGLog.DEBUG) KGLog.d("lyricshare", "歌曲信息保存 " + song.recordId);
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ShareRecordDao.update(2, song.recordId);
                }
            });
        }
    }

    /**
     * Rounds only the top corners by 5dp. The eight radii are x/y pairs for top-left, top-right,
     * bottom-right and bottom-left, so the four trailing zeros keep the bottom corners square. The
     * fill is the bold-line skin color at 0.8.
     */
    @Override
    protected View decorateView() {
        View view = super.decorateView();
        GradientDrawable gradientDrawable = new GradientDrawable();
        int radius = DisplayUtils.dp2px(5);
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        gradientDrawable.setColor(SkinColorUtil.getColor(SkinColorType.BOLD_LINE, 0.8));
        view.setBackgroundDrawable(gradientDrawable);
        return view;
    }

    @Override
    protected View createShareView() {
        // Builds on the parent's default share view and hides its title, because the inflated
        // poster and album block takes its place at the top.
        rootView = super.createDefaultShareView();
        rootView.findViewById(com.zaltatro.common.R.id.share_title).setVisibility(View.GONE);
        // Inflated without a parent, so it gets no layout params from the root, and the addView
        // call below supplies the defaults.
        inflatedView = LayoutInflater.from(activity).inflate(R.layout.i2, null);
        // The lyric poster and the music album stand over the channels.
        ((ViewGroup) rootView).addView(inflatedView, 0);
        return rootView;
    }

    /**
     * The parent runs first so the dialog and adapter exist. The share-type fetch is asynchronous,
     * and its callback stores the type and updates the channel state. initPosterViews needs the
     * inflatedView made in createShareView.
     */
    @Override
    protected void setupShareView() {
        super.setupShareView();
        lyricsHelper.fetch(activity, null, new ShareTypeFetcher.Callback() {
            @Override
            public void onFetched(ShareTypeInfo item) {
                selectedShareType = item;
                handleShareType(item);
            }
        });
        // 初始化歌词海报视图
        initPosterViews();
        //添加分割线
        if (dialog != null) {
            // Turns view b5m into a full-width (-1) divider 0.5dp high, with 19.5dp margins on
            // both sides. The cast expects its parent to be a LinearLayout.
            View view = dialog.findViewById(R.id.b5m);
            if (view != null) {
                ViewUtils.setViewSize(view, -1, DisplayUtils.dp2px(0.5f));
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.rightMargin = DisplayUtils.dip2px(view.getContext(), 19.5f);
            lp.leftMargin = DisplayUtils.dip2px(view.getContext(), 19.5f);
            view.setLayoutParams(lp);

        }

    }

    /**
     * Looks up the poster, album and text views in the inflated layout. It sets up the badge and
     * scrolling text first, then builds the poster helper with callbacks that link lyric loading
     * to deferred exports. posterHelper.init runs last, once the helper and both click listeners
     * are in place.
     */
    private void initPosterViews() {
        viewFlipper = (ViewFlipper) inflatedView.findViewById(R.id.fab);
        LyricPosterView shotImage = (LyricPosterView) inflatedView.findViewById(R.id.faf);
        TextView generateTextView = (TextView) inflatedView.findViewById(R.id.fag);
        View shareButton = inflatedView.findViewById(R.id.faa);
        posterContainer = (RoundCornerLayout) inflatedView.findViewById(R.id.eo5);
        thumbView = (ImageView) inflatedView.findViewById(R.id.f6c);
        lyricsText = (AmazingTextView) inflatedView.findViewById(R.id.fac);

        newTagBadge = inflatedView.findViewById(R.id.eow);
        updateNewTagBadge();
        setupLyricsText();

        View generateButton = inflatedView.findViewById(R.id.fae);
        posterHelper =
                new LyricPosterHelper(activity, song, shotImage, generateTextView, new LyricPosterHelper.Callback() {
                    @Override
                    public void onLyricLoaded(LyricInfo candidate) {
                        // Stores the lyric and marks the panel ready. If an export was waiting,
                        // the chain restarts from the permission step. pendingExport is cleared
                        // right after the call, and the support check inside that chain finishes
                        // asynchronously.
                        lyricsCandidate = candidate;
                        ready = true;
                        if (pendingExport) {
                            requestExportPermission();
                            pendingExport = false;
                        }
                    }

                    @Override
                    public void onPosterLoaded() {
                        posterLoaded = true;
                    }

                    @Override
                    public void onShowProgress() {
                        // Shows a blocking progress dialog while the helper prepares a poster. It
                        // is skipped if the activity is already gone.
                        if (activity != null) {
                            activity.showProgressDialog(false);
                        }
                    }

                    @Override
                    public void onPosterResult(int dialogType, boolean status) {
                        // The progress dialog is dismissed for every result type, and only type 0,
                        // the type sharePoster requests, is acted on further.
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }

                        if (dialogType == 0) {
                            if (status) {
                                // On success the poster opens and the share dialog closes. On
                                // failure a toast says the song can't be made into a poster.
                                posterHelper.openPoster();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } else {
                                ToastUtils.show(activity, "该歌曲暂不支持制作歌词海报");
                            }
                        }
                    }
                });
        generateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        posterHelper.init();
    }

    /**
     * Shows the new badge while the stored count is 2 or less. The count rises by one each time a
     * video opens with the badge visible, so a count of 0, 1 or 2 shows the badge, and after the
     * third launch it reaches 3 and this returns early, leaving the badge at its layout
     * visibility. Mode 0 is a private preferences file.
     */
    private void updateNewTagBadge() {
        SharedPreferences preferences = KGCommonApplication.getContext().getSharedPreferences("lyrics_video", 0);
        int count = preferences.getInt("lyrics_video_new_tag_count", 0);
        if (count > 2) {
            return;
        }
        newTagBadge.setVisibility(View.VISIBLE);
    }

    /**
     * Alternates between the song name and the singer name. The end runnable flips the flag, swaps
     * the text and starts the effect again, so the text keeps cycling. Both names are captured
     * once here, so later changes to the song's fields don't show.
     */
    private void setupLyricsText() {
        final String name = song.songName;
        final String altName = song.singerName;
        showingAltText = false;
        lyricsText.setText(name);
        lyricsText.setTextEffect(new TextEffect());
        lyricsText.setEndRunnable(new Runnable() {
            @Override
            public void run() {
                showingAltText = !showingAltText;
                lyricsText.setText(showingAltText ? altName : name);
                lyricsText.startEffect();
            }
        });
    }

    /**
     * greenrobot EventBus delivers events to onEventMainThread methods on the main thread once
     * onCreate has registered this object. This one closes the share dialog.
     */
    public void onEventMainThread(DismissShareDialogEvent event) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Reapplies the last fetched share type without fetching again.
     */
    public void onEventMainThread(RefreshShareTypeEvent event) {
        if (event != null) {
            handleShareType(selectedShareType);
        }
    }


    /**
     * Acts only while the dialog is showing and the event's display name matches this song. If the
     * poster helper still has no data, it is reloaded and a poster is generated again.
     */
    public void onEventMainThread(FullAvatarDisplayEvent event) {
        if (KGLog.DEBUG) {
            KGLog.d("avatarshare", "FullAvatarDisplayEvent " + event.getDisplayName());

        }
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        if (TextUtils.equals(event.getDisplayName(), song.displayName)) {
            //如果没有数据，则需要重新加载数据，并生成图片
            if (posterHelper != null && !posterHelper.hasData()) {
                posterHelper.reload();
                posterHelper.generate();
            }
        }


    }


    /**
     * Does the same as the display event handler, so either avatar event can start the retry. A
     * second event is skipped only if hasData has become true by then.
     */
    public void onEventMainThread(FullAvatarTaskDoneEvent event) {
        if (KGLog.DEBUG) {
            KGLog.d("avatarshare", "FullAvatarTaskDoneEvent " + event.getDisplayName());

        }
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        if (TextUtils.equals(event.getDisplayName(), song.displayName)) {
            //如果没有数据，则需要重新加载数据，并生成图片
            if (posterHelper != null && !posterHelper.hasData()) {
                posterHelper.reload();
                posterHelper.generate();
            }
        }
    }

    @Override
    protected PlaylistDialog createDialog() {
        // Stores the dialog in the shared field so later dismiss calls use it, then hides views ya
        // and dw_.
        dialog = super.createDialog();
        dialog.findViewById(R.id.ya).setVisibility(View.GONE);
        dialog.findViewById(R.id.dw_).setVisibility(View.GONE);
        return dialog;
    }


    /**
     * The record is saved first for either button. fae goes to the poster flow. faa is traced,
     * then needs API 21 (Lollipop) or later and the music-album config switch set to "1",
     * otherwise a toast explains why nothing happens.
     */
    public void onShareClick(View view) {
        saveSongRecord();
        int id = view.getId();
        if (id == R.id.fae) {
            sharePoster();
        } else if (id == R.id.faa) {
            StatisticsReporter.onEvent(EasyTraceIds.CLICK_MUSIC_ALBUM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if ("1".equals(ConfigManager.getInstance().getConfig(ConfigKey2.MUSIC_ALBUM_SWITCH))) {
                    requestExportPermission();
                } else {
                    ToastUtils.show(getContext(), "音乐影集功能正在优化，敬请期待");
                }
            } else {
                ToastUtils.show(getContext(), "安卓 5.0 以下系统不支持该功能");
            }
        }
    }

    /**
     * Entry point of the album chain. It is reused by the button, the lyric-ready callback, the
     * cache broadcast and the download listener. It returns silently after release or when
     * LyricsVideoSupport is unavailable. Both storage permissions are requested: a denial shows a
     * toast, and a grant moves on to checkSongSupport.
     */
    private void requestExportPermission() {
        if (released) {
            return;
        }
        if (!LyricsVideoSupport.isAvailable(getActivity())) {
            return;
        }

        KGPermission.with(getActivity())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        FxToastHelper.showToast(getActivity(), "没有存储权限", Toast.LENGTH_SHORT);
                    }
                }).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                checkSongSupport();
            }
        }).start();

    }

    /**
     * 校验歌曲是否支持影集
     */
    private void checkSongSupport() {
        // Switches the flipper to child 1 before the check starts. The hash and audioId check runs
        // on an IO thread and its result comes back on the main thread. A supported song goes on
        // to generation; an unsupported one shows a toast and returns the flipper to child 0.
        viewFlipper.setDisplayedChild(1);
        rx.Observable.just(song)
                .map(new Func1<ShareSong, Boolean>() {
                    @Override
                    public Boolean call(ShareSong shareSong) {
                        return LyricsVideoSupport.isSongSupported(shareSong.hash, shareSong.audioId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean supported) {
                        if (supported) {
                            generateLyricsVideo();
                        } else {
                            ToastUtils.show(getActivity(), "该歌曲暂不支持制作音乐影集");
                            viewFlipper.setDisplayedChild(0);
                        }
                    }
                });

    }

    /**
     * A re-entrant step that the chain calls again and again: before the lyric is ready, and again
     * after the song cache completes. The guard below lets a call through while a run is active
     * only if it comes back from a deferral or a cache wait. For example, a second tap while the
     * IO build is running finds exportInProgress true and both other flags false, so it returns.
     */
    public void generateLyricsVideo() {
        if (released) {
            return;
        }
        if (exportInProgress && !pendingExport && !waitForSongCache) {
            return;
        }
        exportInProgress = true;

        // Not ready yet: the request is remembered, and the in-progress flag is cleared so the
        // later call from onLyricLoaded passes the guard.
        if (!ready) {
            pendingExport = true;
            exportInProgress = false;
            return;
        }
        //歌曲做缓存处理
        KGMusic kgMusic = new KGMusic();
        kgMusic.setHash(song.hash);
        kgMusic.setAudioId(song.audioId);
        kgMusic.setDisplayName(song.displayName);
        KGMusicWrapper wrapper = new KGMusicWrapper(kgMusic, "");
        // The assignment stores needCache's result in waitForSongCache and branches on it. When no
        // cache is needed the flag is false, so the receiver and the download listener ignore
        // later events.
        if (waitForSongCache = PlaybackServiceUtil.needCache(wrapper)) {
            viewFlipper.setDisplayedChild(1);
            // Cleared so that the re-entry from the broadcast or the listener is not blocked while
            // the panel waits for the cache.
            exportInProgress = false;
            waitForSongCache = true;
            RxUtil.unsubscribe(exportSubscription);
            // After 3 seconds, shows a slow-network toast, but only if the panel is visible and
            // the wait is still on. It is replaced on each wait and cancelled on success or
            // release.
            exportSubscription = rx.Observable
                    .just(Integer.valueOf(1))
                    .delay(3L, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            if (visible && waitForSongCache)
                                ToastUtils.show(getActivity(), "当前网络不稳定，请稍等片刻");
                        }
                    });
            // A download is started and a listener registered only if this file isn't already
            // downloading under SongCacheSource. Otherwise only the cache-complete broadcast can
            // resume the chain.
            if (!KGFileManager.getInstance().isDownloading(wrapper.getKGFile(), SongCacheSource.INSTANCE)) {
                KGFileManager.getInstance().download(wrapper.getKGFile(), SongCacheSource.INSTANCE, true);
                // The listener is registered by source id, and the reference is kept so onRelease
                // can remove it.
                KGFileManager.getInstance().addListener(SongCacheSource.INSTANCE.getId(), songCacheListener = new DownloadListener2.DownloadListenerStub() {
                    @Override
                    public void onStateChanged(long id, KGDownloadingInfo info, int state) throws RemoteException {
                        // Success is a state argument of 0 with a succeeded download. The chain
                        // restarts on the UI thread because it touches views, and the listener
                        // removes itself so it fires once.
                        if (waitForSongCache && state == 0 && info.getState() == DownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED) {
                            //重新开始校验
                            LogUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestExportPermission();
                                }
                            });
                            KGFileManager.getInstance().removeListener(SongCacheSource.INSTANCE.getId(), this);

                        } else {
                            // Failure is a non-zero state argument with a failed download: the
                            // flipper returns to child 0, a toast is shown and the listener is
                            // removed. Any other state change leaves it listening.
                            if (state != 0 && info.getState() == DownloadState.FILE_DOWNLOAD_STATE_FAILED) {
                                LogUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewFlipper.setDisplayedChild(0);
                                        FxToastHelper.showToast(getActivity(), "下载失败", Toast.LENGTH_SHORT);
                                    }
                                });
                                //下载失败
                                Log.d("mWaitForSongCache", "error != 0");
                                KGFileManager.getInstance().removeListener(SongCacheSource.INSTANCE.getId(), this);
                            }
                        }
                        Log.d("mWaitForSongCache", "onStateChanged: ");
                    }

                    @Override
                    public void onProgressChanged(long downloadId, KGDownloadingInfo info) throws RemoteException {

                    }
                }, false);
            }
            return;
        }
        Log.d("callback_check", "not need cache:");

        // The lyric falls back to an empty string when the poster helper has not delivered one.
        final LyricsVideoConfig.Builder builder = LyricsVideoConfig.Builder.create()
                .setSong(song)
                .setLyric(lyricsCandidate != null ? lyricsCandidate.lyric : "");

        // Uses the first cached time for this hash as the video's start time when there is one.
        // Otherwise the builder's default stays.
        if (SongTimeCache.HASH_TIMES != null) {
            long[] array = SongTimeCache.HASH_TIMES.get(song.hash);
            if (array != null && array.length > 0) {
                builder.setStartTime(array[0]);
            }
        }
        // Any earlier config build is cancelled so only the latest result launches the album.
        RxUtil.unsubscribe(lyricsSubscription);
        lyricsSubscription = rx.Observable
                .just(builder).map(new Func1<LyricsVideoConfig.Builder, LyricsVideoConfig.Builder>() {
                    @Override
                    public LyricsVideoConfig.Builder call(LyricsVideoConfig.Builder builder) {
                        // Runs on an IO thread and rebuilds the music wrapper to find the local
                        // audio file. When FileHelper.needsCopy says so, the file is copied with
                        // the temp suffix into the clip-lyric directory. A path that is empty or
                        // missing throws, and the error action below shows the exception message
                        // as a toast.
                        KGMusic kgMusic = new KGMusic();
                        kgMusic.setHash(song.hash);
                        kgMusic.setAudioId(song.audioId);
                        kgMusic.setDisplayName(song.displayName);
                        KGMusicWrapper kgMusicWrapper = new KGMusicWrapper(kgMusic, "");
                        //音乐文件，需要先拷贝一份
                        String musicFilePath;
                        if (FileHelper.needsCopy(kgMusicWrapper.getFilePath())) {
                            File parentDir = new File(ShareLyricPaths.CLIP_LYRIC_DIR);
                            parentDir.mkdirs();
                            musicFilePath = FileServiceUtil.copyFile(kgMusicWrapper.getFilePath(), parentDir.getPath(), KugouPaths.tempSuffix);
                        } else {
                            musicFilePath = kgMusicWrapper.getFilePath();
                        }
                        if (TextUtils.isEmpty(musicFilePath) || !(new File(musicFilePath).exists())) {
                            throw new IllegalArgumentException("音乐文件准备失败");
                        }

                        builder.setMusicPath(musicFilePath);
                        List<Integer> inserIdsList = null;
                        // Turns the song's author ids into AuthorBaseInfo entries that the singer
                        // image lookup takes along with the singer name.
                        ArrayList<AuthorBaseInfo> inserlists = new ArrayList<>();
                        if (song != null) {
                            inserIdsList = AuthorIdHelper.getAuthorIds(song.hash, 0L, song.displayName, song.audioId);
                        }
                        if (inserIdsList != null) {
                            for (int i = 0; i < inserIdsList.size(); i++) {
                                AuthorBaseInfo baseInfo = new AuthorBaseInfo();
                                baseInfo.authorId = inserIdsList.get(i);
                                inserlists.add(baseInfo);
                            }

                        }
                        ArrayList<String> background = SingerImageManager.getInstance().getImagePaths(song.singerName, inserlists, false);
                        // Keeps at most 10 background images by removing from the end. For
                        // example, 14 paths lose indices 13 down to 10, leaving 10.
                        if (background != null && background.size() > 10) {
                            for (int i = background.size() - 1; i >= 10; i--) {
                                background.remove(i);
                            }
                        }
                        // With no singer images, every file in the background directory is used.
                        // If that directory is missing or empty, a single default JPEG decoded
                        // from skin_player_bg is saved the first time and reused after that.
                        if (background == null || background.isEmpty()) {
                            background = new ArrayList<>();
                            File file = new File(LyricsVideoPaths.BACKGROUND_DIR);
                            if (file.exists() && file.isDirectory() && file.list().length > 0) {
                                for (String name : file.list()) {
                                    background.add(LyricsVideoPaths.BACKGROUND_DIR + File.separator + name);
                                }
                            } else {
                                //拷贝海鲸图
                                if (!new File(LyricsVideoPaths.DEFAULT_BACKGROUND).exists()) {
                                    Bitmap decodeResource =
                                            BitmapFactory.decodeResource(ResourceUtil.getResources(), R.drawable.skin_player_bg);
                                    BitmapUtils.save(decodeResource, LyricsVideoPaths.DEFAULT_BACKGROUND, Bitmap.CompressFormat.JPEG);
                                }
                                background.add(LyricsVideoPaths.DEFAULT_BACKGROUND);
                            }
                        }

                        builder.setBackgrounds(background);
                        // getBeatsPath may make a blocking network request, which is why it is
                        // called inside this IO-thread map.
                        builder.setBeatsPath(getBeatsPath(song.hash));

                        return builder;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LyricsVideoConfig.Builder>() {
                    @Override
                    public void call(LyricsVideoConfig.Builder builder) {
                        // Runs on the main thread: the flipper resets, the slow-network toast is
                        // cancelled and the in-progress flag is cleared. The album activity opens
                        // only while the panel is visible, so a result that arrives while paused
                        // is dropped and the user has to tap again.
                        final LyricsVideoConfig request = builder.build();
                        viewFlipper.setDisplayedChild(0);
                        RxUtil.unsubscribe(exportSubscription);
                        exportInProgress = false;
                        if (visible) {
                            LyricsAlbumActivity.start(getActivity(), request);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            //新标签可见时，累加计数
                            if (newTagBadge.getVisibility() == View.VISIBLE) {
                                SharedPreferences preferences = KGCommonApplication.getContext().getSharedPreferences("lyrics_video", 0);
                                int count = preferences.getInt("lyrics_video_new_tag_count", 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("lyrics_video_new_tag_count", count + 1);
                                editor.apply();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Handles any failure from the IO map, such as the music-file error. It
                        // shows the message as a toast, clears the in-progress flag and resets the
                        // flipper so the button can be used again.
                        ToastUtils.show(getContext(), error.getMessage());
                        exportInProgress = false;
                        viewFlipper.setDisplayedChild(0);
                    }
                });
    }


    /**
     * The path is EqManager.BEATS_DIR followed by the hash and "dbbeats", so hash "abc" gives
     * BEATS_DIR + "abc/dbbeats". An existing file is returned directly. Otherwise BeatsProtocol is
     * called synchronously, the first item's data is written to that path when it is non-empty,
     * and "" is returned when the request gives no items, so callers must stay off the main
     * thread.
     */
    public static String getBeatsPath(String hash) {
        String musicFileDir =
                EqManager.BEATS_DIR + hash + File.separator;
        String beatsPath = musicFileDir + "dbbeats";
        File beatsFile = new File(beatsPath);
        if (beatsFile.exists()) {
            return beatsPath;
        } else {
            ArrayList<BeatsInfo> dbitems = BeatsProtocol.request(hash, new ApmError());
            if (dbitems != null && !dbitems.isEmpty()) {
                String str = dbitems.get(0).getData();
                if (!TextUtils.isEmpty(str)) {
                    FileHelper.writeFile(beatsPath, str);
                }
                return beatsPath;
            }
            return "";
        }
    }

    /**
     * Traces the click with the album id and hash first. Without a network it shows toast bx5, and
     * when the app is not online it shows the offline dialog. Otherwise it asks for a type-0
     * poster, which comes back through onPosterResult.
     */
    private void sharePoster() {
        if (song != null)
            BackgroundServiceUtil.trace(new TraceTask(KGApplication.getContext(), EasyTraceIds.CLICK_LYRIC_POSTER).addParam("scid_albumid", String.valueOf(song.getAlbumId())).setSh(song.hash).setSvar1("分享面板"));
        if (!DisplayUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(getContext(), R.string.bx5);
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(getContext());
        } else {
            if (posterHelper != null)
                posterHelper.requestPoster(0);
        }
    }

    /**
     * The isRegistered check prevents a second EventBus registration, which greenrobot EventBus
     * rejects with an exception. The cache broadcast receiver and the template download are set up
     * here, and then the chain's flags are reset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.zaltatro.android.action.cache_complete");
        BroadcastHelper.register(cacheReceiver, intent);
        //初始化动效视频资源
        downloadVideoTemplate();
        waitForSongCache = false;
        ready = false;
        pendingExport = false;
        released = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // visible controls whether the album launches and whether the slow-network toast appears.
        visible = true;
    }

    /**
     * Works only when uCantAskMePermissionState returns true and the template directory is
     * missing. A known template file with a path is unzipped on the background executor. Otherwise
     * the template URL is requested, downloaded and unzipped once the download succeeds. The
     * directory's existence is the only check, so a failed unzip deletes it and the next panel
     * tries again.
     */
    private void downloadVideoTemplate() {
        boolean hasThumb = KGPermission.uCantAskMePermissionState(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        if (hasThumb) {
            if (!(new File(LyricsVideoPaths.TEMPLATE_DIR)).exists()) {
                final KGFile kgFile = FileServiceUtil.getFileByKey(LyricsVideoProtocol.templateKey);
                if (kgFile == null || TextUtils.isEmpty(kgFile.getFilePath())) {
                    templateSubscription = LyricsVideoProtocol.requestTemplate()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<LyricsVideoProtocol.CommonResult>() {
                                @Override
                                public void onNext(final LyricsVideoProtocol.CommonResult result) {
                                    // The key is stored in the static field so a later panel can
                                    // find the downloaded file through getFileByKey and unzip it
                                    // without asking again.
                                    LyricsVideoProtocol.templateKey = result.data;
                                    KGFile file = new KGFile();
                                    file.setFileKey(result.data);
                                    file.setUrl(result.data);
                                    file.setFilePath(LyricsVideoPaths.TEMPLATE_DOWNLOAD_PATH);
                                    FileServiceUtil.download(file, LyricsVideoProtocol.TEMPLATE_SOURCE, true, false);
                                    FileServiceUtil.addListener(LyricsVideoProtocol.TEMPLATE_SOURCE.getId(), templateListener = new DownloadListener2.DownloadListenerStub() {
                                        @Override
                                        public void onStateChanged(long downloadId, KGDownloadingInfo info, int error) throws RemoteException {
                                            // The listener hears every download under the template
                                            // source, so the key must match before unzipping.
                                            if (info.getState() == DownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED && info.getKey().equals(result.data)) {
                                                BackgroundExecutor.getInstance().execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The permission state is checked again here, just
                                                        // before writing to storage.
                                                        boolean hasThumb = KGPermission.uCantAskMePermissionState(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                                                        if (hasThumb) {
                                                            try {
                                                                ZipUtil.unzip(new File(info.getFilePath()), LyricsVideoPaths.TEMPLATE_DIR);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                deleteTemplateDir(new File(LyricsVideoPaths.TEMPLATE_DIR));
                                                            }
                                                        }
                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onProgressChanged(long downloadId, KGDownloadingInfo info) throws RemoteException {
                                        }
                                    }, false);
                                }


                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                } else {
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ZipUtil.unzip(new File(kgFile.getFilePath()), LyricsVideoPaths.TEMPLATE_DIR);
                            } catch (Exception e) {
                                e.printStackTrace();
                                deleteTemplateDir(new File(LyricsVideoPaths.TEMPLATE_DIR));
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a directory
     * that is not empty. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteTemplateDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTemplateDir(child);
            }
        }
        file.delete();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so a config that finishes while paused doesn't open the album and the
        // slow-network toast stays hidden.
        visible = false;
    }


    /**
     * The thumbnail comes from the preview image when it exists and the permission state is true,
     * otherwise from skin_player_bg. The tag records which one was used ("thumb" or "whale"). If a
     * preview video exists, a looping VideoTextureView goes at index 0 behind the other children,
     * and the thumbnail is hidden once rendering starts so no blank frame shows.
     */
    @Override
    public void loadPosterAndVideo() {
        super.loadPosterAndVideo();
        boolean isFileExist = new File(LyricsVideoPaths.PREVIEW_THUMB).exists();
        boolean hasSD = KGPermission.uCantAskMePermissionState(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        boolean hasThumb = isFileExist && hasSD;
        Glide.with(getActivity())
                .load(hasThumb ? LyricsVideoPaths.PREVIEW_THUMB : Integer.valueOf(R.drawable.skin_player_bg))
                .centerCrop()
                .into(thumbView);
        thumbView.setTag((hasThumb ? "thumb" : "whale"));
        boolean existVideoFile = new File(LyricsVideoPaths.PREVIEW_VIDEO).exists();
        if (existVideoFile) {
            videoTexture = new VideoTextureView(getContext());
            posterContainer.addView(videoTexture, 0);
            videoTexture.setDataSource(LyricsVideoPaths.PREVIEW_VIDEO);
            videoTexture.setOnRenderStartRunnable(new Runnable() {
                @Override
                public void run() {
                    thumbView.setVisibility(View.GONE);
                }
            });
            videoTexture.setScaleType(0);
            videoTexture.setLooping(true);
            videoTexture.start();
        }

    }

    /**
     * Stops the video, detaches it, releases it and nulls the reference, so the next
     * loadPosterAndVideo creates a fresh view instead of adding the old one twice.
     */
    @Override
    public void releaseVideo() {
        super.releaseVideo();
        if (videoTexture != null) {
            videoTexture.stop();
            posterContainer.removeView(videoTexture);
            videoTexture.release();
            videoTexture = null;
        }
    }

    /**
     * released is set first so callbacks already in flight return early. Then the bus
     * registration, helpers, text effect, receiver and download listeners are undone.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        released = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (lyricsHelper != null) {
            lyricsHelper.release();
        }
        if (posterHelper != null) {
            posterHelper.release();
        }
        if (lyricsText != null) {
            lyricsText.release();
        }
        BroadcastHelper.unregister(cacheReceiver);
        if (songCacheListener != null) {
            KGFileManager.getInstance().removeListener(SongCacheSource.INSTANCE.getId(), songCacheListener);
        }
        if (templateListener != null) {
            KGFileManager.getInstance().removeListener(LyricsVideoProtocol.TEMPLATE_SOURCE.getId(), templateListener);
        }
        // Cancels the pending config build, the network-wait toast and the template request.
        RxUtil.unsubscribe(lyricsSubscription, exportSubscription, templateSubscription);
    }

    /**
     * Sets the state on the first type-1 channel only and refreshes the list. The song is shared
     * as video only when the value is 2. handleShareType passes 0, 1 or 2.
     */
    public void updateShareState(int isForVideo) {
        if (adapter != null && ListUtil.isNotEmpty(adapter.items)) {
            for (ShareChannelItem item : adapter.items) {
                if (item.getType() == 1) {
                    item.setState(isForVideo);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (song != null) {
            song.shareAsVideo = isForVideo == 2;
        }
    }

    /**
     * A null item or any type other than 1 gives state 0. Type 1 gives state 2 when
     * getShareToWxType returns 0, otherwise state 1. For example, type 1 with a WeChat setting of
     * 0 sets shareAsVideo to true.
     */
    public void handleShareType(ShareTypeInfo item) {
        if (item != null) {
            if (item.type == 1) {
                updateShareState(AppSettings.getInstance().getShareToWxType() == 0 ? 2 : 1);
                return;
            }
        }
        updateShareState(0);
    }

    @Override
    public void onClick(View v) {
        // Data collection sits in a catch-all so that any Throwable it throws never stops the
        // click from reaching onShareClick.
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable e) {
        }
        onShareClick(v);
    }
}
