/*
 * Drives a player's bottom button bar (download, favourite, more, comment and favourite-badge
 * buttons) by turning taps into click statistics, player event-bus posts and login prompts, and by
 * updating the view's icons and counters in response. Taps enter through onClick, which hands off
 * to handleClick. handleClick debounces using the shared lastClickTime/lastClickId pair and routes
 * each button to its action. A favourite toggle ends in a delayed message on PresenterHandler,
 * which reports the state. A logged-out favourite tap parks the tapped view in pendingFavView and
 * registers one DailyBillsManager listener that may toggle it later. FuncEvent posts and the
 * public update methods change the view, mostly by posting work to the view's own queue.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.dialog.LoginDialog;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.event.core.PlayerStateEvent;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.cache.SongInfoCache;
import com.zaltatro.android.app.player.domain.func.param.FuncEvent;
import com.zaltatro.android.app.player.domain.func.event.background.FuncBackgroundEvent;
import com.zaltatro.android.app.player.domain.func.view.BottomFuncView;
import com.zaltatro.android.app.player.entity.FavInfo;
import com.zaltatro.android.app.player.entity.SongInfo;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.helper.PlayerTraceHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.shortvideo.event.LikeChangedEvent;
import com.zaltatro.android.app.player.shortvideo.helper.ShortVideoHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.startup.ClickStatistics;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Listens to clicks on the bar's buttons and, through the on-event methods, to FuncEvent posts
 * delivered by the event bus.
 */
public class BottomFuncPresenter extends PlayerDomainBase implements View.OnClickListener {
    Context context;
    private PresenterHandler handler;

    private FavInfo favInfo;
    /**
     * Elapsed-realtime moment of the last click that passed the debounce; 0 until the first
     * accepted click.
     */
    private long lastClickTime = 0;
    private int lastClickId = 0;
    private BottomFuncView funcView;
    /**
     * View tapped while logged out, waiting for the login listener; cleared when that listener
     * fires.
     */
    private ScaleAnimatorImageView pendingFavView;
    /**
     * Non-null only while a listener is registered with DailyBillsManager, which limits
     * registration to one at a time per presenter.
     */
    private DailyBillsManager.DailyLoveSongListener favLoginListener;

    public BottomFuncPresenter(BottomFuncView bottomFuncView) {
        this.funcView = bottomFuncView;
        this.context = bottomFuncView.getContext();
        bindClickListener();
        initHandler();
    }

    private void initHandler() {
        handler = new PresenterHandler(this);
    }

    public void setAccessibilityImportant(boolean important) {
        this.funcView.setImportantForAccessibility(important
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    private void bindClickListener() {
        this.funcView.setBottomClickListener(this);
    }

    /**
     * Only an alpha of exactly 0 hides the bar; any other value, however small, keeps it visible.
     */
    public void setAlphaWithVisibility(float alpha) {
        this.funcView.setAlpha(alpha);
        if (alpha == 0) {
            PlayerViewUtils.setVisible(false, new View[]{this.funcView});
        } else {
            PlayerViewUtils.setVisible(true, new View[]{this.funcView});
        }
    }

    public void handleClick(View v) {
        int id = v.getId();
        // Fires on every tap, including taps the debounce drops and taps made while the queue is
        // empty.
        if (ShortVideoHelper.isActive()) {
            EventBus.getDefault().post(new LikeChangedEvent());
        }
        // Statistics are recorded before the debounce, so dropped taps are still counted.
        if (id == R.id.cns || id == R.id.cnr) {
            ClickStatistics.record("点击下载");
        } else if (id == R.id.com) {
            ClickStatistics.record("点击收藏");
        } else if (id == R.id.jx7) {
            ClickStatistics.record("点击更多");
        } else if (id == R.id.jx6) {
            ClickStatistics.record("点击评论");
        } else if (id == R.id.jx5) {
            ClickStatistics.record("点击评论");
        }
        // Ignore repeated clicks on the same button, except comment and favourite buttons
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000 && id == this.lastClickId && id != R.id.jx6 && id != R.id.jx5 && id != R.id.com) {
            return;
        }
        // Favourite taps use a 100 ms window that is measured from the last accepted click of any
        // button. A favourite tap 50 ms after an accepted download tap is therefore dropped too.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 100 && id == R.id.com) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.lastClickId = id;
        // When the queue is empty, only PlayerEvent 6 is posted and none of the button actions
        // below runs.
        int queueSize = PlaybackServiceUtil.getQueueSize();
        if (queueSize <= 0) {
            PlayerEventBus.post(new PlayerEvent((short) 6));
        } else if (id == R.id.cns || id == R.id.cnr) {
            // Both traces run before the online check, so taps made while offline are traced as
            // well.
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_CLICK));
            PlayerTraceHelper.trace(EasyTraceIds.PLAYER_DOWNLOAD_CLICK);
            if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineToast(this.context);
                return;
            }
            PlayerEventBus.post(new FuncBackgroundEvent((short) 2));
        } else if (id == R.id.com) {
            if (!EnvironmentHelper.isLoggedIn()) {
                StatisticsReporter.report(EasyTraceEvents.FAV_CLICK_LOGGED_OUT);
                // One listener per presenter is registered on the first logged-out favourite tap. It
                // toggles the last tapped view once, only when it is told that dailyLoveSong is true.
                this.pendingFavView = (ScaleAnimatorImageView) v;
                if (this.favLoginListener == null) {
                    this.favLoginListener = createFavLoginListener(new WeakReference<>(this));
                    DailyBillsManager.getInstance().registerListener(this.favLoginListener);
                }
                // With either login route the tap itself does not toggle; a toggle only happens if
                // the registered listener is later told dailyLoveSong is true.
                if (LoginDialog.shouldShow()) {
                    final LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                        @Override
                        public void onLoginSuccess() {
                        }
                    });
                    loginDialog.show();
                } else {
                    KGSystemUtil.startLoginFragment(this.context, true, "收藏");
                }
            } else {
                // The cast assumes the favourite button is a ScaleAnimatorImageView.
                toggleFavorite((ScaleAnimatorImageView) v);
            }
        } else if (id == R.id.jx7) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.MORE_CLICK));
            PlayerEventBus.post(new FuncEvent((short) 5));
        } else if (id == R.id.jx6) {
            PlayerEventBus.post(new PlayerEvent((short) 98));
        } else if (id == R.id.jx5) {
            PlayerEventBus.post(new PlayerEvent((short) 98));
        } else if (id == R.id.jx2 || id == R.id.jx3) {
            FavInfo favInfo = this.favInfo;
            // The item is marked read and the badge reset only when the FavInfo has something new,
            // a non-empty key and a positive id. hasNew is cleared below whatever the outcome, and
            // event 99 is posted even when favInfo is null.
            if (favInfo != null && favInfo.hasNew && !NumberFormatUtils.isEmpty(favInfo.key) && this.favInfo.id > 0) {
                com.zaltatro.android.app.player.fav.FavSyncHelper.markRead(this.favInfo.key, this.favInfo.id);
                resetFavButton();
            }
            FavInfo favInfo2 = this.favInfo;
            if (favInfo2 != null) {
                favInfo2.hasNew = false;
            }
            PlayerEventBus.post(new PlayerEvent((short) 99, this.favInfo));
        }
    }

    private void toggleFavorite(ScaleAnimatorImageView imageView) {
        // checked is read before setHasFav changes it, so currentValue is the state before this
        // toggle.
        boolean currentValue = imageView.checked;
        boolean willFav = !currentValue;
        // Reached from the login listener as well, so the view changes only if the sign-in
        // actually left the user logged in; event 134 and the delayed report are sent either way.
        if (EnvironmentHelper.isLoggedIn()) {
            imageView.setHasFav(willFav);
        }
        PlayerEventBus.post(new PlayerEvent((short) 134));
        // Report the previous favourite state after a short delay, replacing any pending report
        this.handler.removeMessages(1);
        // Example: a tap on an unchecked button queues arg1 0. A second tap within 500 ms sees
        // checked true, removes that message and queues arg1 1, so only a single report (true) is
        // delivered.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = currentValue ? 1 : 0;
        this.handler.sendMessageDelayed(msg, 500L);
    }

    /**
     * Static, and holding the presenter only through a WeakReference, so the registration kept by
     * DailyBillsManager does not by itself keep the presenter reachable.
     */
    private static DailyBillsManager.DailyLoveSongListener createFavLoginListener(final WeakReference<BottomFuncPresenter> ref) {
        return new DailyBillsManager.DailyLoveSongListener() {
            @Override
            public void onDailyLoveSongChangeListener(boolean dailyLoveSong) {
                BottomFuncPresenter presenter = ref.get();
                if (presenter == null) {
                    return;
                }
                // The manager drops its listeners once the sign-in ends, so the next logged-out
                // tap registers again.
                presenter.favLoginListener = null;
                // Both fields are cleared before toggling, so a repeated callback finds no view
                // and does nothing.
                ScaleAnimatorImageView view = presenter.pendingFavView;
                presenter.pendingFavView = null;
                if (dailyLoveSong && view != null) {
                    presenter.toggleFavorite(view);
                }
            }
        };
    }

    public boolean isFuncViewShown() {
        return this.funcView.isFuncShown();
    }

    public void onEventBackgroundThread(FuncBackgroundEvent event) {
        short type = event.type;
    }

    public void onEventMainThread(FuncEvent event) {
        // Handling must run on the main looper, since it touches views directly.
        CompatUtils.assertSame(Looper.getMainLooper(), Looper.myLooper());
        switch (event.type) {
            case 48:
                // event.data must be a Boolean; any other type fails the cast.
                updateLikeButton(((Boolean) event.data).booleanValue());
                return;
            case 49:
                // Expects exactly two flags in the order liked, liking.
                boolean[] arr = (boolean[]) event.data;
                CompatUtils.assertNotNull(arr);
                CompatUtils.assertEquals(arr.length, 2);
                updateLikeState(arr[0], arr[1]);
                return;
            case 50:
                boolean downloadEnabled = ((Boolean) event.data).booleanValue();
                try {
                    this.funcView.setDownBtnEnable(downloadEnabled);
                    // Disabled downloads get the bzp drawable and enabled ones get bzo. An
                    // OutOfMemoryError while loading the image is logged, leaving the enabled
                    // state already set.
                    this.funcView.setDownBtnImgResource(!downloadEnabled ? R.drawable.bzp : R.drawable.bzo);
                    return;
                } catch (OutOfMemoryError e) {
                    KGLog.e(e);
                    return;
                }
            case 51:
                ((Integer) event.data).intValue();
                return;
            default:
                return;
        }
    }

    private void updateLikeState(boolean liked, boolean liking) {
        // Example: (false, true) shows no toast and a liked icon; (false, false) shows the failure
        // toast and an unliked icon.
        if (!liked && !liking) {
            ToastUtils.show(this.context, com.zaltatro.common.R.string.cloud_add_songs_fail);
        }
        this.funcView.setLikeResource(liked || liking);
    }

    private void updateLikeButton(boolean liked) {
        if (KGLog.isDebug) {
            KGLog.d("PlayerPresenter", "updateLikeButton: liked-" + liked);
        }
        try {
            this.funcView.setLikeResource(liked);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * The bar is shown in every avatar mode except Run, and in Run mode nothing changes.
     */
    public void showDownButtonIfIdle() {
        PlayerAvatarEnums.AvatarMode mode = PlayerCachePool.getAvatarMode();
        if (mode != PlayerAvatarEnums.AvatarMode.Run) {
            PlayerViewUtils.show(new View[]{this.funcView});
        }
    }

    public void showDownButtonOnUpdate() {
        PlayerAvatarEnums.AvatarMode mode = PlayerCachePool.getAvatarMode();
        if (mode != PlayerAvatarEnums.AvatarMode.Run) {
            PlayerViewUtils.show(new View[]{this.funcView});
        }
    }

    public void hideFuncView() {
        PlayerViewUtils.hide(new View[]{this.funcView});
    }

    public void switchMode(String newMode) {
        int hashCode = newMode.hashCode();
        if (hashCode != -1955878649) {
            if (hashCode != 78717915) {
                if (hashCode != 292550339 || !newMode.equals("KuqunMode")) {
                }
            } else if (newMode.equals("Radio")) {
            }
        } else if (newMode.equals("Normal")) {
        }
    }

    @Override
    protected String getTag() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return getClass().getSimpleName();
    }

    public void updateDownloadButton(final boolean isDownloaded, final boolean isDownable, final boolean isVipSong) {
        // Posted to the view's queue, so callers need not be on the UI thread.
        this.funcView.post(new Runnable() {
            @Override
            public void run() {
                // Downloaded wins over every other flag. Otherwise a non-downloadable song gets
                // the VIP or the fee icon, and only a downloadable one gets the plain icon.
                // Example: (false, false, true) shows the VIP icon.
                if (isDownloaded) {
                    BottomFuncPresenter.this.funcView.setDownBtnImgResource(com.zaltatro.common.R.drawable.svg_kg_playpage_btn_downloaded);
                } else if (!isDownable) {
                    if (isVipSong) {
                        BottomFuncPresenter.this.funcView.setDownBtnImgResource(com.zaltatro.common.R.drawable.svg_kg_playpage_btn_download_vip);
                    } else {
                        BottomFuncPresenter.this.funcView.setDownBtnImgResource(com.zaltatro.common.R.drawable.svg_kg_playpage_btn_download_fee);
                    }
                } else {
                    BottomFuncPresenter.this.funcView.setDownBtnImgResource(com.zaltatro.common.R.drawable.svg_kg_playpage_btn_download);
                }
            }
        });
    }

    public void updateCommentButton(final int commentCount) {
        this.funcView.post(new Runnable() {
            @Override
            public void run() {
                BottomFuncPresenter.this.funcView.setCommentBtn(commentCount);
            }
        });
    }

    public void resetFavButton() {
        this.funcView.post(new Runnable() {
            @Override
            public void run() {
                BottomFuncPresenter.this.funcView.updateFavBadge(false, 0);
            }
        });
    }

    public void refreshFavCount() {
        SongInfo info;
        int total = 0;
        FavInfo favInfo = this.favInfo;
        boolean canFavLocal = false;
        // Needs both a FavInfo and a SongInfoCache entry under its id; otherwise the badge gets
        // (false, 0).
        if (favInfo != null && (info = SongInfoCache.get(Long.valueOf(favInfo.id))) != null) {
            // Negative counts are treated as 0 before adding. Example: favInfo.count -1 plus
            // info.count 5 gives 5.
            int favCount = this.favInfo.count >= 0 ? this.favInfo.count : 0;
            if (info.count >= 0) {
                total = info.count;
            }
            canFavLocal = this.favInfo.hasNew;
            total = favCount + total;
        }
        // The values are copied into finals here, so the posted runnable shows this snapshot even
        // if favInfo changes before it runs.
        final int count = total;
        final boolean canFavCloud = canFavLocal;
        this.funcView.post(new Runnable() {
            @Override
            public void run() {
                BottomFuncPresenter.this.funcView.updateFavBadge(canFavCloud, count);
            }
        });
    }

    /**
     * Passing null clears the badge to (false, 0) through refreshFavCount.
     */
    public void setFavInfo(FavInfo favInfo) {
        this.favInfo = favInfo;
        refreshFavCount();
    }

    public void setButtonColor(int color) {
        this.funcView.setBtnColor(color);
    }

    @Override
    public void onClick(View v) {
        // Any failure in click tracking is swallowed, so it never stops the tap from being
        // handled.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable unused) {
        }
        handleClick(v);
    }

    /**
     * Holds its presenter weakly; messages that arrive after the presenter is gone are ignored.
     */
    public static class PresenterHandler extends MainThreadHandler {
        WeakReference<BottomFuncPresenter> presenterRef;

        public PresenterHandler(BottomFuncPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeakReference<BottomFuncPresenter> ref = this.presenterRef;
            // Only what == 1 is acted on; arg1 == 1 is reported as true and anything else as
            // false.
            if (ref != null && ref.get() != null && msg.what == 1) {
                PlayerEventBus.post(new PlayerStateEvent((short) 1, Boolean.valueOf(msg.arg1 == 1), null));
            }
        }
    }
}
