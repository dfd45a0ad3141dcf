package com.zaltatro.common.msgcenter.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.common.R;

/** The mark beside a message-centre row's name: the user's relation to a chat's other side, or a group chat. */
public class VipIconHelper {

    /** Shows the mark for someone the user follows, who follows the user, or follows the user's youth account. */
    public static void showVipIcon(Context context, ImageView icon, boolean isFollowing, boolean isFollowed,
                                   boolean isFollowedYouth) {
        if (isFollowing || isFollowed || isFollowedYouth) {
            icon.setImageResource(R.drawable.msg_center_star_vip);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public static void showMultiChatVipIcon(Context context, ImageView icon) {
        icon.setImageResource(R.drawable.msg_center_star_vip);
        icon.setVisibility(View.VISIBLE);
    }
}
