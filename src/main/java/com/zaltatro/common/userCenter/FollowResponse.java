package com.zaltatro.common.userCenter;

/** The answer to a follow or unfollow request, as the user centre's callers name it. */
public class FollowResponse extends com.zaltatro.framework.netmusic.bills.protocol.follow.FollowResponse {
}
