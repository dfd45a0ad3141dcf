package com.zaltatro.android.app.common.comment.utils;

import android.os.Bundle;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.userCenter.GuestUserinfoMainFragment;

/** Opens the user page of a comment's writer from a comment page. */
public class UserPageNavigator {

    /** The writer's page (guest_user_id), named and pictured as the comment shows the writer until it loads. */
    public static void open(DelegateFragment fragment, long userId, String userName, String userPic,
                            CommentEntity.VipInfo vipInfo, CommentEntity.AuthInfo authInfo, CommentEntity entity) {
        if (fragment == null || userId <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("guest_user_id", userId);
        bundle.putString("guest_nick_name", userName);
        bundle.putString("guest_pic", userPic);
        bundle.putInt("source", 0);
        bundle.putString("user_info_source_page", fragment.getSourcePath());
        bundle.putBoolean("flag_new_instance", true);
        fragment.startFragment(GuestUserinfoMainFragment.class, bundle);
    }
}
