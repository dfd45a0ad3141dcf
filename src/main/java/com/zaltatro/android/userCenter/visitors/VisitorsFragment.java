package com.zaltatro.android.userCenter.visitors;

import com.zaltatro.android.userCenter.guestpage.GuestFollowListFragment;

/** The users who visited a user's page ("guest_id"), by nickname. */
public class VisitorsFragment extends GuestFollowListFragment {

    @Override
    protected String relation() {
        return "visitors";
    }

    @Override
    protected String userIdKey() {
        return "guest_id";
    }

    @Override
    protected String title(boolean self) {
        return self ? "我的访客" : "TA的访客";
    }
}
