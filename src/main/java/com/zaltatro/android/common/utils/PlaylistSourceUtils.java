package com.zaltatro.android.common.utils;

/**
 * The source id that songs played from one of the user's playlists carry (KGMusic.sourceListId), so
 * that the statistics tell the lists apart: the favourites ("我喜欢"), a list the user made (type 0),
 * or a list the user collected.
 */
public class PlaylistSourceUtils {

    public static final int SOURCE_FAVOURITES = 1014;
    public static final int SOURCE_SELF_MADE = 1015;
    public static final int SOURCE_COLLECTED = 1016;

    public static int getSourceId(int listType, int listSource, String listName) {
        if ("我喜欢".equals(listName)) {
            return SOURCE_FAVOURITES;
        }
        return listType == 0 ? SOURCE_SELF_MADE : SOURCE_COLLECTED;
    }
}
