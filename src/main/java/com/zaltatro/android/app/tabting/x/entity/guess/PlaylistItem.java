package com.zaltatro.android.app.tabting.x.entity.guess;

import android.graphics.drawable.Drawable;

/**
 * The daily recommendation's cover in guess-you-like: its cover image (loaded, or already at hand),
 * the image shown when there is none, and the short video that plays over it.
 */
public class PlaylistItem implements GuessItem {
    public String coverUrl;
    public Drawable coverDrawable;
    public int defaultCoverRes;
    public String videoUrl;

    @Override
    public int getType() {
        return 0;
    }
}
