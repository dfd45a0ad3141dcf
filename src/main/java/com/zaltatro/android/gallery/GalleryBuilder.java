/*
 * Collects picker settings through chained setters on a builder that is bound to exactly one of an
 * activity or a fragment by its two factories. build returns the same instance, and start turns
 * the settings into an intent through createIntent. The result is launched from the fragment when
 * there is one, otherwise from the activity, so the answer arrives in that component's result
 * callback.
 */
package com.zaltatro.android.gallery;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the album picker for pictures of the given kinds, one or several, with a title and the
 * camera as a choice; the pick comes back to the activity or page with the request code given to
 * {@link #start(int)}.
 */
public class GalleryBuilder {

    private final Activity activity;
    private final Fragment fragment;
    /**
     * Every add method appends here and none clears it, so calling setItems twice or mixing it
     * with setMimeTypes accumulates all types.
     */
    private final List<GalleryItem> items = new ArrayList<>();
    private boolean single;
    private boolean showCamera;
    private String title;
    private String confirmText;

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

    public GalleryBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public GalleryBuilder build() {
        return this;
    }

    /**
     * The app's album picker, answering as its readers read (RESULT_OK, the first pick as the data and all under
     * "key_send_multi_images"); the mime types become the file endings it shows.
     */
    Intent createIntent() {
        ArrayList<String> formats = new ArrayList<>();
        for (GalleryItem item : items) {
            // Keeps the subtype after the slash: image/png gives png. A type without a slash gives
            // indexOf -1, so the whole string is used.
            String format = item.getMimeType().substring(item.getMimeType().indexOf('/') + 1);
            if ("*".equals(format)) {
                formats.clear();
                break;
            }
            formats.add(format);
            // Both endings are needed for JPEG files, so image/jpeg, image/png becomes jpeg, jpg,
            // png.
            if ("jpeg".equals(format)) {
                formats.add("jpg");
            }
        }
        Intent intent = new Intent(fragment != null ? fragment.getActivity() : activity, AlbumSquareSelectPhotoActivity.class)
                .putExtra("select_single_pic", single).putExtra("confirm_text", confirmText)
                .putExtra(AlbumSquareSelectPhotoActivity.KEY_RESULT_CODE, Activity.RESULT_OK);
        if (!formats.isEmpty()) {
            intent.putExtra("formats_to_show", formats.toArray(new String[0]));
        }
        // Without a title or camera the picker opens directly; either one wraps it in a system
        // chooser, whose title may then be null.
        if (title == null && !showCamera) {
            return intent;
        }
        Intent chooser = Intent.createChooser(intent, title);
        if (showCamera) {
            // The camera capture intent is offered beside the picker as an extra choice in the
            // chooser.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        return chooser;
    }

    public void start(int requestCode) {
        Intent intent = createIntent();
        // Fragment wins over activity. When the builder was made with a null activity, nothing is
        // launched and no error is raised.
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
