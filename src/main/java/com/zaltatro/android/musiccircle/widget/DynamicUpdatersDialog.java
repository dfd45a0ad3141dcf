/*
 * Full-screen dialog that shows a list of users with new posts inside a popup view, sliding the
 * list up from the bottom of the screen. showUpdaters shows the dialog, and 300 ms later
 * fillUpdaters binds the list, wires the close targets and runs the show animation.
 * hideWithAnimation slides the list back down and dismisses the dialog when done. Both animators
 * are created on first use and reused, and they act on the contentView field, so fillUpdaters must
 * run before any hide. Avatar taps go to the listener set on the popup view through either setter.
 */
package com.zaltatro.android.musiccircle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import java.util.List;

public class DynamicUpdatersDialog extends DocileDialog {
    /**
     * Starts GONE and becomes visible only in fillUpdaters, after the content has been moved off
     * screen, so the list never appears in place before the slide.
     */
    private DynamicUpdatersPopupView popupView;
    /**
     * Built lazily inside posted runnables. Each one keeps the screen height captured by the call
     * that created it.
     */
    private ValueAnimator showAnimator, hideAnimator;
    /**
     * Sliding panel inside popupView. It is assigned in fillUpdaters and translated by both
     * animators.
     */
    private View contentView;

    public DynamicUpdatersDialog(Context context) {
        super(context, com.zaltatro.common.R.style.full_screen_dialog_style);

        setContentView(R.layout.bzh);

        popupView = (DynamicUpdatersPopupView) findViewById(R.id.kib);
        popupView.setVisibility(View.GONE);
    }

    /** A tap on an updater in the dialog. */
    public interface OnUserClickListener {
        void onUserClick(MainDynamicUpdateAvatarResult.User user);
    }

    /**
     * Adapts the user listener to the popup's avatar listener. It sets the same popup listener
     * that setAvatarClickListener sets.
     */
    public DynamicUpdatersDialog setOnUserClickListener(final OnUserClickListener listener) {
        return setAvatarClickListener(new DynamicUpdatersPopupView.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(MainDynamicUpdateAvatarResult.User user) {
                listener.onUserClick(user);
            }
        });
    }

    public void showUsers(List<MainDynamicUpdateAvatarResult.User> updaters) {
        showUpdaters(updaters);
    }

    public DynamicUpdatersDialog setAvatarClickListener(final DynamicUpdatersPopupView.OnAvatarClickListener listener) {
        popupView.setOnAvatarClickListener(listener);
        return this;
    }

    /**
     * 展示并设置其他的人动态更新列表
     *
     * @param updaters data
     */
    public void showUpdaters(final List<MainDynamicUpdateAvatarResult.User> updaters) {
        // The dialog must be showing before the list is filled. The 300 ms delay uses a Handler on
        // the calling thread's looper, so call this from a looper thread such as the main thread.
        show();
        //等待dialog打开之后
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fillUpdaters(updaters);
            }
        }, 300);

    }

    /**
     * Example with a screen height of 2000: at f 0.25 the panel sits 1500 px down and the backdrop
     * alpha fraction is 0.125. At f 1 the panel is at 0 over half-opaque black.
     */
    public void fillUpdaters(List<MainDynamicUpdateAvatarResult.User> updaters) {
        contentView = popupView.findViewById(R.id.c4b);
        ImageView closeBtn = (ImageView) popupView.findViewById(R.id.ki7);
        closeBtn.setColorFilter(0xffcecece);
        //点击关闭
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClicked(v);
                } catch (Throwable e) {
                }
                hideWithAnimation();
            }
        });
        //菜单列表空白处也可以点击关闭
        popupView.findViewById(R.id.ki6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClicked(v);
                } catch (Throwable e) {
                }
                hideWithAnimation();
            }
        });
        final int screenHeight = DisplayUtils.getScreenHeight(getContext());
        StatisticsReporter.onEvent(EasyTraceEvents.DYNAMIC_UPDATERS_SHOW);
        popupView.setDynamics(updaters);
        // Placing the panel one screen height down before it becomes visible keeps the first drawn
        // frame off screen.
        contentView.setTranslationY(screenHeight);
        popupView.setVisibility(View.VISIBLE);

        // Posting waits for popupView's message queue, so the animation starts after the
        // visibility change has been handled.
        popupView.post(new Runnable() {
            @Override
            public void run() {
                if (showAnimator == null) {
                    showAnimator = ValueAnimator.ofFloat(0, 1);
                    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float f = (Float) animation.getAnimatedValue();
                            float dis = screenHeight * (1 - f);

                            contentView.setTranslationY(dis);
                            int alpha = SkinColorUtils.withAlpha(0xff000000, 0.5f * f);
                            popupView.setBackgroundColor(alpha);
                            if (KGLog.isDebug) {
                                KGLog.d("log.test.animator", "" + f);
                            }
                        }
                    });
                    // End and cancel both pin the panel to 0, so an interrupted slide never leaves
                    // it partway.
                    showAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            contentView.setTranslationY(0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            contentView.setTranslationY(0);
                        }
                    });
                }

                // Cancelling a running slide restarts it from the bottom instead of letting two
                // runs overlap.
                if (showAnimator.isRunning()) {
                    showAnimator.cancel();
                }
                showAnimator.start();
            }
        });
    }

    /**
     * When the popup reports changes, MusicZoneHashUtils is notified before the slide-down starts.
     * The animator runs from 1 to 0 with the same formula as the show slide, so the panel moves
     * from 0 to the screen height while the backdrop fades to transparent.
     */
    public void hideWithAnimation() {
        if (popupView != null) {
            if (popupView.isChanged()) {
                MusicZoneHashUtils.notifyUpdate(true, null, null);
            }
            final int screenHeight = DisplayUtils.getScreenHeight(getContext());

            popupView.post(new Runnable() {
                @Override
                public void run() {
                    if (hideAnimator == null) {
                        hideAnimator = ValueAnimator.ofFloat(1, 0);
                        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                Float f = (Float) animation.getAnimatedValue();
                                float dis = screenHeight * (1 - f);
                                contentView.setTranslationY(dis);
                                int alpha = SkinColorUtils.withAlpha(0xff000000, 0.5f * f);
                                popupView.setBackgroundColor(alpha);

                            }
                        });
                        // Dismissal happens on both end and cancel, so the dialog closes even if
                        // the hide is interrupted.
                        hideAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                contentView.setTranslationY(screenHeight);
                                dismiss();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                contentView.setTranslationY(screenHeight);
                                dismiss();
                            }
                        });
                    }

                    if (hideAnimator.isRunning()) {
                        hideAnimator.cancel();
                    }
                    hideAnimator.start();
                }
            });
        }

    }

    /**
     * 展示头像更新
     */
    public void showWithStats(List data) {
        // Shows and fills the list through showUpdaters, then reports the dialog to the collector.
        // A collector failure is ignored.
        showUpdaters(data);
        try {
            DataCollector.getInstance().onDialogShow(DynamicUpdatersDialog.this);
        } catch (Throwable e) {
        }
    }

}
