package com.zaltatro.android.mv.fav;

/**
 * An MV was added to or removed from the favourites, named by its id or its hash (the event the favourites post,
 * mv.favorite.MvFavoriteEvent, is one of these).
 */
public class MvFavoriteEvent {

    /** True when the MV was added; favorite is the same state under the name some lists read. */
    public final boolean added;
    public final boolean favorite;
    public final long mvId;
    public final String mvHash;

    protected MvFavoriteEvent(boolean added, long mvId, String mvHash) {
        this.added = added;
        this.favorite = added;
        this.mvId = mvId;
        this.mvHash = mvHash;
    }
}
