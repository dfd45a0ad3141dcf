package com.zaltatro.android.app.tab;

import com.zaltatro.framework.database.KGPlayListDao;

/** Names the tab of my music that a playlist belongs to, for the traces of opening it. */
public class PlaylistTabHelper {

    /** The default favourites list, the lists made on this device (type 1) or the account's lists. */
    public static String getTab(int type, String name) {
        if (KGPlayListDao.DEFAULT_FAV_NAME.equals(name)) {
            return "我喜欢";
        }
        return type == 1 ? "本地歌单" : "收藏歌单";
    }
}
