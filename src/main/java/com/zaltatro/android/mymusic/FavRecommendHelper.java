package com.zaltatro.android.mymusic;

/**
 * Whether the song last added to the favourites was added by the user's own tap, so that the
 * recommendation that follows a favourite is shown only then.
 */
public class FavRecommendHelper {
    private static volatile boolean addedBySelf;

    public static void setAddedBySelf(boolean bySelf) {
        addedBySelf = bySelf;
    }

    public static boolean isAddedBySelf() {
        return addedBySelf;
    }
}
