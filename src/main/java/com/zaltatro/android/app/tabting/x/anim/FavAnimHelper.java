package com.zaltatro.android.app.tabting.x.anim;

import android.view.View;
import android.view.animation.ScaleAnimation;

/** The short swell of a "like" heart when it is tapped. */
public class FavAnimHelper {

    public static void playAnim(View favButton) {
        ScaleAnimation anim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(150);
        anim.setRepeatCount(1);
        anim.setRepeatMode(ScaleAnimation.REVERSE);
        favButton.startAnimation(anim);
    }
}
