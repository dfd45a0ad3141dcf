package com.zaltatro.android.app.player.domain.menu;

import android.view.View;
import android.view.animation.Animation;

/** The second level of the player's menu, which the lyric menu closes with its hide animation. */
public class PlayerSubMenuPanel {
    private static final PlayerSubMenuPanel instance = new PlayerSubMenuPanel();
    private View panelView;

    public static PlayerSubMenuPanel getInstance() {
        return instance;
    }

    /** Hides the sub menu, when one shows. */
    public void hide(Animation animation) {
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
            panelView.startAnimation(animation);
        }
    }
}
