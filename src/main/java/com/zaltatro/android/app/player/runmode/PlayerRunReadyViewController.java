/*
 * Drives the run-ready panel of a player fragment. It fetches a running-user count on an IO thread
 * and shows it as a caption. It maps run-mode events, by numeric type, onto the panel view and a
 * run-mode delegate. It also listens for a play-state broadcast to refresh the panel's play
 * indicator. The fragment is held only weakly: the request callback and the event handler check it
 * first, while getRunReadyView and the receiver need it alive. Registration happens on the start
 * event, and removal is left to callers of unregisterReceiver.
 */
package com.zaltatro.android.app.player.runmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.android.app.player.PlayerFragment2;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceItems;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 跑步准备页的控制器
 */
public class PlayerRunReadyViewController extends PlayerDomainBase {
    /**
     * Weak so this controller does not keep the fragment alive; it stays null when the constructor
     * got a null fragment, which the null checks below treat as no view.
     */
    private WeakReference<PlayerFragment2> playerRef;
    private MvRequestQueue subscriptions;

    public PlayerRunReadyViewController(PlayerFragment2 playerFragment2) {
        if (playerFragment2 != null)
            playerRef = new WeakReference<>(playerFragment2);
        subscriptions = MvRequestQueue.create();
    }

    /**
     * Guards requestRunNumber against overlapping requests; it is set on the calling thread and
     * cleared on the main thread when a result arrives, hence volatile.
     */
    private volatile boolean requesting = false;

    /**
     * Runs RunNumberRequest.request(0) on the RxJava IO scheduler and delivers the result on the
     * Android main thread, where the panel caption is set; a call made while an earlier request is
     * still pending returns at once.
     */
    public void requestRunNumber() {
        //正在请求时不重复请求
        if (requesting)
            return;
        requesting = true;
        // The empty string only triggers the chain; the map step ignores it and performs the
        // blocking request off the main thread.
        rx.Subscription subscription = rx.Observable.just("").subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return new RunNumberRequest().request(0);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        RunNumberRequest.RunNumberResult runNumberResult = (RunNumberRequest.RunNumberResult) o;
                        // Cleared before the fragment check, so a later call can request again
                        // even if the fragment is gone.
                        requesting = false;
                        if (playerRef != null && playerRef.get() != null) {
                            // A null result or any status other than 1 falls back to the generic
                            // encouragement caption; otherwise the count is shown through
                            // formatCount.
                            if (runNumberResult == null || runNumberResult.status != 1)
                                playerRef.get().getPlayerRunReadyView().setShowRunNumber("跑起来，燃烧你的卡路里");
                            else
                                playerRef.get().getPlayerRunReadyView().setShowRunNumber("有" + formatCount(runNumberResult.count) + "人正在跑步");
                        }
                    }
                });
        // Queued so that onDestroy clears it along with the others.
        subscriptions.add(subscription);
    }

    /**
     * Shortens a count for display: below 10000 it is printed as is, below 100000000 in units of 万
     * with one decimal, above that in units of 亿. Example: 150000000 / 10000000 = 15, rounded 15,
     * divided by 10 gives 1.5亿.
     */
    private String formatCount(int num) {
        final String unit1 = "万";
        final String unit2 = "亿";
        if (num < 10000) {
            return String.valueOf(num);
        } else if ((num >= 10000) && (num < 100000000)) {
            // Dividing by 1000, rounding, then dividing by 10 keeps one decimal of the 10000 unit:
            // 123456 / 1000 = 123.456, rounded 123, giving 12.3万; 10000 itself becomes 1.0万.
            double result = ((Math.round((double) num / 1000)) / 10D);
            return result + unit1;
        } else {
            double result = ((Math.round((double) num / 10000000)) / 10D);
            return result + unit2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    protected String getLogTag() {
        return this.getClass().getName();
    }

    /**
     * Dispatches on the event's numeric type: 1 toggles voice and toasts the new state, 0 turns
     * voice off, 9 opens the run dialog, 4 registers the receiver and starts the run, 5 and 7
     * trace before pausing or restarting, 6 stops. Other types, and events arriving after the
     * fragment is gone, are ignored.
     */
    public void onEventMainThread(RunModeChangeEvent event) {
        if (event == null || playerRef == null || playerRef.get() == null) {
            return;
        }
        switch (event.getType()) {
            case 1:
                // toggleVoiceSwitch returns the new state, which picks the on or off tip string
                // for the toast.
                boolean ifChangeToOn = playerRef.get().getPlayerRunReadyView().toggleVoiceSwitch();
                playerRef.get().getRunModeDelegate().showToast(playerRef.get().getHostContext().getResources().getString(ifChangeToOn ? com.zaltatro.common.R.string.kg_runmode_voice_tips_on : com.zaltatro.common.R.string.kg_runmode_voice_tips_off));
                break;
            case 0:
                playerRef.get().getPlayerRunReadyView().setVoiceOnOff_toast(false);
                break;
            case 9:
                playerRef.get().getPlayerRunReadyView().showRunDialog();
                break;
            case 4:
                // The receiver is registered on every start event; this class only removes it
                // through unregisterReceiver.
                registerReceiver();
                playerRef.get().getRunModeDelegate().startRun();
                if (KGLog.DEBUG) {
                    KGLog.d("zhpu_run", "start run");
                }
                break;
            case 5:
                BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceItems.RUN_PAUSE));
                playerRef.get().getRunModeDelegate().pauseRun();
                if (KGLog.DEBUG) {
                    KGLog.d("zhpu_run", "pause run");
                }
                break;
            case 7:
                BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceItems.RUN_RESTART));
                playerRef.get().getRunModeDelegate().restartRun();
                if (KGLog.DEBUG) {
                    KGLog.d("zhpu_run", "restart run");
                }
                break;
            case 6:
                playerRef.get().getRunModeDelegate().stopRun();
                if (KGLog.DEBUG) {
                    KGLog.d("zhpu_run", "stop run");
                }
                break;
        }
    }

    public void onPause() {
        if (KGLog.DEBUG)
            KGLog.d("zhpu_run", "onPause");

    }

    public void onResume() {
        if (KGLog.DEBUG)
            KGLog.d("zhpu_run", "onResume");
    }

    /**
     * Dereferences the weak reference without a check, so it needs a fragment that is still alive.
     */
    public PlayerRunReadyView getRunReadyView() {
        return playerRef.get().getPlayerRunReadyView();
    }


    /**
     * Listens for the play-state-changed action through BroadcastHelper with the single
     * playStateReceiver instance, so unregisterReceiver removes the same object.
     */
    public void registerReceiver() {
        if (KGLog.DEBUG) {
            KGLog.i("PlayerRunReadyViewController", "registerReceiver");
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        BroadcastHelper.registerReceiver(playStateReceiver, intentFilter);
    }

    /**
     * Shows the panel as playing only when playback is active and the run-mode status in
     * PlayerConfig is non-zero; any other combination shows it as not playing. It reaches the
     * fragment without a null check.
     */
    private BroadcastReceiver playStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.i("PlayerRunReadyViewController", "has receiver play status");
                }
                if (PlaybackServiceUtil.isPlaying() && PlayerConfig.getInstance().getRunModeStatus() != 0) {
                    if (KGLog.DEBUG) {
                        KGLog.i("PlayerRunReadyViewController", "isPlaying");
                    }
                    playerRef.get().getPlayerRunReadyView().updatePlayState(true);
                } else {
                    playerRef.get().getPlayerRunReadyView().updatePlayState(false);
                }
            }
        }
    };

    public void unregisterReceiver() {
        if (KGLog.DEBUG) {
            KGLog.i("PlayerRunReadyViewController", "unRegisterReceiver");
        }
        BroadcastHelper.unregisterReceiver(playStateReceiver);
    }
}
