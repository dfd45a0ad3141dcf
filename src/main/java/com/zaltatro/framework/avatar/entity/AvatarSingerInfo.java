package com.zaltatro.framework.avatar.entity;

import java.util.ArrayList;
import java.util.List;

/** A singer of a song as the picture query gives it: id, name and the Urls of the singer's pictures. */
public class AvatarSingerInfo {
    public final int id;
    private final String singerName;
    private final List<Image> images = new ArrayList<>();

    public AvatarSingerInfo(int id, String singerName) {
        this.id = id;
        this.singerName = singerName;
    }

    public int getSingerId() {
        return id;
    }

    public String getSingerName() {
        return singerName;
    }

    public List<Image> getImages() {
        return images;
    }

    /** One picture: its Url and the extra text kept with it. */
    public static class Image {
        public final String url;
        public final String extra;

        public Image(String url, String extra) {
            this.url = url;
            this.extra = extra;
        }
    }
}
