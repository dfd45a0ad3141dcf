package com.zaltatro.android.musiccircle.bean;

/** The users whose dynamics were updated since the user last looked, shown as avatars above the dynamics. */
public class MainDynamicUpdateAvatarResult {

    /** One updater: who, under which name and picture. */
    public static class User {
        public long userId;
        public String nickName;
        public String pic;
    }
}
