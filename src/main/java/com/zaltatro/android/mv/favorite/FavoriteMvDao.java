package com.zaltatro.android.mv.favorite;

import com.zaltatro.android.common.entity.MV;

import java.util.ArrayList;

/**
 * The user's favourite MVs, newest first. This version of the app keeps no MV favourites, so the
 * list is empty.
 */
public class FavoriteMvDao {

    public static ArrayList<MV> load(long userId, String sourcePath, int limit) {
        return new ArrayList<MV>(0);
    }
}
