/*
 * Writes the bitmap as a JPEG at quality 90 into a temporary file in the app's cache directory,
 * uploads it through FileUploader as "image", and returns the url it gives.
 */
package com.zaltatro.android.app.player.comment.upload;

import android.graphics.Bitmap;

import com.zaltatro.android.app.flexowebview.upload.FileUploader;
import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.io.FileOutputStream;

/** Uploads a picture (as JPEG) to the upload server's image bucket and gives its address. */
public class ImageUploader {

    public String upload(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("upload", ".jpg", KGCommonApplication.getContext().getCacheDir());
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return new FileUploader().upload(file, "image").url;
        } finally {
            // The temporary file goes whether the upload succeeds or throws; failures still reach
            // the caller.
            file.delete();
        }
    }
}
