/*
 * Adds the purchase prompt's display fields to the media album fee entity. The name and
 * description start null until set. The album object is made with the entity, so getAlbum never
 * returns null.
 */
package com.zaltatro.common.fees.album.entity;

/** An album's fee answer as its purchase prompt shows it: the album (its picture), its name and description. */
public class AlbumFeesEntity extends com.zaltatro.common.media.entity.fees.AlbumFeesEntity {

    /**
     * Final and built eagerly, so a parser or caller fills the picture through
     * getAlbum().setImageUrl rather than replacing the album.
     */
    private final Album album = new Album();
    private String albumName;
    private String description;

    public Album getAlbum() {
        return album;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static class Album {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
