package com.zaltatro.android.userCenter.guestpage;

/** A user's friends ("user_id": the users who follow each other with them), by nickname. */
public class GuestFriendFragment extends GuestFollowListFragment {

    @Override
    protected String relation() {
        return "friends";
    }

    @Override
    protected String title(boolean self) {
        return self ? "我的好友" : "TA的好友";
    }
}
