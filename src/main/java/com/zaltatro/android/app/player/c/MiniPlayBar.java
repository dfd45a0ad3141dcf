/*
 * Drives a bottom bar that shows the current song's subtitle and cover, slides in with an
 * animation, and either opens the song page or closes when tapped. The hosting fragment is cast to
 * NavigationFragment in show, showAnimated, hide and the click paths, so it must be one. The
 * fragment's miniPlayBarClosed flag ties these together: each tap sets it, and show() then refuses
 * to bring the bar back, while dismiss() hides without setting it. After construction the bar is
 * GONE until show or showAnimated runs.
 */
package com.zaltatro.android.app.player.c;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationFragment;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.SkinDownLinearLayout;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EventTraceTask;

public class MiniPlayBar implements View.OnClickListener {
    private DelegateFragment fragment;
    private TextView subtitleView;
    private boolean visible = true;
    private Animation showAnimation;
    private View view;
    private SkinDownLinearLayout container;
    private TextView titleView, artistView;
    private TextView timeView;
    private KGCornerImageView cover;
    private ImageView closeButton;
    /**
     * Stays 0 until setSongId is called; a bar tap with 0 only hides the bar and opens no page.
     */
    private long songId;


    public MiniPlayBar(DelegateFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;

        initViews();
    }

    private void initViews() {
        container = (SkinDownLinearLayout) view.findViewById(R.id.hnb);
        titleView = (TextView) view.findViewById(R.id.hnc);
        artistView = (TextView) view.findViewById(R.id.hng);
        subtitleView = (TextView) view.findViewById(R.id.hnf);
        timeView = (TextView) view.findViewById(R.id.hnh);
        cover = (KGCornerImageView) view.findViewById(R.id.hnd);
        cover.setRadius(30);
        closeButton = (ImageView) view.findViewById(R.id.hne);
        // Both the close button and the container send clicks to onClick, which routes them by
        // view id in onViewClicked.
        closeButton.setOnClickListener(this);

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The bar keeps to the bottom of the page, 0.25dp, converted to pixels, above it.
        p.bottomMargin = DisplayUtil.dip2px(fragment.getContext(), 0.25f);
        container.setLayoutParams(p);
        container.setOnClickListener(this);

        view.setVisibility(View.VISIBLE);


        // Runs on layout passes, when the labels hold their text, so the subtitle limit follows
        // their current widths.
        new ViewTreeObserverRegister().observe(view,
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The subtitle gets the width left over by the other labels
                        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        titleView.measure(widthMeasureSpec, heightMeasureSpec);
                        artistView.measure(widthMeasureSpec, heightMeasureSpec);
                        timeView.measure(widthMeasureSpec, heightMeasureSpec);
                        int w1 = titleView.getMeasuredWidth();
                        int w2 = artistView.getMeasuredWidth();
                        int w3 = timeView.getMeasuredWidth();
                        int screenWidth = fragment.getContext().getResources()
                                .getDisplayMetrics().widthPixels;
                        // Example: a 1080px screen, labels of 200, 150 and 100px, and 95dp as
                        // 285px at 3x density give 1080 - 450 - 285 = 345px for the subtitle.
                        int maxWidth = screenWidth - (w1 + w2 + w3)
                                - DisplayUtil.dip2px(fragment.getContext(), 95);
                        subtitleView.setMaxWidth(maxWidth);
                    }
                });

        // Loaded once and reused on every animated show, so its listener applies to each run.
        showAnimation = AnimationUtils.loadAnimation(KGApplication.getContext(),
                com.zaltatro.common.R.anim.comm_playing_bar_show);
        showAnimation.setInterpolator(ViewPager.sInterpolator);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Nothing below runs while visible is false, so a finishing animation does not
                // force the bar visible in that state.
                if (!visible) {
                    return;
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The view may be GONE from initViews or hide, so it is made visible at the start
                // or the animation would play unseen.
                visible = true;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

        container.setVisibility(View.VISIBLE);
        // The container stays visible but the whole bar starts hidden, waiting for show().
        view.setVisibility(View.GONE);
    }

    /**
     * Only the subtitle and cover change here; title, artist and time labels keep whatever text
     * they already had.
     */
    public void setSongInfo(String songName, String coverUrl) {
        subtitleView.setText(songName);
        Glide.with(fragment.getContext())
                .load(coverUrl)
                .placeholder(R.drawable.dld).into(cover);
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }


    /**
     * A null fragment or a bar the user has already closed by tapping means nothing is shown.
     */
    public void show() {
        if (fragment != null && !((NavigationFragment) fragment).miniPlayBarClosed) {
            showAnimated(true);
        }
    }

    /**
     * Unlike a tap, this leaves miniPlayBarClosed untouched, so a later show() can bring the bar
     * back.
     */
    public void dismiss() {
        hide();
    }

    /**
     * The fragment is told the bar is visible before the view changes, whether or not animation is
     * used.
     */
    public void showAnimated(boolean enable) {
        if (view != null) {
            ((NavigationFragment) fragment).setMiniPlayBarVisibility(View.VISIBLE);
            if (enable) {
                // Stopping any running animation first makes each animated show restart from its
                // beginning.
                clearAnimation(view);
                view.startAnimation(showAnimation);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hide() {
        // The GONE check means the fragment is notified only on a real change; repeated calls do
        // nothing.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            ((NavigationFragment) fragment).setMiniPlayBarVisibility(View.GONE);
        }
    }

    private void clearAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    /**
     * Both taps trace an event, notify the fragment, mark the bar closed and hide it; only a tap
     * on the bar itself then opens the song page.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.hnb:
                BackgroundServiceUtil.trace(new EventTraceTask(fragment.getContext(), TraceEvents.MINI_PLAY_BAR_CLICK));
                ((NavigationFragment) fragment).onMiniPlayBarDismissed();
                ((NavigationFragment) fragment).miniPlayBarClosed = true;
                hide();
                // songId 0 is the unset default, so no song page is started for it.
                if (songId != 0) {
                    NavigationUtils.startSongPage(fragment, songId, 0);
                }
                break;
            case R.id.hne:
                BackgroundServiceUtil.trace(new EventTraceTask(fragment.getContext(), TraceEvents.MINI_PLAY_BAR_CLOSE));
                ((NavigationFragment) fragment).onMiniPlayBarDismissed();
                ((NavigationFragment) fragment).miniPlayBarClosed = true;
                hide();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A failing click tracker is caught and ignored so the click is still handled below.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        onViewClicked(view);
    }
}
