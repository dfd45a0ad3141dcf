package com.zaltatro.android.netmusic.discovery;

import java.io.Serializable;

/** A user of the user-made video pages, as a web page describes them. */
public class UgcUserInfo implements Serializable {

    public long userId;
    public int fansCount;
    public int playCount;
    public String photoUrl;
    public String userName;
    public String authInfo;
}
