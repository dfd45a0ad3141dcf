package com.zaltatro.android.userCenter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zaltatro.android.userCenter.event.SingerFollowEvent;

import de.greenrobot.event.EventBus;

/** The user centre's cached own profile, dropped when the account changes. */
public class UserCenterUtil {

    private static Object profile;

    public static void setProfile(Object value) {
        profile = value;
    }

    public static void reset() {
        profile = null;
    }

    /** The follow status of a star's user account after the star's singer account was followed or unfollowed. */
    public static int getNewFollowStatus(SingerFollowEvent event, int followStatus, long userId) {
        return event.getFollowStatus() == 1 ? 1 : 0;
    }

    /** " VIP" in the VIP colour after a VIP's name; null for a user who is no VIP. */
    public static SpannableString getVipSpan(Context context, int vipType) {
        if (vipType <= 0) {
            return null;
        }
        SpannableString span = new SpannableString(" VIP");
        span.setSpan(new ForegroundColorSpan(Color.rgb(0xE8, 0x4A, 0x2C)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** A star's fans followed (1) or unfollowed (0) the star's singer account: the user's pages take it in. */
    public static void handleSingerAction(int fansA, long singerId, long userId) {
        EventBus.getDefault().post(new SingerFollowEvent(singerId, fansA));
    }
}
