package com.zaltatro.android.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of file that the gallery offers to pick, by its mime type.
 */
public class GalleryItem {
    public static final String JPEG = "image/jpeg";
    public static final String PNG = "image/png";
    public static final String IMAGE = "image/*";

    private final String mimeType;

    public GalleryItem(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Any picture. */
    public static GalleryItem create() {
        return new GalleryItem(IMAGE);
    }

    /** One item for each picture or video type that a web page accepts; other types are left out. */
    public static List<GalleryItem> fromMimeTypes(List<String> mimeTypes) {
        List<GalleryItem> items = new ArrayList<>();
        if (mimeTypes != null) {
            for (String type : mimeTypes) {
                if (type != null && (type.startsWith("image/") || type.startsWith("video/"))) {
                    items.add(new GalleryItem(type));
                }
            }
        }
        return items;
    }

    public String getMimeType() {
        return mimeType;
    }
}
