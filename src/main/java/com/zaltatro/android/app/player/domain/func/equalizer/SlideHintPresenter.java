/*
 * Shows a hint button from a ViewStub by sliding it in and fading in its text, and hides it with a
 * fade. A HintSwitchEvent sets hintEnabled and either tries to show the hint or hides it. The show
 * is skipped for the rest of the day after a tap when the config switch is off. A tap stamps the
 * time, traces, and posts FuncActionEvent 6. The ready-style methods change visibility only once
 * the hint is enabled and the show animation has finished or been skipped.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.func.param.FuncActionEvent;
import com.zaltatro.android.app.player.domain.func.param.HintShowEvent;
import com.zaltatro.android.app.player.domain.func.param.HintSwitchEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SlideHintPresenter extends PlayerDomainBase implements View.OnClickListener {
    /**
     * Becomes true when the text fade ends, or at once when the current mode skips the animation.
     */
    private boolean animationDone;
    private DelegateFragment fragment;
    private HashMap<String, Boolean> flags;
    private boolean hintEnabled;
    public static boolean isHintDismissed = false;
    /**
     * Config switch read once per process and cached. It is volatile for the double-checked
     * locking in isFeatureEnabled.
     */
    private static volatile Boolean featureEnabledCache = null;
    /**
     * Null until inflateHint runs. Callers use that null to decide whether to inflate.
     */
    private View hintButton;
    private TextView hintText;
    private View inflatedView;
    private ViewStub viewStub;
    private AnimatorSet showAnimatorSet;

    public SlideHintPresenter(DelegateFragment fragment, ViewStub viewStub) {
        this.fragment = null;
        this.animationDone = false;
        this.flags = new HashMap<>();
        this.hintEnabled = false;
        this.fragment = fragment;
        this.viewStub = viewStub;
    }

    public void inflateHint() {
        if (this.viewStub == null) {
            return;
        }
        // A ViewStub can only be inflated once, so this is reached only while hintButton is still
        // null.
        this.inflatedView = this.viewStub.inflate();
        this.hintButton = this.inflatedView.findViewById(R.id.kkb);
        this.hintText = (TextView) this.inflatedView.findViewById(R.id.kkd);
        this.hintButton.setOnClickListener(this);
        // Starts invisible so that showHintAnimated's visibility check lets the first show run.
        this.hintButton.setVisibility(View.INVISIBLE);
    }

    public void onHintClick(View view) {
        // The stamp is written on every tap. tryShowHint reads it to skip the hint for the rest of
        // that day when the switch is off.
        AppSettings.getInstance().markMusicStoryTipRequestLastTime();
        // With the switch on, the hint stays visible after a tap. With it off, the tap also
        // disables it and fades it out.
        if (!isFeatureEnabled()) {
            this.hintEnabled = false;
            hideHint(true);
        }
        BackgroundServiceUtil.trace(new TraceTask(EasyTraceIds.SLIDE_HINT_CLICK));
        EventBus.getDefault().post(new FuncActionEvent(6));
    }

    public void showHintAnimated() {
        if (this.hintButton == null) {
            inflateHint();
        }
        // Measures with unspecified specs to get the button's natural width before layout, which
        // sets the slide distance.
        this.hintButton.measure(0, 0);
        final float measuredWidth = this.hintButton.getMeasuredWidth();
        // In mode 3 or 1 nothing is animated. animationDone is set anyway, so showHintIfReady can
        // later make the button visible directly.
        if (3 == PlayerCachePool.currentMode || 1 == PlayerCachePool.currentMode) {
            this.animationDone = true;
            return;
        }
        // An already visible button is left alone, so a repeated show does not restart the
        // animation.
        if (this.hintButton.getVisibility() == View.VISIBLE) {
            return;
        }
        EventBus.getDefault().post(new HintShowEvent(true));
        // Slide the button in from its own width, then fade in the text
        ValueAnimator ofFloat = ValueAnimator.ofFloat(measuredWidth, 0.0f);
        ofFloat.setDuration(600L);
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                SlideHintPresenter.this.hintButton.setVisibility(View.VISIBLE);
                SlideHintPresenter.this.hintButton.setAlpha(1.0f);
                // The text stays hidden during the slide and only appears when the second animator
                // starts.
                SlideHintPresenter.this.hintText.setVisibility(View.INVISIBLE);
                SlideHintPresenter.this.hintText.setAlpha(1.0f);
            }
        });
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                SlideHintPresenter.this.hintButton.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setDuration(320L);
        ofFloat2.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                SlideHintPresenter.this.hintText.setVisibility(View.VISIBLE);
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                SlideHintPresenter.this.animationDone = true;
            }
        });
        ofFloat2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                SlideHintPresenter.this.hintText.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(1000L);
        animatorSet.playSequentially(ofFloat, ofFloat2);
        // Kept so hideHint can cancel a show that is still running.
        this.showAnimatorSet = animatorSet;
        animatorSet.start();
    }

    public void onEventMainThread(HintSwitchEvent switchEvent) {
        // The flag is stored before acting, so later ready-checks follow the latest switch.
        this.hintEnabled = switchEvent.enabled;
        if (switchEvent.enabled) {
            tryShowHint();
        } else {
            hideHint(true);
        }
    }

    private void tryShowHint() {
        // The hint is skipped only when the switch is off and the last tap was today. Example:
        // with the switch off and a tap this morning, no hint appears until tomorrow. With the
        // switch on, it always tries.
        if (!isFeatureEnabled() && DateUtils2.isSameDay(AppSettings.getInstance().getMusicStoryTipRequestLastTime(), System.currentTimeMillis())) {
            return;
        }
        showHintAnimated();
    }

    public void hideHint(boolean animate) {
        isHintDismissed = false;
        // Posted even when the hint was never inflated.
        EventBus.getDefault().post(new HintShowEvent(false));
        if (this.hintButton == null) {
            return;
        }
        // Cancelling the pending show keeps the button from sliding back in after it has been
        // hidden.
        if (this.showAnimatorSet != null) {
            this.showAnimatorSet.cancel();
            this.showAnimatorSet = null;
        }
        if (!animate) {
            // Alphas are reset to 1 and the text made visible, so the next show starts fully
            // opaque. Only the button is set to GONE.
            this.hintText.setAlpha(1.0f);
            this.hintText.setVisibility(View.VISIBLE);
            this.hintButton.setAlpha(1.0f);
            this.hintButton.setVisibility(View.GONE);
            return;
        }
        // Fades the button and text together over 400 ms, then ends in the same state as the
        // immediate hide.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.setDuration(400L);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                SlideHintPresenter.this.hintButton.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                SlideHintPresenter.this.hintText.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                SlideHintPresenter.this.hintText.setAlpha(1.0f);
                SlideHintPresenter.this.hintText.setVisibility(View.VISIBLE);
                SlideHintPresenter.this.hintButton.setAlpha(1.0f);
                SlideHintPresenter.this.hintButton.setVisibility(View.GONE);
            }
        });
        ofFloat.start();
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    protected String getTagName() {
        return getClass().getSimpleName();
    }

    public void showHintIfReady() {
        View view;
        // Only restores visibility. It never starts the show animation.
        if (this.hintEnabled && this.animationDone && (view = this.hintButton) != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideIfReady() {
        View view;
        if (this.hintEnabled && this.animationDone && (view = this.hintButton) != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void hideIfReadyOnStop() {
        View view;
        if (this.hintEnabled && this.animationDone && (view = this.hintButton) != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override // com.zaltatro.android.app.player.domain.PlayerDomainBase
    public void release() {
        super.release();
        HashMap<String, Boolean> hashMap = this.flags;
        if (hashMap != null) {
            hashMap.clear();
            this.flags = null;
        }
    }

    /**
     * Double-checked locking: the config is read at most once, defaulting to false, and the value
     * is not reread afterwards.
     */
    private static boolean isFeatureEnabled() {
        if (featureEnabledCache == null) {
            synchronized (SlideHintPresenter.class) {
                if (featureEnabledCache == null) {
                    featureEnabledCache = Boolean.valueOf(ConfigManager.getInstance().getBoolean(ConfigKey2.SLIDE_HINT_SWITCH, false));
                }
            }
        }
        return featureEnabledCache.booleanValue();
    }

    public void setAccessibilityImportant(boolean important) {
        View view = this.hintButton;
        if (view != null) {
            // Uses the Android constants for yes (1) and for no with descendants hidden (4).
            view.setImportantForAccessibility(important ? 1 : 4);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A failure in click tracking is swallowed, so the hint tap is still handled.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable unused) {
        }
        onHintClick(view);
    }
}
