package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The right-hand menu layer of PlayerSwitchCard: it holds the menu's view and scrolls with the
 * card's pages.
 */
public class PlayerSwitchMenuView extends FrameLayout {

    public PlayerSwitchMenuView(Context context) {
        super(context);
    }

    /** The menu's view, in place of the one before. */
    public void setContent(View view) {
        removeAllViews();
        if (view != null) {
            addView(view);
        }
    }

    /** Scrolls the menu to (x, y); a given view moves with it. */
    public void scrollMenuTo(View follower, int x, int y) {
        scrollTo(x, y);
        if (follower != null) {
            follower.scrollTo(x, y);
        }
    }
}
