package com.zaltatro.android.app.common.comment.helper;

import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.msgcenter.entity.FollowUsersEntity;
import com.zaltatro.common.msgcenter.follow.FollowUserDao;
import com.zaltatro.common.utils.IdUtil;

import java.util.List;

/** What a comment page shares with its rows: whether the signed-in user follows a comment's author. */
public class CommentHost {

    public static final int FOLLOW_NONE = 0;
    public static final int FOLLOW_ADDED = 1;

    /** FOLLOW_ADDED when the signed-in user follows the user, else FOLLOW_NONE (also when signed out). */
    public int getFollowState(String userId) {
        long uid = IdUtil.parseLong(userId);
        long myUid = UserEnvironment.getUserId();
        if (uid <= 0 || myUid <= 0) {
            return FOLLOW_NONE;
        }
        List<FollowUsersEntity> users = FollowUserDao.getFollowUsers(myUid, uid);
        return users != null && !users.isEmpty() ? FOLLOW_ADDED : FOLLOW_NONE;
    }
}
