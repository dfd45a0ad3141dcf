/*
 * Runs the player screen's next, previous and play/pause requests off the main thread, each as an
 * RxJava Observable subscribed on the io scheduler with a one-second timeout. Next and previous
 * raise a per-direction request counter and, once the playback service is initialized, ask it to
 * skip with a fixed code. When playLast's work completes, it also sets PlaySwitchRecorder's
 * quick-switch flag. togglePlayPause reads the service state at that moment and picks among the
 * second player, an empty queue, ordinary pause and resume, restarting the queue and Kuqun
 * playback. The activity supplies the music-fees delegate used when the queue is restarted.
 */
package com.zaltatro.android.app.player.domain.func.control;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.helper.PlayPauseTracker;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuqunMemberState;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.R;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.ipc.peer.playback.PlaySwitchRecorder;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PlaybackController implements PlayerDomainBase {

    /**
     * Zero-length arrays serve only as monitors around the counter increments.
     */
    private final byte[] playNextLock = new byte[0];
    private final byte[] playLastLock = new byte[0];
    private int lastCount = 0;
    private int nextCount = 0;
    private AbsBaseActivity activity;

    public PlaybackController(AbsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playNext() {
        // The body runs on an io thread; if completion takes longer than one second, the timeout
        // raises an error that the second action only prints.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> kSubscriber) {
                if (KGLog.DEBUG) {
                    KGLog.d("player_ctrl", "playNext");
                }
                synchronized (playLastLock) {
                    nextCount++;
                }
                // When the DLNA player is in use, a toast is shown first, and the skip still goes
                // ahead.
                if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
                    ToastUtils.showToast(KGApplication.getContext(), R.string.info_play_dlan_next);
                }
                int counter = nextCount;
                // Skips only if the service is initialized; next uses code 121 and previous uses
                // 120.
                refreshNextState();
                if (counter < 0) {
                    nextCount = 0;
                }
                kSubscriber.onCompleted();
            }
        }).timeout(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void playLast() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> kSubscriber) {
                synchronized (playNextLock) {
                    lastCount++;
                }
                if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
                    ToastUtils.showToast(KGApplication.getContext(), R.string.info_play_dlan_last);
                }
                int counter = lastCount;
                refreshLastState();
                if (counter < 0) {
                    nextCount = 0;
                }
                kSubscriber.onCompleted();
            }
        }).timeout(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Acts only while a switch is being recorded: an elapsed time below 1000 (for
                // example 400) marks the switch as quick, and 1000 or more (for example 1500)
                // clears the flag.
                if (PlaySwitchRecorder.isRecording()) {
                    if (PlaySwitchRecorder.getElapsedTime() >= 1000) {
                        PlaySwitchRecorder.setQuickSwitch(false);
                    } else {
                        PlaySwitchRecorder.setQuickSwitch(true);
                    }
                }
            }

            // Errors, including the one-second timeout, are dropped without any output.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }


    @Override
    public void togglePlayPause() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> kSubscriber) {
                // With an uninitialized service nothing is toggled; completing early also keeps
                // the timeout from firing.
                if (!PlaybackServiceUtil.isInitialized()) {
                    kSubscriber.onCompleted();
                    return;
                }
                // While a track is loading, a toast is shown and the request is ignored.
                if (PlaybackServiceUtil.isInLoadingMode()) {
                    ToastUtils.showToast(KGApplication.getContext(), com.zaltatro.android.child.R.string.cc2);
                    kSubscriber.onCompleted();
                    return;
                }
                // The ordinary playback path, taken unless Kuqun playback or a Kuqun membership is
                // active.
                if (!PlaybackServiceUtil.isKuqunPlaying() && !KuqunMemberState.isActive()) {
                    // A prepared second player takes precedence, and it is paused or started
                    // according to the same isPlaying check.
                    if (PlaybackServiceUtil.isKGSecondPlayerPrepared()) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pauseKGSecondPlayer();
                        } else {
                            PlaybackServiceUtil.startKGSecondPlayer();
                        }
                    } else if (PlaybackServiceUtil.isQueueEmpty()) {
                        PlaybackServiceUtil.setMusicType(0);
                        PlaybackServiceUtil.playDefault(2);
                    } else if (PlaybackServiceUtil.isPlaying()) {
                        if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
                            ToastUtils.showToast(KGApplication.getContext(), R.string.info_play_dlan_pause);
                        }
                        // The pause is recorded as user-initiated before it is issued.
                        PlayPauseTracker.getInstance().onUserPause();
                        PlaybackServiceUtil.pause(2);
                    } else if (PlaybackServiceUtil.isDataSourcePrepared()) {
                        if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
                            ToastUtils.showToast(KGApplication.getContext(), R.string.info_play_dlan_play);
                        }
                        PlaybackServiceUtil.play(2);
                    } else {
                        //当前音乐为网络（流）音乐且第一次缓存时
                        if (PlaybackServiceUtil.isNetPlay() && PlaybackServiceUtil.isOnFirstBuffering()) {
                            // A network stream still on its first buffer is left alone, so this
                            // request does not restart it.
                            kSubscriber.onCompleted();
                            return;
                        }
                        if (!PlaybackServiceUtil.isPlayChannelMusic()) {
                            // With no current song, the queue restarts from position 0; otherwise
                            // it restarts from the stored play position.
                            if (PlaybackServiceUtil.getCurKGSong() == null) {
                                PlaybackServiceUtil.playAll(KGApplication.getContext(), PlaybackServiceUtil.getQueueWrapper(), 0, 0, false, activity.getMusicFeesDelegate());
                            } else {
                                PlaybackServiceUtil.playAll(KGApplication.getContext(), PlaybackServiceUtil.getQueueWrapper(), PlaybackServiceUtil.getPlayPos(), 0, false, activity.getMusicFeesDelegate());
                            }
                        } else {
                            PlaybackServiceUtil.play(2);
                        }
                    }
                } else {
                    // Kuqun branch: pause if playing; otherwise require login, then play the
                    // manager's group after setting status 1 when a membership is active, or else
                    // the service's current group.
                    if (PlaybackServiceUtil.isPlaying()) {
                        PlaybackServiceUtil.pauseKuqun();
                    } else {
                        if (!LoginChecker.check(KGApplication.getContext())) {
                            kSubscriber.onCompleted();
                            return;
                        }
                        if (KuqunMemberState.isActive()) {
                            PlaybackServiceUtil.setKuqunStatus(1);
                            PlaybackServiceUtil.playKuqun(KuqunManager.getInstance().getKuqunId(), null, "");
                        } else {
                            PlaybackServiceUtil.playKuqun(PlaybackServiceUtil.getCurrentKuqunId(), null, "");
                        }
                    }
                }
                // Every path ends by completing, so the timeout fires only when a service call
                // itself runs longer than one second.
                kSubscriber.onCompleted();
            }
        }).timeout(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * previous is called only on an initialized service; otherwise the request just raises the
     * counter.
     */
    private void refreshLastState() {
        if (PlaybackServiceUtil.isInitialized()) {
            PlaybackServiceUtil.previous(120);
        }
    }

    private void refreshNextState() {
        if (PlaybackServiceUtil.isInitialized()) {
            PlaybackServiceUtil.next(121);
        }
    }
}
