package com.zaltatro.android.userCenter.newest.entity;

/** The user centre's own page data, handed to a CommentHost once it is loaded. */
public class UserCenterEntity {
}
