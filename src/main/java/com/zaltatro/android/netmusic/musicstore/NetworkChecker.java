package com.zaltatro.android.netmusic.musicstore;

import android.content.Context;
import android.widget.Toast;

import com.zaltatro.common.utils.NetworkUtils;

/** Checks the network before an online action; tells the user when there is none. */
public class NetworkChecker {
    public static boolean checkNetwork(Context context) {
        if (NetworkUtils.checkNetwork(context)) {
            return true;
        }
        if (context != null) {
            Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
