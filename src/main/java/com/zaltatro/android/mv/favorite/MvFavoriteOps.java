package com.zaltatro.android.mv.favorite;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * Adds MVs to the logged-in user's favourites, takes them out and asks whether one is there
 * (FavoriteMvDao); a page hears the answers as a FavoriteListener. Without a login nothing is
 * kept and every answer is a failure.
 */
public class MvFavoriteOps {

    /** The answers: the state (1 favourite, 0 not), an add (1 done) and a removal (2 done). */
    public interface FavoriteListener {
        void onFavoriteStateUpdated(int resultCode);

        void onCollectResult(boolean isVideo, int resultCode, MV mv);

        void onCancelCollectResult(int resultCode, MV mv);
    }

    public static boolean isFavorite(MV mv) {
        return EnvironmentHelper.isLogin() && FavoriteMvDao.isFavorite(EnvironmentHelper.getUserId(), mv);
    }

    /** 1 when the MV is among the favourites now, else 0. */
    public static int add(MV mv) {
        return EnvironmentHelper.isLogin() && FavoriteMvDao.add(EnvironmentHelper.getUserId(), mv) ? 1 : 0;
    }

    /** 2 when the MV was taken out of the favourites, else 0. */
    public static int remove(MV mv) {
        return EnvironmentHelper.isLogin() && FavoriteMvDao.remove(EnvironmentHelper.getUserId(), mv) ? 2 : 0;
    }
}
