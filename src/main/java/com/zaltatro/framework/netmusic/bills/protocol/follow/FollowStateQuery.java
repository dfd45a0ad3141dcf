/*
 * Checks whether the logged-in user follows userId by scanning the followed list page by page from
 * page 1. The scan stops at a match, at an empty page or after MAX_PAGES; every outcome is
 * reported as a successful check.
 */
package com.zaltatro.framework.netmusic.bills.protocol.follow;

import android.content.Context;

import com.zaltatro.common.userCenter.FollowedUser;
import com.zaltatro.common.userCenter.protocol.FollowListProtocol;

import java.util.List;

/** Whether the logged-in user follows a user: the followed users are read page by page until found. */
public class FollowStateQuery {
    /**
     * Caps the scan at 50 pages, so a user found only beyond them is reported as not followed.
     */
    static final int MAX_PAGES = 50;

    public FollowStateQuery(Context context) {
    }

    public FollowStateResult query(int userId) {
        FollowListProtocol protocol = new FollowListProtocol();
        for (int page = 1; page <= MAX_PAGES; page++) {
            List<FollowedUser> users = protocol.request(page).getUsers();
            // An empty page marks the end of the list.
            if (users.isEmpty()) {
                return new FollowStateResult(true, false);
            }
            for (FollowedUser user : users) {
                if (user.getUserId() == userId) {
                    return new FollowStateResult(true, true);
                }
            }
        }
        return new FollowStateResult(true, false);
    }
}
