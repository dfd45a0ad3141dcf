/*
 * Bundles a follow action's flag, final status code and response.
 */
package com.zaltatro.android.musiccircle.bean;

import com.zaltatro.common.userCenter.FollowResponse;

public class FollowResult {
    public boolean isFollow;
    public int finalStatus;
    public FollowResponse fResult;
}
