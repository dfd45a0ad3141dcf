package com.zaltatro.android.userCenter.newest.entity;

/** The user centre's background picture and the singer it came from. */
public class UserCenterBgEntity {

    public String image;
    public int singerId;
}
