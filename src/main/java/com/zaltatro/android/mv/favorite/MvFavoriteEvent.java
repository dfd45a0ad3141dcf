package com.zaltatro.android.mv.favorite;

/**
 * Posted when an MV is added to or removed from the favourites, named by its id or its hash.
 */
public class MvFavoriteEvent {

    /** True when the MV was added; favorite is the same state under the name some lists read. */
    public final boolean added;
    public final boolean favorite;
    public final long mvId;
    public final String mvHash;

    public MvFavoriteEvent(boolean added, long mvId) {
        this(added, mvId, null);
    }

    public MvFavoriteEvent(boolean added, String mvHash) {
        this(added, 0, mvHash);
    }

    private MvFavoriteEvent(boolean added, long mvId, String mvHash) {
        this.added = added;
        this.favorite = added;
        this.mvId = mvId;
        this.mvHash = mvHash;
    }
}
