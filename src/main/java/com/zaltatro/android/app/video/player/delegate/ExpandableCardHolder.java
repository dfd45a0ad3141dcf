/*
 * Extends the opus card with a more button that toggles the top, extra, pinned and bottom layers
 * in and out together. Each click plays a 400 ms slide-and-fade on every layer, with the slide
 * measured from the button's vertical position, and flips an expanded flag held by the listener.
 * Because the superclass constructor calls bindViews, this override runs during super construction
 * and fills the extra fields before the subclass constructor body starts.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

public class ExpandableCardHolder extends OpusCardHolder {

    /**
     * Both fields are set by bindViews while the superclass constructor runs; they have no
     * initializers, so Java does not overwrite them afterwards.
     */
    private View extraPanel;
    private View pinnedView;

    public ExpandableCardHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        pinnedView = rootView.findViewById(R.id.j94);
        //控制展开动画的层
        extraPanel = rootView.findViewById(R.id.aqo);
        //展开按钮
        View mMore = rootView.findViewById(com.zaltatro.common.R.id.more);
        // Layouts without the more button get no toggling, and the layers keep the visibility the
        // layout gives them.
        if (mMore != null) {
            mMore.setOnClickListener(new View.OnClickListener() {
                // Starts false, so the first click expands.
                private boolean expanded;

                public void handleClick(View view) {
                    if (!expanded) {
                        slideIn(view, topPanel);
                        slideIn(view, extraPanel);
                        slideIn(view, pinnedView);
                        slideIn(view, bottomPanel);
                    } else {
                        slideOut(view, topPanel);
                        slideOut(view, pinnedView);
                        slideOut(view, extraPanel);
                        slideOut(view, bottomPanel);
                    }
                    expanded = !expanded;
                }

                @Override
                public void onClick(View view) {
                    // A failure in click tracking is swallowed so the toggle still happens.
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {}
                    handleClick(view);
                }
            });
        }
    }

    public void slideIn(View moreButton, final View layer) {
        // Made visible first so the fade-in can be seen; slideOut hides it again once its slide
        // ends.
        layer.setVisibility(View.VISIBLE);
        // Offset of the button from the layer, with each getY measured within its own parent; e.g.
        // button at 500 and layer at 100 gives 400, so the layer starts 400 px lower and slides up
        // into place.
        float srcY = moreButton.getY() - layer.getY();
        float destY = 0;
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, srcY, destY);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        layer.startAnimation(animationSet);
    }

    public void slideOut(View moreButton, final View layer) {
        float srcY = moreButton.getY() - layer.getY();
        float destY = 0;
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, destY, srcY);
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only after the slide ends; INVISIBLE keeps the layer's space, so the
                // layout does not change.
                layer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        layer.startAnimation(animationSet);
    }
}
