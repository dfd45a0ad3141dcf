/*
 * Shows a small live-stream preview on the short-video player page and manages its playback.
 * updateView takes an item; when its room id is above 0, it inflates the preview views, creates a
 * LivePlayer and LiveRenderer pair once, and requests stream info. On success, it sizes the frame
 * for the stream layout and plays the first source. Player callbacks are posted to a main-looper
 * handler: prepared starts playback and shows the container, the first frame refits the layout and
 * hides the progress bar, and errors or completion schedule a 5-second check that rotates through
 * the stream sources. The visible flag, the fragment lifecycle, the top banner and phone call
 * state all stop or restart playback, and onDestroy unregisters listeners and hands player release
 * to playerView.queueTask.
 */
package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.app.Service;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.helper.PlayerHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.shortvideo.event.BannerShowEvent;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.live.LivePlayer;
import com.zaltatro.android.app.player.shortvideo.live.LiveRenderer;
import com.zaltatro.android.app.player.shortvideo.view.PlayerSvLiveView;
import com.zaltatro.android.app.player.toppop.TopPopBannerView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsEvent;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.pro.protocol.StreamErrorInfo;
import com.zaltatro.fanxing.pro.getstream.StreamInfo;
import com.zaltatro.fanxing.pro.getstream.StreamRequester;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;

import java.lang.ref.WeakReference;

/**
 * 视频视图的直播预览部分, 负责管理播放状态.
 *
 */
public class LivePreviewDelegate extends BaseViewDelegate implements View.OnClickListener {

    private static final String TAG = "LivePreviewDelegate";

    /**
     * Field initializers for telephonyManager and phoneListener run right after super(fragment),
     * before this body, even though they are declared further down, so both are set when
     * call-state listening is registered here; onDestroy makes the same call with LISTEN_NONE.
     */
    public LivePreviewDelegate(AbsFrameworkFragment fragment) {
        super(fragment);
        LocationMonitor.listen(telephonyManager, phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Codes handled by PreviewHandler; MSG_CHECK_PLAY_TIMEOUT is sent delayed by player errors and
     * completion and removed by onPrepared and resetState.
     */
    private static final int MSG_PLAY_PREPARED = 0;
    private static final int MSG_CHECK_PLAY_TIMEOUT = 1;
    private static final int MSG_HIDE_PROGRESS = 2;
    private static final int MSG_UPDATE_LAYOUT = 3;

    /**
     * Current item from updateView; its mCurrentStreamInfo is kept in step with streamInfo so a
     * fetched stream is reused and both are cleared together when errors persist.
     */
    private SvVideoInfoEntity.DataBean dataBean;
    /**
     * Null means tryPlayStream must request a stream before playing; when non-null, onPlayError
     * rotates through its sources.
     */
    private StreamInfo streamInfo;
    private View rootView;

    /**
     * Created once in initPlayer and released only through the task queued on playerView in
     * onDestroy.
     */
    private LivePlayer player = null;
    private LiveRenderer renderer;
    private TextView titleView;

    /**
     * Set by initPlayer and cleared in onDestroy; until both this and viewInflated are true,
     * setPreviewVisible only records the flag.
     */
    private boolean rendererReady;
    private ProgressBar progressBar;
    /**
     * Guards inflateView, because a ViewStub can be inflated only once: after inflation it leaves
     * the hierarchy and a second inflate throws.
     */
    private boolean viewInflated;
    private PlayerSvLiveView playerView;
    private View previewFrame;
    private View liveContainer;
    private ViewStub liveViewStub;

    private int errorCount = 0;
    /**
     * Elapsed-realtime stamp of the first error in the current error streak; 0 means no streak,
     * and onPlayerPrepared and resetState put it back to 0.
     */
    private long playErrorStartTime = 0;

    private boolean started = false;
    private int pageIndex;
    /**
     * True while a stream request is outstanding; requestStream drops, rather than queues, any
     * call made meanwhile.
     */
    boolean loading = false;

    /**
     * Written only by setPreviewVisible; it gates renderer enabling in initPlayer, listener
     * attachment, data-source setting, starting playback and tryPlayStream.
     */
    private volatile boolean visible = false;
    private boolean sizeChanged;

    /**
     * Playback position token taken by reportLiveClick before entering the live room; 0 means
     * there is nothing to restore on resume.
     */
    private int playingInstant = 0;

    /** 标识是否已经设置过可见, 设置过之后不再根据 UserVisibleHint 更新. */
    private boolean userStarted = false;

    /**
     * Each error or completion schedules a 5-second error check. Only onPrepared removes
     * the pending checks, and it also posts MSG_PLAY_PREPARED.
     */
    private PlayStateListener playerListener = new PlaybackCallback() {

        // Posting to handler moves all follow-up work onto the main looper, whichever thread these
        // callbacks arrive on.
        @Override
        public void onErrorReport(int position, int duration, String msg) throws RemoteException {
            super.onErrorReport(position, duration, msg);
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "onError: " + position + "extra:" + duration);
            }
            // Each error adds another delayed check, so several errors within 5 seconds queue
            // several onPlayError calls unless onPrepared clears them.
            handler.sendEmptyMessageDelayed(MSG_CHECK_PLAY_TIMEOUT, 5 * 1000);
        }

        @Override
        public void onPrepared() throws RemoteException {
            super.onPrepared();
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "onPrepared: " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            handler.obtainMessage(MSG_PLAY_PREPARED).sendToTarget();
            // Only MSG_CHECK_PLAY_TIMEOUT is removed, so the prepared message just sent stays
            // queued; pending error checks are dropped once the stream is prepared.
            handler.removeMessages(MSG_CHECK_PLAY_TIMEOUT);

        }

        @Override
        public void onCompletion() throws RemoteException {
            super.onCompletion();
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "onCompletion: ");
            }
            // Completion takes the same path as an error, so an ended stream leads to a source
            // switch 5 seconds later.
            handler.sendEmptyMessageDelayed(MSG_CHECK_PLAY_TIMEOUT, 5 * 1000);

        }
    };

    private PlayController.OnFirstFrameRenderListener firstFrameListener = new PlayController.OnFirstFrameRenderListener() {
        @Override
        public void onRendered(PlayController player) {
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "onRendered mPageIndex -> " + pageIndex);
            }

            // Removing first turns any delayed update queued by scheduleUpdate into this single
            // immediate one.
            handler.removeMessages(MSG_UPDATE_LAYOUT);
            handler.sendEmptyMessage(MSG_UPDATE_LAYOUT);
            // Hides the progress bar that playStream showed while waiting for the first frame.
            handler.sendEmptyMessage(MSG_HIDE_PROGRESS);
        }
    };

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;
        // May be null if the layout has no stub, in which case inflateView looks up k_5 inside
        // contentView instead.
        liveViewStub = (ViewStub) view.findViewById(R.id.k_4);
    }

    private void inflateView() {

        if (viewInflated) {
            return;
        }

        // The else branch relies on the inherited contentView already being non-null; either way
        // the result becomes contentView and liveContainer.
        if (liveViewStub != null) {
            contentView = liveViewStub.inflate();
        } else {
            contentView = this.contentView.findViewById(R.id.k_5);
        }
        liveContainer = contentView;
        previewFrame = contentView.findViewById(R.id.jzr);
        playerView = (PlayerSvLiveView) contentView.findViewById(R.id.jzs);
        playerView.setOnClickListener(this);
        progressBar = (ProgressBar) contentView.findViewById(R.id.jzt);
        titleView = (TextView) contentView.findViewById(R.id.jzu);

        // The cast requires the container's parent to use MarginLayoutParams; the margin starts at
        // getTopMargin and is later raised by applySizeForMode.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        lp.topMargin = getTopMargin();
        contentView.requestLayout();

        viewInflated = true;
    }

    private Handler handler = new PreviewHandler(this);
    private TelephonyManager telephonyManager =
            (TelephonyManager) KGCommonApplication.getContext().getSystemService(Service.TELEPHONY_SERVICE);
    private PreviewPhoneListener phoneListener = new PreviewPhoneListener(this);

    /**
     * Holds the delegate weakly so delayed messages do not keep it alive, and drops any message
     * once the delegate is gone or destroyed.
     */
    static class PreviewHandler extends Handler {

        WeakReference<LivePreviewDelegate> ref;

        public PreviewHandler(LivePreviewDelegate delegate) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(delegate);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePreviewDelegate delegate = ref.get();
            if (delegate == null || delegate.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY_PREPARED:
                    delegate.onPlayerPrepared();
                    break;
                case MSG_CHECK_PLAY_TIMEOUT:
                    delegate.onPlayError();
                    break;
                case MSG_HIDE_PROGRESS:
                    delegate.hideProgress();
                    break;
                case MSG_UPDATE_LAYOUT:
                    delegate.updateLayoutMode();
                    break;
            }
        }
    }

    /**
     * Vertical space left for the preview: root height minus the R.fraction.l share of it, the top
     * margin, the paused container height and the scroll view's bottom margin. An unmeasured root
     * returns 0, and the result can be negative. For example, a root of 1600px with fraction 0.5,
     * top margin 160, paused container 300 and bottom margin 40 gives 1600 − 800 − 160 − 300 − 40
     * = 300.
     */
    private int computeSurplusHeight() {
        if (rootView == null) {
            return 0;
        }
        View scrollView = rootView.findViewById(R.id.k9h);
        View pausedContainer =
                rootView.findViewById(R.id.k9k);
        final int rootViewHeight = rootView.getMeasuredHeight();

        if (rootViewHeight == 0) {
            return 0;
        }
        return rootViewHeight
                - (int) (rootViewHeight * PlayerViewUtils.getFraction(getResources(), R.fraction.l))
                - getTopMargin()
                - pausedContainer.getMeasuredHeight()
                - ((ViewGroup.MarginLayoutParams) scrollView.getLayoutParams()).bottomMargin;
    }

    /**
     * Mode 1 picks the landscape dimensions and any other value picks portrait. When the chosen
     * height exceeds a positive surplus height, it switches to fixed small dp sizes, and any
     * exception falls back to the same small sizes. previewFrame and liveContainer must already be
     * inflated.
     */
    private void applySizeForMode(int mode) {

        final Resources resources = getResources();

        int width, height, topMargin;
        try {
            final int surplusHeight =  computeSurplusHeight();
            if (DebugLog.isDebug) {
                DebugLog.error(TAG, "surplusHeight:" + surplusHeight + ", dp:" + resources.getDisplayMetrics().toString());
            }
            if (mode == 1) {//横屏

                width = resources.getDimensionPixelOffset(R.dimen.a7);
                height = resources.getDimensionPixelOffset(R.dimen.a5);
                topMargin = resources.getDimensionPixelOffset(R.dimen.a6);

                if (DebugLog.isDebug) {
                    DebugLog.error(TAG, "1:height:" + height + ",topMargin:" + topMargin);
                }

                // A surplus of 0 means the root is unmeasured, and then no shrinking happens; with
                // a dimen height of 320px and a surplus of 300, the 64x48 dp size is used instead.
                if (surplusHeight > 0 && height > surplusHeight) {
                    width = DisplayUtils.dip2px(64.0F);
                    height = DisplayUtils.dip2px(48.0F);
                    topMargin = DisplayUtils.dip2px(6.0F);
                }

            } else {//竖屏

                width = resources.getDimensionPixelOffset(R.dimen.a_);
                height = resources.getDimensionPixelOffset(R.dimen.a8);
                topMargin = resources.getDimensionPixelOffset(R.dimen.a9);

                if (DebugLog.isDebug) {
                    DebugLog.error(TAG, "2:height:" + height + ",topMargin:" + topMargin);
                }

                if (surplusHeight > 0 && height > surplusHeight) {
                    width = DisplayUtils.dip2px(41.0F);
                    height = DisplayUtils.dip2px(65.0F);
                    topMargin = DisplayUtils.dip2px(3.0F);
                }
            }
            if (DebugLog.isDebug) {
                DebugLog.error(TAG, "3:height:" + height + ",topMargin:" + topMargin);
            }

        } catch (Throwable throwable) {
            if (DebugLog.isDebug) {
                DebugLog.error(TAG, Log.getStackTraceString(throwable));
            }
            if (mode == 1) {
                width = DisplayUtils.dip2px(64.0F);
                height = DisplayUtils.dip2px(48.0F);
                topMargin = DisplayUtils.dip2px(6.0F);
            } else {
                width = DisplayUtils.dip2px(41.0F);
                height = DisplayUtils.dip2px(65.0F);
                topMargin = DisplayUtils.dip2px(3.0F);
            }
        }

        if (titleView != null) {
            // The title width is updated before the early return, so it follows the width even
            // when the frame size is unchanged.
            titleView.setMaxWidth(width);
        }
        ViewGroup.LayoutParams lp = previewFrame.getLayoutParams();
        // An unchanged size skips the relayout and leaves sizeChanged alone, which keeps repeated
        // calls from scheduleUpdate cheap.
        if (lp.width == width && lp.height == height) {
            return;
        }

        lp.width = width;
        lp.height = height;

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) liveContainer.getLayoutParams();
        // Keeps the frame's centre 45dp from the parent's right edge when the container is as wide
        // as the frame; for example, at density 2 a 128px width gives 90 − 64 = 26px.
        params.rightMargin = DisplayUtils.dip2px(45.0F) - width / 2;
        params.topMargin = getTopMargin() + topMargin;
        liveContainer.setLayoutParams(params);
        liveContainer.requestLayout();

        sizeChanged = true;

    }

    /**
     * Must run after inflateView, since playerView is used directly. The renderer is enabled here
     * only when already visible; otherwise setPreviewVisible or playStream enables it later.
     * Rendering starts in WHEN_DIRTY mode until resumePlayView switches it to continuous.
     */
    public void initPlayer() {

        if (player == null) {
            player = LivePlayer.create();

            renderer = LiveRenderer.create();
            renderer.setPlayer(player);

            if (visible) {
                renderer.enable();
            }
            playerView.setRenderer(renderer);
            playerView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

            rendererReady = true;
        }

    }

    /**
     * Does nothing while invisible, so listeners are attached only from a visible playStream call.
     */
    private void attachListeners() {
        if (player == null || !visible) {
            return;
        }
        player.setOnFirstFrameRenderListener(firstFrameListener);
        player.addPlayStateListener(playerListener);
    }

    /**
     * Only the play-state listener is removed; the first-frame listener stays set until onDestroy
     * clears it.
     */
    private void detachListeners() {
        if (player != null) {
            player.removePlayStateListener(playerListener);
        }
    }

    public void setPreviewVisible(boolean visible) {
        // The flag is stored before the readiness check, so a later initPlayer or tryPlayStream
        // sees it even when views are not ready yet.
        this.visible = visible;

        if (!viewInflated || !rendererReady) {
            return;
        }

        if (visible) {
            // From now on, checkVisibleHint stops following the fragment's visible hint.
            userStarted = true;
            if (renderer != null) {
                renderer.enable();
                renderer.reset();
                tryPlayStream();
            }
        } else {
            detachListeners();
            stopPlay();
            pausePlayView();
            hidePreview();
        }
    }

    private void updateTitle() {
        if (!DebugLog.isDebug) {
            // 调试打开才显示
            return;
        }
        if(titleView == null || dataBean == null){
            return;
        }
        titleView.setText(dataBean.nickname + "直播中");
    }

    private void onPlayerPrepared() {
        if (DebugLog.isDebug) {
            DebugLog.debug(TAG, "onPlayerPrepared mPageIndex -> " + pageIndex);
        }

        // Clearing the stamp ends the error streak, so the next error opens a fresh 5-second
        // window in onPlayError.
        playErrorStartTime = 0;
        startPlay();
        resumePlayView();
        showPreview();
    }

    private void showPreview() {
        // While the top banner shows, the preview is reset and not shown.
        if (isPopupShowing()) {
            return;
        }

        // The show event is reported only on a change from hidden to visible, and only when
        // PlayerCachePool.shouldReportShow allows it; dataBean must be set here.
        if (liveContainer != null
                && liveContainer.getVisibility()!= View.VISIBLE) {
            liveContainer.setVisibility(View.VISIBLE);
            if (PlayerCachePool.shouldReportShow()) {
                StatisticsReporter.report(new StatisticsEvent(KGApplication
                        .getContext(), EasyTraceEvents.SV_LIVE_SHOW)
                        .put("scid_albumid",
                                String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                        .put("room_id", String.valueOf(dataBean.room_id))
                        .put("user_id", String.valueOf(dataBean.userid))
                        .put("video_id", dataBean.video_id)
                        .put("short_video_type", String.valueOf(dataBean.dataType))
                        .setExp(dataBean._exp)
                        .put("live_type", String.valueOf(dataBean.live_type)));

                UmsEvent.onEvent("dk_ting_player_sv_live_show",
                        UmsEvent.ParamBuilder.create()
                                .put("scid_albumid", String.valueOf(PlaybackServiceUtil.getCurrentAlbumId()))
                                .put("room_id", String.valueOf(dataBean.room_id))
                                .put("user_id", String.valueOf(dataBean.userid))
                                .put("video_id", dataBean.video_id)
                                .put("short_video_type", String.valueOf(dataBean.dataType))
                                .put("live_type", String.valueOf(dataBean.live_type)));
            }
        }
        onPreviewShown();
    }

    private void onPreviewShown() {
    }

    private void onPreviewHidden() {
    }


    private void hidePreview() {
        if (liveContainer != null) {
            liveContainer.setVisibility(View.GONE);
        }
        onPreviewHidden();
    }

    /**
     * Offline or invisible calls return silently, so an error-driven source switch can be skipped
     * without any retry being scheduled here.
     */
    private void setPlayerSource(String url) {
        if (!EnvironmentHelper.isOnline()) {//网络连接失败不播放
            return;
        }
        if (player == null || !visible) {
            return;
        }
        player.setDataSource(url, true);
        player.setPlayMode(2);
        if (DebugLog.isDebug) {
            DebugLog.debug(TAG, "setPlayerSource: " + url);
        }
    }

    public void startPlay() {

        if (DebugLog.isDebug) {
            DebugLog.debug(TAG, "startPlay mPageIndex -> " + pageIndex);
        }
        // Start is skipped when already playing or invisible, so repeated prepared messages do not
        // restart playback.
        if (player != null
                && !player.isPlaying()
                && visible) {

            player.start();
        }

    }

    public void stopPlay() {

        if (player != null && player.isPlaying()) {
            player.stop();
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "stopPlay mPageIndex -> " + pageIndex);
            }
        }

    }

    /**
     * Switches to continuous rendering while the stream plays; pausePlayView switches back to
     * WHEN_DIRTY.
     */
    public void resumePlayView() {
        if (playerView != null) {
            playerView.resumeRender();
            if (playerView.getRenderMode() == GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
                playerView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            }
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "resumePlayView mPageIndex -> " + pageIndex);
            }
        }
    }

    public void pausePlayView() {
        if (DebugLog.isDebug) {
            DebugLog.error(TAG, "pausePlayView  mPageIndex -> " + pageIndex);
        }
        if (playerView != null) {

            playerView.pauseRender();

            playerView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    /**
     * Drops pending prepared and error-check messages and the error streak, and marks the views as
     * needing inflation again.
     */
    private void resetState() {
        handler.removeMessages(MSG_PLAY_PREPARED);
        handler.removeMessages(MSG_CHECK_PLAY_TIMEOUT);
        errorCount = 0;
        playErrorStartTime = 0;
        viewInflated = false;
    }

    /** 获取子布局的 topMargin 值. */
    public int getTopMargin() {
        int margin;
        float topMarginRatio = PlayerViewUtils.getFraction(getResources(), R.fraction.bb);
        int mainHeight;
        if (rootView != null) {
            mainHeight = rootView.getMeasuredHeight();
        } else {
            mainHeight = 0;
        }
        // Before layout, the root measures 0, so the screen height from DisplayUtils is used
        // instead.
        if (mainHeight == 0) {
            // fallback
            mainHeight = DisplayUtils.getScreenSize(KGApplication.getContext())[1];
        }
        // For example, a ratio of 0.1 on a 1600px root gives a 160px margin.
        margin = (int) (topMarginRatio * mainHeight);
        return margin;
    }

    /**
     * Null data is ignored, and so is any call while the top banner is visible, which also resets
     * the preview. Otherwise the item's cached stream info is adopted, and a room id above 0
     * starts the live flow while any other id stops and hides the preview.
     */
    public void updateView(SvVideoInfoEntity.DataBean data) {

        if (data == null) {
            return;
        }
        if (isPopupShowing()) {
            return;
        }

        dataBean = data;
        streamInfo = data.mCurrentStreamInfo;

        Log.d(TAG, "updateView room_id: " + dataBean.room_id + ",name:" + dataBean.nickname);
        if (data.getRoom_id() > 0) {
            startLivePlay();
        } else {
            resetPreview();
        }

        updateTitle();
    }

    /**
     * Any banner event resets the preview; listeners are detached only when the banner is shown,
     * and the preview comes back only through a later play flow.
     */
    public void onEventMainThread(BannerShowEvent event) {
        if (event != null && event.isShow()) {
            detachListeners();
        }

        resetPreview();
    }

    private void startLivePlay() {
        if (dataBean == null) return;

        // A live_type of 0 maps to PC and any other value to MOBILE, the same mapping
        // tryPlayStream uses.
        LiveRoomType type = dataBean.getLive_type() == 0 ? LiveRoomType.PC : LiveRoomType.MOBILE;

        // The order matters: initPlayer needs the inflated playerView, and the stream callback
        // needs previewFrame for sizing. A new stream is requested here even when cached stream
        // info exists.
        inflateView();
        initPlayer();
        requestStream(type, dataBean.getRoom_id());
    }

    /**
     * Has a side effect: a visible banner resets the preview before true is returned.
     */
    private boolean isPopupShowing() {
        if (TopPopBannerView.isBannerVisible()) {
            resetPreview();
            return true;
        }
        return false;
    }

    /**
     * Single-flight by the loading flag. Success on a live, banner-free delegate sizes the frame
     * from the stream layout, caches the info on both fields and plays. Null info or an early exit
     * just clears loading, and failures go to onPlayError, which only stamps the error window
     * while streamInfo is null.
     */
    private void requestStream(final LiveRoomType type, final long roomId){

        if(loading) return;
        loading = true;
        StreamRequester.requestStream(KGCommonApplication.getContext(), roomId, type.getType(), new StreamRequester.StreamCallback() {
            @Override
            public void onSuccess(StreamInfo info, boolean isCache) {
                if (isDestroyed()) {
                    loading = false;
                    return;
                }
                if (isPopupShowing()) {
                    loading = false;
                    return;
                }
                if (info != null) {
                    // Sizing from the stream's declared layout comes first; after the first frame,
                    // updateLayoutMode recomputes it from the real video size.
                    applySizeForMode(info.getLayout());
                    streamInfo = info;
                    dataBean.mCurrentStreamInfo = info;
                    tryPlayStream();
                }
                loading = false;
            }

            @Override
            public void onFail(int requestId, String msg, StreamErrorInfo errorInfo) {
                onPlayError();
                loading =false;
            }

            @Override
            public void onNetworkError() {
                onPlayError();
                loading =false;
            }
        });
    }

    /**
     * Called from setPreviewVisible, onResume and resumeAfterCall. It needs visibility and a
     * positive room id, and without stream info it requests one whose success calls back here.
     */
    private void tryPlayStream() {

        if (!visible) {
            return;
        }
        if(dataBean == null || dataBean.getRoom_id() <= 0){
            return;
        }

        if(streamInfo == null){
            requestStream(dataBean.getLive_type() == 0 ? LiveRoomType.PC : LiveRoomType.MOBILE, dataBean.getRoom_id());
            return;
        }

        playStreamOrFallback();

    }

    private void showProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void updateLayoutMode() {

        if (!viewInflated || player == null || streamInfo == null) {
            return;
        }

        // Only a video taller than it is wide picks portrait mode 2; equal or zero dimensions fall
        // to mode 1.
        if (player.getVideoHeight() > player.getVideoWidth()) {
            applySizeForMode(2);
        } else {
            applySizeForMode(1);
        }
    }

    /**
     * Follows the fragment's user-visible hint only until setPreviewVisible(true) has run once.
     */
    public void checkVisibleHint() {
        if (userStarted) {
            return;
        }
        if (fragment != null) {
            setPreviewVisible(fragment.getUserVisibleHint());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
        pausePlayView();
        hidePreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes by rewinding to the first stream source, not by continuing the stopped
        // one.
        tryPlayStream();
        resumePlayingInstant();
    }

    /**
     * Restores the position token saved before entering a live room, at most once, then clears it.
     */
    public void resumePlayingInstant() {
        if (DebugLog.isDebug) {
            DebugLog.debug(TAG, "onResume: playingInstant=" + playingInstant);
        }
        if (playingInstant != 0) {
            PlayerHelper.restorePlayingInstant(playingInstant);
            playingInstant = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping before the release queued below means the player is not torn down while
        // playing.
        if (visible) {
            stopPlay();
        }
        hidePreview();
        pausePlayView();
        detachListeners();
        // Cancels all delayed checks and layout updates; PreviewHandler's isDestroyed check covers
        // any message that still slips through.
        handler.removeCallbacksAndMessages(null);

        if (renderer != null) {
            renderer.release();
            renderer = null;
            rendererReady = false;
        }
        // Nulling telephonyManager and phoneListener makes this unregistering run at most once.
        if (telephonyManager != null) {
            LocationMonitor.listen(telephonyManager, phoneListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
            phoneListener = null;
        }
        if (player != null) {
            player.setOnFirstFrameRenderListener(null);
        }

        if (playerView != null) {
            // The player is released from playerView's queued task rather than here, and the
            // Runnable reads the player field when it runs.
            playerView.queueTask(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                }
            });

            playerView.setOnClickListener(null);
        }

        resetState();
    }

    /**
     * Stops and hides without detaching listeners or clearing stream info, so a later
     * tryPlayStream can reuse the cached stream.
     */
    public void resetPreview() {
        stopPlay();
        pausePlayView();
        hidePreview();
    }

    /**
     * 根据电话状态决定是否停止播放
     *
     */
    private static class PreviewPhoneListener extends PhoneStateListener {

        /**
         * A weak reference, so the registered telephony callback does not keep the delegate alive.
         */
        private final WeakReference<LivePreviewDelegate> ref;

        PreviewPhoneListener(LivePreviewDelegate delegate) {
            ref = new WeakReference<>(delegate);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LivePreviewDelegate delegate = ref.get();
            if (delegate == null || delegate.isDestroyed()) {
                return;
            }
            switch (state) {
                // An idle state restarts through tryPlayStream, which still checks visibility and
                // the room id.
                case TelephonyManager.CALL_STATE_IDLE:
                    delegate.resumeAfterCall();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    delegate.pausePlayerForCall();
                    break;
            }
        }
    }

    public void onLiveRoomClick(View view){

        // Only clicks on jzs with a positive room id open the live room.
        if(view.getId() == R.id.jzs) {
            if(dataBean != null && dataBean.getRoom_id() > 0){
                reportLiveClick(dataBean.userid, dataBean.room_id);
            }
        }

    }

    /** 进入直播间 */
    private void reportLiveClick(long userId, int roomId) {

        // Saved before leaving the page so resumePlayingInstant can restore playback when the user
        // returns.
        playingInstant = PlayerHelper.getPlayingInstant();
        if (DebugLog.isDebug) {
            DebugLog.info(TAG, "toKanLiveRoom: playingInstant=" + playingInstant);
        }
        FxRoomUtil.enterLiveRoom(getContext(), String.valueOf(roomId), Source.PLAY_PAGE_SV);

        final long albumId = PlaybackServiceUtil.getCurrentAlbumId();
        StatisticsReporter.report(new StatisticsEvent(KGApplication
                .getContext(), EasyTraceEvents.SV_LIVE_CLICK)
                .put("scid_albumid",
                        String.valueOf(albumId))
                .put("room_id", String.valueOf(roomId))
                .put("user_id", String.valueOf(userId))
                .put("video_id", dataBean.video_id)
                .put("short_video_type", String.valueOf(dataBean.dataType))
                .setExp(dataBean._exp)
                .put("live_type", String.valueOf(dataBean.live_type)));

        UmsEvent.onEvent("dk_ting_player_sv_live_click",
                UmsEvent.ParamBuilder.create()
                        .put("scid_albumid", String.valueOf(albumId))
                        .put("room_id", String.valueOf(roomId))
                        .put("user_id", String.valueOf(userId))
                        .put("video_id", dataBean.video_id)
                        .put("short_video_type", String.valueOf(dataBean.dataType))
                        .put("live_type", String.valueOf(dataBean.live_type)));
    }

    /**
     * The first call of a streak stamps the time; each call within 5 seconds of that stamp moves
     * to the next source, and a later call drops the cached stream so the next tryPlayStream
     * fetches a fresh one. For example, a stamp at t=0 and a check at 5000ms still rotate (5000 is
     * not > 5000), while a check at 5001ms clears.
     */
    private void onPlayError() {
        if (DebugLog.isDebug) {
            DebugLog.debug(TAG, "onPlayError: " + errorCount);
        }
        if (playErrorStartTime <= 0) {
            playErrorStartTime = SystemClock.elapsedRealtime();
        }
        long errorTime = SystemClock.elapsedRealtime() - playErrorStartTime;
        if (DebugLog.isDebug) {
            DebugLog.debug(TAG, "time out:" + errorTime);
        }
        if (errorTime > 5 * 1000) {
            if (DebugLog.isDebug) {
                DebugLog.debug(TAG, "time out:" + errorTime);
            }
            streamInfo = null;
            dataBean.mCurrentStreamInfo = null;
            return;
        }
        if(streamInfo != null) {
            errorCount++;
            String url = streamInfo.nextStreamSrc();
            // An empty source means the list is used up; rewinding starts it over from the first
            // source, so sources are tried round-robin.
            if (TextUtils.isEmpty(url)) {
                streamInfo.rewind();
                url = streamInfo.nextStreamSrc();
            }
            setPlayerSource(url);
        }
    }

    /**
     * 接电话时暂停播放
     */
    public void pausePlayerForCall() {
        stopPlay();
    }

    public void resumeAfterCall() {
        tryPlayStream();
    }

    /**
     * Each call replaces the pending update, so a burst of calls within 500ms produces one layout
     * pass.
     */
    public void scheduleUpdate() {
        handler.removeMessages(MSG_UPDATE_LAYOUT);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_LAYOUT, 500);
    }

    public boolean isPreviewShowing() {
        return liveContainer != null && liveContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * On Wi-Fi it always plays. Offline it does nothing, and on mobile data it plays only when
     * UnicomHelper.canUseMobileData(false) allows it and stops otherwise.
     */
    private void playStreamOrFallback() {
        if (DisplayUtil.isWifi(KGCommonApplication.getContext())) {
            playStream();
            return;
        }
        if (!EnvironmentHelper.isOnline()) {
            return;
        }
        if (!UnicomHelper.canUseMobileData(false)) {
            stopPlay();
        } else {
            playStream();
        }
    }

    private void playStream() {

        // Rewinding first makes every fresh play start at the first source; renderer must already
        // exist from initPlayer.
        streamInfo.rewind();
        String url = streamInfo.nextStreamSrc();
        if(isPopupShowing()){ return; }
        if (!TextUtils.isEmpty(url)) {
            renderer.enable();
            renderer.reset();
            attachListeners();
            setPlayerSource(url);
            // Stays visible until the first-frame callback posts MSG_HIDE_PROGRESS.
            showProgress();
        }

    }

    @Override
    public void onClick(View view) {

        // Failures in click collection are swallowed so the live-room click always goes through.
        try {
            DataCollector.getInstance().collectClick(view);
        } catch (Throwable e) {

        }
        onLiveRoomClick(view);
    }
}
