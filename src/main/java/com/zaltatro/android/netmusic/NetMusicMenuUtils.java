package com.zaltatro.android.netmusic;

import android.view.Menu;

import com.zaltatro.android.child.R;

/** The catalogue song's more-menu items (NetMusicMenuUtil) under the names the bill lists use. */
public class NetMusicMenuUtils extends NetMusicMenuUtil {

    public static void setFavoriteItemState(boolean favorite, Menu menu) {
        setFavState(favorite, menu);
    }

    /** A song of a special (copyright) kind can't be shared. */
    public static void setSpecialItemState(boolean special, Menu menu) {
        setShareVisible(!special, menu);
    }

    /** The comments item. */
    public static void setCommonItemState(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.cy2);
    }

    /** The download items. */
    public static void setDownloadItemState(boolean visible, Menu menu) {
        SongMenuHelper.setDownloadItemVisible(visible, menu);
    }
}
