package com.zaltatro.framework.musicfees;

import android.app.Activity;
import android.widget.Toast;

import com.zaltatro.android.app.NavigationUtils;

/** Opens the fee pages: the VIP page to buy VIP; a carrier order is not available here. */
public class MusicFeesHelper {

    /** tab and source name the VIP page's tab and opener; from and refer are the trace's. */
    public static void openBuyVip(Activity activity, int tab, int source, int from, String refer, int pageId) {
        NavigationUtils.openVipPage(activity, tab, source);
    }

    /** The carrier's monthly order: the carrier service is a stand-in, so it is not offered. */
    public static void openCmccOrder(Activity activity, int type, int source) {
        if (activity != null) {
            Toast.makeText(activity, "暂不支持运营商包月", Toast.LENGTH_SHORT).show();
        }
    }
}
