/*
 * Drives the app's three home-screen widget layouts and forwards desk-lyric and playback events to
 * a DeskWidgetManager, as the WidgetController callback. The updateWidget1/2/4 methods read
 * playback state from PlaybackServiceUtil and KuqunManager. Each builds a fresh RemoteViews
 * holding title, times, progress, button states and artwork, and pushes it as a full update; the
 * matching progress methods push partial updates with only time and progress. A private handler
 * owns the timing: message 6 re-runs the full updates after a delay that grows on each call,
 * message 5 ticks progress about once a second while playing with the screen on, and message 7
 * forwards the lock state. Desk lyric and music-identify views are shown through the optional
 * callbackHandler only when the app is not in the foreground, no screen-off lock is recorded and
 * the top activity is not a system chooser; release() stops the timers and resets every placed
 * widget to an idle layout.
 */
package com.zaltatro.android.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.zaltatro.android.app.ActivityStack;
import com.zaltatro.android.app.ActivityStackManager;
import com.zaltatro.android.app.deskwidget.DeskWidgetManager;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.kuqun.kuqunMembers.util.KuqunLiveHelper;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.lyric.utils.FloatWindowHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.app.PreferenceKeys;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.listener.RepeatMode;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;
import com.zaltatro.framework.audioad.image.AudioAdImageManager;
import com.zaltatro.framework.audioad.util.AudioAdUtils;
import com.zaltatro.framework.avatar.util.AvatarIdHelper;
import com.zaltatro.framework.avatar.util.AvatarPathHelper;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.ipc.core.lyravatar.AlbumArtHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.io.File;

/**
 * Every widget entry point starts with hasWidget, so an update for a layout the user has not
 * placed returns before any playback state is read or any timer is scheduled.
 */
public class WidgetOperation
        implements com.zaltatro.framework.service.widget.WidgetController.Callback {
    /**
     * Provider singletons used only to attach click intents to each RemoteViews through
     * bindButtons; the update methods fetch them again if a field is null.
     */
    private KugouAppWidgetProvider1 provider1 = KugouAppWidgetProvider1.getInstance();
    private KugouAppWidgetProvider2 provider2 = KugouAppWidgetProvider2.getInstance();
    private KugouAppWidgetProvider4 provider4 = KugouAppWidgetProvider4.getInstance();
    private DeskWidgetManager deskWidget;
    private Context context;
    private String lockScreenActivityName = null;
    /**
     * Set only by the two-argument constructor. While it is null, showDeskLyric,
     * showMusicIdentifyView, hideMusicIdentifyView, hideMiniLyric and updateDeskLyricVisibility do
     * nothing at all.
     */
    private Handler callbackHandler;
    /**
     * Message codes: 5 is the progress tick sent by scheduleProgressRefresh, 6 is the full redraw
     * sent by scheduleRefresh, and 7 carries a lock state from postLockState.
     */
    private Handler handler = new MainThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    // When playback is not running or the screen is off, no progress method runs,
                    // so nothing sends message 5 again and the tick loop ends until some caller
                    // invokes a progress method.
                    if (PlaybackServiceUtil.isInitialized() && PlaybackServiceUtil.isPlaying()) {
                        if (powerManager == null)
                            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        if (powerManager != null && powerManager.isScreenOn()) {
                            updateWidget1Progress();
                            updateWidget2Progress();
                            updateWidget4Progress();
                        }
                    }
                    break;
                // Each updateWidget call ends in scheduleRefresh, which posts message 6 again, so
                // this case keeps repeating itself. The chain stops when the screen is off or when
                // no widget is placed, because then no update reaches scheduleRefresh.
                case 6:
                    if (KGLog.DEBUG) {
                        KGLog.info("APP_WIDGET_REFRESH_ALL_VIEWS", "APP_WIDGET_REFRESH_ALL_VIEWS");
                    }
                    if (powerManager == null) {
                        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    }
                    if (powerManager != null && powerManager.isScreenOn()) {
                        updateWidget1();
                        updateWidget4();
                        updateWidget2();
                    }
                    break;
                case 7:
                    // postLockState autoboxes the flag into msg.obj, so the cast and unboxing here
                    // always get a non-null Boolean from that path.
                    boolean locked = (Boolean) msg.obj;
                    deskWidget.updateLockState(locked, false);
                    break;
                default:
            }
        }
    };
    /**
     * Delay in milliseconds for the next message 6. Zero means scheduleRefresh restarts at 60 ms;
     * setRefreshDelay and setMiniLyricBtn write it directly.
     */
    private long refreshDelay = 0L;
    /**
     * Set by release and setStopped; the task posted by hideMiniLyric skips redrawing widgets
     * while it is true.
     */
    private boolean stopped = false;
    /**
     * Both notice flags are set to true by the constructor and cleared after their broadcast is
     * sent once. If BroadcastHelper is not ready yet, the flag stays set and a later update tries
     * again.
     */
    private boolean needAvatarChangeNotice = false;
    private boolean needFullScreenAvatarNotice = false;
    /**
     * When zero or more, the progress methods show this position instead of the service's; -1
     * means use the live position.
     */
    private long positionOverride = -1L;
    private AppWidgetManager appWidgetManager;
    /**
     * Built from a fixed package string rather than context.getPackageName(); widgetComponent maps
     * layout ids back to these three names.
     */
    public static ComponentName provider4Component = new ComponentName("com.zaltatro.android",
            "com.zaltatro.android.appwidget.KugouAppWidgetProvider4");
    public static ComponentName provider2Component = new ComponentName("com.zaltatro.android",
            "com.zaltatro.android.appwidget.KugouAppWidgetProvider2");
    public static ComponentName provider1Component = new ComponentName("com.zaltatro.android",
            "com.zaltatro.android.appwidget.KugouAppWidgetProvider1");
    private PowerManager powerManager;

    /**
     * Maps the service's numeric play mode to a RepeatMode. Kuqun playback, kuqun membership or an
     * uninitialised service always gives REPEAT_ALL, so the repeat icon has a defined value even
     * when it is hidden.
     */
    private RepeatMode getRepeatMode() {
        if (!PlaybackServiceUtil.isInitialized()) {
            return RepeatMode.REPEAT_ALL;
        } else if (PlaybackServiceUtil.isKuqunPlaying() || KuqunManager.getInstance().isInKuqun()) {
            return RepeatMode.REPEAT_ALL;
        } else {
            int repeat = PlaybackServiceUtil.getPlayModeValue();
            // Example: 3 gives RANDOM and 2 gives REPEAT_SINGLE; 1, 0 or any other value falls
            // through to REPEAT_ALL.
            if (repeat == 3)
                return RepeatMode.RANDOM;
            if (repeat == 2)
                return RepeatMode.REPEAT_SINGLE;
            if (repeat == 1)
                return RepeatMode.REPEAT_ALL;
            return RepeatMode.REPEAT_ALL;
        }

    }

    @Override
    public void onLockScreenChanged(boolean locked) {
        if (!locked || !isScreenOff()) {
            screenOffShown = false;
            return;
        }
        screenOffShown = true;
    }

    private boolean screenOffShown;

    /**
     * The playback callbacks from here to onMusicComplete pass straight through to deskWidget and
     * change no widget state in this class.
     */
    @Override
    public void onMusicPlay() {
        this.deskWidget.onMusicPlay();
    }

    @Override
    public void onMusicPause() {
        this.deskWidget.onMusicPause();
    }

    @Override
    public void onMusicStop() {
        this.deskWidget.onMusicStop();
    }

    @Override
    public void updateDeskLyricState(int state) {
        this.deskWidget.updateState(state);
    }

    @Override
    public void updateSongInfo(KGSong kgSong, long currentTime, long totalTime, boolean picUpdate, double skininforscreen, String title) {
        this.deskWidget.updateSongInfo(kgSong, currentTime, totalTime, picUpdate, skininforscreen, title);
    }

    @Override
    public void onMusicComplete() {
        this.deskWidget.onMusicComplete();
    }

    /**
     * Returns false when appWidgetManager is null, when the id lookup throws, or when the provider
     * has no placed ids; true needs at least one id.
     */
    boolean hasWidget(ComponentName componentName) {
        int widgetId[] = null;
        if (appWidgetManager != null)
            try {
                widgetId = appWidgetManager.getAppWidgetIds(componentName);
            } catch (Exception e) {
                widgetId = null;
            }
        if (widgetId == null || widgetId.length == 0) {
            if (KGLog.DEBUG) {
                KGLog.info("kugou", "isWidgetExist 0");
            }
            return false;
        }
        return true;
    }

    /**
     * Pushes an idle layout to each placed widget: a new RemoteViews with only the not-playing
     * icon and bound buttons. Because it is a full update, text, art and progress set by earlier
     * updates are dropped. release calls this after clearing the handler.
     */
    public void resetAllWidgets() {
        if (hasWidget(provider4Component)) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.cg);
            remoteViews.setImageViewResource(R.id.em, R.drawable.b3i);
            provider4.bindButtons(this.context, remoteViews);
            pushWidgetUpdate(provider4Component, remoteViews);
        }
        if (hasWidget(provider2Component)) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.cf);
            remoteViews.setImageViewResource(R.id.dw, R.drawable.b3i);
            provider2.bindButtons(this.context, remoteViews);
            pushWidgetUpdate(provider2Component, remoteViews);
        }
        if (hasWidget(provider1Component)) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.ce);
            remoteViews.setImageViewResource(R.id.dg, R.drawable.b3i);
            provider1.bindButtons(this.context, remoteViews);
            pushWidgetUpdate(provider1Component, remoteViews);
        }
    }

    /**
     * Builds the complete state of the provider4 layout on every call, because pushWidgetUpdate
     * replaces the whole widget; a field left unset here falls back to the layout's own value.
     */
    @Override
    public void updateWidget4() {
        if (!hasWidget(provider4Component))
            return;
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.cg);
        // Before the service is ready, only click intents are bound, so the buttons work while the
        // display stays at its layout values; no refresh is scheduled on this path.
        if (!PlaybackServiceUtil.isInitialized()) {
            provider4.bindButtons(this.context, remoteViews);
            pushWidgetUpdate(provider4Component, remoteViews);
            return;
        }
        // Both times are truncated to whole seconds for the progress bar, e.g. a duration of
        // 215900 ms gives 215.
        int totalTime = (int) (PlaybackServiceUtil.getDuration() / 1000L);
        int curTime = (int) (PlaybackServiceUtil.getCurrentPosition() / 1000L);
        String titleName = "";
        // Title priority: the service's kuqun name while kuqun plays, falling back to
        // KuqunManager's name; then KuqunManager's name when only a member; otherwise the track
        // display name.
        if (PlaybackServiceUtil.isKuqunPlaying()) {
            titleName = PlaybackServiceUtil.getKuqunName();
            if(TextUtils.isEmpty(titleName)){
                titleName = KuqunManager.getInstance().getKuqunName();
            }
        } else if(KuqunManager.getInstance().isInKuqun()) {
            titleName = KuqunManager.getInstance().getKuqunName();
        }else {
            titleName = PlaybackServiceUtil.getDisplayName();
        }

        String total = VolumeUtils.formatTime(this.context, PlaybackServiceUtil.getDuration() / 1000L);
        String current = VolumeUtils.formatTime(this.context, PlaybackServiceUtil.getCurrentPosition() / 1000L);
        boolean isPlaying = PlaybackServiceUtil.isPlaying();
        boolean isPlayingRadio = PlaybackServiceUtil.isPlayChannelMusic();
        RepeatMode repeatMode = getRepeatMode();
        Resources resources = this.context.getResources();
        if (KGLog.DEBUG) {
            KGLog.info("updateWidget4", "" + titleName);
        }
        // With no title, placeholder text, default times, the default art and an empty 0-of-100
        // bar are shown; the artwork steps further down may still replace that art.
        if (TextUtils.isEmpty(titleName)) {
            remoteViews.setTextViewText(R.id.ei, resources.getText(R.string.bm4));
            remoteViews.setTextViewText(R.id.es, resources.getText(com.zaltatro.common.R.string.default_time));
            remoteViews.setTextViewText(R.id.ea, resources.getText(com.zaltatro.common.R.string.default_time));
            remoteViews.setImageViewResource(R.id.ed, R.drawable.bss);
            remoteViews.setProgressBar(R.id.ep, 100, 0, false);
        } else {
            remoteViews.setViewVisibility(R.id.ei, View.VISIBLE);
            remoteViews.setTextViewText(R.id.ei, titleName);
            remoteViews.setTextViewText(R.id.es, total);
            remoteViews.setTextViewText(R.id.ea, current);
            // Max and progress are both in seconds, so 12 s into a 215 s track fills 12 of 215.
            remoteViews.setProgressBar(R.id.ep, totalTime, curTime, false);
        }

        // Playing shows b3h; when paused, b3j is used only while kuqun plays and the member live
        // status is set, otherwise b3i.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.em, R.drawable.b3h);
        } else {
            if (PlaybackServiceUtil.isKuqunPlaying() && PlaybackServiceUtil.getKuqunMemberNewLiveStatus()) {
                remoteViews.setImageViewResource(R.id.em, R.drawable.b3j);
            } else {
                remoteViews.setImageViewResource(R.id.em, R.drawable.b3i);
            }
        }
        boolean adPlayer = PlaybackServiceUtil.isPlayingAudioAd();
        // The desk-lyric button has four icons: lyric on or off, each in a normal or an audio-ad
        // variant.
        if (PlayerConfig.getInstance().isDeskLyricOn()) {
            if (adPlayer) {
                remoteViews.setImageViewResource(R.id.eg, R.drawable.b3c);
            } else {
                remoteViews.setImageViewResource(R.id.eg, R.drawable.b3b);
            }
        } else {
            if (adPlayer) {
                remoteViews.setImageViewResource(R.id.eg, R.drawable.b3e);
            } else {
                remoteViews.setImageViewResource(R.id.eg, R.drawable.b3d);
            }
        }

        // Radio and kuqun playback hide both ek and el; only when they are shown does the repeat
        // icon get set, through setRepeatModeIcon.
        if (isPlayingRadio || PlaybackServiceUtil.isKuqunPlaying() || KuqunManager.getInstance().isInKuqun()) {
            remoteViews.setViewVisibility(R.id.ek, View.GONE);
            remoteViews.setViewVisibility(R.id.el, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.ek, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.el, View.VISIBLE);
            this.setRepeatModeIcon(remoteViews, repeatMode, R.id.ek, adPlayer);
        }
        // setButtonEnabled(..., true, ...) disables a view (see that method). During an audio ad
        // the repeat, lyric, eh and el buttons are disabled; otherwise all four are enabled.
        if (adPlayer) {
            this.setButtonEnabled(remoteViews, true, R.id.ek);
            this.setButtonEnabled(remoteViews, true, R.id.eg);
            this.setButtonEnabled(remoteViews, true, R.id.eh);
            this.setButtonEnabled(remoteViews, true, R.id.el);
        } else {
            this.setButtonEnabled(remoteViews, false, R.id.eh);
            this.setButtonEnabled(remoteViews, false, R.id.el);
            this.setButtonEnabled(remoteViews, false, R.id.ek);
            this.setButtonEnabled(remoteViews, false, R.id.eg);
        }
        // ej and eo stay enabled for normal playback and for skippable ads; they are disabled
        // while kuqun plays, while a member, or during an unskippable ad.
        if (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunManager.getInstance().isInKuqun() && (!adPlayer || !PlaybackServiceUtil.isAudioAdUnskippable())) {
            this.setButtonEnabled(remoteViews, false, R.id.ej);
            this.setButtonEnabled(remoteViews, false, R.id.eo);
        } else {
            this.setButtonEnabled(remoteViews, true, R.id.ej);
            this.setButtonEnabled(remoteViews, true, R.id.eo);
        }
        // The field may be null if the singleton was not ready when this object was created, so it
        // is fetched again before binding.
        if (this.provider4 == null) {
            this.provider4 = KugouAppWidgetProvider4.getInstance();
        }
        // Binding runs after all view state is set, so the click intents go into the same
        // RemoteViews that is pushed below.
        this.provider4.bindButtons(this.context, remoteViews);

        // Artwork starts from the full-screen avatar path; during an ad it is replaced by the ad's
        // full-screen image.
        String url = AlbumArtHelper.getFullScreenAvatarPath();
        String imgUrl = null;
        // ett is shown only for an ad whose info marks it as a small image; it is hidden in every
        // non-ad case.
        if (adPlayer) {
            SimpleAudioAdInfo advertInfo=AudioAdUtils.getCurrentAdInfo();
            if(advertInfo!=null&&advertInfo.isSmallImg()){
                remoteViews.setViewVisibility(R.id.ett, View.VISIBLE);
            }else {
                remoteViews.setViewVisibility(R.id.ett, View.GONE);
            }

            url = AudioAdImageManager.getInstance().getFullScreenImagePath();
            if (advertInfo != null) {
                if(TextUtils.isEmpty(url)){
                    url = AudioAdUtils.getCachedImagePath(advertInfo.getFullScreenImgUrl());
                }
            }
            // If no local ad image exists, the remote full-screen URL goes to imgUrl for an
            // asynchronous load and url is cleared. With no ad info at all, imgUrl stays null and
            // the code falls through to the avatar path below.
            if (!FileHelper.isFileExist(url)) {
                if (advertInfo != null) {
                    imgUrl = advertInfo.getFullScreenImgUrl();
                }
                url = "";
            }
        } else {
            remoteViews.setViewVisibility(R.id.ett, View.GONE);
        }
        if (KGLog.DEBUG) {
            KGLog.debug("mko_dev8", "url_1: " + url);
        }
        // Artwork choice: a remote ad image first, then local avatar art for normal playback,
        // otherwise the kuqun image loaded asynchronously.
        if (!TextUtils.isEmpty(imgUrl)) {
            loadAudioAdImage(remoteViews, imgUrl, false, R.id.ed, R.drawable.bss);
        } else if (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunManager.getInstance().isInKuqun()) {
            if (TextUtils.isEmpty(url)) {
                // When no path is known yet, the singer resource directory for the computed avatar
                // id is listed and the first file found is used; an empty or missing directory
                // leaves url empty.
                int imgId = AvatarIdHelper.getAvatarId(PlaybackServiceUtil.getHashvalue(), PlaybackServiceUtil.getAudioId(),
                        titleName, PlaybackServiceUtil.getMixId());
                File[] files = FileHelper.listFiles(AvatarPathHelper.getAvatarDir(KugouPaths.fsSingerResDir, imgId));
                if (files != null && files.length > 0) {
                    url = files[0].getAbsolutePath();
                }
            }
            if (KGLog.DEBUG) {
                KGLog.debug("mko_dev8", "url_2: " + url);
            }

            if (FileHelper.isFileExist(url)) {
                Bitmap bitmap = PlayerViewUtils.decodeBitmap(url, PlayerViewUtils.getAvatarSize(context), false);
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Keeps the full width and caps the height at the width, taking the top rows:
                    // 720x1280 becomes 720x720, while 1280x720 stays 1280x720.
                    Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), Math.min(bitmap.getWidth(), bitmap.getHeight()));
                    remoteViews.setImageViewBitmap(R.id.ed, resizeBitmap);
                } else {
                    remoteViews.setImageViewResource(R.id.ed, R.drawable.bss);
                }
            } else {
                remoteViews.setImageViewResource(R.id.ed, R.drawable.bss);
                // The full-screen avatar change is broadcast at most once per instance, the first
                // time art is missing while the broadcast helper is ready.
                if (this.needFullScreenAvatarNotice && BroadcastHelper.isReady()) {
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar_full_screen"));
                    this.needFullScreenAvatarNotice = false;
                }
            }
        } else {
            // The kuqun image arrives later through Glide and is then pushed as a partial update
            // onto this same RemoteViews.
            loadKuqunImage(remoteViews, R.id.ed, R.drawable.bss);
        }

        // The full update goes out now with whatever artwork is ready; any asynchronous load adds
        // its bitmap afterwards through pushPartialWidgetUpdate.
        this.pushWidgetUpdate(this.provider4Component, remoteViews);
        scheduleRefresh();
    }

    /**
     * Calls setEnabled with the negated flag, so passing true disables the view and passing false
     * enables it.
     */
    private void setButtonEnabled(RemoteViews remoteViews, boolean disabled, int viewId) {
        remoteViews.setBoolean(viewId, "setEnabled", !disabled);
    }

    /**
     * Same flow as updateWidget4 for the provider2 layout, but it uses the album-art path instead
     * of the full-screen avatar and reads the artist name to filter the avatar file.
     */
    @Override
    public void updateWidget2() {
        if (!hasWidget(provider2Component))
            return;

        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.cf);
        if (!PlaybackServiceUtil.isInitialized()) {
            this.provider2.bindButtons(this.context, remoteViews);
            pushWidgetUpdate(provider2Component, remoteViews);
            return;
        }

        int totalTime = (int) (PlaybackServiceUtil.getDuration() / 1000L);
        int curTime = (int) (PlaybackServiceUtil.getCurrentPosition() / 1000L);
        String titleName = "";
        if (PlaybackServiceUtil.isKuqunPlaying()) {
            titleName = PlaybackServiceUtil.getKuqunName();
            if(TextUtils.isEmpty(titleName)){
                titleName = KuqunManager.getInstance().getKuqunName();
            }
        } else if(KuqunManager.getInstance().isInKuqun()) {
            titleName = KuqunManager.getInstance().getKuqunName();
        }else {
            titleName = PlaybackServiceUtil.getDisplayName();
        }
        String artistName = PlaybackServiceUtil.getArtistName();
        // The avatar id is computed up front from hash, audio id, title and mix id; it is used
        // only when no album art or ad image path remains.
        int imgId = AvatarIdHelper.getAvatarId(PlaybackServiceUtil.getHashvalue(), PlaybackServiceUtil.getAudioId(),
                titleName, PlaybackServiceUtil.getMixId());
        String total = VolumeUtils.formatTime(this.context, PlaybackServiceUtil.getDuration() / 1000L);
        String current = VolumeUtils.formatTime(this.context, PlaybackServiceUtil.getCurrentPosition() / 1000L);
        boolean isPlaying = PlaybackServiceUtil.isPlaying();
        boolean isPlayingRadio = PlaybackServiceUtil.isPlayChannelMusic();
        RepeatMode repeatMode = getRepeatMode();
        Resources resources = this.context.getResources();

        // Album-art path for normal playback; during an ad it is replaced by the ad image
        // manager's path, falling back to the cached copy of the ad image URL.
        String cachePath = AlbumArtHelper.getAlbumArtPath();

        boolean adPlayer = PlaybackServiceUtil.isPlayingAudioAd();
        String adUrl = null;
        boolean isSmallImg = false;
        // adUrl and isSmallImg are filled only when neither ad path points to an existing file,
        // which sends the image to the asynchronous Glide load instead.
        if (adPlayer) {
            SimpleAudioAdInfo advertInfo = AudioAdUtils.getCurrentAdInfo();
            cachePath = AudioAdImageManager.getInstance().getImagePath();
            if(advertInfo!=null) {
                if(TextUtils.isEmpty(cachePath)){
                    cachePath = AudioAdUtils.getCachedImagePath(advertInfo.getImgUrl());
                }
            }
            if (!FileHelper.isFileExist(cachePath)) {
                if (advertInfo != null) {
                    isSmallImg = advertInfo.isSmallImg();
                    adUrl = advertInfo.getImgUrl();
                }
                cachePath = "";
            }
        }

        if (KGLog.DEBUG) {
            KGLog.info("mko_widget", "titleName:" + titleName + " current:" + current + " albumartPath: " + cachePath);
        }
        if (TextUtils.isEmpty(titleName)) {
            remoteViews.setTextViewText(R.id.ds, resources.getText(R.string.bm4));
            remoteViews.setTextViewText(R.id.e_, resources.getText(com.zaltatro.common.R.string.default_time));
            remoteViews.setTextViewText(R.id.dl, resources.getText(com.zaltatro.common.R.string.default_time));
            remoteViews.setImageViewResource(R.id.dn, R.drawable.b11);
            remoteViews.setProgressBar(R.id.dz, 100, 0, false);
        } else {
            remoteViews.setViewVisibility(R.id.ds, View.VISIBLE);
            remoteViews.setTextViewText(R.id.ds, titleName);
            remoteViews.setTextViewText(R.id.e_, total);
            remoteViews.setTextViewText(R.id.dl, current);
            remoteViews.setProgressBar(R.id.dz, totalTime, curTime, false);
        }

        // Same three-way artwork choice as updateWidget4, except that the local avatar is read
        // from a single avatar file rather than a directory listing.
        if (!TextUtils.isEmpty(adUrl)) {
            loadAudioAdImage(remoteViews, adUrl, isSmallImg, R.id.dn, R.drawable.b11);
        } else if (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunManager.getInstance().isInKuqun()) {
            if (TextUtils.isEmpty(cachePath)) {
                String savePath = AvatarPathHelper.getAvatarPath(imgId);
                if (KGLog.DEBUG) {
                    KGLog.debug("mko_widget", "savePath: " + savePath);
                }
                File file = new KGFile2(savePath);
                Bitmap bitmap = null;
                // A missing file, a non-file path, or an artist name containing the unknown-singer
                // text all lead to the default art and the one-time avatar change broadcast.
                if (file.exists() && file.isFile() && !artistName.contains("未知歌手")) {
                    // Decoded with both bounds set to the screen width, which limits the bitmap
                    // size before it is placed into the RemoteViews.
                    int imgWidth = DisplayUtils.getScreenWidth(this.context);
                    bitmap = BitmapUtils.decodeFile(savePath, imgWidth, imgWidth);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.dn, bitmap);
                    } else {
                        remoteViews.setImageViewResource(R.id.dn, R.drawable.b11);
                    }
                } else {
                    remoteViews.setImageViewResource(R.id.dn, R.drawable.b11);
                    if (needAvatarChangeNotice && BroadcastHelper.isReady()) {
                        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar"));
                        needAvatarChangeNotice = false;
                    }
                }
            } else {
                Bitmap bitmap = null;
                int imgWidth = DisplayUtils.getScreenWidth(this.context);
                bitmap = BitmapUtils.decodeFile(cachePath, imgWidth, imgWidth);
                if (bitmap != null && !bitmap.isRecycled()) {
                    remoteViews.setImageViewBitmap(R.id.dn, bitmap);
                } else {
                    remoteViews.setImageViewResource(R.id.dn, R.drawable.b11);
                }
            }
        } else {
            loadKuqunImage(remoteViews, R.id.dn, R.drawable.b11);
        }

        // The paused state ends on b3j only for kuqun with the live status set; otherwise b3i
        // remains.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.dw, R.drawable.b3h);
        } else {
            remoteViews.setImageViewResource(R.id.dw, R.drawable.b3i);
            if (PlaybackServiceUtil.isKuqunPlaying() && PlaybackServiceUtil.getKuqunMemberNewLiveStatus()) {
                remoteViews.setImageViewResource(R.id.dw, R.drawable.b3j);
            } else {
                remoteViews.setImageViewResource(R.id.dw, R.drawable.b3i);
            }
        }

        // The lyric icon and the show or hide rules for du and dv below match the provider4
        // layout, using this layout's view ids.
        if (PlayerConfig.getInstance().isDeskLyricOn()) {
            if (adPlayer) {
                remoteViews.setImageViewResource(R.id.dq, R.drawable.b3c);
            } else {
                remoteViews.setImageViewResource(R.id.dq, R.drawable.b3b);
            }
        } else {
            if (adPlayer) {
                remoteViews.setImageViewResource(R.id.dq, R.drawable.b3e);
            } else {
                remoteViews.setImageViewResource(R.id.dq, R.drawable.b3d);
            }
        }
        if (isPlayingRadio || PlaybackServiceUtil.isKuqunPlaying() || KuqunManager.getInstance().isInKuqun()) {
            remoteViews.setViewVisibility(R.id.du, View.GONE);
            remoteViews.setViewVisibility(R.id.dv, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.du, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.dv, View.VISIBLE);
            this.setRepeatModeIcon(remoteViews, repeatMode, R.id.du, adPlayer);
        }

        // Ad playback disables du, dq, dv and dr; non-ad playback enables them.
        if (adPlayer) {
            this.setButtonEnabled(remoteViews, true, R.id.du);
            this.setButtonEnabled(remoteViews, true, R.id.dq);
            this.setButtonEnabled(remoteViews, true, R.id.dv);
            this.setButtonEnabled(remoteViews, true, R.id.dr);
        } else {
            this.setButtonEnabled(remoteViews, false, R.id.dr);
            this.setButtonEnabled(remoteViews, false, R.id.dv);
            this.setButtonEnabled(remoteViews, false, R.id.du);
            this.setButtonEnabled(remoteViews, false, R.id.dq);
        }
        // dt and dy follow the same rule as ej and eo in updateWidget4: disabled for kuqun, kuqun
        // membership or an unskippable ad.
        if ((!adPlayer || !PlaybackServiceUtil.isAudioAdUnskippable()) && !PlaybackServiceUtil.isKuqunPlaying() && !KuqunManager.getInstance().isInKuqun()) {
            this.setButtonEnabled(remoteViews, false, R.id.dt);
            this.setButtonEnabled(remoteViews, false, R.id.dy);
        } else {
            this.setButtonEnabled(remoteViews, true, R.id.dt);
            this.setButtonEnabled(remoteViews, true, R.id.dy);
        }

        if (this.provider2 == null) {
            this.provider2 = KugouAppWidgetProvider2.getInstance();
        }
        this.provider2.bindButtons(this.context, remoteViews);

        // After the full push, scheduleRefresh moves the pending message 6 further out, as in the
        // other full updates.
        this.pushWidgetUpdate(this.provider2Component, remoteViews);
        scheduleRefresh();
    }

    /**
     * Smallest layout: title, progress bar, previous/next enable state, artwork and play icon; it
     * has no time labels, lyric or repeat buttons.
     */
    @Override
    public void updateWidget1() {
        if (!hasWidget(provider1Component))
            return;

        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.ce);
        if (!PlaybackServiceUtil.isInitialized()) {
            this.provider1.bindButtons(this.context, remoteViews);
            this.pushWidgetUpdate(this.provider1Component, remoteViews);
            return;
        }

        int totalTime = (int) (PlaybackServiceUtil.getDuration() / 1000L);
        int curTime = (int) (PlaybackServiceUtil.getCurrentPosition() / 1000L);
        String titleName;
        if (PlaybackServiceUtil.isKuqunPlaying()) {
            titleName = PlaybackServiceUtil.getKuqunName();
            if (TextUtils.isEmpty(titleName)) {
                titleName = KuqunManager.getInstance().getKuqunName();
            }
        } else if (KuqunManager.getInstance().isInKuqun()) {
            titleName = KuqunManager.getInstance().getKuqunName();
        } else {
            titleName = PlaybackServiceUtil.getDisplayName();
        }
        String artistName = PlaybackServiceUtil.getArtistName();
        int imgId = AvatarIdHelper.getAvatarId(PlaybackServiceUtil.getHashvalue(), PlaybackServiceUtil.getAudioId(),
                titleName, PlaybackServiceUtil.getMixId());
        boolean isPlaying = PlaybackServiceUtil.isPlaying();
        String cachePath = AlbumArtHelper.getAlbumArtPath();
        Bitmap bitmap = null;
        Resources resources = this.context.getResources();

        boolean adPlayer = PlaybackServiceUtil.isPlayingAudioAd();
        String adUrl = null;
        boolean isSmallImg = false;
        if (adPlayer) {
            SimpleAudioAdInfo advertInfo = AudioAdUtils.getCurrentAdInfo();
            cachePath = AudioAdImageManager.getInstance().getImagePath();
            if(advertInfo!=null) {
                if (TextUtils.isEmpty(cachePath)) {
                    cachePath = AudioAdUtils.getCachedImagePath(advertInfo.getImgUrl());
                }
            }
            if (!FileHelper.isFileExist(cachePath)) {
                if (advertInfo != null) {
                    isSmallImg = advertInfo.isSmallImg();
                    adUrl = advertInfo.getImgUrl();
                }
                cachePath = "";
            }
        }

        // With no title only the placeholder text, default art and an empty bar are set; there are
        // no time texts to reset in this layout.
        if (TextUtils.isEmpty(titleName)) {
            remoteViews.setTextViewText(R.id.dk, resources.getText(R.string.bm4));
            remoteViews.setImageViewResource(R.id.dd, R.drawable.b11);
            remoteViews.setProgressBar(R.id.dj, 100, 0, false);
        } else {
            remoteViews.setViewVisibility(R.id.dk, View.VISIBLE);
            remoteViews.setTextViewText(R.id.dk, titleName);
            remoteViews.setProgressBar(R.id.dj, totalTime, curTime, false);
        }
        // df and di are disabled while kuqun plays, while a member, or during an unskippable ad,
        // and enabled otherwise; this is the same rule as the other layouts, written as a positive
        // test.
        if (PlaybackServiceUtil.isKuqunPlaying() || KuqunManager.getInstance().isInKuqun() || (adPlayer && PlaybackServiceUtil.isAudioAdUnskippable())) {
            this.setButtonEnabled(remoteViews, true, R.id.df);
            this.setButtonEnabled(remoteViews, true, R.id.di);
        } else {
            this.setButtonEnabled(remoteViews, false, R.id.df);
            this.setButtonEnabled(remoteViews, false, R.id.di);
        }

        // Artwork follows the same order and fallbacks as updateWidget2, writing to dd with
        // default b11.
        if (!TextUtils.isEmpty(adUrl)) {
            loadAudioAdImage(remoteViews, adUrl, isSmallImg, R.id.dd, R.drawable.b11);
        } else if (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunManager.getInstance().isInKuqun()) {
            if (TextUtils.isEmpty(cachePath)) {
                String savePath = AvatarPathHelper.getAvatarPath(imgId);
                File file = new KGFile2(savePath);
                if (file.exists() && file.isFile() && !artistName.contains("未知歌手")) {
                    int imgWidth = DisplayUtils.getScreenWidth(this.context);
                    bitmap = BitmapUtils.decodeFile(savePath, imgWidth, imgWidth);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.dd, bitmap);
                    } else {
                        remoteViews.setImageViewResource(R.id.dd, R.drawable.b11);
                    }
                } else {
                    remoteViews.setImageViewResource(R.id.dd, R.drawable.b11);
                    if (needAvatarChangeNotice && BroadcastHelper.isReady()) {
                        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar"));
                        needAvatarChangeNotice = false;
                    }
                }
            } else {
                int imgWidth = DisplayUtils.getScreenWidth(this.context);
                bitmap = BitmapUtils.decodeFile(cachePath, imgWidth, imgWidth);
                if (bitmap != null && !bitmap.isRecycled()) {
                    remoteViews.setImageViewBitmap(R.id.dd, bitmap);
                } else {
                    remoteViews.setImageViewResource(R.id.dd, R.drawable.b11);
                }
            }
        } else {
            loadKuqunImage(remoteViews, R.id.dd, R.drawable.b11);
        }
        // Play-button icon uses the same three-way choice as the other layouts.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.dg, R.drawable.b3h);
        } else {
            if (PlaybackServiceUtil.isKuqunPlaying() && PlaybackServiceUtil.getKuqunMemberNewLiveStatus()) {
                remoteViews.setImageViewResource(R.id.dg, R.drawable.b3j);
            } else {
                remoteViews.setImageViewResource(R.id.dg, R.drawable.b3i);
            }
        }

        if (this.provider1 == null) {
            this.provider1 = KugouAppWidgetProvider1.getInstance();
        }
        this.provider1.bindButtons(this.context, remoteViews);
        // Pushes the full state, then reschedules the shared refresh.
        this.pushWidgetUpdate(this.provider1Component, remoteViews);
        scheduleRefresh();
    }

    /**
     * Each call cancels the pending refresh and reposts it with a longer delay. Starting from zero
     * with all three widgets placed, one message 6 round calls this three times, giving 60, 1060
     * and 2060 ms; the next round gives 3060, 4060 and 5060. The redraws slow down until
     * refreshDelay is reset to zero.
     */
    private void scheduleRefresh() {
        this.handler.removeMessages(6);
        if (this.refreshDelay == 0L) {
            this.refreshDelay = 60L;
        } else {
            this.refreshDelay += 1000L;
        }
        this.handler.sendEmptyMessageDelayed(6, this.refreshDelay);
    }

    /**
     * Light-weight path for the running clock: it sends only the current time text and the
     * progress bar as a partial update, so title, art and buttons set by the full update remain.
     */
    @Override
    public void updateWidget4Progress() {
        if (!hasWidget(provider4Component))
            return;

        if (!PlaybackServiceUtil.isInitialized())
            return;

        long currentTime = PlaybackServiceUtil.getCurrentPosition();
        long totalTime = PlaybackServiceUtil.getDuration();
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.cg);
        // The override, when set, replaces the live position for the text, the bar and the next
        // tick delay.
        if (this.positionOverride >= 0L) {
            currentTime = this.positionOverride;
        }
        // Aligns the next tick to the next whole second: a position of 12345 ms gives 1000 - 345 =
        // 655 ms. A negative position gives a remainder at or below zero, so the delay is 1000 ms
        // or more.
        long delay = 1000L - currentTime % 1000L;
        // A negative position or a zero or negative duration shows the default time and an empty
        // 0-of-100 bar instead of a ratio.
        if ((currentTime < 0L) || (totalTime <= 0L)) {
            remoteViews.setTextViewText(R.id.ea, this.context.getString(com.zaltatro.common.R.string.default_time));
            remoteViews.setProgressBar(R.id.ep, 100, 0, false);
        } else {
            // The text rounds to the nearest second while the bar truncates: at 12600 ms the label
            // gets 13 and the bar 12. The bar casts each value to int before dividing by 1000.
            remoteViews.setTextViewText(R.id.ea, VolumeUtils.formatTime(this.context, Math.round((double) currentTime / 1000.0D)));
            remoteViews.setProgressBar(R.id.ep, (int) totalTime / 1000, (int) currentTime / 1000, false);
        }

        // Partial update merges into the existing widget views; then the single pending message 5
        // is replaced with the new delay.
        this.pushPartialWidgetUpdate(this.provider4Component, remoteViews);
        scheduleProgressRefresh(delay);
    }

    /**
     * Same tick logic as updateWidget4Progress for the provider2 layout's time text and bar.
     */
    @Override
    public void updateWidget2Progress() {
        if (!hasWidget(provider2Component))
            return;

        if (!PlaybackServiceUtil.isInitialized())
            return;

        long currentTime = PlaybackServiceUtil.getCurrentPosition();
        long totalTime = PlaybackServiceUtil.getDuration();
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.cf);
        if (this.positionOverride >= 0L) {
            currentTime = this.positionOverride;
        }
        long delay = 1000L - currentTime % 1000L;
        if ((currentTime < 0L) || (totalTime <= 0L)) {
            remoteViews.setTextViewText(R.id.dl, this.context.getString(com.zaltatro.common.R.string.default_time));
            remoteViews.setProgressBar(R.id.dz, 100, 0, false);
        } else {
            remoteViews.setTextViewText(R.id.dl, VolumeUtils.formatTime(this.context, Math.round((double) currentTime / 1000.0D)));
            remoteViews.setProgressBar(R.id.dz, (int) totalTime / 1000, (int) currentTime / 1000, false);
        }

        this.pushPartialWidgetUpdate(this.provider2Component, remoteViews);
        scheduleProgressRefresh(delay);
    }

    /**
     * Same tick logic, but this layout has only the progress bar, so no time text is set.
     */
    @Override
    public void updateWidget1Progress() {
        if (!hasWidget(provider1Component))
            return;

        if (!PlaybackServiceUtil.isInitialized())
            return;

        long currentTime = PlaybackServiceUtil.getCurrentPosition();
        long totalTime = PlaybackServiceUtil.getDuration();
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.ce);
        if (this.positionOverride >= 0L) {
            currentTime = this.positionOverride;
        }
        long delay = 1000L - currentTime % 1000L;
        if ((currentTime < 0L) || (totalTime <= 0L)) {
            remoteViews.setProgressBar(R.id.dj, 100, 0, false);
        } else {
            remoteViews.setProgressBar(R.id.dj, (int) totalTime / 1000, (int) currentTime / 1000, false);
        }
        this.pushPartialWidgetUpdate(this.provider1Component, remoteViews);
        scheduleProgressRefresh(delay);
    }

    /**
     * Shows the identify view only when the top-activity rules allow it and the app config enables
     * the plug-in; the show itself runs on callbackHandler.
     */
    @Override
    public void showMusicIdentifyView() {
        if (canShowMusicIdentifyView() && callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (KGLog.DEBUG) {
                        KGLog.debug("pdt-desklyric", "KGWidgetOperation canShowMusicIdentifyView and show it ");
                    }
                    deskWidget.showMusicIdentifyView();
                }
            });
        }
    }

    /**
     * Hiding has no precondition besides callbackHandler being set.
     */
    @Override
    public void hideMusicIdentifyView() {
        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    deskWidget.hideMusicIdentifyView();
                    if (KGLog.DEBUG) {
                        KGLog.debug("pdt-desklyric", "KGWidgetOperation hideMusicIdentifyView() execute");
                    }
                }
            });
        }
    }

    /**
     * Runs on the calling thread, unlike the posted show and hide methods around it.
     */
    @Override
    public void hideDeskLyric() {
        deskWidget.hideDeskLyric();
    }

    /**
     * Needs desk lyrics turned on and the top-activity rules satisfied; on callbackHandler it
     * starts the lyric refresh before showing the view.
     */
    @Override
    public void showDeskLyric() {
        if (canShowDeskLyric() && callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (KGLog.DEBUG) {
                        KGLog.debug("pdt-desklyric", "KGWidgetOperation canShowDeskLyric and show it ");
                    }
                    LyricRefreshHandle.getInstance().startRefresh();
                    deskWidget.showDeskLyric();
                }
            });
        }
    }

    /**
     * Besides hiding the desk lyric, the posted task redraws the provider4 and provider2 layouts,
     * which both carry a lyric button, unless release or setStopped has set stopped.
     */
    @Override
    public void hideMiniLyric() {
        if (KGLog.DEBUG) {
            KGLog.debug("pdt-desklyric", "KGWidgetOperation hideMiniLyric() is running");
        }
        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    //隐藏桌面歌词
                    deskWidget.hideDeskLyric();
                    // Checked when the task runs, not when it is posted, so a release that happens
                    // in between still suppresses the redraw.
                    if (!stopped) {
                        updateWidget4();
                        updateWidget2();
                    }
                    if (KGLog.DEBUG) {
                        KGLog.debug("pdt-desklyric", "KGWidgetOperation hideMiniLyric() execute");
                    }
                }
            });
        }
    }

    /**
     * Toggles desk lyrics from the widget button and then redraws all three widgets so the lyric
     * icon matches the new setting.
     */
    @Override
    public void setMiniLyricBtn() {
        if (KGLog.DEBUG) {
            KGLog.debug("fyn", "setMiniLyricBtn=================");
        }
        // Turning off always succeeds. Turning on is refused, with a toast and a broadcast asking
        // for the floating-window permission screen, when the check is required and the permission
        // is missing or restricted; the setting then stays off.
        if (PlayerConfig.getInstance().isDeskLyricOn()) {
            PlayerConfig.getInstance().setDeskLyricOn(false);
            deskWidget.hideDeskLyric();
        } else {
            //开启桌面歌词，提示用户开启悬浮窗权限
            if (FloatWindowHelper.isCheckRequired()
                    && (!KGPermission.hasFloatWindowPermission(context) || FloatWindowHelper.isRestricted())) {
                ToastUtils.show(context, "请先打开乐盒，开启悬浮框权限");
                BroadcastHelper.sendBroadcast(new Intent("com_zaltatro_android_open_desktop_lyric_permission"));
            } else {
                PlayerConfig.getInstance().setDeskLyricOn(true);
                deskWidget.showDeskLyric();
                // Other parts of the app learn of the enabled lyric through this broadcast; the
                // off path sends none.
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.minilyricchanged"));
            }
        }
        // 统一更新，切换界面
        this.refreshDelay = 0L;
        // With refreshDelay at zero, the first of these redraws schedules message 6 at 60 ms, and
        // each later one adds 1000 ms.
        updateWidget4();
        updateWidget1();
        updateWidget2();
    }

    /**
     * Order matters: stopped is set first so the task posted by hideMiniLyric does not redraw
     * widgets after they are reset, and pending ticks and refreshes are removed before the idle
     * layout is pushed.
     */
    @Override
    public void release() {
        this.stopped = true;
        if (isDeskLyricShowing())
            hideMiniLyric();

        // Clears messages 5, 6 and 7 together, ending both the progress tick and the refresh
        // chain.
        this.handler.removeCallbacksAndMessages(null);
        // Every placed widget then shows the idle layout with the not-playing icon.
        resetAllWidgets();
        LyricRefreshHandle.getInstance().stopRefresh();
    }

    @Override
    public void refreshDeskLyric() {
        this.deskWidget.refreshDeskLyric();
    }

    /**
     * Only release reads this, to decide whether a hide must be posted.
     */
    private boolean isDeskLyricShowing() {
        return this.deskWidget.isDeskLyricShowing();
    }

    @Override
    public void updateDeskLyricStyle() {
        this.deskWidget.updateStyle();
    }

    @Override
    public void updateDeskLyricTheme() {
        this.deskWidget.updateTheme();
    }

    /**
     * Runs only while the service reports playback and the desk-lyric show rules hold; the
     * visibility change itself is done by deskWidget on callbackHandler.
     */
    @Override
    public void updateDeskLyricVisibility() {
        if (PlaybackServiceUtil.isPlaying() && canShowDeskLyric() && callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (KGLog.DEBUG) {
                        KGLog.debug("pdt-desklyric", "KGWidgetOperation updateDeskLyricVisibility and show it ");
                    }
                    deskWidget.updateDeskLyricVisibility();
                }
            });
        }
    }

    /**
     * Use this form when desk lyric and identify views must be shown or hidden; the posted methods
     * need the handler.
     */
    public WidgetOperation(Context context, Handler handler) {
        this(context);
        callbackHandler = handler;
    }

    /**
     * Both avatar-notice flags start true, so the first missing artwork in each layout group
     * triggers one change broadcast.
     */
    public WidgetOperation(Context context) {
        this.context = context;
        appWidgetManager = AppWidgetManager.getInstance(context);
        // Runs before the desk widget manager is created, so it is done before any widget call
        // reaches this object.
        WidgetInitializer.init(this.context);
        this.lockScreenActivityName = (this.context.getPackageName().toString() + ".app.lockscreen.LockScreenActivity");
        needAvatarChangeNotice = true;
        needFullScreenAvatarNotice = true;
        // A stored widget state of 0 sets the environment widget flag; a missing key reads as -1
        // and leaves the flag untouched.
        if (AppSettings.getInstance().getInt(PreferenceKeys.WIDGET_STATE, -1) == 0) {
            EnvironmentHelper.setWidgetFlag(true);
        }
        this.deskWidget = new DeskWidgetManager(context);
    }

    /**
     * Both conditions must hold: the top-activity rules and the app config switch for the identify
     * plug-in.
     */
    private boolean canShowMusicIdentifyView() {
        return isTopActivityAllowed() && PlayerConfig.getInstance().appConfigMusicIdentifyPlug();
    }

    /**
     * 判断当前场景是否可以显示桌面歌词
     *
     * @return true, 可以显示桌面歌曲; false不能显示
     */
    private boolean canShowDeskLyric() {
        return isTopActivityAllowed() && PlayerConfig.getInstance().isDeskLyricOn();
    }

    /**
     * Allowed only when no screen-off lock is recorded, the app is not in the foreground, and the
     * top task is not one of the two system chooser activities named below.
     */
    private boolean isTopActivityAllowed() {
        boolean isAllowed;
        if (screenOffShown
                || isAppInForeground()) {
            isAllowed = false;
        } else {
            // The top task's class name is compared by exact string, so a chooser under any other
            // class name is allowed.
            String topClassName = KGSystemUtil.getTopTaskInfo(false).className;
            if ("com.android.internal.app.ChooserActivity".equals(topClassName) ||
                    "com.huawei.android.internal.app.HwChooserActivity".equals(topClassName))
                isAllowed = false;
            else {
                isAllowed = true;
            }
        }
        return isAllowed;
    }

    /**
     * Uses the top-task info only when no activity stack exists yet; otherwise either the
     * environment flag or the stack reporting foreground counts.
     */
    private boolean isAppInForeground() {
        ActivityStack activityStack = ActivityStackManager.getActivityStack();
        if (activityStack == null) {
            return KGSystemUtil.getTopTaskInfo(false).isAppOnTop;
        }
        return EnvironmentHelper.isForeground() || ActivityStackManager.getActivityStack().isForeground();
    }

    /**
     * From API 20 on, any display in the OFF state counts as screen off; below that the
     * PowerManager answer is used.
     */
    private boolean isScreenOff() {
        boolean isScreenOff;
        if (Build.VERSION.SDK_INT >= 20) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOff = false;
            // Returns at the first display found off; if none is off the result is false.
            for (Display display : dm.getDisplays()) {
                if (display.getState() == Display.STATE_OFF) {
                    return true;
                }
            }
            isScreenOff = screenOff;

        } else {
            if (this.powerManager == null) {
                this.powerManager = ((PowerManager) this.context.getSystemService("power"));
            }
            isScreenOff = !this.powerManager.isScreenOn();
        }
        return isScreenOff;
    }

    /**
     * Full replacement update for every placed instance of the provider; any exception is
     * swallowed and logged only in debug builds.
     */
    private void pushWidgetUpdate(ComponentName provider, RemoteViews remoteViews) {
        try {
            if (this.appWidgetManager != null) {
                // Each placed widget of the provider by its id: the host here answers updates by id only.
                int[] ids = appWidgetManager.getAppWidgetIds(provider);
                appWidgetManager.updateAppWidget(ids, remoteViews);
                // On API 29 and above the same ids and views are sent a second time.
                if (Build.VERSION.SDK_INT >= 29) {
                    appWidgetManager.updateAppWidget(ids, remoteViews);
                }
            }
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.error("exception: " + e.getMessage());
            }
        }
    }

    /**
     * Merges only the actions in remoteViews into each placed instance; the progress methods and
     * the asynchronous image loads use it so existing text and art are kept.
     */
    private void pushPartialWidgetUpdate(ComponentName provider, RemoteViews remoteViews) {
        try {
            if (this.appWidgetManager != null) {
                appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(provider), remoteViews);
            }
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.error("exception: " + e.getMessage());
            }
        }
    }

    /**
     * Recovers the target provider from the RemoteViews' layout id for the Glide callbacks. An id
     * other than the provider4 or provider2 layout is treated as provider1.
     */
    private ComponentName widgetComponent(RemoteViews remoteViews) {
        int layoutId = remoteViews.getLayoutId();
        if (layoutId == R.layout.cg) {
            return provider4Component;
        }
        if (layoutId == R.layout.cf) {
            return provider2Component;
        }
        return provider1Component;
    }

    /**
     * Picks one of three icon pairs by mode, the ad variant when an ad is playing; an unmatched
     * mode leaves the view's icon unchanged.
     */
    private void setRepeatModeIcon(RemoteViews remoteViews, RepeatMode repeatMode, int viewId, boolean adPlaying) {
        if (repeatMode == RepeatMode.RANDOM) {
            if (adPlaying)
                remoteViews.setImageViewResource(viewId, R.drawable.b3n);
            else
                remoteViews.setImageViewResource(viewId, R.drawable.b3m);
        } else if (repeatMode == RepeatMode.REPEAT_SINGLE) {
            if (adPlaying)
                remoteViews.setImageViewResource(viewId, R.drawable.b3p);
            else
                remoteViews.setImageViewResource(viewId, R.drawable.b3o);
        } else if (repeatMode == RepeatMode.REPEAT_ALL) {
            if (adPlaying)
                remoteViews.setImageViewResource(viewId, R.drawable.b3l);
            else
                remoteViews.setImageViewResource(viewId, R.drawable.b3k);
        }
    }

    @Override
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Routes the lock state through the handler as message 7, so deskWidget.updateLockState runs
     * from handleMessage rather than on the caller's thread.
     */
    @Override
    public void postLockState(boolean locked) {
        Message msg = Message.obtain();
        msg.what = 7;
        msg.obj = locked;
        this.handler.sendMessage(msg);
    }

    /**
     * Sets the base for the next scheduleRefresh; passing 0 restarts the sequence at 60 ms.
     */
    @Override
    public void setRefreshDelay(int delay) {
        this.refreshDelay = delay;
    }

    /**
     * Removing message 5 first keeps at most one pending tick, even when all three progress
     * methods call this in one round.
     */
    private void scheduleProgressRefresh(long delayMillis) {
        this.handler.removeMessages(5);
        this.handler.sendEmptyMessageDelayed(5, delayMillis);
    }

    /**
     * Loads a remote ad image with Glide and, once ready, sets it on imgId and pushes the same
     * RemoteViews again as a partial update. An empty URL sets the default at once.
     */
    private void loadAudioAdImage(final RemoteViews remoteViews, String url, final boolean isSmallImg, final int imgId, final int defaultImgId) {
        if (KGLog.DEBUG) {
            KGLog.debug("taUrl", "setAudioAdImg img url :" + url);
        }
        if (TextUtils.isEmpty(url)) {
            remoteViews.setImageViewResource(imgId, defaultImgId);
        } else {
            // Uses the application context for Glide, and IMMEDIATE priority so the ad image is
            // fetched ahead of other queued loads.
            Glide.with(KGCommonApplication.getContext()).load(url).asBitmap()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.BitmapTransformation(KGCommonApplication.getContext()) {
                        @Override
                        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap b, int outWidth, int outHeight) {
                            // When the ad transform returns null, the untransformed bitmap is
                            // kept.
                            Bitmap bitmap = AudioAdUtils.transformBitmap(b, isSmallImg);
                            return bitmap == null ? b : bitmap;
                        }

                        @Override
                        public String getId() {
                            // The id includes isSmallImg, so small and full images from the same
                            // URL get separate cached transform results.
                            return "audio_ad_setAudioAdImg_" + isSmallImg;
                        }
                    }})
                    .priority(Priority.IMMEDIATE).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    // The partial push re-sends every action already recorded in this RemoteViews
                    // along with the new bitmap.
                    if (bitmap != null && !bitmap.isRecycled() && remoteViews != null) {
                        remoteViews.setImageViewBitmap(imgId, bitmap);
                        pushPartialWidgetUpdate(widgetComponent(remoteViews), remoteViews);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // The default image is only recorded on remoteViews here; nothing in this
                    // callback pushes it.
                    remoteViews.setImageViewResource(imgId, defaultImgId);
                }
            });
        }
    }

    /**
     * Picks the kuqun image URL from the service when kuqun plays or a live session is being
     * listened to, falls back to KuqunManager's image when a member, and sets the default when
     * both are empty.
     */
    private void loadKuqunImage(final RemoteViews remoteViews, final int imgId, final int defaultImgId) {
        String url = null;
        if (PlaybackServiceUtil.isKuqunPlaying() || KuqunLiveHelper.isListening()) {
            url = PlaybackServiceUtil.getKuqunUrl();
        }
        // The fallback is used only when the first source gave nothing, so the service URL wins
        // whenever both exist.
        if (TextUtils.isEmpty(url) && KuqunManager.getInstance().isInKuqun()) {
            url = KuqunManager.getInstance().getKuqunImageUrl();
        }
        if (KGLog.DEBUG) {
            KGLog.debug("taUrl", "img url :" + url);
        }
        if (TextUtils.isEmpty(url)) {
            remoteViews.setImageViewResource(imgId, defaultImgId);
        } else {
            // Unlike the ad loader this uses the stored context and no transform; on success the
            // bitmap is pushed as a partial update to the provider found by layout id.
            Glide.with(context).load(url).asBitmap()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            if (bitmap != null && !bitmap.isRecycled() && remoteViews != null) {
                                remoteViews.setImageViewBitmap(imgId, bitmap);
                                pushPartialWidgetUpdate(widgetComponent(remoteViews), remoteViews);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            remoteViews.setImageViewResource(imgId, defaultImgId);
                        }
                    });
        }
    }

    /**
     * Lyric color and size changes pass straight to deskWidget; no widget is redrawn.
     */
    @Override
    public void updateDeskLyricColor() {
        this.deskWidget.updateColor();
    }

    @Override
    public void updateDeskLyricSize() {
        this.deskWidget.updateSize();
    }
}
