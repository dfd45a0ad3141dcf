package com.zaltatro.android.mv.favorite;

import com.zaltatro.android.common.entity.MV;

/** The user's favourite MVs kept on the device (FavoriteMvDao's list), by count or by id. */
public class MvLocalStore {

    public static int getFavoriteCount(long userId) {
        return FavoriteMvDao.load(userId, "", Integer.MAX_VALUE).size();
    }

    /** The favourite with this id, with the given source path; null when the user has none such. */
    public static MV getFavoriteMv(long userId, long mvId, String sourcePath) {
        for (MV mv : FavoriteMvDao.load(userId, sourcePath, Integer.MAX_VALUE)) {
            if (mv.getId() == mvId) {
                return mv;
            }
        }
        return null;
    }
}
