/*
 * Holds one media-store video's fields, fixed at construction, plus two values that change later:
 * a thumbnail path, null until set, and the selected flag, false until the picker sets it. Title,
 * album and artist have no getters and appear only in toString.
 */
package com.zaltatro.android.netmusic.discovery.video;

/** A video of the device's media store, as the video picker lists and selects it. */
public class LocalVideo {

    private final int id;
    private final String title;
    private final String album;
    private final String artist;
    private final String displayName;
    private final String mimeType;
    private final String path;
    private final long size;
    private final long duration;
    private String thumbnailPath;
    private boolean selected;

    /**
     * Six of the parameters in a row are Strings, so arguments passed in the wrong order compile
     * without error and land in the wrong fields.
     */
    public LocalVideo(int id, String title, String album, String artist, String displayName,
                      String mimeType, String path, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /** In milliseconds. */
    public long getDuration() {
        return duration;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Lists id, title, album, artist, path, size and duration; it leaves out the display name,
        // MIME type, thumbnail and selection.
        return "LocalVideo{id=" + id + ", title=" + title + ", album=" + album + ", artist=" + artist
                + ", path=" + path + ", size=" + size + ", duration=" + duration + "}";
    }
}
