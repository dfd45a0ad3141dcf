/*
 * AvatarProtocol fills this from the author and album arrays of the data object, one entry per
 * array element, in array order. The manager and the two wrapper protocols read it. Both lists
 * start empty when the catalogue returns nothing.
 */
package com.zaltatro.framework.avatar.protocol.search.entity;

import java.util.ArrayList;
import java.util.List;

/** The pictures the catalogue has for a song: its singers' pictures, then its albums' covers. */
public class AvatarResponse {

    public List<SingerImage> singerImages = new ArrayList<>();
    public List<AlbumImage> albumImages = new ArrayList<>();

    public static class SingerImage {
        private final String avatarUrl;

        public SingerImage(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    public static class AlbumImage {
        private final String imageUrl;

        public AlbumImage(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
