package com.zaltatro.framework.musicfees.listen;

import android.content.Intent;

/** Whether the listen-part change the service announced asks for the bar's tip ("show_tip"). */
public class MusicFeesHelper {

    public static boolean needShowTip(Intent intent) {
        return intent != null && intent.getBooleanExtra("show_tip", false);
    }
}
