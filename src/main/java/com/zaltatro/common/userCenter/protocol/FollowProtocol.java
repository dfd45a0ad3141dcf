package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.userCenter.RelationResult;

/** Follows a user for the logged-in user. */
public class FollowProtocol {

    public RelationResult request(int source, long userId) {
        return UserCenterRequest.relation("follow", source, userId);
    }
}
