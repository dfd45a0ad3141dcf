package com.zaltatro.android.mymusic.playlist.mv.entity;

import com.zaltatro.android.common.entity.MV;

/**
 * A row of a video list: the video and its kind (1 a short clip, else an MV), whether the user
 * has it among the favourites and whether the row plays the heart's animation.
 */
public class MvListItem {
    private final MV mv;
    private final int type;
    private boolean favorite;
    private boolean showAnimation;

    public MvListItem(MV mv, int type) {
        this.mv = mv;
        this.type = type;
    }

    public MV getMv() {
        return mv;
    }

    public int getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }
}
