package com.zaltatro.framework.netmusic.bills.protocol.follow;

import android.content.Context;

import com.zaltatro.common.userCenter.protocol.FollowProtocol;

/** Follows a singer (a user of the user centre) for the logged-in user, from an album page. */
public class FollowRequest {
    /** The follow source of an album page. */
    static final int SOURCE_ALBUM = 2;

    public FollowRequest(Context context) {
    }

    public FollowResponse request(int userId) {
        return new FollowResponse(new FollowProtocol().request(SOURCE_ALBUM, userId).isSuccess());
    }
}
