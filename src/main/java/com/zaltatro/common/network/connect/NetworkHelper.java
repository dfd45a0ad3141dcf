package com.zaltatro.common.network.connect;

import android.content.Context;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.network.check.NetworkChecker;

/**
 * The network check of the fee dialogs: a purchase needs the network, so with none the dialog
 * tells the user so instead of opening the pay page.
 */
public class NetworkHelper {

    public static boolean isNetworkConnected() {
        return NetworkChecker.isNetworkReady();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /** Offline: the download of the album's fee songs can't be bought now. */
    public static void showDownloadAlert(Context context, AlbumFeesEntity track, String albumId, int quality) {
        NetworkChecker.showTip(quality);
    }

    /** Offline: the fee song can't be bought now. */
    public static void showNetworkDialog(Context context, AlbumFeesEntity track, int pageId, int source) {
        NetworkChecker.showTip(source);
    }
}
