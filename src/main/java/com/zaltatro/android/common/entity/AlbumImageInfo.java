package com.zaltatro.android.common.entity;

/** An album's cover as the album table keeps it, under the name the playlist pages use. */
public class AlbumImageInfo extends AlbumCover {

    public AlbumImageInfo(long albumId, String imageUrl) {
        super(albumId, imageUrl);
    }

    public String getCoverUrl() {
        return getImageUrl();
    }
}
