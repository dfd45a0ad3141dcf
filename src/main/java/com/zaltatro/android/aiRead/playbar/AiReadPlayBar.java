package com.zaltatro.android.aiRead.playbar;

import android.content.Context;
import android.widget.FrameLayout;

/** The bar of the AI read-aloud player, shown over the playing bar while a reading plays. */
public class AiReadPlayBar extends FrameLayout {

    public AiReadPlayBar(Context context) {
        super(context);
    }
}
