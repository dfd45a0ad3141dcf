package com.zaltatro.android.common.entity;

/** An album's cover as the album table keeps it, under the name the playlist pages use. */
public class AlbumInfo extends AlbumCover {

    public AlbumInfo(long albumId, String imageUrl) {
        super(albumId, imageUrl);
    }
}
