package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.userCenter.RelationResult;

/** Stops following a user for the logged-in user. */
public class UnfollowProtocol {

    public RelationResult request(int source, long userId) {
        return UserCenterRequest.relation("unfollow", source, userId);
    }
}
