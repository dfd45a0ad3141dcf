/*
 * Runs the system picker for one image and turns the pick into a local file. open starts the
 * picker with a request code, and the page passes its activity-result arguments to forwardResult.
 * forwardResult copies the picked content into dir and hands the file to the listener. The
 * listener must be set before the result arrives, or the pick is dropped.
 */
package com.zaltatro.android.aiRead.make;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.common.delegate.DelegateFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * The AI-read making page's picture picker: opens the phone's pictures, copies the one picked into dir and hands it to
 * the listener; the page forwards its activity results here.
 */
public class KtvCallback {
    /**
     * The request code forwardResult matches, to tell this picker's result from other results the
     * page receives.
     */
    static final int REQUEST_PICK = 0x3a1;

    public interface PickListener {
        void onImagesPicked(List<ImageItem> imageItems);

        void onImagePicked(ImageItem imageItem);
    }

    private final DelegateFragment fragment;
    private final String dir;
    private PickListener listener;

    public KtvCallback(DelegateFragment fragment, String dir) {
        this.fragment = fragment;
        this.dir = dir;
    }

    public void setPickListener(PickListener listener) {
        this.listener = listener;
    }

    public void open() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    public void forwardResult(int requestCode, int resultCode, Intent data) {
        // Another request code, a cancel, no returned Uri or no listener all end here with no
        // callback.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || listener == null) {
            return;
        }
        ImageItem item = copy(data.getData());
        if (item != null) {
            // The same single item goes to both callbacks: first on its own, then as a one-item
            // list.
            listener.onImagePicked(item);
            listener.onImagesPicked(Collections.singletonList(item));
        }
    }

    private ImageItem copy(Uri uri) {
        // The copy is named from the current time in milliseconds and always ends in .jpg,
        // whatever the picked type; mkdirs creates dir if it is missing.
        File target = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        target.getParentFile().mkdirs();
        try (InputStream in = fragment.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A failure to open or copy the content gives null, so forwardResult makes no
            // callback.
            return null;
        }
        ImageItem item = new ImageItem();
        item.setPath(target.getPath());
        return item;
    }
}
