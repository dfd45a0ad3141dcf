/*
 * Collects pictures for a page from two sources and hands them to its Listener. The album page
 * returns a list under "key_send_multi_images". The camera writes a single photo into a file that
 * takePhoto names beforehand. The fragment's onActivityResult must forward its results here; the
 * request code tells which source answered, and the photo file kept between the two calls links
 * them.
 */
package com.zaltatro.android.app.msgchat.image.send;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Brings a page the pictures its user chooses: from the album (the album page's result) or a photo the camera takes.
 */
public class ImageSender {
    /**
     * These are the request codes that results are matched by. No method here starts the album
     * page, so its caller must start it with REQUEST_ALBUM.
     */
    public static final int REQUEST_ALBUM = 11;
    public static final int REQUEST_CAMERA = 12;

    /** Where the camera's photos go. */
    public static class SenderConfig {
        public final String photoDir;

        public SenderConfig(String photoDir) {
            this.photoDir = photoDir;
        }
    }

    public interface Listener {
        void onImagesSelected(List<ImageItem> items);

        void onImageSelected(ImageItem item);
    }

    private final Fragment fragment;
    private final SenderConfig config;
    private Listener listener;
    /**
     * The file that the latest takePhoto asked the camera to write. It is null until then, and
     * each call replaces it.
     */
    private File photo;

    public ImageSender(Fragment fragment, SenderConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Opens the camera; its photo comes back as one picture. */
    public void takePhoto() {
        File dir = new File(config.photoDir);
        dir.mkdirs();
        // A millisecond timestamp names the photo, so each call asks for a new file in the same
        // folder.
        photo = new File(dir, System.currentTimeMillis() + ".jpg");
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)), REQUEST_CAMERA);
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        // A new ArrayList is built from the album's list. A result without the extra is ignored.
        if (requestCode == REQUEST_ALBUM && data != null && data.getSerializableExtra("key_send_multi_images") != null) {
            listener.onImagesSelected(new ArrayList<>((List<ImageItem>) data.getSerializableExtra("key_send_multi_images")));
        } else if (requestCode == REQUEST_CAMERA && photo != null && photo.exists()) {
            ImageItem item = new ImageItem();
            item.setPath(photo.getPath());
            listener.onImageSelected(item);
        }
    }
}
