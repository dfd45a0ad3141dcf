/*
 * Adds a more button to the video info overlay that shows or hides four panels together: share,
 * menu, extra and info. showPanel and hidePanel each run a 400 ms slide plus fade between the
 * panel's own position and the button's position. The shown or hidden state lives in the click
 * listener.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

public class MoreMenuDelegate extends VideoInfoDelegate {

    /**
     * These fields are assigned in bindViews, which the VideoInfoDelegate constructor calls before
     * this class's own field setup runs. They must stay without initializers, or those
     * initializers would overwrite the values set there with null.
     */
    private View menuPanel;
    private View extraPanel;

    public MoreMenuDelegate(View rootView) {
        super(rootView);
    }

    @Override
    public void bindViews(View rootView) {
        // The parent binds its views first, so sharePanelView and infoPanel already exist when the
        // listener uses them.
        super.bindViews(rootView);

        extraPanel = rootView.findViewById(R.id.j9l);
        menuPanel = rootView.findViewById(R.id.aqo);
        View moreBtn = rootView.findViewById(com.zaltatro.common.R.id.more);
        if (moreBtn != null) {
            moreBtn.setOnClickListener(new View.OnClickListener() {

                // Starts false, so the first tap shows the panels. It flips after every tap, even
                // if the previous animations have not finished.
                private boolean panelShown;

                private void togglePanels(View v) {
                    if (!panelShown) {
                        showPanel(v, sharePanelView);
                        showPanel(v, menuPanel);
                        showPanel(v, extraPanel);
                        showPanel(v, infoPanel);
                    } else {
                        hidePanel(v, sharePanelView);
                        hidePanel(v, extraPanel);
                        hidePanel(v, menuPanel);
                        hidePanel(v, infoPanel);
                    }

                    panelShown = !panelShown;
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    togglePanels(v);
                }
            });
        }
    }

    public void showPanel(View triggerView, final View panel) {
        panel.setVisibility(View.VISIBLE);

        // Both positions come from getY, which is relative to each view's parent. Example: a
        // button at 900 and a panel at 300 give y = 600, so the panel starts 600 px lower, at the
        // button, and slides up into place while fading in.
        float y = triggerView.getY() - panel.getY();
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(0,
                0,
                y,
                0);
        animation.setDuration(400);
        set.addAnimation(animation);
        animation = new AlphaAnimation(0, 1);
        animation.setDuration(400);
        set.addAnimation(animation);
        panel.startAnimation(set);
    }

    public void hidePanel(View triggerView, final View panel) {
        // Uses the same offset in the other direction: the panel slides from its place toward the
        // button while fading out.
        float y = triggerView.getY() - panel.getY();
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(0,
                0,
                0,
                y);
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation does not move the view itself, so without this step the panel
                // would reappear in place when the animation ends. INVISIBLE still keeps its
                // layout space.
                panel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation goneAnimation) {
            }
        });
        set.addAnimation(animation);
        animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        set.addAnimation(animation);
        panel.startAnimation(set);
    }
}
