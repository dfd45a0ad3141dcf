/*
 * A panel that holds the listen prompt bar and slides up from below over one second, then hides
 * itself ten seconds after it was shown. setListenPanelShown controls visibility: it forces the
 * hidden state when the listen panel is disabled or young mode is on. A request made during an
 * animation is stored in targetState and replayed when the animation ends. The prompt bar is built
 * around a child of this layout, so the prompt config, content and resume calls pass straight
 * through to it. When a slide ends the panel posts a ListenPanelStateEvent and, after a show, may
 * report an exposure statistic.
 */
package com.zaltatro.android.app.player.musicpkg;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.player.domain.radio.event.RadioProgressEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.helper.RxSubscriptionHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.percent.PercentRelativeLayout;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.musicfees.check.PayBlockChecker;
import com.zaltatro.framework.musicfees.util.MusicFeeInflater;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlayerListenPanel extends PercentRelativeLayout {
    private ListenPromptBarDelegate promptBar;
    /**
     * Timer that hides the panel again; replaced or cancelled on every change of state.
     */
    private Subscription autoHideSubscription;
    private boolean animating;
    /**
     * The latest requested state while an animation runs; compared with the finished state in
     * onAnimationEnd.
     */
    private boolean targetState;
    private boolean reportStatistics;

    public PlayerListenPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerListenPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public boolean isPanelVisible() {
        return getVisibility() == VISIBLE;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.aq2, this, true);
        // No stub is given because the bar's view already exists in this layout and is bound
        // directly.
        promptBar = new ListenPromptBarDelegate(null);
        promptBar.bindView(findViewById(R.id.hyf));
    }

    public void setPromptCallback(int promptType, ListenPromptBarDelegate.PageResumeCallback callback) {
        promptBar.setPromptConfig(promptType, callback);
    }

    public void updateListenPrompt(boolean isVipSong, int limitSeconds) {
        promptBar.updateContent(isVipSong, limitSeconds);
    }

    public void setListenPromptBarVisible(boolean show) {
        if (promptBar == null) {
            return;
        }
        if (show) {
            promptBar.show();
        } else {
            promptBar.hide();
        }
    }

    public void onResume() {
        promptBar.resumeReport();
    }

    /** The panel of a page: its prompt type and the page's resume state. */
    public void init(int promptType, ListenPromptBarDelegate.PageResumeCallback callback) {
        setPromptCallback(promptType, callback);
    }

    public void onPageResume() {
        onResume();
    }

    public void setListenPanelShown(boolean shown, boolean reportProgress) {
        // && binds tighter than ||, so young mode forces the hidden state on its own, and a show
        // also turns into a hide when the listen panel is disabled.
        if (shown && !MusicFeeInflater.isListenPanelEnabled() || YoungModeManager.isYoungModeOn()) {
            shown = false;
        }
        if (YoungModeManager.isYoungModeOn() && shown) {
            return;
        }
        // During a slide only the latest request is kept; onAnimationEnd replays it if it differs
        // from the finished state.
        if (animating) {
            targetState = shown;
            reportStatistics = reportProgress;
            return;
        }
        if (shown == (PlayerViewUtils.isViewVisible(this))) {
            return;
        }
        // Cancelling the old timer gives a new show a full ten seconds and keeps an earlier timer
        // from hiding the panel again.
        RxSubscriptionHelper.unsubscribe(autoHideSubscription);
        if (shown) {
            // hide the panel again after 10 seconds
            autoHideSubscription = Observable.just((Object) null).delay(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            setListenPanelShown(false, false);
                        }
                    });
        }
        animating = true;
        targetState = shown;
        reportStatistics = reportProgress;
        // A final copy so the listeners below see the state this animation was started for, not
        // later values of targetState.
        final boolean finalShown = shown;

        int screenHeight = DisplayUtils.getScreenSize(getContext())[1];
        // The slide distance is a fraction of screen height: for example, 0.1 of a 2000 px screen
        // moves the panel 200 px.
        final float panelOffset = PlayerViewUtils.getFraction(getResources(), R.fraction.l) * screenHeight;
        ObjectAnimator animator;
        if (shown) {
            animator = ObjectAnimator.ofFloat(this, "Radio", 0.0f, 1.0f);
            // The panel is made visible before sliding in so the motion is seen, and the bar
            // reports its exposure at once.
            PlayerViewUtils.showViews(new View[]{this});
            promptBar.reportExposure();
        } else {
            animator = ObjectAnimator.ofFloat(this, "Radio", 1.0f, 0.0f);
            // Hiding sets the stored type-1 flag again, so the next show can report its exposure
            // once more.
            promptBar.setPromptEnabled(true);
        }
        animator.setDuration(1000);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The translation falls from panelOffset to 0 as the value rises: with a 200 px
                // offset, value 0.5 puts the panel 100 px below its place.
                float valueY = panelOffset * value;
                setTranslationY(panelOffset - valueY);
                // This reads the method's reportProgress argument, not the stored field, so a
                // replayed request uses its own value.
                if (reportProgress) {
                    PlayerEventBus.post(
                            new RadioProgressEvent((short) 48, value, valueY));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden only after the slide-out finishes, so the slide stays
                // visible until then.
                if (!finalShown) {
                    PlayerViewUtils.hideViews(new View[]{PlayerListenPanel.this});
                }
                // Cleared before any replay, otherwise the recursive call would only store the
                // state again.
                animating = false;
                EventBus.getDefault().post(new ListenPanelStateEvent(finalShown));

                // The exposure statistic is sent only after a show, when DisplayUtil allows it and
                // a current track exists.
                if (finalShown && DisplayUtil.shouldReportExposure()) {
                    KGMusicWrapper kg = PlaybackServiceUtil.getCurKGMusicWrapper();
                    if (kg != null) {
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.LISTEN_PANEL_EXPOSURE)
                                .addParam("mixsongid", String.valueOf(kg.getMixId()))
                                .addParam("specialid", String.valueOf(kg.getSpecialId()))
                                .addParam("svar1", PayBlockChecker.isLongAudio(kg) ? "长音频" : "歌曲"));
                    }

                }

                // Runs a request that came in during the slide and differs from the state just
                // reached.
                if (targetState != finalShown) {
                    setListenPanelShown(targetState, reportStatistics);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel only clears the flag; it neither posts the state event nor replays a
                // queued request.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setPaddingBottomLittle(int heightDiff) {

    }
}
