/*
 * Drives the player's top function bar and its pop-up effect tip. Clicks on the bar and the tip
 * become player-wide event posts or trace records, and the controller keeps the quality, effect
 * and mode labels current and toggles the short-video mode. Timed or cross-thread UI work goes
 * through a main-thread handler that holds the controller weakly, so pending messages do nothing
 * once the controller is collected. Shared state includes the bar alpha, the pop-shown and
 * panel-hidden flags, the last accepted click time and the short-video flag. The tip appears only
 * after a chain of guards passes, and hiding a visible tip sets a per-type flag that keeps that
 * tip type from showing again.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.config.PopConfig;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
import com.zaltatro.android.app.player.domain.func.view.TopFuncView;
import com.zaltatro.android.app.player.domain.func.view.ViperArrowTextView;
import com.zaltatro.android.app.player.domain.lyric.event.LyricEvent;
import com.zaltatro.android.app.player.domain.poppanel.PopPanel;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.longaudio.LongAudioHelper;
import com.zaltatro.android.app.player.runmode.RunModeChangeEvent;
import com.zaltatro.android.app.player.shortvideo.event.LikeChangedEvent;
import com.zaltatro.android.app.player.shortvideo.helper.ShortVideoHelper;
import com.zaltatro.android.app.player.shortvideo.view.SVMarqueeAnimView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.event.EasyTraceEvent;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.youngmode2.YoungModeBlockEvent;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.audioad.helper.AudioAdHelper;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.helper.FeeInfoProvider;
import com.zaltatro.framework.netmusic.manager.NetMusicManager;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Acts as both the click listener and the tip listener, so initListeners registers this instance
 * on both views.
 */
public class TopFuncController extends PlayerDomainBase implements View.OnClickListener,
        ViperArrowTextView.TipListener {
    private TopFuncView topFuncView;
    private ViperArrowTextView viperArrowView;
    /**
     * Last bar alpha, computed as 1 minus the value of a type 16 ParamValue; a type 18 event
     * applies it again.
     */
    private float alpha = 1.0f;
    private ControllerHandler handler;
    /**
     * elapsedRealtime of the last click that passed the gate in handleClick; clicks are debounced
     * against it over a 1000 ms window.
     */
    private long lastClickTime = 0;
    /**
     * Written only by onPopStatusChange; while it is true, the tip show path in the handler
     * returns early.
     */
    private boolean popShown = false;
    /**
     * toggleSvMode reloads this from settings before flipping it, so the field can lag behind the
     * stored value until the next toggle.
     */
    boolean svModeOpen = false;

    /**
     * Turns visibility callbacks into MSG_POP_STATUS_CHANGE with arg1 set to 1 or 0, so the
     * reaction runs on the handler rather than on the caller's stack.
     */
    private PopPanel.PopStatusListener popListener = new PopPanel.PopStatusListener() {
        @Override
        public void onPopVisibilityChanged(boolean show) {
            Message.obtain(handler, ControllerHandler.MSG_POP_STATUS_CHANGE, show ? 1 : 0, 0).sendToTarget();
        }
    };

    public PopPanel.PopStatusListener getPopListener() {
        return popListener;
    }

    /**
     * The returned listener only queues MSG_HIDE_VIPER_TIP, so the tip hides on the handler thread
     * when the other presenter collapses.
     */
    public OnlineHornPresenter.ModeListener createViperHideCallback() {
        return new OnlineHornPresenter.ModeListener() {
            @Override
            public void onCollapsed() {
                Message.obtain(handler, ControllerHandler.MSG_HIDE_VIPER_TIP).sendToTarget();
            }
        };
    }

    /**
     * The handler is created last, so initListeners and updateModeText must not touch the handler
     * while the constructor runs.
     */
    public TopFuncController(TopFuncView controlButton, ViperArrowTextView viperArrowTextView) {
        this.topFuncView = controlButton;
        this.viperArrowView = viperArrowTextView;
        initListeners();
        updateModeText(topFuncView);
        handler = new ControllerHandler(this);
    }

    /**
     * Holds the controller through a WeakReference; every message resolves it first and is dropped
     * if it is gone.
     */
    static class ControllerHandler extends MainThreadHandler {
        static final int MSG_ON_QUALITY_LAYOUT_CHANGE = 1;
        static final int MSG_POP_STATUS_CHANGE = 6;
        static final int MSG_VIPER_DATA_SHOW = 3;
        static final int MSG_HIDE_VIPER_TIP = 4;
        static final int MSG_DELAY_HIDE_VIPER_TIP = 5;
        static final int MSG_PLAY_SV_MARQUEE = 9;
        private WeakReference<TopFuncController> controllerRef;

        public ControllerHandler(TopFuncController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            TopFuncController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                // arg1 1 shows the MV entry, and any other value (scheduleSvModeUpdate sends 2)
                // hides it; the visible tip is then re-aligned 500 ms later because the bar layout
                // shifted.
                case MSG_ON_QUALITY_LAYOUT_CHANGE: {
                    int show = msg.arg1;
                    controller.topFuncView.setMVVisibility(show == 1);
                    controller.postTipsAnim(500);
                }
                break;
                // Each guard below returns without rescheduling, which ends the attempt. Only a
                // failed align queues a retry, so retries repeat every 1000 ms until align
                // succeeds or a guard fails.
                case MSG_VIPER_DATA_SHOW: {
                    if (AudioAdHelper.isAdPlaying())
                        return;
                    if (LongAudioHelper.isLongAudio())
                        return;
                    if (controller.viperArrowView == null) {
                        return;
                    }
                    if (controller.topFuncView.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (EqFlagHelper.isFlagSet(controller.viperArrowView.getTipsType())) {
                        return;
                    }

                    // The show path stops when isViperSupported returns true.
                    if (controller.isViperSupported()) {
                        return;
                    }
                    // playType 3 also blocks handleFuncClick, isFuncAvailable and the type 18 show
                    // path.
                    boolean isAdPlaying = PlayerCachePool.playType == 3;
                    if (isAdPlaying) {
                        return;
                    }
                    if (controller.popShown) {
                        return;
                    }
                    if (PlayerCachePool.getRunMode() == PlayerAvatarEnums.AvatarMode.Run) {
                        return;
                    }
                    if (!PlaybackServiceUtil.isPlaying()) {
                        return;
                    }

                    // align reports whether the tip could be positioned; on success the tip is
                    // shown and a trace records its type text.
                    boolean success = controller.viperArrowView.align();
                    if (success) {
                        controller.viperArrowView.setVisibility(View.VISIBLE);
                        EasyTraceTask2 trace = new EasyTraceTask2(KGCommonApplication.getContext(),
                                EasyTraceIds.SHOW_VIPER_TIP);
                        trace.setSvar1(ViperArrowTextView.getTypeText(controller.viperArrowView.getType()));
                        BackgroundServiceUtil.trace(trace);
                    } else {
                        if (KGLog.isDebugEnabled()) {
                            KGLog.warn("TopFuncController", "viper visible align failed");
                        }
                        sendEmptyMessageDelayed(MSG_VIPER_DATA_SHOW, 1000);
                    }
                }
                break;
                // Continues only when neither arg1 nor arg2 equals 1 and pop config is enabled,
                // then restarts the show check.
                case MSG_DELAY_HIDE_VIPER_TIP: {
                    int enabled = msg.arg1;
                    int show = msg.arg2;

                    if (enabled == 1 || show == 1) {
                        return;
                    }

                    if (!PopConfig.isEnabled()) {
                        return;
                    }

                    // Removing the pending show before sending keeps at most one show check
                    // queued.
                    removeMessages(MSG_VIPER_DATA_SHOW);
                    sendEmptyMessage(MSG_VIPER_DATA_SHOW);

                }
                break;
                case MSG_POP_STATUS_CHANGE:
                    if (!PopConfig.isEnabled())
                        return;
                    // a shown pop hides the viper tip, a hidden one lets it show again
                    boolean show = msg.arg1 == 1;
                    // Clearing any queued message of the same kind first means a burst of pop
                    // changes results in a single hide or show.
                    removeMessages(show ? MSG_HIDE_VIPER_TIP : MSG_VIPER_DATA_SHOW);
                    sendEmptyMessage(show ? MSG_HIDE_VIPER_TIP : MSG_VIPER_DATA_SHOW);
                    break;
                case MSG_HIDE_VIPER_TIP:
                    controller.hideViperTips();
                    break;
                case MSG_PLAY_SV_MARQUEE:
                    // The view is checked for null here because this runs after a delay.
                    if (controller.topFuncView != null) {
                        controller.topFuncView.playSvMarquee();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initListeners() {
        topFuncView.setTopFunClickListener(this);
        if (viperArrowView != null) {
            viperArrowView.setOnViperClickListener(this);
        }
    }

    /**
     * Routes a click by view id. When short video is enabled, every click first posts a
     * LikeChangedEvent, whatever the id.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (ShortVideoHelper.isShortVideoEnabled()) {
            EventBus.getDefault().post(new LikeChangedEvent());
        }
        // Clicks other than k0y are dropped within 1000 ms of the last accepted click or while the
        // panel is hidden. For example, accepted at 5000 ms, dropped at 5600, accepted at 6100.
        if (view.getId() != R.id.k0y) {
            long curTime = SystemClock.elapsedRealtime();
            if (curTime - lastClickTime < 1000 || panelHidden) {
                return;
            }
        }
        // A k0y click skips the gate but still resets the time, so it starts a new 1000 ms window
        // for the other ids.
        lastClickTime = SystemClock.elapsedRealtime();
        // Without a network, csh shows the no-network tip with code 1001 and posts nothing.
        if (id == R.id.csh) {
            if (!NetworkChecker.isNetworkAvailable()) {
                NetworkChecker.showNoNetworkTip(1001);
                return;
            }
            PlayerEventBus.post(new ParamValue((short) 1));
        } else if (id == R.id.cq0) {
            PlayerEventBus.post(new ParamValue((short) 2));
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.CLICK_SHARE));

        } else if (id == R.id.cnu) {
            if (PlaybackServiceUtil.isExternalPlayMode()) {
                ToastUtils.show(KGCommonApplication.getContext(), "星河Link暂不支持切换音效");
                return;
            }
            onTipSelected("标签");
        } else if (id == R.id.cq8 || id == R.id.e8r) {
            if (id == R.id.cq8) {
                topFuncView.collapse();//合并top view
            }
            handleFuncClick();
        } else if (id == R.id.k0y || id == R.id.k0x) {
            toggleSvMode(false);
        }
    }

    public boolean isSvModeOpen() {
        return svModeOpen;
    }

    //小视频模式开启和关闭
    public void toggleSvMode(boolean isManual) {
        svModeOpen = SettingsManager.getInstance().getSvModeOpen();
        if (KGLog.enabled) {
            KGLog.d("TopFuncController", "onClickSvModeLayout: EVENT_CENTER_FUN_SV_MODE isSvModeOpen:" + svModeOpen);
        }
        stopSvMarquee();//结束marquee
        if (YoungModeManager.isYoungMode()) {//拦截青少年模式下打开小视频模式
            EventBus.getDefault().post(new YoungModeBlockEvent());
            return;
        }

        // The field flips at once, but the setting and ParamValue 7 are written only when the
        // animation ends, so the stored value stays old until then.
        svModeOpen = !svModeOpen;
        final boolean manualReason = isManual;
        setSvModeWithCallback(svModeOpen, new SVMarqueeAnimView.AnimCallback() {
            @Override
            public void onAnimationEnd() {
                // The value is 1.0f when opened and 0.0f when closed.
                PlayerEventBus.post(new ParamValue((short) 7, svModeOpen ? 1.0f : 0.0f));
                SettingsManager.getInstance().setSvModeOpen(svModeOpen);

                // A manual open marks the enter guide as shown and posts PlayerEvent 137 with the
                // SV layout; a non-manual close consumes a pending guide.
                if (manualReason & svModeOpen) {
                    SettingsManager.getInstance().setSvEnterGuideShown(true);
                    PlayerEventBus.post(new PlayerEvent((short) 137, topFuncView.getSVLayout()));
                }

                if (!manualReason && !svModeOpen && SettingsManager.getInstance().isSvGuideNeeded()) {
                    SettingsManager.getInstance().markSvGuideShown();
                }
            }
        }, isManual);
    }

    /**
     * Both short-video checks must pass; the marquee is reset, and any pending start is replaced
     * by one 4000 ms later.
     */
    public void startSvMarqueeAnim() {
        if (!ShortVideoHelper.isShortVideoEnabled()) {
            if (KGLog.enabled) {
                KGLog.info("SVTipsAnimView", "playpage startShortVideoMarqueeAnim false");
            }
            return;
        }
        if (!ShortVideoHelper.canShortVideoGuide()) {
            if (KGLog.enabled) {
                KGLog.info("SVTipsAnimView", "playpage canShortVideoGuide false");
            }
            return;
        }

        topFuncView.resetSvMarquee();
        handler.removeMessages(ControllerHandler.MSG_PLAY_SV_MARQUEE);
        handler.sendEmptyMessageDelayed(ControllerHandler.MSG_PLAY_SV_MARQUEE, 4000);
    }

    /**
     * The pending delayed start is removed before the view stops, so a queued MSG_PLAY_SV_MARQUEE
     * cannot restart it.
     */
    public void stopSvMarquee() {
        handler.removeMessages(ControllerHandler.MSG_PLAY_SV_MARQUEE);
        if (topFuncView != null) {
            topFuncView.stopSvMarquee();
        }
    }

    /**
     * A parallel view only hides the SV layout. Otherwise run mode hides it, and if short-video
     * mode is open it also posts ParamValue 6 with 0.0f; svModeOpen itself is left unchanged.
     */
    public void updateSvLayoutVisibility(boolean isParallelShowing) {
        if (isParallelShowing) {
            topFuncView.setSVLayoutVisibility(false);
        } else {
            boolean isRunMode = PlayerAvatarEnums.AvatarMode.Run == PlayerCachePool.getRunMode();
            if (isRunMode && svModeOpen) {
                PlayerEventBus.post(new ParamValue((short) 6, 0.0f));
            }
            topFuncView.setSVLayoutVisibility(!isRunMode);
        }
    }

    /**
     * Acts only on a visible tip. The flag is set before hiding so the show path's flag check will
     * skip this tip type later.
     */
    private void hideViperTips() {
        if (viperArrowView != null && viperArrowView.getVisibility() == View.VISIBLE) {
            EqFlagHelper.setFlag(viperArrowView.getTipsType());
            viperArrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility and type are captured before anything hides the tip. ParamValue 3 carries the tip
     * type as a float only when the text equals the exact toast string. For example, visible type
     * 2 gives 2.0f, and the label text from the cnu click gives 0.
     */
    public void onTipSelected(String text) {
        boolean shown = viperArrowView != null && viperArrowView.getVisibility() == View.VISIBLE;

        int type = 0;
        if (shown) {
            type = viperArrowView.getType();
        }

        PlayerEventBus.post(new ParamValue((short) 3, "toast-试试看".equals(text) ? type : 0.0f));

        // ivar4 records whether EQ was enabled, as "1" or "0".
        if (topFuncView.isEqEnabled()) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.CLICK_SOUND_EFFECT, "音效").setSource("播放页").setIvar4("1"));
        } else {
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.CLICK_SOUND_EFFECT, "音效").setSource("播放页").setIvar4("0"));
        }

        topFuncView.hide();

        // Uses the visibility captured at entry, so the trace still fires even though the bar was
        // hidden above.
        if (shown) {
            EasyTraceTask2 trace = new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.CLICK_VIPER_TIP).setSvar1(text);
            trace.setSvar2(ViperArrowTextView.getTypeText(type));
            BackgroundServiceUtil.trace(trace);
        }

        hideViperTips();
    }

    /**
     * Does nothing for playType 3 or long-audio mode. It is also reached through ParamValue type
     * 21.
     */
    private void handleFuncClick() {
        if (PlayerCachePool.playType == 3 ||
                PlayerCachePool.isLongAudioMode()) {
            return;
        }

        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(),
                EasyTraceIds.CLICK_FUNC_PANEL));

        PlayerEventBus.post(new ParamValue((short) 5));
        topFuncView.openPanel();
    }

    public void hideTopView() {
        topFuncView.hide();
    }

    /**
     * Debounced over 500 ms: each call replaces the pending message, so only the last call's value
     * is applied. arg1 is 1 for true and 2 for false.
     */
    public void scheduleSvModeUpdate(boolean isViperOpen) {
        handler.removeMessages(ControllerHandler.MSG_ON_QUALITY_LAYOUT_CHANGE);
        Message message = handler.obtainMessage();
        message.what = ControllerHandler.MSG_ON_QUALITY_LAYOUT_CHANGE;
        message.arg1 = isViperOpen ? 1 : 2;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * The trace is written only for a visible tip; hideViperTips is a no-op otherwise.
     */
    @Override
    public void onTipDismissed(String text) {
        if (viperArrowView != null && viperArrowView.getVisibility() == View.VISIBLE) {
            EasyTraceTask2 trace = new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.CLICK_VIPER_TIP).setSvar1(text);
            trace.setSvar2(ViperArrowTextView.getTypeText(viperArrowView.getType()));
            BackgroundServiceUtil.trace(trace);
        }
        hideViperTips();
    }

    @Override
    public void onTipAction(String text) {
        onTipSelected(text);
    }

    /**
     * Re-aligns only a visible tip, and the align result is ignored.
     */
    public void animateViperTips() {
        if (viperArrowView != null && viperArrowView.getVisibility() == View.VISIBLE) {
            viperArrowView.align();
        }
    }

    public void setModeLayoutEnabled(boolean enabled) {
        if (topFuncView != null) {
            topFuncView.setModeLayoutEnable(enabled);
        }
    }

    /**
     * Shows the bar with no delay, and only when short video is enabled.
     */
    public void showTopFunc() {
        if (ShortVideoHelper.isShortVideoEnabled()) {
            topFuncView.showWithDelay(0);
        }
    }

    //无障碍相关
    public void setAccessibilityImportant(boolean accessibilityImportant) {
        // NO_HIDE_DESCENDANTS removes the whole bar subtree from accessibility, not just the
        // container.
        topFuncView.setImportantForAccessibility(accessibilityImportant ?
                View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void setSvModeWithCallback(boolean open, SVMarqueeAnimView.AnimCallback callback, boolean isManual) {
        // Always passes true as the second argument, whatever the caller asked for.
        topFuncView.setSvMode(open, true, callback, isManual);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either resets to the default label with index
     * -1.
     */
    public void refreshEq() {
        String eqName = EqManager.getCurrentEffect();
        if (!TextUtils.isEmpty(eqName)) {
            updateEqText(eqName);
        } else {
            resetEqText();
        }
    }

    private void updateEqText(String text) {
        topFuncView.setEQText(text);
        // The mode name comes from the stored EQ index, not from the effect name just shown.
        int eqIndex = PlayerConfig.getInstance().getEqIndex();
        String eqText = EqManager.getEqModeName(eqIndex);
        topFuncView.setEqInfo(eqText, eqIndex);
    }

    private void resetEqText() {
        topFuncView.setEQText("音效");
        topFuncView.setEqInfo(null, -1);
    }

    private void updateModeText(TopFuncView topFuncView) {
        topFuncView.setImgModeText(PlayerViewUtils.getModeImgText());
    }

    /**
     * Cloud handling comes first and returns early with the cloud label. It applies when cloud
     * playback is already on, when the audio id is 0 or less or fees are limited, or when the
     * inner file matches a cloud file with the same non-empty hash and a cloud-matched flag and is
     * not a scanned file. The last two routes also switch cloud playback on.
     */
    public void updateQualityText(boolean isInvisible) {
        KGMusicWrapper musicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (MusicCloudManager.getInstance().isCloudAvailable(musicWrapper, true)) {
            if (PlaybackServiceUtil.isCloudPlayback()) {
                topFuncView.setQualityVisibility(true);
                topFuncView.setQCText("云盘");
                return;
            }
            if (musicWrapper.getAudioId() <= 0 || MusicFeeUtils.isFeeLimited(FeeInfoProvider.fromWrapper(musicWrapper))) {
                topFuncView.setQualityVisibility(true);
                PlaybackServiceUtil.setCloudPlayback(true);
                topFuncView.setQCText("云盘");
                return;
            }
            KGFile inner = PlaybackServiceUtil.getInnerKGFile();
            if (inner != null) {
                MusicCloudFile cf = MusicCloudManager.getInstance().findCloudFile(musicWrapper.getAudioId(), inner.getHash());
                if (cf != null) {
                    String h = cf.getHash();
                    if (!TextUtils.isEmpty(h)
                            && musicWrapper.isCloudMatched()
                            && h.equals(inner.getHash())
                            && !ScanUtil.isScannedFile(inner, false)) {
                        topFuncView.setQualityVisibility(true);
                        PlaybackServiceUtil.setCloudPlayback(true);
                        topFuncView.setQCText("云盘");
                        return;
                    }
                }
            }
        }

        int qualityType = PlaybackServiceUtil.getCurrentPlayQuality();
        // -1 means no quality to show, so the label is hidden.
        if (qualityType == -1) {
            topFuncView.setQualityVisibility(false);
            return;
        }
        // With isInvisible true, as onPlayStart passes, a known quality updates the text without
        // forcing the label visible.
        if (!isInvisible) {
            topFuncView.setQualityVisibility(true);
        }
        AudioQuality audioQuality = AudioQuality.fromValue(qualityType);
        switch (audioQuality) {
            case QUALITY_LOW:
                topFuncView.setQCText("流畅");
                break;
            case QUALITY_HIGH:
                topFuncView.setQCText("标准");
                break;
            case QUALITY_HIGHEST:
                topFuncView.setQCText("高品");
                break;
            case QUALITY_SUPER:
                topFuncView.setQCText("无损");
                break;
            // Any quality outside the four mapped values hides the label.
            default:
                topFuncView.setQualityVisibility(false);
                break;
        }
    }

    /**
     * All types are ignored during long audio.
     */
    public void onEvent(ParamValue paramValue) {
        if (LongAudioHelper.isLongAudio()) {
            return;
        }
        switch (paramValue.type) {
            case 16: //topfuncview alpha updated
                // Alpha is stored before the availability check, so a later type 18 still applies
                // it. For example, value 0.25 gives 0.75, and value 1 gives 0, which hides the bar
                // as GONE.
                alpha = 1 - paramValue.getValue();
                if (!isFuncAvailable()) {
                    return;
                }
                if (topFuncView.getVisibility() != View.VISIBLE) {
                    topFuncView.setVisibility(View.VISIBLE);
                }
                topFuncView.setAlpha(alpha);
                if (alpha == 0) {
                    topFuncView.setVisibility(View.GONE);
                }
                break;
            case 17:
                PlayerViewUtils.hideView(topFuncView);
                break;
            case 18:
                // A type 18 event makes the bar visible only when the queue is non-empty, but
                // alpha is reapplied either way.
                if (PlayerCachePool.playType == 3) {
                    return;
                }
                if (PlayerViewUtils.isViewHidden(topFuncView)) {
                    return;
                }
                if (PlaybackServiceUtil.getQueueSize() > 0) {
                    PlayerViewUtils.showViews(topFuncView);
                    if (PlayerConfig.getInstance().isShowRunModeTip()) {
                        EventBus.getDefault().post(new RunModeChangeEvent(3));
                    }
                }
                topFuncView.setAlpha(alpha);
                break;
            case 19:
                updateModeText(topFuncView);
                break;
            case 21:
                handleFuncClick();
                break;
            default:
                break;
        }
    }

    /**
     * Only type 19 is handled; it refreshes the effect and mode labels outside long audio and
     * radio.
     */
    public void onEvent(LyricEvent lyricEvent) {
        if (LongAudioHelper.isLongAudio() || PlaybackServiceUtil.isRadioMode()) {
            return;
        }
        switch (lyricEvent.type) {
            case 19:
                refreshEq();
                updateModeText(topFuncView);
                break;
            default:
                break;
        }
    }

    /**
     * Radio mode always counts as available. Otherwise playType must not be 3, the queue must be
     * non-empty and long audio must be off.
     */
    private boolean isFuncAvailable() {
        if (PlaybackServiceUtil.isRadioMode()) {
            return true;
        }
        return PlayerCachePool.playType != 3 &&
                PlaybackServiceUtil.getQueueSize() > 0 &&
                !LongAudioHelper.isLongAudio();
    }

    /**
     * Visibility follows the queue size, and the quality label is then forced visible when it has
     * a known value.
     */
    public void refreshFuncState() {
        if (LongAudioHelper.isLongAudio()) {
            return;
        }
        if (PlaybackServiceUtil.getQueueSize() > 0) {
            PlayerViewUtils.setViewsVisible(true, topFuncView);
        } else {
            PlayerViewUtils.setViewsVisible(false, topFuncView);
        }
        updateQualityText(false);
    }

    /**
     * Runs the same steps as refreshFuncState.
     */
    public void refreshFuncStatus() {
        if (LongAudioHelper.isLongAudio()) {
            return;
        }
        if (PlaybackServiceUtil.getQueueSize() > 0) {
            PlayerViewUtils.setViewsVisible(true, topFuncView);
        } else {
            PlayerViewUtils.setViewsVisible(false, topFuncView);
        }
        updateQualityText(false);
    }

    /**
     * Hides the bar and refreshes the quality text without forcing it visible, except in long
     * audio or radio.
     */
    public void onPlayStart() {
        if (LongAudioHelper.isLongAudio() || PlaybackServiceUtil.isRadioMode()) {
            return;
        }
        PlayerViewUtils.hideViews(topFuncView);
        updateQualityText(true);
    }

    /**
     * 时机：播放器模式改变
     */
    public void onPlayModeChanged(String playMode) {
        // A switch on a null String throws NullPointerException, and strings not listed here
        // change nothing.
        switch (playMode) {

            case "LongAudio":
                PlayerViewUtils.hideView(topFuncView);
                break;

            case "Normal":
            case "Radio":
                if (PlayerCachePool.playType != 3) {
                    PlayerViewUtils.showViews(topFuncView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the flag; visible is just logged. A new show check runs only through
     * schedulePopCheck or the pop listener.
     */
    public void onPopStatusChange(boolean popShown, boolean visible) {
        if (KGLog.isDebugEnabled()) {
            KGLog.info("TopFuncController", "onPopStatusChange popShown:" + popShown + " playerShown:" + visible);
        }

        this.popShown = popShown;
    }

    /**
     * Runs the show check immediately and drops any pending retry.
     */
    public void schedulePopCheck() {
        handler.removeMessages(ControllerHandler.MSG_VIPER_DATA_SHOW);
        handler.sendEmptyMessage(ControllerHandler.MSG_VIPER_DATA_SHOW);
    }

    /**
     * Written only by setPanelShown; handleClick reads it to drop clicks other than k0y.
     */
    private boolean panelHidden = false;

    /**
     * The flag is updated even on an early return. Showing is refused while functions are
     * unavailable, but hiding always goes through.
     */
    public void setPanelShown(boolean visible) {
        panelHidden = !visible;
        // 函数不可用时，无法显示
        if (visible && !isFuncAvailable()) {
            return;
        }
        PlayerViewUtils.setViewsVisible(visible, topFuncView);
    }

    /**
     * True only when EqFlagHelper reports flag 8192 set and the net music manager is available.
     */
    public boolean isViperSupported() {
        return EqFlagHelper.isFlagSet(8192) && NetMusicManager.getInstance().isAvailable();
    }

    public boolean isTopFuncVisible() {
        return topFuncView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected String getLogTag() {
        return this.getClass().getSimpleName();
    }

    public void setInRunning(boolean isInRunning) {
        topFuncView.setIsInRunning(isInRunning);
    }

    public void onReset() {

    }

    /**
     * Visibility is checked when the task is posted, not when it runs, so the runnable aligns
     * whatever state the tip has at that later time.
     */
    private void postTipsAnim(int delay) {
        if (viperArrowView == null || viperArrowView.getVisibility() != View.VISIBLE) return;

        viperArrowView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viperArrowView.align();
            }
        }, delay);

    }

    @Override
    public void onClick(View view) {
        // Any failure in data collection is swallowed so that click handling always runs.
        try {
            DataCollector.getInstance().collect(view);
        } catch (Throwable ignore) {
        }
        handleClick(view);
    }
}
