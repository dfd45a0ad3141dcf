/*
 * Plain holders for the Urls that AlbumCoverProtocol copies out of the picture query. Both lists
 * start empty rather than null, so a song with no pictures reads as two empty lists.
 */
package com.zaltatro.framework.avatar.protocol.cover.entity;

import java.util.ArrayList;
import java.util.List;

/** A song's pictures: its album covers and its singers' covers. */
public class AlbumCoverResponse {
    public List<AlbumCover> albumCovers = new ArrayList<>();
    public List<SingerCover> singerCovers = new ArrayList<>();

    public static class AlbumCover {
        private final String url;

        public AlbumCover(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class SingerCover {
        /**
         * The Url as the query gave it; it may be empty when the catalogue entry had no picture.
         */
        private final String sizableCover;

        public SingerCover(String sizableCover) {
            this.sizableCover = sizableCover;
        }

        public String getSizableCover() {
            return sizableCover;
        }
    }
}
