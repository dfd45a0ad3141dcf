package com.zaltatro.framework.avatar.entity;

import java.util.ArrayList;
import java.util.List;

/** A singer's pictures as the server lists them for a song: the singer, the pictures, and whether older ones go. */
public class SingerAvatarEntity {

    /** One picture of the singer. */
    public static class Avatar {
        public int avatarId;
        public String url;
    }

    private int singerId;
    private String singerName;
    private boolean clearOld;
    private final List<Avatar> avatars = new ArrayList<>();

    public SingerAvatarEntity(int singerId, String singerName, boolean clearOld) {
        this.singerId = singerId;
        this.singerName = singerName;
        this.clearOld = clearOld;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }

    /** The pictures kept by the singer's name (the older way) are to be deleted. */
    public boolean needClearOld() {
        return clearOld;
    }
}
