package com.zaltatro.android.app.player.runmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The player card's run-ready page (layout bne), shown in run mode in place of the player. */
public class PlayerRunReadyView extends LinearLayout {

    public PlayerRunReadyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
