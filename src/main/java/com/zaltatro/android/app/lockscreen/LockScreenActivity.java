/*
 * Shows the music player above the system lock screen: clock and date, track title and artist,
 * lyrics, artwork, playback and favorite controls, run statistics, pushed notification cards and a
 * live-room bubble. Lifecycle callbacks and one broadcast receiver trigger the refreshes. Two weak
 * handlers split the work: WorkHandler runs avatar decoding, blurring, track skipping and run-data
 * fetching on a worker thread, then posts results to UiHandler, which applies them to views unless
 * the page is paused. A view pager wraps the content and reports unlock, keyguard-dismiss and
 * open-player gestures through UnlockCallback. initViews must run before initPager, because
 * setupPages moves mainPage into the pager.
 */
package com.zaltatro.android.app.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MainEntryHelper;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.lockscreen.event.LockScreenBubbleClickEvent;
import com.zaltatro.android.app.lockscreen.helper.KuqunLockHelper;
import com.zaltatro.android.app.lockscreen.widget.LockScrrenRoundProgressBar;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.audioad.PlayerAudioAdLockController;
import com.zaltatro.android.app.player.domain.fx.FanxingQueryItem;
import com.zaltatro.android.app.player.domain.menu.font.util.FontFileUtil;
import com.zaltatro.android.app.player.domain.poppanel.PopPanelHelper;
import com.zaltatro.android.app.player.entity.FxQueryEntity;
import com.zaltatro.android.app.player.helper.PlayPauseTracker;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums.AvatarMode;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.musicpkg.ListenPromptBarDelegate;
import com.zaltatro.android.app.player.runmode.common.CustomFontTextView;
import com.zaltatro.android.app.player.runmode.map.widget.GPSsignLayout;
import com.zaltatro.android.app.player.runmode.player.RunModePlayerHelper;
import com.zaltatro.android.app.player.toppop.BubbleLayout;
import com.zaltatro.android.app.player.toppop.FanxingQueryV3Result;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.DialogUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.OneKeyVolumeUtil;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import android.widget.SlidingDrawer;
import com.zaltatro.android.download.CollectDownloadHelper;
import com.zaltatro.android.fees.helper.MusicFeesUtil;
import com.zaltatro.android.gesture.dismiss.SwipeDismissTouchListener;
import com.zaltatro.android.kuqun.KuqunFavUtil;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.lyric.language.LyricLanguageUtil;
import com.zaltatro.android.mymusic.FavRecommendHelper;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.netmusic.FxBubbleTraceUtil;
import com.zaltatro.android.netmusic.FxSourceTypeUtil;
import com.zaltatro.common.apm.ApmConstants;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurUtils;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.initiator.InitiatorFactory;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.instruction.Instruction;
import com.zaltatro.common.module.fm.FmFavoriteHelper;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Permission;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.statistics.ScreenPlayStatistics;
import com.zaltatro.common.statistics.trace.UseTimeManager;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.common.utils.WeakHandlers;
import com.zaltatro.common.utils.device.StatusBarUtil;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.CommonRoundImageView;
import com.zaltatro.fanxing.diversion.FxDiversionFilterHelper;
import com.zaltatro.fanxing.enter.LiveEnterBuilder;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.framework.audioad.AudioAdManager;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;
import com.zaltatro.framework.audioad.util.AudioAdClickState;
import com.zaltatro.framework.audioad.util.AudioAdTrace;
import com.zaltatro.framework.audioad.util.AudioAdViewHelper;
import com.zaltatro.framework.avatar.api.protocol.SingerAvatarProtocol;
import com.zaltatro.framework.avatar.download.runner.AvatarDownloadRunnable;
import com.zaltatro.framework.avatar.download.task.AvatarDownloadTask;
import com.zaltatro.framework.avatar.entity.SingerAvatarEntity;
import com.zaltatro.framework.avatar.util.AvatarDirUtil;
import com.zaltatro.framework.avatar.util.AvatarFileUtil;
import com.zaltatro.framework.avatar.util.SingerIdUtil;
import com.zaltatro.framework.avatar.util.WebpUtil;
import com.zaltatro.framework.database.FontConfigDao;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.database.SingerAvatarDao;
import com.zaltatro.framework.font.FontConfig;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.display.mode.LyricMultiType;
import com.zaltatro.framework.lyric2.helper.LockScreenLyricHelper;
import com.zaltatro.framework.lyric4.BaseLyricView;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.peripheral.apm.avatar.AvatarApmHelper;
import com.zaltatro.framework.service.ipc.peripheral.lyravatar.LyricAvatarHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.CloudFavTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.RunModeClickTask;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 锁屏界面
 */
@PageId(id = 567190767)
public class LockScreenActivity extends AbsBaseActivity implements View.OnClickListener, LockScreenContract.BubbleView, LockScreenPage, ListenPromptBarDelegate.PageResumeCallback {
	/**
	 * Used as the log tag and also passed to WorkHandler as its name.
	 */
	private static final String TAG = "LockScreenActivity";
    /**
     * Set true in onResume and false in onStop, not in onPause. isPageResume and isForeground read
     * it, and so does the delayed stopLoadingAnim post. It is static and volatile, so a value
     * written on the main thread is seen by any thread that reads it.
     */
    public static volatile boolean pageResumed = false;

    /**
     * Same action string as Intent.ACTION_TIME_TICK. The receiver compares against this constant,
     * so each minute tick redraws the clock while the page is not paused.
     */
    private static final String ACTION_TIME_CHANGED = "android.intent.action.TIME_TICK";
    public static final int ALIGN_MODE_CENTER = 2;
    /**
     * Intent extras that describe one notification card. initPager reads them from the launch
     * intent, and the add-message broadcast reads them from its own intent. A title extra on the
     * launch intent is what switches the page to notification mode.
     */
    public static final String EXTRA_KEY_BITMAP_ICON = "extra_key_bitmap_icon";
    public static final String EXTRA_KEY_CONTENT = "extra_key_content";
    public static final String EXTRA_KEY_PENDINGINTENT = "extra_key_pendingintent";
    public static final String EXTRA_KEY_TITLE = "extra_key_title";
    /**
     * MSG_MAIN_ and MSG_UI_ codes are handled by UiHandler, and MSG_WORK_ codes by WorkHandler. A
     * number may repeat across the two sets, as 7 and 14 do, because each handler switches only
     * over its own queue.
     */
    private static final int MSG_MAIN_HANDLER_REFRESH = 4;
    private static final int MSG_MAIN_SET_BLUR_ALBUM_BG = 6;
    private static final int MSG_MAIN_UPDATE_FULL_AVATAR = 5;
    private static final int MSG_MAIN_UPDATE_KUQUN_ALBUM = 9;
    private static final int MSG_MAIN_UPDATE_RUNNING_INFO = 7;
    private static final int MSG_UI_NOTIFY_LYRIC_CHANGE = 14;
    private static final int MSG_UI_UPDATE_DEFAULT_AVATAR = 10;
    private static final int MSG_UI_UPDATE_HIDE_BUBBLE_LAYOUT = 12;
    private static final int MSG_UI_UPDATE_STATE = 11;
    private static final int MSG_UI_UPDATE_UPDATE_BUBBLE_LAYOUT = 13;
    public static final int MSG_WORK_DECODE_FULL_AVATAR = 3;
    private static final int MSG_WORK_GET_BLUR_ALBUM_BG = 7;
    private static final int MSG_WORK_GET_KUQUN_ALBUM = 8;
    private static final int MSG_WORK_HANDLER_FETCH_RUNNING_INFO = 8;
    /**
     * Skip requests for the next and previous track. WorkHandler drops both while a kuqun stream
     * plays and no KuqunLockHelper instance exists.
     */
    public static final int MSG_WORK_HANDLER_NEXT_SONG = 1;
    public static final int MSG_WORK_HANDLER_PRE_SONG = 2;
    private static final int MSG_WORK_HANDLER_REPORT_SCREEN_OPEM = 14;

	private void setAlbumShown(boolean enableshow) {
    }

    /**
     * 通知
     */
    public static final int NOTICE = 1;

	/**
	 * 歌词
	 */
	public static final int LYRIC = 0;
	
    /**
     * Set by setupPages. 0 (LYRIC) shows the player page as the second pager page. 1 (NOTICE)
     * shows the wallpaper page with notification cards there instead.
     */
    private int mode;
    /**
     * True from onPause until onResume. While it is set, UiHandler discards every message, the
     * receiver skips clock, avatar-change and screen-on work, and the run-info loop stops
     * rescheduling itself.
     */
    private boolean paused = false;
    /**
     * Becomes true at the end of onCreate and false at the start of onDestroy, so other code can
     * test whether an instance currently exists.
     */
    public static boolean isAlive;
    /**
     * Path of the last avatar file whose decoded bitmap was posted to the UI. The decode step
     * compares against it so the same file is not decoded again while the blur view still holds a
     * live bitmap.
     */
    private String lastImagePath;
    /**
     * Last url passed to Glide by setLockScreenImg. It is cleared in onPause and whenever a load
     * fails or yields no bitmap, so the next call loads the image again.
     */
    private String lastAvatarUrl;
    /**
     * 运动模式的动画
     */
    private Animation runAnimation;
    /**
     * Image inside the run info layout that runAnimation is played on. It stays null until
     * inflateRunInfoView fills the container.
     */
    private ImageView runAnimImage;
    /**
     * 从保存状态恢复时需要执行一次歌词重载指令
     */
    private boolean restored = false;

    /**
     * hashValue, playlistId and mixid are recorded by toggleFavorite. An asynchronous add can fail
     * later, and onCloudResult then recounts this same song in this same playlist to restore the
     * heart icon.
     */
    private String hashValue;
    private int playlistId;
    private long mixid;
    private View defaultAvatarView;

    /**
     * Captured once in initState from RunModePlayerHelper. isRunMode also counts a running runner
     * service, so the two checks differ when only the runner is active.
     */
    private boolean runMode = false;

    /**
     * togglePlayback posts this five seconds ahead and removes it on every return path. It
     * therefore reports only when one toggle blocks its thread for longer than five seconds.
     */
    private class TimeoutReporter implements  Runnable{
        @Override
        public void run() {
            ExceptionReporter.getInstance().report(11649652, 2, "锁屏页点击播放按钮执行时间超过5秒");
        }
    }

    /**
     * Vertical list of notification cards on the wallpaper page. New cards go to index 0, so the
     * highest index holds the oldest card.
     */
    LinearLayout notifyContainer;

    private void onLayoutView(View v) {
	}

    /**
     * Holds the activity only weakly, so a listener left registered with the FM player does not
     * keep a destroyed activity in memory. Each callback forwards a PlaybackState code to
     * uiHandler, and every one of those codes ends in updatePlayButton on the main thread.
     */
    private static class PlaybackStateListener extends PlaybackCallback {
        private final WeakReference<LockScreenActivity> activityRef;

        public PlaybackStateListener(final LockScreenActivity activity) {
            this.activityRef = new WeakReference<LockScreenActivity>(activity);
        }

        @Override
        public void onPlaying() throws RemoteException {
            if (activityRef.get() != null) {
                activityRef.get().uiHandler.sendEmptyMessage(PlaybackState.PLAYBACK_PLAYING);
            }
        }

        @Override
        public void onPaused() throws RemoteException {
            if (activityRef.get() != null) {
                activityRef.get().uiHandler.sendEmptyMessage(PlaybackState.PLAYBACK_PAUSED);
            }
        }

        @Override
        public void onStateChanged() throws RemoteException {
            if (activityRef.get() != null) {
                activityRef.get().uiHandler.sendEmptyMessage(PlaybackState.PLAYBACK_STATE_CHANGED);
            }
        }

        @Override
        public void onPlayStart() throws RemoteException {
            if (activityRef.get() != null) {
                activityRef.get().uiHandler.sendEmptyMessage(PlaybackState.PLAYBACK_PLAYSTART);
            }
        }

        @Override
        public void onBufferingUpdate(int percent, int position) throws RemoteException {
            if (activityRef.get() != null) {
                activityRef.get().uiHandler.sendEmptyMessage(PlaybackState.PLAYBACK_BUFFERING);
            }
        }

        @Override
        public void onPlaybackComplete() throws RemoteException {
            if (activityRef.get() != null) {
                activityRef.get().uiHandler.sendEmptyMessage(PlaybackState.PLAYBACK_PLAYBACK_COMPLETE);
            }
        }
    }

    /**
     * Codes posted to UiHandler by PlaybackStateListener. Their values lie far above the small
     * MSG_ codes that share the same handler, so they never match another case.
     */
    private static class PlaybackState {
        public static final int PLAYBACK_STATE_CHANGED = 13140;
        public static final int PLAYBACK_PLAYBACK_COMPLETE = 13141;
        public static final int PLAYBACK_PLAYING = 13142;
        public static final int PLAYBACK_PAUSED = 13143;
        public static final int PLAYBACK_PLAYSTART = 13144;
        public static final int PLAYBACK_BUFFERING = 13145;
    }

    /**
     * Runs instructions on a worker thread. handleInstruction receives the activity itself as
     * hostActivity, so it can read its fields directly and post the results to uiHandler.
     */
    public static class WorkHandler extends WeakHandlers.WeakWorkHandler<LockScreenActivity> {
        public WorkHandler(LockScreenActivity activity, String tag) {
            super(activity, tag);
        }

        /**
         * Removes any queued decode first, so a burst of avatar-change broadcasts leads to one
         * decode of the newest state. obj carries the send time in milliseconds as the timing
         * start, and arg1 carries the timing key, where 0 means no report; onResume passes 0.
         */
        public Instruction sendDecodeInstruction(int apmKey) {
            removeInstructions(MSG_WORK_DECODE_FULL_AVATAR);
            Instruction instruction = obtainInstruction(MSG_WORK_DECODE_FULL_AVATAR, Long.valueOf(System.currentTimeMillis()));
            instruction.arg1 = apmKey;
            sendInstruction(instruction);
            return instruction;
        }

        @Override
        public void handleInstruction(LockScreenActivity hostActivity, Instruction instruction) {
            // While kuqun plays without a KuqunLockHelper instance, only the skip instructions are
            // dropped here. Decode, blur, run-info and report instructions still fall through to
            // the switch.
            if (PlaybackServiceUtil.isKuqunPlaying() && KuqunLockHelper.getInstance() == null) {
                if (instruction.what == MSG_WORK_HANDLER_NEXT_SONG || instruction.what == MSG_WORK_HANDLER_PRE_SONG) {
                    return;
                }
            }

            switch (instruction.what) {
                case MSG_WORK_HANDLER_PRE_SONG:
                    // The FM player takes precedence when it is the current player. Otherwise the
                    // queue player skips, passing its own source code. Both cases are skipped
                    // while kuqun is playing.
                    if (!PlaybackServiceUtil.isKuqunPlaying()) {
                        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                            KGFmPlaybackServiceUtil.prevKGFm(2);
                        } else {
                            PlaybackServiceUtil.prevWithSource(130);
                        }
                    }
                    break;
                case MSG_WORK_HANDLER_NEXT_SONG:
                    if (!PlaybackServiceUtil.isKuqunPlaying()) {
                        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                            KGFmPlaybackServiceUtil.nextKGFm(2);
                        } else {
                            PlaybackServiceUtil.nextWithSource(131);
                        }
                    }
                    break;
                // Picks an image path, decodes it at avatar size, and posts the bitmap to
                // MSG_MAIN_UPDATE_FULL_AVATAR, or posts null when the file is unreadable. When a
                // timing key is present it then reports the file size, format and hit flags.
                case MSG_WORK_DECODE_FULL_AVATAR: {
                    if (KGLog.DEBUG) {
                        KGLog.info("LockScreenActivity", "MSG_WORK_DECODE_FULL_AVATAR...");
                    }

                    Long apmStart = (Long) instruction.obj;
                    int apmKey = instruction.arg1;
                    // FM playback never decodes an avatar. It replaces any queued default-avatar
                    // request with a fresh one and stops, without reporting timing.
                    if (hostActivity.fmMode) {
                        if (hostActivity.uiHandler != null) {
                            hostActivity.uiHandler.removeMessages(MSG_UI_UPDATE_DEFAULT_AVATAR);
                            hostActivity.uiHandler.sendEmptyMessage(MSG_UI_UPDATE_DEFAULT_AVATAR);
                        }
                        if (KGLog.DEBUG) {
                            KGLog.info("zkzhou", "isCurrentUseKGFmPlayer");
                        }
                        break;
                    }

                    int apmHit = 0;
                    AvatarMode avatarMode = AppSettings.getInstance().getAlbumScreenAvatarDefault();
                    boolean selfLoad = PlayerConfig.getInstance().isSingerAvatarSelfLoad();
                    ApmDataEnum apmEnum = null;
                    int selfApmKey;
                    String path;
                    boolean downloadBySelf;
                    // Self-loading path, used only when config enables it and the mode is Album or
                    // Run, or kuqun is playing. It first tries a cached file in the first singer's
                    // directory, picked at random. For example, with 4 files, nextInt(4) returns
                    // an index from 0 to 3, so each decode may show a different photo.
                    if (selfLoad && (avatarMode == AvatarMode.Album
                                                || avatarMode == AvatarMode.Run
                                                || PlaybackServiceUtil.isKuqunPlaying())) {
                        selfApmKey = AvatarApmHelper.startTiming(apmStart, 17);

                        KGMusicWrapper kgMusicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                        // Without a current track there is nothing to look up. The instruction
                        // ends after the assertion, with no bitmap posted and no timing reported.
                        if (kgMusicWrapper == null) {
                            CompatUtils.assertFail("check it");
                            return;
                        }
                        final String hashOld = kgMusicWrapper.getHash();
                        final String uhash = kgMusicWrapper.getUHash();
                        final long dataid = kgMusicWrapper.getDataId();
                        int singerId;
                        List<Integer> singerIds = SingerIdUtil.getSingerIds(hashOld, 0L, uhash, dataid);
                        // An empty or missing singer list leaves the id at 0. getAvatarDir then
                        // falls back to a directory named after the artist when the app is
                        // offline.
                        if (singerIds != null && singerIds.size() > 0) {
                            singerId = singerIds.get(0).intValue();
                        } else {
                            singerId = 0;
                        }
                        String dirPath = hostActivity.getAvatarDir(singerId);
                        final Random rand = new Random();
                        File[] avatars;
                        if (FileHelper.isDirectoryExist(dirPath) && (avatars = new KGFile2(dirPath).listFiles()) != null && avatars.length > 0) {
                            path = avatars[rand.nextInt(avatars.length)].getPath();
                        } else {
                            path = null;
                        }
                        // With no cached file, loadAvatarPath queries the avatar list and
                        // downloads the first image synchronously on this worker thread. It
                        // returns the directory and singer id. If no directory comes back, the
                        // singer id is resolved locally and the directory derived from it before
                        // one more random pick.
                        if (path == null) {
                            Pair<String, Integer> pair = hostActivity.loadAvatarPath(kgMusicWrapper, selfApmKey);
                            if (pair != null) {
                                dirPath = pair.first;
                                singerId = pair.second;
                            }

                            if (TextUtils.isEmpty(dirPath)) {
                                if (singerId <= 0) {
                                    singerId = SingerIdUtil.getSingerId(hashOld, 0L, uhash, dataid);
                                }
                                dirPath = hostActivity.getAvatarDir(singerId);
                            }
                            if (FileHelper.isDirectoryExist(dirPath)) {
                                final File[] dirAvatars = new KGFile2(dirPath).listFiles();
                                if (dirAvatars != null && dirAvatars.length > 0) {
                                    path = dirAvatars[rand.nextInt(dirAvatars.length)].getPath();
                                }
                            }
                        }

                        // Tags the self-loading timing record with the singer id and a flag before
                        // the final report.
                        if (selfApmKey != 0) {
                            AvatarApmHelper.putParam(selfApmKey, "hash", String.valueOf(singerId));
                            AvatarApmHelper.putParam(selfApmKey, "sap", String.valueOf(1));
                        }
                        downloadBySelf = true;
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.info("zkzhou", "使用写真图");
                        }
                        // Non-self-loading path: uses the full-screen avatar path from
                        // LyricAvatarHelper. It uses no separate timing key, so the caller's key
                        // is kept.
                        String avatarPath = LyricAvatarHelper.getFullScreenAvatarPath();
                        // 全屏模式下取不到写真图时，从歌手目录随机取一张
                        path = TextUtils.isEmpty(avatarPath) && AppSettings.getInstance().getAlbumScreenAvatarDefault()
                                == AvatarMode.FullScreen ? hostActivity.getRandomAvatarPath() : avatarPath;
                        selfApmKey = 0;
                        downloadBySelf = false;
                    }

                    // 图片未变化时不再重复解码
                    if (path != null
                        && hostActivity.lastImagePath != null
                        && path.equals(hostActivity.lastImagePath)
                        && hostActivity.blurImage != null) {
                        // The blur view's drawable is cast to BitmapDrawable. When it still holds
                        // a live bitmap for the same path, decoding is skipped and only the
                        // avatar-mode layout is refreshed. This return also skips the timing
                        // report.
                        BitmapDrawable d = (BitmapDrawable) hostActivity.blurImage.getDrawable();
                        if (d != null) {
                            Bitmap bitmap = d.getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                if (KGLog.DEBUG) {
                                    KGLog.info("hch-lock", "bitmap is not change , return");
                                }
                                hostActivity.uiHandler.removeMessages(MSG_UI_UPDATE_STATE);
                                hostActivity.uiHandler.obtainMessage(MSG_UI_UPDATE_STATE).sendToTarget();
                                return;
                            }
                        }
                    }

                    // A decoded bitmap is posted only when decoding succeeds, and lastImagePath is
                    // updated only when the post happens. A null decode result posts nothing, so
                    // the previous image stays on screen.
                    if (FileHelper.isFileReadable(path)) {
                        Bitmap bitmapMain = PlayerViewUtils.decodeAvatar(path, PlayerViewUtils.getAvatarSize((Context) hostActivity), false);
                        if (bitmapMain != null) {
                            if (hostActivity.uiHandler != null) {
                                hostActivity.uiHandler.removeMessages(MSG_MAIN_UPDATE_FULL_AVATAR);
                                hostActivity.uiHandler.obtainMessage(MSG_MAIN_UPDATE_FULL_AVATAR, bitmapMain).sendToTarget();
                                hostActivity.lastImagePath = path;
                            }
                            apmHit = 1;
                        }
                    } else if (hostActivity.uiHandler != null) {
                        hostActivity.uiHandler.removeMessages(MSG_MAIN_UPDATE_FULL_AVATAR);
                        hostActivity.uiHandler.obtainMessage(MSG_MAIN_UPDATE_FULL_AVATAR, null).sendToTarget();
                    }
                    // Self-loading replaces the caller's key with the one started at the top of
                    // that branch, so the report belongs to the self-loading timing record.
                    if (downloadBySelf) {
                        apmKey = selfApmKey;
                    }
                    if (apmKey != 0) {
                        // File size in kilobytes by integer division. For example, 204800 bytes
                        // gives 200, and 1500 bytes gives 1.
                        long size = 0L;
                        if (!TextUtils.isEmpty(path)) {
                            KGFile2 f = new KGFile2(path);
                            size = f.length() / 1024L;
                        }
                        AvatarMode currentMode = AppSettings.getInstance().getAlbumScreenAvatarDefault();
                        if (currentMode == AvatarMode.Album) {
                            apmEnum = ApmDataEnum.APM_TING_ALUM_PHOTO;
                        } else if (currentMode == AvatarMode.FullScreen) {
                            apmEnum = ApmDataEnum.APM_TING_FULLSCREEN_PHOTO;
                        }
                        long end = System.currentTimeMillis();
                        // Bit 0 means a bitmap was decoded and bit 1 means hasWallpaper is set. A
                        // decode with a cached wallpaper reports 1 | 2 = 3, and a failed decode
                        // with a wallpaper reports 2.
                        int hit = hostActivity.hasWallpaper ? apmHit | 2 : apmHit;
                        boolean webp = WebpUtil.isWebpEnabled();
                        // Self-loaded images always report under the full-screen enum with a webp
                        // or jpg format. The other path reports under the enum chosen from the
                        // current mode, which stays null for modes other than Album and
                        // FullScreen, and sends an empty format.
                        if (downloadBySelf) {
                            ApmDataEnum selfEnum = ApmDataEnum.APM_TING_FULLSCREEN_PHOTO;
                            AvatarApmHelper.putParam(apmKey, "format",
                                    String.valueOf(webp ? ApmConstants.FORMAT_WEBP : ApmConstants.FORMAT_JPG));
                            AvatarApmHelper.putParam(apmKey, "ss", String.valueOf(size));
                            AvatarApmHelper.report(apmKey, end, 17, selfEnum, hit);
                        } else {
                            AvatarApmHelper.putParam(apmKey, "format", "");
                            AvatarApmHelper.putParam(apmKey, "ss", String.valueOf(size));
                            AvatarApmHelper.report(apmKey, end, 17, apmEnum, hit);
                        }
                    }
                    if (KGLog.DEBUG) {
                        KGLog.info("vz-apm-LockScreenActivity", "downloadBySelf " + downloadBySelf + ", apmKey " + apmKey);
                    }
                    break;
                }
                case MSG_WORK_GET_BLUR_ALBUM_BG:
                    // With a null obj, the album image and the full-screen image come from
                    // PlayerCachePool. With a bitmap in obj, that same bitmap serves as both.
                    Bitmap albumBit =  (Bitmap) instruction.obj == null
                            ? PlayerCachePool.getAlbumBitmap(hostActivity)
                            : (Bitmap) instruction.obj;
                    Bitmap momoBit = (Bitmap) instruction.obj == null
                            ? PlayerCachePool.getFullScreenBitmap()
                            : (Bitmap) instruction.obj;
                    // Both bitmaps must be live, or nothing is posted. The blur source is scaled
                    // to one eighth of the album size before BlurUtils.blur is called with 5. For
                    // example, an 800x800 album gives a 100x100 input. The UI receives the pair as
                    // [album, blurred].
                    if (albumBit != null && !albumBit.isRecycled() && momoBit !=null && !momoBit.isRecycled()) {
                        Bitmap[] out = {albumBit, BlurUtils.blur(hostActivity,
                                Bitmap.createScaledBitmap(momoBit, albumBit.getWidth() / 8, albumBit.getHeight() / 8, true), 5)};
                        hostActivity.uiHandler.removeMessages(MSG_MAIN_SET_BLUR_ALBUM_BG);
                        hostActivity.uiHandler.obtainMessage(MSG_MAIN_SET_BLUR_ALBUM_BG, out).sendToTarget();
                    }
                    break;
                case MSG_WORK_HANDLER_FETCH_RUNNING_INFO:
                    hostActivity.fetchRunningInfo(instruction);
                    break;
                // Posted one second after onResume and removed in onStop, so the presenter reports
                // an open only when the page stays started that long.
                case MSG_WORK_HANDLER_REPORT_SCREEN_OPEM:
                    if (hostActivity != null) {
                        if (hostActivity.controller != null) {
                            hostActivity.controller.reportScreenOpen();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private UiHandler uiHandler = null;
    /**
     * Runs on the main thread. Every message is discarded while the activity is paused, including
     * playback-state codes, which is why onResume calls updatePlayButton and updateProgress
     * itself.
     */
    private static class UiHandler extends WeakHandlers.WeakMainHandler<LockScreenActivity> {
        public UiHandler(LockScreenActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(LockScreenActivity hostActivity, Message msg) {

            if (hostActivity.paused) {
                return;
            }

            switch (msg.what) {
                // Progress refresh loop: each tick updates the bar and schedules the next one
                // after 1000 ms. It ends when scheduleProgressUpdate finds nothing playing, or
                // when the pause drops the message and onPause removes pending ticks.
                case MSG_MAIN_HANDLER_REFRESH: {
                    hostActivity.updateProgress();
                    hostActivity.scheduleProgressUpdate(1000L);
                    break;
                }

                case PlaybackState.PLAYBACK_PLAYING:
                case PlaybackState.PLAYBACK_PLAYBACK_COMPLETE:
                case PlaybackState.PLAYBACK_PAUSED:
                case PlaybackState.PLAYBACK_STATE_CHANGED:
                case PlaybackState.PLAYBACK_PLAYSTART:
                case PlaybackState.PLAYBACK_BUFFERING:
                    hostActivity.updatePlayButton();
                    break;
                case MSG_MAIN_UPDATE_FULL_AVATAR:
                    if (KGLog.DEBUG) {
                        KGLog.info("LockScreenActivity", "MSG_MAIN_UPDATE_FULL_AVATAR");
                    }
                    hostActivity.applyAvatar((Bitmap) msg.obj);
                    break;
                // The album cover goes into the round view and the blurred copy into the blur
                // view. Lyrics are shown only if lyric data has already loaded.
                case MSG_MAIN_SET_BLUR_ALBUM_BG:
                    hostActivity.showLyricView();
                    Bitmap[] out = (Bitmap[])msg.obj;
                    hostActivity.setAvatarVisible(false);
                    hostActivity.setAlbumShown(true);
                    hostActivity.albumAvatar.setVisibility(View.VISIBLE);
                    hostActivity.setAlbumBitmap2(out[0]);
                    hostActivity.setBlurBitmap(out[1]);
                    if (KGLog.DEBUG) {
                        KGLog.debug("hch-lock", "MSG_MAIN_SET_BLUR_ALBUM_BG setBitmap、setAlbumBitmap");
                    }
                    break;
                case MSG_MAIN_UPDATE_RUNNING_INFO:
                    hostActivity.updateRunUi(msg);
                    break;
                case MSG_UI_UPDATE_DEFAULT_AVATAR:
                    hostActivity.showDefaultAvatar();
                    break;
                case MSG_UI_UPDATE_STATE:
                    hostActivity.refreshAvatarMode();
                    break;
                case MSG_UI_NOTIFY_LYRIC_CHANGE:
                    hostActivity.sendLyricReloadCommand();
                    break;
                case MSG_UI_UPDATE_HIDE_BUBBLE_LAYOUT:
                    hostActivity.hidePopLayout();
                    break;
                case MSG_UI_UPDATE_UPDATE_BUBBLE_LAYOUT:
                    // Only query results of the expected type are passed on. Anything else in obj
                    // is ignored.
                    if (msg.obj != null && hostActivity.controller != null && msg.obj instanceof FanxingQueryV3Result) {
                        FanxingQueryV3Result data = (FanxingQueryV3Result) msg.obj;
                        hostActivity.controller.onBubbleData(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static final ImageView drawerHandle = null;

    private View mainPage = null;
    private TextView clockText = null, dateText = null, weekText = null, artistText = null, titleText = null;
    private ScaleAnimatorImageView favButton = null;
    private ImageView playModeButton = null;

    private ScaleAnimatorImageView runFavButton = null;
    private ScaleAnimatorImageView favButtonAlt = null;
    private View bottomPanel = null;
    private View spacerView;
    private View albumPlaceholder;

    /**
     * Holds the blurred or full-screen avatar. The decode step reads its drawable to decide
     * whether the image is already on screen.
     */
    private ImageView blurImage = null;
    /**
     * Shows the cached full-screen bitmap loaded in onStart. onDestroy clears it.
     */
    private ImageView backgroundImage = null;
    /**
     * 专辑封面
     */
    private CommonRoundImageView albumAvatar = null;
    private View runInfoContainer, bgContainer;
    private CustomFontTextView distanceText, speedText, bpmText, timeText;
    private ImageButton nextButton = null, prevButton = null, playButton = null;
    private ImageView runNextIcon, runPlayIcon;
    private ImageView loadingImage;
    private MultipleLineLyricView mLyricView = null;
    private LockScrrenRoundProgressBar progressBar = null;
    private LockScreenViewPager pager = null;
    private LockScreenViewPagerAdapter pagerAdapter = null;
    private Animation fadeInAnim = null;
    /**
     * Read once from PlayerCachePool in onStart, under bmObtainerLocker, and then kept. Later
     * onStart calls find it non-null and reuse it.
     */
    private Bitmap fullAvatarBitmap = null;
    /**
     * A new String instance gives this activity its own lock object. An interned literal would be
     * shared with any other code that locks the same literal.
     */
    private String bmObtainerLocker = new String("locker_obtain_bm");
    /**
     * 电台模式
     */
    private boolean fmMode = false;
    /**
     * Starts true and becomes false once onStart finds no cached full-screen bitmap. While true,
     * it adds bit 2 to the avatar hit value sent with the timing report.
     */
    private boolean hasWallpaper = true;

    private WorkHandler workHandler = null;
    private View pagerOverlay;
    private ViewGroup wallpaperPage;

    /**
     * True only when the activity was created without saved state. changeBubble consumes it, so
     * the first bubble query after a fresh launch is skipped.
     */
    private boolean newLaunch = false;
    /**
     * 24-hour time stamped on each notification card, with a fixed locale so the digits do not
     * depend on device settings.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Hides the overlay while a page is being dragged (pixel offset above zero) and shows it again
     * once the pager settles on a page.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (positionOffsetPixels > 0) {
                pagerOverlay.setVisibility(View.INVISIBLE);
            } else {
                pagerOverlay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    private final SlidingDrawer.OnDrawerOpenListener drawerOpenListener = new SlidingDrawer.OnDrawerOpenListener() {
        @Override
        public void onDrawerOpened() {
            if (drawerHandle != null) {
                drawerHandle.setImageDrawable(getResources().getDrawable(R.drawable.b0m));
            }
        }
    };

    private final SlidingDrawer.OnDrawerCloseListener drawerCloseListener = new SlidingDrawer.OnDrawerCloseListener() {
        @Override
        public void onDrawerClosed() {
            if (drawerHandle != null) {
                drawerHandle.setImageDrawable(getResources().getDrawable(R.drawable.b0l));
            }
        }
    };

    /**
     * Pager gestures end up here. Dismissing the keyguard adds the window flag. Unlocking sends
     * the task back and finishes. Opening the player starts MediaActivity with no transition,
     * traces the jump, and finishes.
     */
    final LockScreenViewPager.UnlockCallback unlockCallback = new LockScreenViewPager.UnlockCallback() {
        @Override
        public void onDismissKeyguard() {
            addDismissKeyguardFlag();
        }

        @Override
        public void onUnlock() {
            moveToBackAndFinish();
        }

        @Override
        public void onOpenPlayer() {
            startActivity(new Intent(LockScreenActivity.this, MediaActivity.class));
            overridePendingTransition(0, 0);
            BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.LOCK_SCREEN_TO_PLAYER));
            finishSilently();
        }
    };

    // 有音频广告状态变化时恢复切歌按钮
    private AudioAdManager.AdStateListener anInterface = new AudioAdManager.AdStateListener() {
        @Override
        public void onAdStateChanged(boolean add, String adKeyword) {
            // Only an added ad re-enables the skip buttons here. refreshAd disables them again
            // while the current track carries ad info, and a cleared ad changes nothing.
            if (add) {
                AudioAdViewHelper.setViewEnabled(nextButton, true);
                AudioAdViewHelper.setViewEnabled(prevButton, true);
            }
        }

        @Override
        public void onAdCleared() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved state means a fresh launch, so newLaunch is set and no lyric reload is queued.
        // Saved state sets restored, which makes onResume request a lyric reload.
        if (null == savedInstanceState) {
            setNewLaunch(true);
            if (KGLog.DEBUG) {
                KGLog.warn(TAG, "LockScreenActivity savedinstancestate null true");
            }
            restored = false;
        } else {
            if (KGLog.DEBUG) {
                KGLog.warn(TAG, "LockScreenActivity savedinstancestate null false");
            }
            restored = true;
        }
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onCreate");
        }
        if (KGLog.DEBUG) {
            KGLog.debug("wufuqin", "LockScreenActivity onCreate");
        }

        KGLog.debug(TAG, "hardwareAcceleratedEnabled:" + getResources()
                .getBoolean(R.bool.b));
        // Called before super.onCreate, so the window is already configured before any content
        // view is attached.
        disableWindowLevelHWA();

        super.onCreate(savedInstanceState);

        final Window win = getWindow();
        // Lets this window appear above the keyguard. The flag that dismisses the keyguard is
        // added separately in onStart and cleared in onStop.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.bd1);

        // On API 21 and above, content is laid out under the status bar. initViews grows the
        // status mask to cover that area.
        if (DisplayUtils.getSdkInt() >= 21){
        	getWindow().getDecorView().setSystemUiVisibility(
        			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Handlers and the presenter exist before initState builds views and pages. Clicks and
        // broadcasts that arrive afterwards can therefore use them.
        initUiHandler();
        initWorkHandler();

        initController();

        initState();

        // One receiver covers clock ticks, player metadata and state, lyric loading, FM data,
        // cloud favorite results, screen on and off, offline and traffic dialogs, and commands
        // aimed at this page. It is unregistered in onDestroy.
        IntentFilter f = new IntentFilter();
        f.addAction(Intent.ACTION_TIME_TICK);
        f.addAction("com.zaltatro.android.music.avatarfullscreenchanged");
        f.addAction("com.zaltatro.android.music.metachanged");
        f.addAction("com.zaltatro.android.music.playstatechanged");
        f.addAction("com.zaltatro.android.music.playbackend");
        f.addAction("com.zaltatro.android.lockscreen_exit");
        f.addAction("com.zaltatro.android.action.show_offline_dialog");
        f.addAction("com.zaltatro.android.action.traffic.protection");

        f.addAction("com.zaltatro.android.music.lyrloadsuccess");
        f.addAction("com.zaltatro.android.music.lyrstartload");
        f.addAction("com.zaltatro.android.music.lyrloadfail");

        f.addAction("com.zaltatro.android.music.playmodechanged");
        f.addAction(Intent.ACTION_SCREEN_OFF);
        f.addAction(Intent.ACTION_SCREEN_ON);
        f.addAction("com.zaltatro.android.add_msg_2_lock_screen");
        f.addAction("android.kugou.fm.poll.newdatas");
        f.addAction("android.kugou.fm.playdata.complete.init");
        f.addAction("android.kugou.fm.playdata.complete.refresh");
        f.addAction("android.intent.action.cloudmusic.success");
        f.addAction("music_alarm_refresh_progressbar");
        f.addAction("android.intent.action.cloudmusic.fail.fav.outofspace.lock_screen");
        f.addAction("android.intent.action.cloudmusic.call.login.action");

        BroadcastHelper.registerReceiver(actionReceiver, f);

        LyricRefreshHandle.getInstance().registerLockScreen();

        // Registered with the FM player here and removed in onDestroy. Its weak reference covers
        // the time between those two calls.
        stateListener = new PlaybackStateListener(this);
        KGFmPlaybackServiceUtil.addKGKGFmPlayStateListener(stateListener);

        // Sends playstatechanged to the app's own package when something is playing or active. The
        // receiver registered just above then starts the progress loop and redraws the play button
        // right away.
        if (PlaybackServiceUtil.isPlaying() || PlaybackServiceUtil.isNetPlay() || EnvManager.isPlayerActive()) {
            final Intent i = new Intent("com.zaltatro.android.music.playstatechanged").setPackage(KGCommonApplication.getAppPackageName());
            BroadcastHelper.sendBroadcast(i);
        }
        isAlive = true;
        if (KGLog.DEBUG) {
            KGLog.warn("vz-LockScreenActivity", "onCreate end sIsAlived is true");
        }

        AudioAdManager.getInstance().addListener(anInterface);
    }

    /**
     * A construction failure is only logged. onResume tries again whenever the field is still
     * null.
     */
    private void initUiHandler() {
        try {
            uiHandler = new UiHandler(LockScreenActivity.this);
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    private void initWorkHandler() {
        try {
            workHandler = new WorkHandler(LockScreenActivity.this, TAG);
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Views are built first because initPager moves mainPage into the pager. The favorite state
     * comes from the FM channel when the FM player is current, and from the favorites playlist
     * otherwise.
     */
    private void initState() {
        runMode = RunModePlayerHelper.isRuningMode();
        initViews();
        updateModeLayout();
        initPager();
        updateClock();
        updateTrackInfo();
        updateProgress();
        updatePlayButton();
        fadeInAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), android.R.anim.fade_in);
        fadeInAnim.setFillAfter(false);
        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            setFavState(FmFavoriteHelper.isFavorite(KGFmPlaybackServiceUtil.getKGFmCurrentChannelId()));
        } else {
            setFavState(isCurrentFavorite());
        }
        updateModeLayout();
    }

    /**
     * True when the runner service reports running or when run mode was captured at startup.
     */
    private boolean isRunMode() {
        return PlaybackServiceUtil.isRunnerRunning() || runMode;
    }

    /**
     * Makes sure both run containers are inflated, loads the animation once with a linear
     * interpolator, then starts it on the run image or clears it.
     */
    private void setRunAnimation(boolean useRunAnimation) {
        inflateRunInfoView();
        inflateInfoBar();
        if (runAnimation == null) {
            runAnimation = AnimationUtils.loadAnimation(this, R.anim.fx);
            runAnimation.setInterpolator(new LinearInterpolator());
        }
        if (useRunAnimation) {
            if (runAnimImage != null) {
                runAnimImage.startAnimation(runAnimation);
            }
        } else {
            if (runAnimImage != null) {
                runAnimImage.clearAnimation();
            }
        }

    }

    /**
     * Three layouts. Full run mode shows its own run layout and removes prev, favorite, lyrics and
     * play mode. Runner-only mode shows the info bar, keeps prev's space but hides it, and sets
     * the narrower button margin. Normal mode removes the run containers, shows prev and play
     * mode, and restores the pre/next margin.
     */
    private void updateModeLayout() {
        if (isRunMode()) {
            if (runMode) {
                inflateWallpaperBackground();
                inflateRunLayout();
                ViewUtil2.setVisibility(bgContainer, View.VISIBLE);
                ViewUtil2.setVisibility(runInfoContainer, View.VISIBLE);
                ViewUtil2.setVisibility(prevButton, View.GONE);
                ViewUtil2.setVisibility(favButtonAlt, View.GONE);
                ViewUtil2.setVisibility(mLyricView, View.GONE);
                ViewUtil2.setVisibility(favButton, View.GONE);
                ViewUtil2.setVisibility(playModeButton, View.GONE);
            } else {
                inflateInfoBar();
                inflateRunInfoView();
                ViewUtil2.setVisibility(bgContainer, View.VISIBLE);
                ViewUtil2.setVisibility(runInfoContainer, View.VISIBLE);
                ViewUtil2.setVisibility(prevButton, View.INVISIBLE);
                ViewUtil2.setVisibility(runFavButton, View.INVISIBLE);
                ViewUtil2.setVisibility(mLyricView, View.GONE);
                ViewUtil2.setVisibility(favButton, View.GONE);
                ViewUtil2.setVisibility(playModeButton, View.GONE);
                // The next button's left margin is changed in place and set back, so it moves when
                // prev is hidden. Normal mode restores the other dimension below.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
                rl.leftMargin = mContext.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_lock_screen_btn_margin);
                nextButton.setLayoutParams(rl);
            }
        } else {
            ViewUtil2.setVisibility(bgContainer, View.GONE);
            ViewUtil2.setVisibility(runInfoContainer, View.GONE);
            ViewUtil2.setVisibility(prevButton, View.VISIBLE);
            ViewUtil2.setVisibility(favButtonAlt, View.INVISIBLE);
            ViewUtil2.setVisibility(runFavButton, View.INVISIBLE);
            ViewUtil2.setVisibility(bottomPanel, View.INVISIBLE);
            ViewUtil2.setVisibility(mLyricView, View.GONE);
            ViewUtil2.setVisibility(playModeButton, View.VISIBLE);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            rl.leftMargin = mContext.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_lock_screen_pre_next_margin);
            nextButton.setLayoutParams(rl);
        }
    }

    /**
     * Only an AnimationDrawable is started. Any other drawable in the loading image is left as it
     * is.
     */
    private void startLoadingAnim() {
        if (loadingImage != null && loadingImage.getDrawable() != null) {
            if (loadingImage.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) loadingImage.getDrawable();
                ad.start();
            }
        }
    }

    /**
     * onStop calls this 500 ms after it runs. If onResume has set pageResumed again in the
     * meantime, the animation keeps running.
     */
    private void stopLoadingAnim() {
        if (loadingImage != null && loadingImage.getDrawable() != null) {
            if (loadingImage.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) loadingImage.getDrawable();
                if (!pageResumed) {
                    ad.stop();
                }
            }
        }
    }

    /**
     * Inflates only when the container is empty, so repeated calls do nothing. This layout
     * supplies the run image, distance, speed and time views, with no bpm or GPS view.
     */
    public void inflateRunInfoView() {
        if (runInfoContainer != null) {
            ViewGroup g = (ViewGroup) runInfoContainer;
            if (g.getChildCount() == 0) {
                LayoutInflater inflater = LayoutInflater.from(runInfoContainer.getContext());
                final View run_info_layout = inflater.inflate(R.layout.bd4, g);

                runAnimImage = (ImageView) run_info_layout.findViewById(R.id.da8);
                distanceText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1b);
                speedText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1c);
                timeText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1d);

            }

        }

    }

    /**
     * Fills the background container with the info bar layout once. Later calls see the child and
     * return.
     */
    public void inflateInfoBar() {
        if (bgContainer != null) {
            ViewGroup g = (ViewGroup) bgContainer;
            if (g.getChildCount() == 0) {
                LayoutInflater inflater = LayoutInflater.from(bgContainer.getContext());
                inflater.inflate(R.layout.avq, g);
            }

        }

    }

    /**
     * Both this method and inflateRunInfoView fill runInfoContainer only while it is empty, so
     * whichever runs first decides the layout. This one adds the bpm text and the GPS signal view.
     */
    public void inflateRunLayout() {
        if (runInfoContainer != null) {
            ViewGroup g = (ViewGroup) runInfoContainer;
            if (g.getChildCount() == 0) {
                LayoutInflater inflater = LayoutInflater.from(runInfoContainer.getContext());
                final View run_info_layout = inflater.inflate(R.layout.bd3, g);
                distanceText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1b);
                speedText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1c);
                bpmText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1a);
                timeText = (CustomFontTextView) run_info_layout.findViewById(R.id.e1d);
                mGpsLayout = (GPSsignLayout) run_info_layout.findViewById(R.id.jbd);
            }
        }
    }

    /**
     * Inflated once into the background container. The system wallpaper becomes its background
     * only when KGPermission.uCantAskMePermissionState returns true for the storage group.
     */
    public void inflateWallpaperBackground() {
        if (bgContainer != null) {
            ViewGroup g = (ViewGroup) bgContainer;
            if (g.getChildCount() == 0) {
                LayoutInflater inflater = LayoutInflater.from(bgContainer.getContext());
                inflater.inflate(R.layout.avw, g);
                if (KGPermission.uCantAskMePermissionState(KGApplication.getContext(), Permission.Group.STORAGE)) {
                    Drawable drawable = WallpaperManager.getInstance(mContext).getDrawable();
                    bgContainer.setBackgroundDrawable(drawable);
                }
            }

        }
    }

    /**
     * A title extra on the launch intent selects notification mode and adds that card. Any other
     * launch selects lyric mode.
     */
    @SuppressLint("InflateParams")
    private void initPager() {
        pager = (LockScreenViewPager) findViewById(R.id.c7s);
        if (getIntent().hasExtra(EXTRA_KEY_TITLE)) {
            LockScreenActivity.this.setupPages(1);
            final Intent intent = getIntent();
            final Bitmap icon = (Bitmap) intent.getParcelableExtra(EXTRA_KEY_BITMAP_ICON);
            final String title = intent.getStringExtra(EXTRA_KEY_TITLE);
            final String content = intent.getStringExtra(EXTRA_KEY_CONTENT);
            final PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra(EXTRA_KEY_PENDINGINTENT);
            addNotification(icon, title, content, pendingIntent);
        } else {
            LockScreenActivity.this.setupPages(0);
        }
    }

    private ViewStub mListenPromptViewStub;
    private ListenPromptBarDelegate mListenPromptBarDelegate;

    /**
     * The prompt delegate is created once, and a click on it unlocks the page. Each call refreshes
     * the prompt and the audio-ad state. onResume, track changes and FM data loads all call it.
     */
    private void setupListenPrompt() {
        if (mListenPromptBarDelegate == null) {
            mListenPromptBarDelegate = new ListenPromptBarDelegate(mListenPromptViewStub);
            mListenPromptBarDelegate.setPromptConfig(2, this);
            mListenPromptBarDelegate.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    if (unlockCallback != null) {
                        unlockCallback.onUnlock();
                    }
                }
            });
        }
        mListenPromptBarDelegate.refresh();
        refreshAd();
    }

    @Override
    public boolean isPageResume() {
        return pageResumed;
    }

    /**
     * Page 0 is a separately inflated layout, and page 1 is the player page or the wallpaper page.
     * The adapter is rebuilt on every call, and the pager starts on page 1.
     */
    @SuppressWarnings("deprecation")
    private void setupPages(int m) {
        mode = m;
        ArrayList<View> pages = new ArrayList<View>();
        View defaultPage = getLayoutInflater().inflate(R.layout.bd5, null);
        pages.add(defaultPage);
        if (m == 0) {
            // mainPage is detached from its previous parent first, because a view that already has
            // a parent cannot be added to another one.
            if (mainPage.getParent() != null) {
                ViewGroup vg = ViewGroup.class.cast(mainPage.getParent());
                vg.removeView(mainPage);
            }
            pages.add(mainPage);
            mainPage.setOnClickListener(this);
        } else if (1 == m) {
            // The wallpaper page is inflated once and reused. Cards already in notifyContainer
            // survive later calls, such as each add-message broadcast.
            if (wallpaperPage == null) {
                wallpaperPage = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.ai1, (ViewGroup) getWindow().getDecorView(), false);
            }

            notifyContainer = (LinearLayout) wallpaperPage.findViewById(R.id.c42);
            loadingImage = (ImageView) wallpaperPage.findViewById(com.zaltatro.common.R.id.image_animation);
            try {
                loadingImage.setImageResource(R.drawable.ak1);
            } catch (OutOfMemoryError e) {
                KGLog.printException(e);
            }
            try {
                Bitmap originalBitmap = ((BitmapDrawable) WallpaperManager.getInstance(this).getDrawable()).getBitmap();

                int maxDisplayWidth = DisplayUtils.getScreenSize(this)[0];
                int maxDisplayHeight = DisplayUtils.getScreenSize(this)[1];

                // Center-crops the wallpaper to the screen size only when both sides are at least
                // as large. For example, 1440x2560 on a 1080x1920 screen takes the region starting
                // at x=180, y=320. Smaller wallpapers are used whole.
                if (originalBitmap.getWidth() >= maxDisplayWidth && originalBitmap.getHeight() >= maxDisplayHeight) {
                    originalBitmap = Bitmap.createBitmap(
                            originalBitmap,
                            originalBitmap.getWidth() / 2 - maxDisplayWidth / 2,
                            originalBitmap.getHeight() / 2 - maxDisplayHeight / 2,
                            maxDisplayWidth,
                            maxDisplayHeight
                    );
                }

                // API 19 and above use setBackground; older versions use the deprecated setter.
                if (Build.VERSION.SDK_INT >= 19) {
                    wallpaperPage.setBackground(new BitmapDrawable(getResources(), originalBitmap));
                } else {
                    wallpaperPage.setBackgroundDrawable(new BitmapDrawable(getResources(), originalBitmap));
                }
            } catch (Exception e) {
                KGLog.printException(e);
            }
            pages.add(wallpaperPage);
        }

        pagerAdapter = new LockScreenViewPagerAdapter(this);
        pagerAdapter.setPages(pages);
        pager.setLockScreenViewPagerAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(1);
        pager.setUnlockCallback(unlockCallback);
    }

    @SuppressLint("InflateParams")
    private void addNotification(final Bitmap bitmap, final String title, final String content, final PendingIntent pendingIntent) {
        // Cards are inserted at index 0, so index 2 holds the oldest of three. That card is
        // animated away before the new one goes in. For example, [C, B, A] plus D becomes [D, C,
        // B].
        if (notifyContainer.getChildCount() >= 3) {
            //只保留当前和最近的前两个通知
            animateRemoveView(notifyContainer.getChildAt(2), new DismissCallback() {
                @Override
                public void onComplete() {
                    insertNotificationView(bitmap, title, content, pendingIntent);
                }
            });
        } else {
            insertNotificationView(bitmap, title, content, pendingIntent);
        }
    }

    @SuppressLint("InflateParams")
    private void insertNotificationView(final Bitmap bitmap, final String title, final String content, final PendingIntent pendingIntent) {
        // Each card has a close button, an optional icon, a title, content text and the current
        // time. Null title and content show as empty text.
        final View notification = LayoutInflater.from(this).inflate(R.layout.ai0, notifyContainer, false);

        //关闭
        notification.findViewById(R.id.cjb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                // Closing the last remaining card unlocks the page.
                notifyContainer.removeView(notification);
                if (notifyContainer.getChildCount() <= 0) {
                    LockScreenActivity.this.unlockCallback.onUnlock();
                }
            }
        });

        //图标
        if (bitmap != null && !bitmap.isRecycled()) {
            ImageView.class.cast(notification.findViewById(R.id.cjc)).setImageBitmap(bitmap);
        }

        //标题
        TextView.class.cast(notification.findViewById(R.id.cje)).setText(nullToEmpty(title));

        //内容
        TextView.class.cast(notification.findViewById(R.id.cjd)).setText(nullToEmpty(content));

        //时间
        TextView.class.cast(notification.findViewById(R.id.dy4)).setText(timeFormat.format(new Date()));

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                // The pending intent is sent with a fill-in intent scoped to the app package and
                // FLAG_ACTIVITY_NEW_TASK. If it was cancelled, a toast is shown. The page unlocks
                // either way.
                final Intent intent = new Intent().setPackage(KGCommonApplication.getAppPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    pendingIntent.send(LockScreenActivity.this, 0, intent);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(LockScreenActivity.this, EasyTraceIds.LOCK_SCREEN_NOTIFICATION_CLICK));
                    UmsEvent.trackEvent(LockScreenActivity.this, "fx_notification_screen_lock_click");
                } catch (PendingIntent.CanceledException e) {
                    KGLog.printException(e);
                    ToastUtil.makeText(LockScreenActivity.this.getApplicationContext(), "取消应用行为", Toast.LENGTH_SHORT).show();
                }
                unlockCallback.onUnlock();
            }
        });

        notifyContainer.addView(notification, 0);

        //左右滑动
        SwipeDismissTouchListener onScrollListener = new SwipeDismissTouchListener(notification, false, new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public void onDismiss(View dismissView, Object token, int direction) {
                if (direction != 0 && direction != 1 && direction != 2) {
                    if (direction == 3) {
                        return;
                    }
                    if (KGLog.DEBUG) {
                        KGLog.warn(TAG, "Unknown direction: " + direction);
                    }
                }
                notifyContainer.removeView(notification);
                if (notifyContainer.getChildCount() <= 0) {
                    unlockCallback.onUnlock();
                }
            }

            @Override
            public boolean canDismiss() {
                return true;
            }

            @Override
            public boolean isVerticalEnabled() {
                return false;
            }

            @Override
            public void onTouchStart() {
            }

            @Override
            public boolean isLongPressEnabled() {
                return false;
            }

            @Override
            public boolean isHorizontalEnabled() {
                return true;
            }
        });

        // The swipe listener is set on the card and on every descendant, so a swipe that starts on
        // a child view still dismisses the card.
        ArrayList<View> touchViews = collectTouchViews(notification);
        if (touchViews.size() > 0) {
            for (View v : touchViews) {
                v.setOnTouchListener(onScrollListener);
            }
        }

    }

    /**
     * Hides the view at once, then animates its height from the current value to 0 over
     * config_shortAnimTime. For example, 240 px shrinks to 0. At the end the view is removed from
     * its parent and the callback runs.
     */
    private void animateRemoveView(final View view, final DismissCallback callback) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        view.setVisibility(View.INVISIBLE);

        final ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 0).setDuration(this.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null && view.getParent() != null) {
                    final ViewGroup parent = ViewGroup.class.cast(view.getParent());
                    parent.removeView(view);
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    public interface DismissCallback {
        void onComplete();
    }

    /**
     * A leaf returns just itself. A group returns, for each child, the group followed by that
     * child's list. For example, a group with leaf children a and b gives [group, a, group, b].
     */
    private ArrayList<View> collectTouchViews(View theRealTouchView) {
        if (!(theRealTouchView instanceof ViewGroup)) {
            ArrayList<View> list = new ArrayList<View>();
            list.add(theRealTouchView);
            return list;
        }

        ArrayList<View> list = new ArrayList<View>();
        final ViewGroup viewGroup = (ViewGroup) theRealTouchView;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View childCandidate = viewGroup.getChildAt(i);
            final ArrayList<View> childClickableList = new ArrayList<View>();
            childClickableList.add(theRealTouchView);
            childClickableList.addAll(this.collectTouchViews(childCandidate));
            list.addAll(childClickableList);
        }
        return list;
    }

    /**
     * A stored lyric color of 0 means none is configured, so the fixed ARGB fallback is used for
     * the highlighted line.
     */
    private int getFrontColor() {
        int frontColor = PlayerConfig.getInstance().getLyricFrontColor();
        if (frontColor == 0) {
            frontColor = 0xfffdff4f;
        }

        return frontColor;
    }

    /**
     * Chooses the run layout or the normal layout from PlaybackServiceUtil.isRuningMode, finds
     * every view, and configures the lyric view and buttons. It also stores the page as mainPage
     * for setupPages. The progress bar is hidden in run mode.
     */
    private void initViews() {
        View defaultPage = null;
        if (PlaybackServiceUtil.isRuningMode()) {
            defaultPage = getLayoutInflater().inflate(R.layout.avx, null);
        } else {
            defaultPage = getLayoutInflater().inflate(R.layout.bd2, null);
        }

        pagerOverlay = defaultPage.findViewById(R.id.j7);
        runFavButton = (ScaleAnimatorImageView) defaultPage.findViewById(R.id.cms);
        favButtonAlt = (ScaleAnimatorImageView) defaultPage.findViewById(R.id.cmq);
        bottomPanel = defaultPage.findViewById(R.id.cmr);
        defaultAvatarView = defaultPage.findViewById(R.id.c7b);
        albumPlaceholder = defaultPage.findViewById(R.id.c78);
        spacerView = defaultPage.findViewById(R.id.c7g);

        blurImage = (ImageView) defaultPage.findViewById(R.id.c7e);

        backgroundImage = (ImageView) defaultPage.findViewById(R.id.c7d);
        albumAvatar = (CommonRoundImageView) defaultPage.findViewById(R.id.c7_);
        albumAvatar.setBorderColorWithAlpha("#000000",0.2f);
        favButton = (ScaleAnimatorImageView) defaultPage.findViewById(R.id.c7f);
        playModeButton = (ImageView) defaultPage.findViewById(R.id.c7k);
        clockText = (TextView) defaultPage.findViewById(R.id.c7o);
        dateText = (TextView) defaultPage.findViewById(R.id.c7c);
        weekText = (TextView) defaultPage.findViewById(R.id.c7t);
        artistText = (TextView) defaultPage.findViewById(R.id.c7a);
        titleText = (TextView) defaultPage.findViewById(R.id.c7n);
        progressBar = (LockScrrenRoundProgressBar) defaultPage.findViewById(R.id.c7r);
        progressBar.setVisibility(runMode ? View.GONE : View.VISIBLE);
        mLyricView = (MultipleLineLyricView) defaultPage.findViewById(R.id.c7h);
        mLyricView.setTextColor(0xffffffff);
        mLyricView.setTextHighLightColor(getFrontColor());
        mLyricView.setTxtLyricNotAutoScroll(true);
        mLyricView.setTextSize(getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_lock_screen_lyric_text_size));
        mLyricView.setCellRowMargin(getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_lock_screen_lyric_cell_margin));
        mLyricView.setDefaultMessageStyle(0xffffffff);
        mLyricView.setDisableTouchEvent(true);
        mLyricView.setBreakFactor(0.8f);
        mLyricView.setMaxRows(3);
        mLyricView.setStroke(true);
        mLyricView.setStrokeStyle(Color.parseColor("#66000000"));
        mLyricView.setDefaultMsg(" ");
        // Two languages: translation or transliteration, whichever the lyrics contain, if that
        // setting is on, otherwise the original. Three languages: the saved lyric language. Any
        // other count uses the original.
        mLyricView.setOnLyricDataLoadListener(new BaseLyricView.OnLyricDataLoadListener() {
            @Override
            public void onLyricDataLoaded(LyricData good) {
                if (good != null && mLyricView != null) {
                    List<LyricMultiType> list = good.getLanguageTypes();
                    if (list.size() == 2) {// 双语歌词
                        if (LyricLanguageUtil.contains(list, LyricMultiType.Translation)) {
                            boolean isTranslationOpened = AppSettings.getInstance().isTranslationOpened();
                            mLyricView.setLanguage(isTranslationOpened ? LyricMultiType.Translation : LyricMultiType.Origin);
                        } else if (LyricLanguageUtil.contains(list, LyricMultiType.Transliteration)) {
                            boolean isPhoneticOpened = AppSettings.getInstance().isTransliterationOpened();
                            mLyricView.setLanguage(isPhoneticOpened ? LyricMultiType.Transliteration : LyricMultiType.Origin);
                        } else {
                            mLyricView.setLanguage(LyricMultiType.Origin);
                        }
                    } else if (list.size() == 3) {// 三语歌词
                        mLyricView.setLanguage(AppSettings.getInstance().getLyricLanguage());
                    } else {
                        mLyricView.setLanguage(LyricMultiType.Origin);
                    }
                }
            }
        });
        updateLyricFont();
        runInfoContainer = defaultPage.findViewById(R.id.da9);
        bgContainer = defaultPage.findViewById(R.id.c7m);
        nextButton = (ImageButton) defaultPage.findViewById(R.id.c7i);
        runNextIcon = (ImageView) defaultPage.findViewById(R.id.c7j);
        prevButton = (ImageButton) defaultPage.findViewById(R.id.c7l);
        playButton = (ImageButton) defaultPage.findViewById(R.id.c7p);
        runPlayIcon = (ImageView) defaultPage.findViewById(R.id.c7q);
        // These setters swallow out-of-memory and missing-resource errors, so one bad drawable
        // does not stop the rest of the setup.
        setBackgroundSafely(prevButton, R.drawable.ac7);
        setBackgroundSafely(nextButton, R.drawable.ac4);
        setBackgroundSafely(playButton, R.drawable.ac6);
        setBackgroundSafely(bottomPanel, R.drawable.dzp);
        updatePlayModeButton();
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playModeButton.setOnClickListener(this);

        favButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                toggleFavorite();
            }
        });
        favButtonAlt.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                toggleFavorite();
            }
        });

        mainPage = defaultPage;

        // Points loadingImage at this page's animation view. setupPages(1) later points it at the
        // wallpaper page's view instead.
        loadingImage = (ImageView) defaultPage.findViewById(com.zaltatro.common.R.id.image_animation);
        try {
            loadingImage.setImageResource(R.drawable.ak1);
        } catch (OutOfMemoryError e) {
            KGLog.printException(e);
        }

        mListenPromptViewStub = (ViewStub) defaultPage.findViewById(R.id.hxb);
        playerAudioAdViewStub = (ViewStub) defaultPage.findViewById(R.id.jbb);

        // On API 19 and above the status mask is made taller by the status bar height. The params
        // are changed before the view is attached, so its first layout already uses the new
        // height.
        if (DisplayUtils.getSdkInt() >= 19) {
            final View statusMask = defaultPage.findViewById(R.id.cbk);
            final ViewGroup.LayoutParams lp = statusMask.getLayoutParams();
            lp.height += DisplayUtils.getStatusBarHeight(mContext);
        }

        fixViewLockInSpecialModel(defaultPage);
        setupRunModeControls();
    }

    private PlayerAudioAdLockController playerAudioAdController;
    private ViewStub playerAudioAdViewStub;

    /**
     * The ad controller is created once, from the view stub. With ad info on the current track, it
     * shows the ad, disables skip and favorite, disables play mode unless channel music is
     * playing, hides lyrics, and traces exposure if the page is resumed. Without ad info, each
     * step is reversed.
     */
    private void refreshAd() {
        ViewStub adViewStub = this.playerAudioAdViewStub;
        if (adViewStub != null && playerAudioAdController == null) {
            playerAudioAdController = new PlayerAudioAdLockController(this, adViewStub, new LockScreenViewPager.UnlockCallback() {
                @Override
                public void onUnlock() {
                    moveToBackAndFinish();
                }

                @Override
                public void onOpenPlayer() {
                    MainEntryHelper.openMainPage(LockScreenActivity.this);
                }

                @Override
                public void onDismissKeyguard() {
                }
            });
        }
        if (playerAudioAdController != null) {
            SimpleAudioAdInfo adInfo = null;
            if (PlaybackServiceUtil.isAudioAdMode()) {
                KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (wrapper != null) {
                    adInfo = wrapper.getAudioAdInfo();
                }
            }
            if (adInfo != null) {
                playerAudioAdController.show(adInfo);
                if (!PlaybackServiceUtil.isPlayChannelMusic()) {
                    AudioAdViewHelper.setViewEnabled(playModeButton, false);
                }
                AudioAdViewHelper.setViewEnabled(nextButton, false);
                AudioAdViewHelper.setViewEnabled(prevButton, false);
                AudioAdViewHelper.setViewEnabled(favButton, false);
                PlayerViewUtils.hideViews(new View[]{mLyricView});
                if (isPageResume()) {
                    AudioAdTrace.traceExposure("lockscreen");
                }
            } else {
                playerAudioAdController.hide();
                AudioAdViewHelper.setViewEnabled(nextButton, true);
                AudioAdViewHelper.setViewEnabled(prevButton, true);
                AudioAdViewHelper.setViewEnabled(favButton, true);
                if (!PlaybackServiceUtil.isPlayChannelMusic()) {
                    AudioAdViewHelper.setViewEnabled(playModeButton, true);
                }
                PlayerViewUtils.showViews(new View[]{mLyricView});
            }
        }
    }

    /**
     * Reads the font config and creates the Typeface on an I/O thread, then applies it on the main
     * thread. A missing, unready or failing font yields null, which leaves the lyric view on its
     * default typeface. Errors are ignored.
     */
    private void updateLyricFont() {
        Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, Typeface>() {
            @Override
            public Typeface call(String s) {
                // 读取字体配置信息
                FontConfig fontConfig = FontConfigDao.getCurrentConfig();
                if (fontConfig != null && fontConfig.getFontId() != -1 && FontFileUtil.isFontReady(fontConfig.getFontId())) {
                    String path = FontFileUtil.getFontPath(FontFileUtil.getFontFileName(fontConfig.getFontId()));
                    try {
                        return Typeface.createFromFile(path);
                    } catch (Exception e) {
                        KGLog.printException(e);
                        return null;
                    }
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Typeface>() {
            @Override
            public void call(Typeface typeface) {
                mLyricView.setTypeface(typeface);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * On models that StatusBarUtil marks as special, the footmark is pinned to the bottom and both
     * bottom margins come from StatusBarUtil.
     */
    private void fixViewLockInSpecialModel(View defaultPage) {
        if (StatusBarUtil.getInstance().isSpecialModel()) {
            StatusBarUtil.getInstance().init();
            final View footmark = defaultPage.findViewById(R.id.g);
            final View panel = defaultPage.findViewById(R.id.j7);
            RelativeLayout.LayoutParams footmarkParams = (RelativeLayout.LayoutParams) footmark.getLayoutParams();
            RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) panel.getLayoutParams();
            footmarkParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            footmarkParams.bottomMargin = StatusBarUtil.getInstance().getFootmarkBottomMargin();
            panelParams.bottomMargin = StatusBarUtil.getInstance().getPanelBottomMargin();
        }
    }

    /**
     * In run mode, the play and next image buttons are replaced by icon views that share this
     * click handler. The run favorite button starts out unfilled.
     */
    private void setupRunModeControls() {
        if (runMode) {
            runFavButton.setClickListener(this);
            runFavButton.setHasFav(false);
            runPlayIcon.setOnClickListener(this);
            playButton.setVisibility(View.GONE);
            runPlayIcon.setVisibility(View.VISIBLE);
            runPlayIcon.setImageResource(R.drawable.e7a);
            nextButton.setVisibility(View.GONE);
            runNextIcon.setVisibility(View.VISIBLE);
            runNextIcon.setOnClickListener(this);
            runNextIcon.setImageResource(R.drawable.e76);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onStart");
        }

        EnvironmentHelper.setPlayerScene(1, EnvironmentHelper.SCENE_LOCK_SCREEN);
        EnvironmentHelper.setCurrentPageType(1);

        // observeOn(io) moves the map onto an I/O thread. The lock makes the check-then-set of
        // fullAvatarBitmap and hasWallpaper happen once across overlapping onStart calls, and the
        // result is applied on the main thread.
        Observable.just((Object) null).observeOn(Schedulers.io()).map(new Func1<Object, Bitmap>() {
            @Override
            public Bitmap call(Object o) {
                synchronized (bmObtainerLocker) {
                    if (fullAvatarBitmap == null) {
                        fullAvatarBitmap = PlayerCachePool.getFullScreenBitmap();
                        if (fullAvatarBitmap == null) {
                            hasWallpaper = false;
                        }
                    }
                    return fullAvatarBitmap;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                backgroundImage.setImageBitmap(fullAvatarBitmap);
            }
        });

        Window window = getWindow();
        // Lets the system dismiss the keyguard while this page is started. onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private void setBackgroundSafely(View targetView, int resid) {
        if (targetView == null) {
            return;
        }
        try {
            targetView.setBackgroundResource(resid);
        } catch (OutOfMemoryError e) {
            KGLog.printException(e);
        } catch (Resources.NotFoundException e) {
            KGLog.printException(e);
        }
    }

    /**
     * The parameter means disable: true disables prev and next and swaps in their disabled
     * drawables, and false restores both.
     */
    public void setControlsEnabled(boolean disable) {
        prevButton.setEnabled(!disable);
        nextButton.setEnabled(!disable);
        setBackgroundSafely(prevButton, disable ? R.drawable.dzn : R.drawable.ac7);
        setBackgroundSafely(nextButton, disable ? R.drawable.dzf : R.drawable.ac4);
    }

    /**
     * Debug helper that turns a view's visibility into text. A null view gives "null view".
     */
    private String getVisiblityString(View v) {
        if (v == null) {
            return "null view";
        }
        if (v.getVisibility() == View.VISIBLE) {
            return "VISIBLE";
        } else if (v.getVisibility() == View.INVISIBLE) {
            return "INVISIBLE";
        } else if (v.getVisibility() == View.GONE) {
            return "GONE";
        } else {
            return "unknow";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onResume");
        }

        if (KGLog.DEBUG) {
            KGLog.debug("wufuqin", "LockScreenActivity onResume");
        }
        
        UseTimeManager.getInstance().onLockScreenResume();
        EnvironmentHelper.setLockScreenShowing(true);
        fmMode = KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer();
        // During kuqun playback, skipping is disabled and the progress bar is zeroed (max 100,
        // progress 0) and hidden.
        if (PlaybackServiceUtil.isKuqunPlaying()) {
            setControlsEnabled(true);
            progressBar.setMax(100L);
            progressBar.setProgress(0L);
            progressBar.setVisibility(View.GONE);
        } else {
            // Otherwise both skip buttons are enabled. The progress bar is hidden only in run
            // mode, where the next icon is enabled instead.
            setControlsEnabled(false);
            nextButton.setEnabled(true);
            prevButton.setEnabled(true);
            if (runMode) {
                progressBar.setVisibility(View.GONE);
                runNextIcon.setEnabled(true);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        if (workHandler == null) {
            initWorkHandler();
        }

        if (uiHandler == null) {
            initUiHandler();
        }
        // paused is cleared before the progress tick is scheduled, because UiHandler would discard
        // the tick while the flag is still set.
        paused = false;
        pageResumed = true;
        scheduleProgressUpdate(1000L);
        updatePlayButton();
        updateClock();

        if (controller != null) {
            controller.onResume();
        }
        updateTrackInfo();

        // setupListenPrompt creates the delegate, so resumeReport can safely follow it.
        setupListenPrompt();
        mListenPromptBarDelegate.resumeReport();

        updateModeLayout();

        // With directShow false, the first call after a fresh launch only consumes newLaunch and
        // makes no query.
        changeBubble(false);

        if (workHandler != null) {
            // Decodes the avatar again with timing key 0, so this decode sends no timing report.
            workHandler.sendDecodeInstruction(0);
            if (KGLog.DEBUG) {
                KGLog.info("hch-lock", "onResume send message MSG_WORK_DECODE_FULL_AVATAR");
            }
        }
        if (workHandler != null) {
            // Removing before sending keeps only one run-info loop alive, even when onResume runs
            // several times.
            workHandler.removeInstructions(MSG_WORK_HANDLER_FETCH_RUNNING_INFO);
            workHandler.sendEmptyInstruction(MSG_WORK_HANDLER_FETCH_RUNNING_INFO);
        }

        // With one-key volume enabled, a volume below the maximum is adjusted through
        // OneKeyVolumeUtil each time the page resumes.
        if(OneKeyVolumeUtil.isOneKeyEnabled()){
        	int  mVolume = DisplayUtils.getCurrentVolume(getApplicationContext());
            if(KGLog.DEBUG)KGLog.info("onekey", "LockScreenActivity--currentVolume:"+mVolume);
            KGLog.info("onekey", "LockScreenActivity--MaxVolume:"+DisplayUtils.getMaxVolume(getApplicationContext()));
        	if(mVolume!=DisplayUtils.getMaxVolume(getApplicationContext())){
        		OneKeyVolumeUtil.adjustVolume(getApplicationContext(), false, true);
        	}
        }
        
        // Lyrics register only in normal mode, outside FM and ad playback. Visibility is decided
        // after the view posts, and only when lyric data is already present.
        if (!isRunMode() && !fmMode && !PlaybackServiceUtil.isAudioAdMode()) {
            try {
                LyricManager.getInstance().registerView(mLyricView);
                 if (mLyricView != null) {
                     mLyricView.post(new Runnable() {
                         @Override
                         public void run() {
                             try {
                                 if (mLyricView != null) {
                                     LyricData data = mLyricView.getLyricData();
                                     if (data != null) {
                                         mLyricView.setVisibility(View.VISIBLE);
                                     }
                                 }
                             } catch (Exception e) {
                                 KGLog.printException(e);
                             }
                         }
                     });
                 }
            } catch (Exception e) {
                KGLog.printException(e);
            }
        }

        // After a restore, the lyric reload is posted 100 ms later. Otherwise, when nothing is
        // playing, the sync time captured at prepare is applied, but only if it is above -1.
        if (restored) {
            uiHandler.sendEmptyMessageDelayed(MSG_UI_NOTIFY_LYRIC_CHANGE, 100L);
        } else if (!PlaybackServiceUtil.isPlaying()) {
            long sync = PlaybackServiceUtil.getLyricSyncTimeWhenPrepared();
            if (-1L < sync) {
                mLyricView.setSyncTime(sync);
            }
        }

        startLoadingAnim();
        if (isRunMode()) {
            setRunAnimation(true);
        }

        // Screen states 3 and 4 match the receiver's handling of ACTION_SCREEN_ON and
        // ACTION_SCREEN_OFF. A playing track also records the change.
        if (DisplayUtils.isScreenOn(mContext)) {
            ScreenPlayStatistics.setScreenState(3);
            if (PlaybackServiceUtil.isPlaying()) {
                ScreenPlayStatistics.onPlayingScreenChanged();
            }
        } else {
            ScreenPlayStatistics.setScreenState(4);
            if (PlaybackServiceUtil.isPlaying()) {
                ScreenPlayStatistics.onPlayingScreenChanged();
            }
        }
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onResumed");
        }
        // Runs after one second. onStop removes it, so it fires only when the page stays started
        // that long.
        if (workHandler != null) {
            workHandler.sendEmptyInstructionDelayed(MSG_WORK_HANDLER_REPORT_SCREEN_OPEM, 1000L);
        }

        if(PlaybackServiceUtil.isAudioAdMode()) {
            AudioAdTrace.traceExposure("lockscreen");
        }
    }

    @Override
    protected void onPause() {
        // Listeners on EventBus hear about the pause before any of this page's state changes.
        EventBus.getDefault().post(new LockScreenPauseEvent());
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onPause");
        }

        if (KGLog.DEBUG) {
            KGLog.debug("wufuqin", "LockScreenActivity onPause");
        }
        EnvironmentHelper.setLockScreenShowing(false);
        UseTimeManager.getInstance().onLockScreenPause();
        EnvironmentHelper.setPlayerScene(0, EnvironmentHelper.SCENE_LOCK_SCREEN);

        // Set early, so UiHandler discards any message that arrives during the rest of the pause.
        paused = true;

        if (uiHandler != null) {
            uiHandler.removeMessages(MSG_MAIN_HANDLER_REFRESH);
            uiHandler.removeMessages(MSG_UI_NOTIFY_LYRIC_CHANGE);
        }
        // Cancels a queued avatar decode and the run-info loop. onResume starts both again.
        if (workHandler != null) {
            workHandler.removeInstructions(MSG_WORK_DECODE_FULL_AVATAR);
            workHandler.removeInstructions(MSG_WORK_HANDLER_FETCH_RUNNING_INFO);
        }

        // Cleared so that setLockScreenImg loads the kuqun image again after the next resume.
        lastAvatarUrl = null;

        super.onPause();

        try {
            LyricManager.getInstance().unregisterView(mLyricView);
            hideLyricView();
        } catch (Exception e) {
            KGLog.printException(e);
        }

        if (isRunMode()) {
            setRunAnimation(false);
        }

        // controller is created in onCreate and is expected to exist here.
        controller.onPause();
    }

    @Override
    protected void onStop() {
        // Clears the flag added in onStart, so the page no longer dismisses the keyguard while it
        // is stopped.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onStop");
        }

        if (KGLog.DEBUG) {
            KGLog.debug("wufuqin", "LockScreenActivity onStop");
        }

        super.onStop();

        pageResumed = false;
        // Stops the loading animation after 500 ms. stopLoadingAnim keeps it running if the page
        // resumed within that time.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoadingAnim();
            }
        }, 500L);
        if (controller != null) {
            controller.onStop();
        }
        if (workHandler != null) {
            workHandler.removeInstructions(MSG_WORK_HANDLER_REPORT_SCREEN_OPEM);
        }
    }

    @Override
    protected void onDestroy() {
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "LockScreenActivity onDestroy");
        }

        if (KGLog.DEBUG) {
            KGLog.debug("wufuqin", "LockScreenActivity onDestroy");
        }

        if (KGLog.DEBUG) {
            KGLog.error("vz-LockScreenActivity", "onDestroy begin");
        }
        // Cleared first, so other code stops treating this instance as live while teardown runs.
        isAlive = false;

        LockScreenLyricHelper.release();

        if (controller != null) {
            controller.onDestroy();
        }

        super.onDestroy();
        EnvironmentHelper.setPlayerScene(0, EnvironmentHelper.SCENE_LOCK_SCREEN);
        BroadcastHelper.unregisterReceiver(actionReceiver);

        LyricRefreshHandle.getInstance().unregisterLockScreen();

        // Removes every pending message and callback, then quits the worker thread. Instructions
        // queued after this point do not run.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        if (workHandler != null) {
            workHandler.removeCallbacksAndInstructions(null);
            workHandler.quit();
        }

        // Removes the artwork bitmaps from their views.
        setBlurBitmap(null);
        setAlbumBitmap2(null);
        setBackgroundBitmap(null);
        if (KGLog.DEBUG) {
            KGLog.debug("hch-lock", "onDestroy setBitmap、setAlbumBitmap、setDefaultBitmap null");
        }

        // Unregisters the FM listener added in onCreate, then drops the reference.
        KGFmPlaybackServiceUtil.removeKGKGFmPlayStateListener(stateListener);
        stateListener = null;

        mLyricView = null;

        LockScreenStatus.setShowing(false);
        
        AvatarApmHelper.clear();
        if (mPopLayout != null) {
            mPopLayout.release();
        }
        PlayPauseTracker.getInstance().release();
        AudioAdManager.getInstance().removeListener(anInterface);

        // If an audio ad is playing and its view was not clicked, and AudioAdClickState asks for
        // it, the player's play page is opened as this page goes away.
        if(!haveHandleAudioAdClick() && AudioAdClickState.needShowPlayPage() && PlaybackServiceUtil.isAudioAdMode()) {
            Intent intent = new Intent(this, MediaActivity.class);
            intent.setAction("com.zaltatro.android.show_playpage");
            startActivity(intent);
        }
    }

    private boolean haveHandleAudioAdClick() {
        return playerAudioAdController != null && playerAudioAdController.isClicked();
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        backgroundImage.setImageBitmap(bitmap);
    }

    private void setBlurBitmap(Bitmap bitmap) {
        blurImage.setImageBitmap(bitmap);
    }

    private void setAlbumBitmap2(Bitmap bitmap) {
        albumAvatar.setImageBitmap(bitmap);
    }

    /**
     * The date reads MM/dd in run mode and MM月dd日 otherwise. In 12-hour mode, hours above 12 lose
     * 12 and both fields are zero-padded. For example, 15:07 shows as "03:07", and 9:05 in 24-hour
     * mode shows as "09:05".
     */
    private void updateClock() {
        Time now = new Time();
        now.setToNow();

        long time = System.currentTimeMillis();
        Date date = new Date(time);
        final SimpleDateFormat dateFormat = runMode ? new SimpleDateFormat("MM/dd")
                : new SimpleDateFormat("MM月dd日");
        String dateStr = dateFormat.format(date);
        dateText.setText(dateStr);
        boolean is24Format = android.text.format.DateFormat.is24HourFormat(this);
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "is24HourFormat=" + is24Format);
        }
        int hour = now.hour;
        if (!is24Format && hour > 12) {
            hour -= 12;
        }
        int minute = now.minute;
        String tempStr = (hour < 10 ? "0" + hour + ":" : hour + ":") + (minute < 10 ? "0" + minute : String.valueOf(minute));
        clockText.setText(tempStr);
        weekText.setText(formatWeekDay(new Date()));
    }

    /**
     * Reads the duration and position from the playback service on every tick of the refresh loop.
     */
    private void updateProgress() {
        progressBar.setMax(PlaybackServiceUtil.getDuration());
        progressBar.setProgress(PlaybackServiceUtil.getCurrentPosition());
    }

    /**
     * FM shows the channel's current song and artist, hides the lyrics outside run and ad modes,
     * and resets the bar. Other playback shows the track name and artist, and builds the bubble
     * query entity from the title, mix id, audio id and hash.
     */
    private void updateTrackInfo() {
        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            final RadioEntry current = KGFmPlaybackServiceUtil.getKGFmCurrentChannel();
            if (current != null) {
                artistText.setText(current.getArtistName());
                titleText.setText(current.getSongName());
            }
            if (mLyricView != null && !isRunMode() && !PlaybackServiceUtil.isAudioAdMode()) {
                hideLyricView();
            }
            progressBar.reset();
        } else {
            final String title = PlaybackServiceUtil.getTrackName();
            final long mixid = PlaybackServiceUtil.getCurrentMixId();
            final long classid = PlaybackServiceUtil.getCurrentAudioId();
            final String hash = PlaybackServiceUtil.getHashvalue();
            titleText.setText(title);
            mFxQueryEntity = new FxQueryEntity(title, mixid, classid, hash, "lock_screen_page");

            final String artist = PlaybackServiceUtil.getArtistName();
            // When the artist equals the placeholder string resource, the artist line is hidden
            // instead of showing that text.
            if (artist.equals(getResources().getString(R.string.cpc))) {
                artistText.setVisibility(View.GONE);
            } else {
                artistText.setText(PlaybackServiceUtil.getArtistName());
                artistText.setVisibility(View.VISIBLE);
            }
            progressBar.setMax(PlaybackServiceUtil.getDuration());
            showLyricView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the default back handling is not started
        // from this key press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // With the custom decoder, volume keys go to the app's popup, one step up or down from the
        // current volume, and are consumed. The first volume-up press while safe media volume is
        // enabled only clears that flag and lets the system handle the key.
        if (KGSystemUtil.isSupportedKugouDecoder()) {
            int currentVolumn = DisplayUtils.getCurrentVolume(getApplicationContext());
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (EnvManager.isSafeMediaVolumeEnabled() && DisplayUtils.getSdkInt() >= 17) {
                    EnvManager.setisSafeMediaVolumeEnabled(false);
                    return false;
                }
                
                if (!isFinishing() && getVolumnPopupWindow()!=null){
	                showVolumnWindow();
	                getVolumnPopupWindow().setVolume(currentVolumn + 1);
                }

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            	if (!isFinishing() && getVolumnPopupWindow() != null) {
	                showVolumnWindow();
	                getVolumnPopupWindow().setVolume(currentVolumn - 1);
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (KGLog.DEBUG) {
                KGLog.info("wuLock", "action:" + action);
            }

            if (ACTION_TIME_CHANGED.equals(action)) {
                if (!paused) {
                    updateClock();
                }
            } else if ("com.zaltatro.android.music.playmodechanged".equals(action)) {
                updatePlayModeButton();
            } else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                scheduleProgressUpdate(1L);
                if (PlaybackServiceUtil.isKuqunPlaying()
                        && !PlaybackServiceUtil.isPlaying()
                        && PlaybackServiceUtil.getKuqunMemberNewLiveStatus()) {
                    try {
                        playButton.setBackgroundResource(R.drawable.dzj);
                        playButton.setAlpha(0.3f);
                    } catch (OutOfMemoryError e) {
                        KGLog.printException(e);
                    } catch (Resources.NotFoundException e) {
                        KGLog.printException(e);
                    }
                } else {
                    updatePlayButton();
                }
            } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                updateTrackInfo();
                setupListenPrompt();
                updatePlayButton();
                updateProgress();
                setFavState(isCurrentFavorite());
                changeBubble(true);
                if (getPopLayout() != null) {
                    getPopLayout().setFanxingLiveEntryPopVisibility(View.GONE);
                }
            } else if ("com.zaltatro.android.music.avatarfullscreenchanged".equals(action)) {
                // Ignored while paused. onResume decodes again anyway. The timing key from the
                // broadcast travels with the decode instruction.
                if (!paused) {
                    final int apmKey = intent.getIntExtra("apm_key", 0);
                    workHandler.sendDecodeInstruction(apmKey);
                    if (KGLog.DEBUG) {
                        KGLog.debug("vz-apm-LockScreenActivity", "AVATAR_FULL_SCREEN_CHANGED apmKey " + apmKey);
                    }
                }
            } else if ("com.zaltatro.android.music.playbackend".equals(action)) {
                setBlurBitmap(null);
                setAlbumBitmap2(null);
                if (KGLog.DEBUG) {
                    KGLog.debug("hch-lock", "KugouPlaybackService.PLAYBACK_END setBitmap、setAlbumBitmap null");
                }
                setFavState(false);
                updatePlayButton();
            } else if ("com.zaltatro.android.action.show_offline_dialog".equals(action)) {
                if (NetworkUtils.isNetworkConnected(getApplicationContext())
                        && DisplayUtils.isOfflineMode(getApplicationContext())) {
                    DisplayUtils.showOfflineDialog(LockScreenActivity.this);
                }
            } else if ("com.zaltatro.android.action.traffic.protection".equals(action)) {
                // The dialog's continue button resumes whichever player is current and not
                // playing, queue or FM.
                if (isFinishing()) {
                    return;
                }
                if (DisplayUtils.needTrafficProtectionDialog(getActivity())) {
                    DisplayUtils.showTrafficProtectionDialog(LockScreenActivity.this, "继续播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().onViewClick(v);
                            } catch (Throwable e) {
                            }
                            if (PlaybackServiceUtil.isCurrentUseAudioPlayer() && !PlaybackServiceUtil.isPlaying()) {
                                PlaybackServiceUtil.play();
                            } else if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer() && !KGFmPlaybackServiceUtil.isPlaying()) {
                                KGFmPlaybackServiceUtil.play();
                            }
                        }
                    });
                }
            } else if ("com.zaltatro.android.lockscreen_exit".equals(action)) {
                // The keyguard flag is added before finishing, so the exit also dismisses the
                // keyguard.
                LockScreenActivity.this.addDismissKeyguardFlag();
                LockScreenActivity.this.finishWithoutAnimation();
            } else if ("android.kugou.fm.poll.newdatas".equals(action)) {
                // Polled FM data is applied only while the FM player is current and the entry has
                // a title.
                if (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                    return;
                }

                final RadioEntry entry = (RadioEntry) intent.getParcelableExtra("pollData");
                if (entry == null) {
                    return;
                }

                String title = entry.getSongName();
                String artist = entry.getArtistName();
                if (title == null) {
                    return;
                }

                if (artist.equals(getResources().getString(R.string.cpc))) {
                    artistText.setVisibility(View.GONE);
                } else {
                    artistText.setText(artist);
                    artistText.setVisibility(View.VISIBLE);
                }

                titleText.setText(title);
                changeBubble(false);
            } else if ("android.kugou.fm.playdata.complete.init".equals(action)
                    || "android.kugou.fm.playdata.complete.refresh".equals(action)) {
                updateTrackInfo();
                setupListenPrompt();
                updatePlayButton();
                setBlurBitmap(null);
                setAlbumBitmap2(null);
                if (KGLog.DEBUG) {
                    KGLog.debug("hch-lock", "ACTION_PLAY_DATA_COMPLETE_INIT ACTION_PLAY_DATA_COMPLETE_REFRESH setBitmap、setAlbumBitmap null");
                }
                showDefaultAvatar();
                setFavState(FmFavoriteHelper.isFavorite(KGFmPlaybackServiceUtil.getKGFmCurrentChannelId()));
                FmFavoriteHelper.loadFavState(KGFmPlaybackServiceUtil.getKGFmCurrentChannelId());
                FmFavoriteHelper.syncFavorites();
                changeBubble(false);
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                String tag = intent.getStringExtra("android.intent.action.cloudmusic.success.tag");
                // Only results tagged for this page are handled. Missing extras default to
                // success, with the dialog shown and result 0.
                if ("LockScreenActivity".equals(tag)) {
                    boolean flag = intent.getBooleanExtra("android.intent.action.cloudmusic.success.flag", true);
                    boolean showDialog = intent.getBooleanExtra("android.intent.action.cloudmusic.success.isshowdialog", true);
                    int result = intent.getIntExtra("android.intent.action.cloudmusic.fail.result", 0);
                    onCloudResult(flag, showDialog, result);
                }
            } else if ("music_alarm_refresh_progressbar".equals(intent.getAction())) {
                updateProgress();
                scheduleProgressUpdate(1000L);
                updatePlayButton();
            } else if ("com.zaltatro.android.music.lyrstartload".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.info(TAG, "LyrAndAvatarOperation.LYR_START_LOAD");
                }

                // Load start and load success show the lyric view except in run or ad mode. A load
                // failure always hides it.
                if (mLyricView != null && !isRunMode() && !PlaybackServiceUtil.isAudioAdMode()) {
                    mLyricView.setVisibility(View.VISIBLE);
                }
            } else if ("com.zaltatro.android.music.lyrloadsuccess".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.info(TAG, "LyrAndAvatarOperation.LYR_LOAD_SUCCESS");
                }

                if (mLyricView != null && !isRunMode() && !PlaybackServiceUtil.isAudioAdMode()) {
                    mLyricView.setVisibility(View.VISIBLE);
                }
            } else if ("com.zaltatro.android.music.lyrloadfail".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.info(TAG, "LyrAndAvatarOperation.LYR_LOAD_FAIL");
                }

                if (mLyricView != null) {
                    mLyricView.setVisibility(View.GONE);
                }

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                ScreenPlayStatistics.setScreenState(4);
                if (PlaybackServiceUtil.isPlaying()) {
                    ScreenPlayStatistics.onPlayingScreenChanged();
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Screen-on is counted only while the page is not paused. Screen-off is always
                // counted.
                if (!paused) {
                    ScreenPlayStatistics.setScreenState(3);
                    if (PlaybackServiceUtil.isPlaying()) {
                        ScreenPlayStatistics.onPlayingScreenChanged();
                    }
                }
            } else if ("android.intent.action.cloudmusic.fail.fav.outofspace.lock_screen".equals(action)) {
                String msg = context.getString(com.zaltatro.common.R.string.kg_fav_out_of_space);
                // VIP level 1 or above gets its own out-of-space message.
                if (EnvironmentHelper.getVipLevel() >= 1) {
                    msg = context.getString(com.zaltatro.common.R.string.kg_vip_fav_out_of_space);
                }
                DialogUtils.showTipDialog(LockScreenActivity.this, context
                        .getString(com.zaltatro.common.R.string.kg_dialog_title_tip), msg);
            } else if("com.zaltatro.android.add_msg_2_lock_screen".equals(action)) {
                // Switches to notification pages, rebuilding the adapter, and adds the card.
                // Earlier cards stay because the wallpaper page is reused.
                LockScreenActivity.this.setupPages(1);

                final Bitmap icon = (Bitmap) intent.getParcelableExtra(EXTRA_KEY_BITMAP_ICON);
                final String title = intent.getStringExtra(EXTRA_KEY_TITLE);
                final String content = intent.getStringExtra(EXTRA_KEY_CONTENT);
                final PendingIntent pendingIntent = (PendingIntent) intent.getParcelableExtra(EXTRA_KEY_PENDINGINTENT);
                addNotification(icon, title, content, pendingIntent);
            } else if ("android.intent.action.cloudmusic.call.login.action".equals(action)) {
                moveToBackAndFinish();
            }
        }
    };

    /**
     * 允许系统解除锁屏
     */
    private void addDismissKeyguardFlag() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private void moveToBackAndFinish() {
        try {
            // A NullPointerException from moveTaskToBack is logged, and the page still finishes
            // with no animation.
            moveTaskToBack(false);
        } catch (NullPointerException e) {
            KGLog.printException(e);
        }
        LockScreenActivity.this.finishWithoutAnimation();
        LockScreenActivity.this.overridePendingTransition(0, 0);
    }

    private void finishSilently() {
        LockScreenActivity.this.finishWithoutAnimation();
        LockScreenActivity.this.overridePendingTransition(0, 0);
    }

    public static String formatWeekDay(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // array. For example, Wednesday (4) gives index 3, "周三".
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Three states: not initialized shows play; paused shows play, or the dimmed kuqun-live
     * drawable at 0.3 alpha; playing shows pause. Run mode mirrors the play and pause icons.
     * Drawable errors are logged and ignored.
     */
    private void updatePlayButton() {
        try {
            if (!PlaybackServiceUtil.isInitialized()) {
                playButton.setBackgroundResource(R.drawable.ac6);
                playButton.setContentDescription(getString(R.string.f7));
                if (runMode) {
                    runPlayIcon.setImageResource(R.drawable.e7a);
                }
                setPlayButtonAlpha(1.0f);
            } else if (!PlaybackServiceUtil.isPlaying()
                    && !KGFmPlaybackServiceUtil.isKGFmPlaying()) {
                if (PlaybackServiceUtil.isKuqunPlaying()
                        && !PlaybackServiceUtil.isPlaying()
                        && PlaybackServiceUtil.getKuqunMemberNewLiveStatus()) {
                    playButton.setBackgroundResource(R.drawable.dzj);
                    setPlayButtonAlpha(0.3f);
                } else {
                    playButton.setBackgroundResource(R.drawable.ac6);
                    if (runMode) {
                        runPlayIcon.setImageResource(R.drawable.e7a);
                    }
                    setPlayButtonAlpha(1.0f);
                }
                playButton.setContentDescription(getString(R.string.f7));
            } else {
                playButton.setBackgroundResource(R.drawable.ac5);
                playButton.setContentDescription(getString(com.zaltatro.common.R.string.accessibility_pause));
                if (runMode) {
                    runPlayIcon.setImageResource(R.drawable.e77);
                }
                setPlayButtonAlpha(1.0f);
            }
        } catch (OutOfMemoryError e) {
            KGLog.printException(e);
        } catch (Resources.NotFoundException e) {
            KGLog.printException(e);
        }
    }

    /**
     * Alpha is set only when it differs from the current value.
     */
    private void setPlayButtonAlpha(float alpha) {
    	if(playButton.getAlpha()!=alpha){
    		playButton.setAlpha(alpha);
    	}
    }

    /**
     * Called from the worker thread through workHandler.post. It updates the button on the main
     * thread through runOnUiThread. The timeout reporter is removed on every return path.
     */
    final void togglePlayback() {
        TimeoutReporter reporter = new TimeoutReporter();
        uiHandler.postDelayed(reporter, TimeUnit.SECONDS.toMillis(5L));

        if (PlaybackServiceUtil.isInitialized()) {
            if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                if (!KGFmPlaybackServiceUtil.isKGFmPlaying() && !KGFmPlaybackServiceUtil.isBuffering()) {
                    KGFmPlaybackServiceUtil.playKGFm();
                } else {
                    KGFmPlaybackServiceUtil.pauseKGFm();
                }
                uiHandler.removeCallbacks(reporter);
                return;
            } else {
            	// Kuqun is toggled first. The ad and queue checks below still run afterwards.
            	if(PlaybackServiceUtil.isKuqunPlaying()){
            		if (PlaybackServiceUtil.isPlaying()) {
            			PlaybackServiceUtil.pause(34);
                    } else {
                    	PlaybackServiceUtil.playKuqun(PlaybackServiceUtil.getCurrentKuqunId(), null, "");
                    }
            	}

                if(PlaybackServiceUtil.isAudioAdMode()){
                	if (PlaybackServiceUtil.isAudioAdPlaying()) {
                        PlaybackServiceUtil.pauseAudioAd(34);
                	}else {
                		PlaybackServiceUtil.resumeAudioAd(34);
    				}
                }else if (PlaybackServiceUtil.isPlaying()) {
                	PlayPauseTracker.getInstance().onUserPause();
                    PlaybackServiceUtil.pause(34);
                    LyricRefreshHandle.getInstance().stopRefresh();
                }else {
                	// A prepared source plays. Before preparation, a net track still in its first
                	// buffering only shows a toast when online and stops. An empty queue is
                	// reloaded after a scan, and otherwise the whole queue plays from index 0.
                	if (PlaybackServiceUtil.isDataSourcePrepared()) {
                		PlaybackServiceUtil.play();
                		LyricRefreshHandle.getInstance().startRefresh();
                	} else {
                		if(PlaybackServiceUtil.isNetPlay() && PlaybackServiceUtil.isOnFirstBuffering()){
                			if(!DisplayUtils.isOfflineMode(getApplicationContext())){
                    			showToast(R.string.bx5);
                    		}
                    		uiHandler.removeCallbacks(reporter);
                    		return;
                    	}

                		if(PlaybackServiceUtil.isQueueEmpty()){
	                		PlaybackServiceUtil.setMusicType(0);
	                		PlaybackServiceUtil.reloadQueueAfterScan(true);
	                		LyricRefreshHandle.getInstance().startRefresh();
	                	}else{
	                		PlaybackServiceUtil.playAll(getApplicationContext(),PlaybackServiceUtil.getQueueWrapper(), 0, -2L,false,getMusicFeesDelegate());
	                		LyricRefreshHandle.getInstance().startRefresh();
	                	}
                	}
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayButton();
                    }
                });
            }
        }
        uiHandler.removeCallbacks(reporter);
    }


    /**
     * Run mode traces every click by view id before it is handled. Play toggles kuqun directly,
     * and any other playback through togglePlayback on the worker.
     */
    public void onClickImplOnLockScreenActivity(View view) {
        final int vid = view.getId();
        if (isRunMode()) {
            RunModeClickTask.trace(vid);
        }
        if (vid == R.id.c7p || vid == R.id.c7q) {
            if (PlaybackServiceUtil.isKuqunPlaying()) {
        		if (PlaybackServiceUtil.isPlaying()) {
        			PlaybackServiceUtil.pauseKuqun();
                } else {
                	PlaybackServiceUtil.playKuqun(PlaybackServiceUtil.getCurrentKuqunId(), null, "");
                }
        	}else {
        		workHandler.post(new Runnable() {
        			@Override
        			public void run() {
        				togglePlayback();
        			}
        		});
        	}
        } else if (vid == R.id.c7i || vid == R.id.c7j) {
            // Skip presses are debounced by removing any queued skip and sending a new one 200 ms
            // later. Three taps within 200 ms cause one skip.
            if (!PlaybackServiceUtil.isKuqunPlaying()) {
	            workHandler.removeInstructions(MSG_WORK_HANDLER_NEXT_SONG);
	            workHandler.sendInstructionDelayed(workHandler.obtainInstruction(MSG_WORK_HANDLER_NEXT_SONG), 200L);
            }
        } else if (vid == R.id.c7l) {
            if (!PlaybackServiceUtil.isKuqunPlaying()) {
	            workHandler.removeInstructions(MSG_WORK_HANDLER_PRE_SONG);
	            workHandler.sendInstructionDelayed(workHandler.obtainInstruction(MSG_WORK_HANDLER_PRE_SONG), 200L);
            }
        } else if (vid == R.id.c7k) {
            // Play-mode changes go to the service by broadcast. playmodechanged then redraws the
            // button.
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.switch_playmode").setPackage(KGCommonApplication.getAppPackageName()));
            BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(), EasyTraceIds.LOCK_SCREEN_PLAY_MODE_CLICK).setSource("锁屏页/播放模式"));
        } else if (vid == R.id.c7f || vid == R.id.cmq || vid == R.id.cms) {
            toggleFavorite();
        } else if (vid == R.id.kk) {
            closeBubble();
        }
    }

    /**
     * For FM, the channel favorite flips at once, with a toast and a trace. For songs, the track
     * is found in the database, then added to or removed from the favorites playlist. Cloud adds
     * report back later through onCloudResult.
     */
    private void toggleFavorite() {
        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            RadioEntry current = KGFmPlaybackServiceUtil.getKGFmCurrentChannel();
            if (current == null) {
                return;
            }
            if (FmFavoriteHelper.isFavorite(current.getChannelId())) {
                FmFavoriteHelper.setFavorite(current, false, 0);
                ToastUtil.makeText(getApplicationContext(), R.string.a2t, Toast.LENGTH_SHORT).show();
                setFavState(false);
                FmFavoriteHelper.trace(5, 0L, 0L, 0, 2);
            } else {
                FmFavoriteHelper.setFavorite(current, true, 0);
                ToastUtil.makeText(getApplicationContext(), R.string.a2u, Toast.LENGTH_SHORT).show();
                setFavState(true);
                FmFavoriteHelper.trace(5, 0L, 0L, 0, 1);
            }
        } else {
            EnvManager.addBehaviorAddToFavCount();
            hashValue = PlaybackServiceUtil.getCurrentHashvalue();
            mixid = PlaybackServiceUtil.getCurrentMixId();
            Initiator initiator = InitiatorFactory.create(PlaybackServiceUtil.getCurKGMusicWrapper(),"LockScreen");

            KGMusic item = KGMusicDao.getMusic(mixid, hashValue);
            if (item == null) {
                if (KGLog.DEBUG) {
                    KGLog.warn(TAG, "get KGMusic by playback service musicHash failed");
                }
                return;
            }

            // Prefers the playlist named "我喜欢" of type 2. When logged out (user id 0) or when it
            // is missing, the playlist with id 1 is used.
            Playlist favlist = KGPlayListDao.getPlaylistByName("我喜欢", 2);

            if (EnvironmentHelper.getUserId() == 0L || favlist == null) {
                favlist = KGPlayListDao.getPlaylistById(1L);
            }
            playlistId = favlist.getId();
            boolean exist = PlaylistSongDao.countSong((long) playlistId, mixid, hashValue) > 0;
            if (!exist) {
            	if (MyMusicUtil.isFavRecommendEnabled()) {
                    FavRecommendHelper.setAddedBySelf(true);
                }
                List<KGMusic> songs = new ArrayList<KGMusic>();
                KGMusicWrapper kgWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (kgWrapper != null) {
                    item.setSource(kgWrapper.getSourcePath());
                    item.setTraceExtra(kgWrapper.getTraceExtra());
                    MusicFeesUtil.copyFeeInfo(item, kgWrapper);
                }
                songs.add(item);
                
                // If filtering leaves no valid cloud song, favoriting is refused with a toast and
                // the heart is reset.
                if (CloudMusicUtil.filterCloudSongs((CloudMusicModel) null, songs, false).validSongs.isEmpty()) {
                    ToastUtils.show(getActivity(),"外部歌曲暂不支持收藏或加到歌单");
                    setFavState(false);
                    return;
                }
                // A full playlist shows the limit from getMaxCount in the tip and resets the
                // heart.
                if (!CloudMusicUtil.getInstance().checkCapacity(getActivity(), favlist, songs,null, false)) {
            		int limit = CloudMusicUtil.getMaxCount(favlist);
            		CloudMusicUtil.getInstance().showLimitTip(getActivity(),
            				"该歌单收藏歌曲超过上限" + limit + "，无法收藏，请删除后再添加。");
                    setFavState(false);
                    return;
                }

                // Kuqun tracks are added through KuqunFavUtil, and other tracks through
                // CloudMusicUtil with this page's trace labels.
                if (PlaybackServiceUtil.isKuqunPlaying()) {
                    KuqunFavUtil.addToFav(initiator, favlist, songs, "LockScreenActivity", getMusicFeesDelegate());
                } else {
                    CloudMusicUtil.getInstance().addToPlaylist(
                            initiator,
                            true, songs, favlist, false, true, null, "LockScreenActivity",
                            false,
                            getMusicFeesDelegate(),
                            "锁屏页");
                }
            } else {
                if (MyMusicUtil.isFavRecommendEnabled()) {
                    FavRecommendHelper.setAddedBySelf(false);
                }
                // Removal runs only when the song row exists. Out-of-memory counts as failure,
                // which leaves the heart filled.
                SongWrapper sw = PlaylistSongDao.getSong(favlist.getId(), mixid, hashValue);
                if (sw != null) {
                    PlayerViewUtils.notifyUnfavorite(sw.getMusic());
                    List<SongWrapper> songs = new ArrayList<SongWrapper>();
                    songs.add(sw);
                    boolean result;
                    try {
                        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                        CloudFavTraceModel cloudFavTraceModel = CloudFavTraceModel.create("我喜欢", wrapper == null ? "/锁屏页" : wrapper.getSourcePath(), "单曲", CloudFavTraceTask.FavType.Single, 1, "锁屏页");
                        result = CloudMusicUtil.getInstance().removeFromPlaylist(getActivity(),
                                initiator,
                                songs,
                                favlist.getId(),
                                false,
                                cloudFavTraceModel);
                    } catch (OutOfMemoryError err) {
                        KGLog.printException(err);
                        result = false;
                    }

                    if (result) {
                        // For list type 1, CollectDownloadHelper is told about the removed song
                        // before the heart is cleared and audio lists are refreshed.
                        if (favlist.getListType() == 1) {
                            CollectDownloadHelper.getInstance().setCollectSong(sw.getHashValue(), sw.getMixId(), favlist
                                    .getId());
                        }
                        setFavState(false);
                        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list").setPackage(KGCommonApplication.getAppPackageName()));
                    }
                }
            }
        }
    }

    /**
     * Success fills the heart. Failure recounts the song with the fields saved in toggleFavorite,
     * so a song that is already in the playlist stays marked.
     */
    private void onCloudResult(final boolean flag, boolean showDialog, final int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    setFavState(true);
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list").setPackage(KGCommonApplication.getAppPackageName()));
                } else {
                    if (runMode && runFavButton != null) {
                        runFavButton.setHasFav(false);
                    }
                    boolean exitFlag = PlaylistSongDao.countSong((long) playlistId, mixid, hashValue) > 0;
                    if (exitFlag) {
                        setFavState(true);
                    } else {
                        setFavState(false);
                    }

                }
            }
        });
    }

    /**
     * Updates the normal and alternate hearts and their descriptions, and the run heart in run
     * mode. It then broadcasts so other panels refresh their favorite buttons.
     */
    private void setFavState(final boolean hasFav) {
        if (hasFav) {
            if (runMode && runFavButton != null) {
                runFavButton.setHasFav(true);
            }
        } else {
            if (runMode && runFavButton != null) {
                runFavButton.setHasFav(false);
            }
        }
        favButton.setHasFav(hasFav);
        favButtonAlt.setHasFav(hasFav);
        favButton.setContentDescription(hasFav ? getString(R.string.fk) : getString(R.string.en));
        favButtonAlt.setContentDescription(hasFav ? getString(R.string.fk) : getString(R.string.en));
        //通知给面板，刷新界面
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_fav_btn_state").setPackage(KGCommonApplication.getAppPackageName()));
    }

    /**
     * An empty hash counts as not favorite. Otherwise it uses the same playlist fallback as
     * toggleFavorite and counts this song there.
     */
    private boolean isCurrentFavorite() {
        final String hash = PlaybackServiceUtil.getCurrentHashvalue();
        if (TextUtils.isEmpty(hash)) {
            return false;
        }

        Playlist favlist = KGPlayListDao.getPlaylistByName("我喜欢", 2);

        if (EnvironmentHelper.getUserId() == 0L || favlist == null) {
            favlist = KGPlayListDao.getPlaylistById(1L);
        }
        return favlist != null && PlaylistSongDao.countSong((long) favlist.getId(), PlaybackServiceUtil.getCurrentMixId(), hash) > 0;

    }

    /**
     * Shows the icon for the current mode. When switching is not allowed, it forces the repeat-all
     * icon, disables the button and dims it to 0.3.
     */
    private void updatePlayModeButton() {
        PlayMode rptMode = PlaybackServiceUtil.getPlayMode();
        boolean playable = isPlayModeSwitchable();
        switch (rptMode) {
            case REPEAT_SINGLE:
                playModeButton.setImageResource(R.drawable.eof);
                playModeButton.setContentDescription(getString(R.string.c27));
                break;
            case REPEAT_ALL:
                playModeButton.setImageResource(R.drawable.eoc);
                playModeButton.setContentDescription(getString(R.string.c25));
                break;
            case RANDOM:
                playModeButton.setImageResource(R.drawable.eod);
                playModeButton.setContentDescription(getString(R.string.c26));
                break;
            default:
                break;
        }
        if (playable) {
            playModeButton.setEnabled(true);
            playModeButton.setAlpha(1f);
        } else {
            playModeButton.setImageResource(R.drawable.eoc);
            playModeButton.setEnabled(false);
            playModeButton.setAlpha(0.3f);
        }
    }

    /**
     * Schedules only while playing, net playing or the player is active. The instruction is taken
     * from workHandler but sent through uiHandler, replacing any pending tick. Without a
     * workHandler nothing is scheduled.
     */
    private void scheduleProgressUpdate(long delayTime) {
        boolean isPlaying = PlaybackServiceUtil.isPlaying();
        boolean isNetPlay = PlaybackServiceUtil.isNetPlay();
        boolean playerActive = EnvManager.isPlayerActive();
        if (!(isPlaying || isNetPlay || playerActive)) {
            return;
        }

        Instruction instruction = null;
        if (workHandler != null) {
            instruction = workHandler.obtainInstruction(MSG_MAIN_HANDLER_REFRESH);
        }
        if (instruction != null) {
            uiHandler.removeMessages(MSG_MAIN_HANDLER_REFRESH);
            uiHandler.sendMessageDelayed(instruction.toMessage(), delayTime);
        }
    }

    /**
     * 从当前歌手的写真目录中随机取一张图
     */
    private String getRandomAvatarPath() {
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wrapper == null) {
            return null;
        }
        String hash = wrapper.getHash();
        final List<Integer> ids = SingerIdUtil.getSingerIds(hash, 0L,
                        wrapper.getUHash(), wrapper.getDataId());
        int albumId = 0;
        if (ids != null && ids.size() > 0) {
            albumId = ids.get(0).intValue();
        }
        String path = getAvatarDir(albumId);
        Random rand = new Random();
        if (FileHelper.isDirectoryExist(path)) {
            KGFile2 dir = new KGFile2(path);
            File[] avatars = dir.listFiles();
            if (avatars != null && avatars.length > 0) {
                path = avatars[rand.nextInt(avatars.length)].getPath();
                return path;
            }
        }
        return null;
    }

    /**
     * Use the broadcast intent to handle it.
     */
    private void sendLyricReloadCommand() {
        restored = false;
        if (KGLog.DEBUG) {
            KGLog.warn(TAG, "LockScreenActivity savedinstancestate reset lyr action");
        }

        final Intent lyricChangeIntent = new Intent("com.zaltatro.android.music.musicservicecommand.change_lyr").setPackage(KGCommonApplication.getAppPackageName());
        lyricChangeIntent.putExtra("source_apm_lyric_load", 3);
        BroadcastHelper.sendBroadcast(lyricChangeIntent);
    }

    /**
     * When the id is 0 or below, or the singer directory is missing, and the app is offline, it
     * falls back to a directory named after the current artist. Otherwise it returns the id-based
     * directory.
     */
    private String getAvatarDir(int id) {
        String albumDir = AvatarDirUtil.getSingerDir(KugouPaths.fsSingerResDir, id);
        if (id <= 0 || !FileHelper.isFileExist(albumDir)) {
            if (!NetworkUtils.isOnlineMode(KGApplication.getContext())) {
                return AvatarDirUtil.getSingerDirByName(KugouPaths.fsSingerResDir,
                        PlaybackServiceUtil.getArtistName());
            }
        }
        return albumDir;
    }

    /**
     * Asks the protocol for the avatar list of the current hash. It returns the singer id with
     * null when there are no avatars, or the first avatar's directory with the id. It returns null
     * on any exception or an empty response.
     */
    private Pair<String, Integer> loadAvatarPath(KGMusicWrapper wrapper, int apmKey) {
        long apmStart = System.currentTimeMillis();
        int fsApmPic = 0;
        try {

            List<SingerAvatarEntity> list = (new SingerAvatarProtocol()).request(wrapper.getHash(), wrapper.getUHash(),
                    new int[0]);
            if (list != null && list.size() > 0) {

                SingerAvatarEntity data = list.get(0);
                int singerId = data.getSingerId();
                List<SingerAvatarEntity.Avatar> avatars = data.getAvatars();
                boolean netConnected = false;
                if (avatars != null && avatars.size() != 0) {
                    netConnected = NetworkUtils.isWifi(KGApplication.getContext());
                } else {
                    return new Pair<String, Integer>(null, singerId);
                }

                SingerAvatarEntity.Avatar available = null;
                int size = avatars.size();
                for (int i = 0; i < size; i++) {
                    SingerAvatarEntity.Avatar avatar = avatars.get(i);
                    if (avatar == null) {
                        continue;
                    }
                    AvatarDownloadTask task = new AvatarDownloadTask(singerId, data.getSingerName(), avatar.avatarId, avatar.url);
                    // The first avatar is downloaded synchronously on the calling thread, and its
                    // file status is kept for timing. Old avatars may then be cleared. The rest
                    // download in the background only on Wi-Fi.
                    if (i == 0) {
                        new AvatarDownloadRunnable(task, null)
                                .run();
                        if (data.needClearOld()) {
                            SingerAvatarDao.clearOldAvatars(data.getSingerId(), data.getSingerName());
                        }
                        fsApmPic = task.getFileStatus();
                        available = avatar;
                    } else if (netConnected) {
                        LogUtils.execute(new AvatarDownloadRunnable(task, null));
                    }
                }
                // The directory is returned only when the first avatar's file actually exists, so
                // callers can treat null as nothing downloaded.
                String path = AvatarFileUtil.getAvatarPath(singerId, available.avatarId);
                String dir = null;
                if (FileHelper.isFileExist(path)) {
                    dir = new File(path).getParent();
                }
                return new Pair<String, Integer>(dir, singerId);
            }
        } catch (Exception e) {
            KGLog.printException(e);
        } finally {
            // The timing is always ended when a key is present. The file status is attached only
            // when it is positive.
            if (apmKey != 0 && AvatarApmHelper.endTiming(apmKey, apmStart,
                    System.currentTimeMillis()) != null && fsApmPic > 0) {
                AvatarApmHelper.putParam(apmKey, "fs",
                        String.valueOf(fsApmPic));
            }
        }
        return null;
    }

    //订阅频道歌手图片
    private void setLockScreenImg() {
        String url = PlaybackServiceUtil.getKuqunUrl();

        if (KGLog.DEBUG) {
            KGLog.debug("wuLock", "setPlayingBarCoverImage in lockScreen:" + url);
        }

        if (mLyricView != null) {
            showLyricView();
        }
        if (lastAvatarUrl == null || !lastAvatarUrl.equals(PlaybackServiceUtil.getKuqunUrl())) {
            lastAvatarUrl = PlaybackServiceUtil.getKuqunUrl();
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bm, GlideAnimation<? super Bitmap> tt) {
                    if (bm != null) {
                        if (albumAvatar != null) {
                            albumAvatar.setImageDrawable(new GlideBitmapDrawable(getResources(), bm));
                        }
                        if (!bm.isRecycled()) {
                            // The bitmap is copied before scaling, so the blur works on its own
                            // bitmap and not on the one Glide handed over.
                            bm = bm.copy(Bitmap.Config.ARGB_8888, false);
                            Bitmap tempBitmap = Bitmap.createScaledBitmap(bm, bm.getWidth() / 32,
                                    bm.getHeight() / 32, true);

                            tempBitmap = BlurUtils.blur(mContext, tempBitmap, 3);
                            setBlurBitmap(tempBitmap);
                            if (KGLog.DEBUG) {
                                KGLog.debug("hch-lock", "setLockScreenImg setBitmap(blurBit)");
                            }
                        }
                        if (albumAvatar != null) {
                            albumAvatar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lastAvatarUrl = null;
                    }
                    setAvatarVisible(false);
                    setAlbumShown(true);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load clears the saved url so a later call retries. It then asks the
                    // worker to blur the cached default images.
                    lastAvatarUrl = null;

                    if (KGLog.DEBUG) {
                        KGLog.debug("wuLock", "onLoadFailed");
                    }
                    updateAlbumDefaultAvatar();
                    setAlbumShown(true);
                }
            });
        }

    }

    /**
     * The default avatar and the album placeholder are always opposite: when one is visible, the
     * other is gone.
     */
    private void setAvatarVisible(boolean visible) {
        defaultAvatarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        albumPlaceholder.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the default avatar, hides the album cover and clears both artwork bitmaps. Under FM
     * the lyrics are hidden again right after being shown.
     */
    private void showDefaultAvatar() {
        showLyricView();
        setAvatarVisible(true);
        setAlbumShown(false);
        albumAvatar.setVisibility(View.GONE);
        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            hideLyricView();
        }
        setBlurBitmap(null);
        setAlbumBitmap2(null);
        if (KGLog.DEBUG) {
            KGLog.debug("hch-lock", "updateDefaultAvatar setBitmap(null) setAlbumBitmap(null)");
        }
    }

    /**
     * 异步更新专辑封面
     */
    private void updateAlbumAvatar(Bitmap bitmap) {
        workHandler.removeInstructions(MSG_WORK_GET_BLUR_ALBUM_BG);
        workHandler.obtainInstruction(MSG_WORK_GET_BLUR_ALBUM_BG, bitmap).send();
    }

    private void updateAlbumAvatar() {
        showLyricView();
        setAvatarVisible(false);
        setAlbumShown(true);
        albumAvatar.setVisibility(View.VISIBLE);
    }

    /**
     * Despite the album modes, the decoded bitmap always goes into the blur view with the album
     * cover hidden and cleared.
     */
    private void showFullscreenAvatar(Bitmap b) {
        showLyricView();
        setAvatarVisible(true);
        setAlbumShown(false);
        albumAvatar.setVisibility(View.GONE);
        setBlurBitmap(b);
        setAlbumBitmap2(null);
        if (KGLog.DEBUG) {
            KGLog.debug("hch-lock", "updateFullscreenAvatar setBitmap(b) setAlbumBitmap(null)");
        }
    }

    /**
     * Same visibility as showFullscreenAvatar, but the bitmaps are left alone. The skip-decode
     * path uses it so the image already on screen stays.
     */
    private void showEmptyRunAvatar() {
        showLyricView();
        setAvatarVisible(true);
        setAlbumShown(false);
        albumAvatar.setVisibility(View.GONE);
    }

    /**
     * 异步更新默认专辑封面
     */
    private void updateAlbumDefaultAvatar() {
        // A null obj makes the worker read both images from PlayerCachePool.
        workHandler.removeInstructions(MSG_WORK_GET_BLUR_ALBUM_BG);
        workHandler.obtainInstruction(MSG_WORK_GET_BLUR_ALBUM_BG, null).send();
    }

    /**
     * A null bitmap shows the default avatar. For FullScreen, Album, Run or kuqun playback, the
     * bitmap is shown full screen, and any other mode falls back to the default.
     */
    private void applyAvatar(Bitmap bitmap) {
        if (KGLog.DEBUG) {
            KGLog.info("LockScreenActivity", "updateAvatar");
        }
        if (bitmap != null) {
            if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == AvatarMode.FullScreen
                && !PlaybackServiceUtil.isKuqunPlaying()) {
                showFullscreenAvatar(bitmap);
            } else if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == AvatarMode.Album
                    || PlaybackServiceUtil.isKuqunPlaying()) {
                showFullscreenAvatar(bitmap);
            } else if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == AvatarMode.Run
                    && !PlaybackServiceUtil.isKuqunPlaying()) {
                showFullscreenAvatar(bitmap);
            } else {
                showDefaultAvatar();
            }
        } else {
            showDefaultAvatar();
        }
        if (KGLog.DEBUG) {
            KGLog.info("LockScreenActivity", "updatedAvatar");
        }
    }

    /**
     * Same mode checks as applyAvatar. The listed modes keep the current images in place of
     * decoding, and any other mode shows the default.
     */
    private void refreshAvatarMode() {
        if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == AvatarMode.FullScreen
                && !PlaybackServiceUtil.isKuqunPlaying()) {
            showEmptyRunAvatar();
        } else if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == AvatarMode.Album
                || PlaybackServiceUtil.isKuqunPlaying()) {
            showEmptyRunAvatar();
        } else if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == AvatarMode.Run
                && !PlaybackServiceUtil.isKuqunPlaying()) {
            showEmptyRunAvatar();
        } else {
            showDefaultAvatar();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (KGLog.DEBUG) {
            KGLog.debug("hch-log", "onUserLeaveHint");
        }
        // Leaving through home or a similar user action finishes this page with no transition.
        finishWithoutAnimation();
        overridePendingTransition(0, 0);

    }

    /**
     * Decodes a drawable resource at the same size as decoded avatars.
     */
    private Bitmap getTargetBitmap(int resid) {
        int[] screen_aviheight = PlayerViewUtils.getAvatarSize((Context) this);
        return PlayerViewUtils.decodeResource(getResources(), resid, screen_aviheight, false);
    }

    /**
     * Opacity is alpha minus 0.5, never below 0.1. For example, 0.8 gives 0.3, which is 76 (0x4c)
     * and becomes "#4c000000".
     */
    private void setViewPagerBg(float alpha) {
        String rgb = calculateRGB("#000000", Math.max(0.1f, alpha - 0.5f));
        pager.setBackgroundColor(Color.parseColor(rgb));
    }

    /**
     * Builds #AARRGGBB from a hex alpha and the last six characters of rgb. For example, alpha 0.5
     * gives (int) 127.5 = 127, so "#7f000000".
     */
    private String calculateRGB(String rgb, double alpha) {
        return "#" + Integer.toHexString((int) (alpha * 255.0)) + rgb.substring(rgb.length() - 6, rgb.length());//转成16进制的String字符串
    }

    /* 运动模式下获取跑步数据，交给主线程更新 */
    private void fetchRunningInfo(Instruction inst) {
        if (KGLog.DEBUG) {
            KGLog.error("xfeng", "lock-----:准备");
        }
        if (!paused && inst.what == MSG_WORK_HANDLER_FETCH_RUNNING_INFO && isRunMode() && uiHandler != null) {
            long usedTime; //用时长度
            double runDistance;
            String pace;
            if (PlaybackServiceUtil.isRuningMode()) {
                runDistance = RunModePlayerHelper.getDistance();
                usedTime = RunModePlayerHelper.getUsedTime(true);
                pace = RunModePlayerHelper.getPace(true);
            } else {
                /*保留两位*/
                runDistance = (int) (PlaybackServiceUtil.runnerGetRunningDistance() * 100.0) / 100f;
                usedTime = PlaybackServiceUtil.runnerGetUsedTime();
                int currentBpm = PlaybackServiceUtil.runnerGetCurrentBPM();
                int[] debugArgs = PlaybackServiceUtil.getRunnerDebugArgs();
                int secondsPerKm = 0;
                // Pace needs a nonzero second debug argument and a positive bpm. For example, bpm
                // 160 and argument 75 give 6000000 / 12000 = 500. Otherwise 0 is formatted.
                if (debugArgs != null && debugArgs[1] != 0 && currentBpm > 0) {
                    secondsPerKm = 6000000 / (currentBpm * debugArgs[1]);
                }
                pace = DateUtils2.formatPace(secondsPerKm);
            }
            int gps = RunModePlayerHelper.getGpsSignal();
            if (!(runDistance > 0.0)) {
                runDistance = 0.0;
            }

            // Subtracting 0.005 makes %.2f cut off instead of rounding up. For example, 2.999
            // becomes 2.994 and shows "2.99". Values at 0.005 or below are shown unchanged.
            double shownDistance = runDistance - 0.005;
            String distance = String.format(Locale.US,
                    "%.2f", !(shownDistance > 0.0) ? runDistance : shownDistance);
            // Time is clamped to at least 1 ms, then divided by 1000 to give whole seconds for
            // formatting.
            if (usedTime < 1L) {
                usedTime = 1L;
            }
            String time = DateUtils2.formatDuration(getApplicationContext(), usedTime / 1000L);
            if (KGLog.DEBUG) {
                KGLog.error("xfeng", "lock-----:用时" + time + " bpm");
            }
            // bpm is filled only in full run mode. Elsewhere the empty string keeps the bpm view
            // unchanged.
            String bpm = runMode ? String.valueOf(RunModePlayerHelper.getStepFrequency(true)) : "";

            Map<String, String> map = new HashMap<String, String>();
            map.put("distance", distance);
            map.put("time", time);
            map.put("peisu", pace);
            map.put("bpm", bpm);
            map.put("gps", "" + gps);

            uiHandler.removeMessages(MSG_MAIN_UPDATE_RUNNING_INFO);
            Message message = uiHandler.obtainMessage(MSG_MAIN_UPDATE_RUNNING_INFO);
            message.obj = map;
            uiHandler.sendMessage(message);

        }
    }

    @SuppressWarnings("unchecked")
    private void updateRunUi(Message msg) {
        if (KGLog.DEBUG) {
            KGLog.error("xfeng", "lock-----:更新ui");
        }
        if (!paused && msg.what == MSG_MAIN_UPDATE_RUNNING_INFO && isRunMode()) {
            inflateInfoBar();
            Map<String, String> map = (Map<String, String>) msg.obj;

            if (map != null) {
                String time = map.get("time");
                String distance = map.get("distance");
                String peisu = map.get("peisu");
                String bpm = map.get("bpm");
                int gps = Integer.parseInt(map.get("gps"));
                if (!NumberFormatUtils.isEmpty(time) && timeText != null) {
                    if (KGLog.DEBUG) {
                        KGLog.error("xfeng", "lock-----:跑步更新设置ui时间" + time);
                    }
                    timeText.setText(time);
                }
                if (!NumberFormatUtils.isEmpty(distance)) {
                    if (distanceText != null) {
                        distanceText.setText(distance);
                    }
                }
                if (!NumberFormatUtils.isEmpty(peisu)) {
                    if (speedText != null) {
                        speedText.setText(peisu);
                    }
                }
                if (!NumberFormatUtils.isEmpty(bpm) && bpmText != null) {
                    if (KGLog.DEBUG) {
                        KGLog.error("xfeng", "lock-----:跑步更新设置步频" + bpm);
                    }
                    bpmText.setText(bpm);
                }
                if (mGpsLayout != null) {
                    if (gps >= 0) {
                        mGpsLayout.setVisibility(View.VISIBLE);
                        mGpsLayout.setSignal(gps, 1);
                    } else {
                        mGpsLayout.setVisibility(View.INVISIBLE);
                        mGpsLayout.setSignal(gps, 2);
                    }
                }
            }
            if (workHandler != null) {
                workHandler.removeInstructions(MSG_WORK_HANDLER_FETCH_RUNNING_INFO);
                workHandler.sendEmptyInstructionDelayed(MSG_WORK_HANDLER_FETCH_RUNNING_INFO,
                        1000L);
            }

        }
    }

    private GPSsignLayout mGpsLayout;

    /**
     * Shows lyrics only outside run and ad modes, and only after lyric data has loaded. Otherwise
     * visibility is left unchanged.
     */
    private void showLyricView() {
        if (mLyricView != null && !isRunMode() && !PlaybackServiceUtil.isAudioAdMode()) {
            LyricData lyricData = mLyricView.getLyricData();
            if (lyricData != null) {
                mLyricView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideLyricView() {
        if (mLyricView != null) {
            mLyricView.setVisibility(View.GONE);
        }
    }

    //-------------------------------------bubble--------------------------------------------------
    private BubbleLayout mPopLayout;

    /**
     * Found lazily through $ on first use and then cached.
     */
    @Override
    public BubbleLayout getPopLayout() {
        if (mPopLayout == null) {
            mPopLayout = (BubbleLayout) $(R.id.cqi);
        }
        return mPopLayout;
    }

    @Override
    public void showPopLayout() {

        BubbleLayout layout = getPopLayout();
        if (layout != null) {
            layout.setFanxingLiveEntryPopVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePopLayoutAsync() {
        // Posts the hide to UiHandler so callers on any thread reach the view on the main thread.
        // A pending hide is replaced.
        uiHandler.removeMessages(MSG_UI_UPDATE_HIDE_BUBBLE_LAYOUT);
        uiHandler.sendEmptyMessage(MSG_UI_UPDATE_HIDE_BUBBLE_LAYOUT);

    }

    private void hidePopLayout() {
        BubbleLayout layout = getPopLayout();
        if (layout != null) {
            layout.setFanxingLiveEntryPopVisibility(View.GONE);
        }
    }

    @Override
    public void updatePopLayoutContent(FanxingQueryV3Result data) {
        BubbleLayout.OnBubbleClickListener listener = new BubbleLayout.OnBubbleClickListener() {
            @Override
            public void onBubbleClick(View view, FanxingQueryItem result) {
                if (result == null) {
                    KGLog.warn(TAG, "jump fail! RoomResult null");
                    return;
                }
                clickBubble(result);
                setPopTopTag(Boolean.valueOf(true));
            }
        };

        BubbleLayout popLayout = getPopLayout();
        if (popLayout != null) {
            if (data != null && !data.isListEmpty()) {
                popLayout.reset();
                popLayout.bindData((FanxingQueryItem) data.getList().get(0), data.isCacheData);
                popLayout.setFanxingLiveEntryPopVisibility(View.VISIBLE);
            } else {
                popLayout.reset();
                popLayout.setFanxingLiveEntryPopVisibility(View.GONE);
            }
            popLayout.setOnBubbleClickListener(listener);

            popLayout.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    closeBubble();
                }
            });
        }
    }


    /**
     * API 16 and above use the keyguard-aware path. The presenter is notified and the click traced
     * either way.
     */
    private void clickBubble(FanxingQueryItem item) {
        if (Build.VERSION.SDK_INT >= 16) {
            clickBubble16(item);
        } else {
            clickBubble14(item);
        }
        if (controller != null) {
            controller.onBubbleClicked();
        }
        reportClickBubble(item);
    }

    private void reportClickBubble(FanxingQueryItem item) {
        String sndId = PlaybackServiceUtil.getDisplayName();

        BackgroundServiceUtil.trace(new EasyTraceTask2(mContext,
                EasyTraceIds.LOCK_SCREEN_BUBBLE_CLICK));
        FxBubbleTraceUtil.traceBubbleClick(item, sndId);
    }

    private void clickBubble14(FanxingQueryItem item) {
        clickBubbleGotoTargetDirect(item);
        moveToBackAndFinish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void clickBubble16(FanxingQueryItem item) {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardSecure()) {
            PlayerConfig.getInstance().setLiveJumpPending(true);
            PlayerConfig.getInstance().setLiveJumpRoomId(item.roomId);
            PlayerConfig.getInstance().setLiveJumpLiveType(item.liveType);
            PlayerConfig.getInstance().setLiveJumpKugouId(item.kugouId);
            PlayerConfig.getInstance().setLiveJumpUserId(item.userId);
            PlayerConfig.getInstance().setLiveJumpSourceType(item.sourceType);
            PlayerConfig.getInstance().setLiveJumpAudioId(item.audioId);
            PlayerConfig.getInstance().setLiveJumpRoomType(item.roomType);
            openMediaActivity();
            moveToBackAndFinish();
        } else {
            clickBubbleGotoTargetDirect(item);
        }
    }

    private void openMediaActivity() {
        Intent openMedia = new Intent(this, MediaActivity.class);
        startActivity(openMedia);
    }


    /**
     * The diversion filter may take over. When intercept returns true the flow stops here, and the
     * callback re-enters this method later. The room is entered as PC for live type 1 and as
     * mobile for anything else.
     */
    private void clickBubbleGotoTargetDirect(final FanxingQueryItem item) {
        if (item == null) {
            return;
        }
        Source source = Source.SCREEN_LOCK;
        if (FxSourceTypeUtil.isMusicSource(item.sourceType)) {
            FxDiversionFilterHelper.setDiversion(item.userId, PlaybackServiceUtil.getDisplayName(), item.audioId,
                    PlaybackServiceUtil.getCurrentHashvalue(), item.roomType);
        }
        source.setP1(PlaybackServiceUtil.getTrackName() + "-" + PlaybackServiceUtil.getCurrentArtistName());
        source.setP2(PlaybackServiceUtil.getCurrentHashvalue());

        boolean flow = FxDiversionFilterHelper.intercept(mContext, item.roomId, source, new FxDiversionFilterHelper.Callback() {
            @Override
            public void onContinue() {
                //进入下一个异步流程
                clickBubbleGotoTargetDirect(item);
            }
        });

        if (flow) {
            return;
        }
        FxDiversionFilterHelper.clear();
        //播放界面仍存在时重新打开
        if (KGSystemUtil.isMediaActivityAlive()) {
            final Intent media = new Intent(this, MediaActivity.class);
            startActivity(media);

            final LockScreenBubbleClickEvent evt = new LockScreenBubbleClickEvent("fx_click_ting_lock_screen_bubble");
            EventBus.getDefault().post(evt);
        }

        String sndId = PlaybackServiceUtil.getDisplayName();
        String currentHashvalue = PlaybackServiceUtil.getCurrentHashvalue();

        LiveEnterBuilder builder = LiveEnterBuilder.create().roomId(item.roomId).kugouId(item.kugouId)
                .roomType(item.liveType == 1 ? LiveRoomType.PC : LiveRoomType.MOBILE).source(source)
                .officialChannel(item.isOfficialChannel());

        if (FxSourceTypeUtil.isMusicSource(item.sourceType)) {
            builder.diversionInfo(item.userId, sndId, String.valueOf(item.audioId), currentHashvalue);
        }
        builder.enter(mContext);
    }


    @Override
    public void setPopTopTag(Boolean isDirect) {
        BubbleLayout layout = getPopLayout();
        if (layout == null) {
            CompatUtils.reportNullState();
        } else {
            layout.setPopTopLayoutTag(isDirect);
        }

    }

    /**
     * 显示主播信息
     *
     * @param data 查询结果
     */
    public void showAnchorBubble(FanxingQueryV3Result data) {
        // Posts to UiHandler, which hands the data to the presenter's onBubbleData on the main
        // thread. A pending update is replaced.
        uiHandler.removeMessages(MSG_UI_UPDATE_UPDATE_BUBBLE_LAYOUT);
        Message msg = Message.obtain();
        msg.what = MSG_UI_UPDATE_UPDATE_BUBBLE_LAYOUT;
        msg.obj = data;
        uiHandler.sendMessage(msg);
    }

    public boolean isForeground() {
        return pageResumed;
    }

    private PlaybackStateListener stateListener;

    private void closeBubble() {
        if (KGLog.DEBUG) {
            KGLog.log("cwt log 点击直播关闭按钮");
        }
        // "0" marks the new panel style and "1" the old one in the close trace, and each style
        // sends its own event name.
        String cwt2 = PopPanelHelper.isNewStyle() ? "0" : "1";
        if (PopPanelHelper.isNewStyle()) {
            UmsEvent.onEvent("fx_lockscreenclickclose");
        } else {
            UmsEvent.onEvent("fx_lockscreenclickclose2");
        }
        BackgroundServiceUtil.trace(new EasyTraceTask2(this, EasyTraceIds.LOCK_SCREEN_BUBBLE_CLOSE).setAbsSvar3(cwt2));
        if (PlayerViewUtils.isVisible(getPopLayout())) {
            getPopLayout().setVisibility(View.GONE);
        }
        controller.onBubbleClosed();
    }

    //------------------------------------bubble end-----------------------------------------------

    private LockScreenContract.Presenter controller;

    private void initController() {
        // The presenter gets this page as its view and context. LockScreenStatus is marked showing
        // here and cleared in onDestroy.
        controller = new LockScreenPresenter();
        controller.attachView((LockScreenContract.BubbleView) this);
        controller.attachContext((Context) this);
        LockScreenStatus.setShowing(true);
    }

    private void changeBubble(boolean directShow) {
        // The first call after a fresh launch only consumes newLaunch. Later calls query with the
        // current entity, or with one built from the visible title if none exists yet.
        if (isNewLaunch()) {
            setNewLaunch(false);
            return;
        }

        if (titleText == null || controller == null) {
            return;
        }
        String title = titleText.getText().toString();
        if (mFxQueryEntity == null) {
            mFxQueryEntity = new FxQueryEntity(title, 0L, 0L, null, "lock_screen_page");
        }
        if (controller != null) {
            controller.queryBubble(mFxQueryEntity, directShow);
        }
    }

    private boolean isPlayModeSwitchable() {
        // Play mode can change only for queue playback, not for FM, kuqun or channel music.
        return !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()
                && !PlaybackServiceUtil.isKuqunPlaying()
                && !PlaybackServiceUtil.isPlayChannelMusic();
    }

    @Override
    public int getThisPage() {
        return 50;
    }

    private FxQueryEntity mFxQueryEntity;

    private void setNewLaunch(boolean newLaunch) {
        this.newLaunch = newLaunch;
    }

    public boolean isNewLaunch() {
        return newLaunch;
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        // Collector failures are swallowed, so click tracking never blocks the click itself.
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        onClickImplOnLockScreenActivity(v);
    }
}
