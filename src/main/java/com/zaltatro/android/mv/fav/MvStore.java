package com.zaltatro.android.mv.fav;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.favorite.MvLocalStore;

/** The favourite MVs kept on this device (MvLocalStore), under the video page's names. */
public class MvStore {

    public static MV getFavMv(long userId, long mvId, String sourcePath) {
        return MvLocalStore.getFavoriteMv(userId, mvId, sourcePath);
    }

    public static int getFavCount(long userId) {
        return MvLocalStore.getFavoriteCount(userId);
    }
}
