package com.zaltatro.android.gallery;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the device's picker for pictures (or videos) of the given kinds, one or several, with a
 * title and the camera as a choice; the pick comes back to the activity or page with the request
 * code given to {@link #start(int)}.
 */
public class GalleryBuilder {

    private final Activity activity;
    private final Fragment fragment;
    private final List<GalleryItem> items = new ArrayList<>();
    private boolean single;
    private boolean showCamera;
    private String title;

    private GalleryBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static GalleryBuilder with(Activity activity) {
        return new GalleryBuilder(activity, null);
    }

    public static GalleryBuilder from(Fragment fragment) {
        return new GalleryBuilder(null, fragment);
    }

    public GalleryBuilder setItems(List<GalleryItem> items) {
        this.items.addAll(items);
        return this;
    }

    public GalleryBuilder setItem(GalleryItem item) {
        items.add(item);
        return this;
    }

    public GalleryBuilder setMimeTypes(String... mimeTypes) {
        for (String type : mimeTypes) {
            items.add(new GalleryItem(type));
        }
        return this;
    }

    /** One file only. */
    public GalleryBuilder singleChoice() {
        single = true;
        return this;
    }

    public GalleryBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public GalleryBuilder setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** The device's picker has a confirm button of its own, so the text is not needed. */
    public GalleryBuilder setConfirmText(String confirmText) {
        return this;
    }

    public GalleryBuilder build() {
        return this;
    }

    Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (items.size() == 1) {
            intent.setType(items.get(0).getMimeType());
        } else {
            intent.setType(GalleryItem.IMAGE);
            if (!items.isEmpty()) {
                String[] types = new String[items.size()];
                for (int i = 0; i < types.length; i++) {
                    types[i] = items.get(i).getMimeType();
                }
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            }
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        if (title == null && !showCamera) {
            return intent;
        }
        Intent chooser = Intent.createChooser(intent, title);
        if (showCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        return chooser;
    }

    public void start(int requestCode) {
        Intent intent = createIntent();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void startForResult(int requestCode) {
        start(requestCode);
    }
}
