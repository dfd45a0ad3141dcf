package com.zaltatro.framework.netmusic.bills.protocol.follow;

import android.content.Context;

import com.zaltatro.common.userCenter.protocol.UnfollowProtocol;

/** Stops following a singer for the logged-in user, from an album page. */
public class UnfollowRequest {

    public UnfollowRequest(Context context) {
    }

    public FollowResponse request(int userId) {
        return new FollowResponse(new UnfollowProtocol().request(FollowRequest.SOURCE_ALBUM, userId).isSuccess());
    }
}
