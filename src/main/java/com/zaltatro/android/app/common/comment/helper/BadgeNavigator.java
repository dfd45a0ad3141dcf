package com.zaltatro.android.app.common.comment.helper;

import android.app.Activity;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;

/** Opens a fan badge's page: the badge web page of the badge id. */
public class BadgeNavigator {
    static final String BADGE_URL = "http://h5.music.example/apps/user_asset/fan_badge/detail.html";

    public static void open(Activity activity, int badgeId) {
        KugouWebUtils.startWebPage(activity, "粉丝勋章", BADGE_URL + "?badge_id=" + badgeId);
    }
}
