package com.zaltatro.android.mv.favorite;

/**
 * Posted when an MV is added to or removed from the favourites, named by its id or its hash.
 */
public class MvFavoriteEvent extends com.zaltatro.android.mv.fav.MvFavoriteEvent {

    public MvFavoriteEvent(boolean added, long mvId) {
        super(added, mvId, null);
    }

    public MvFavoriteEvent(boolean added, String mvHash) {
        super(added, 0, mvHash);
    }
}
