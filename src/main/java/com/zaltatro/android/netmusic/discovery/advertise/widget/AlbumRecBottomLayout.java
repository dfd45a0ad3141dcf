package com.zaltatro.android.netmusic.discovery.advertise.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** The albums recommended under an album's songs; it shows only once it holds some. */
public class AlbumRecBottomLayout extends LinearLayout {

    /** Hears the recommendation block. */
    public interface AlbumRecListener {
    }

    public AlbumRecBottomLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public boolean isRecAvailable() {
        return getChildCount() > 0;
    }
}
