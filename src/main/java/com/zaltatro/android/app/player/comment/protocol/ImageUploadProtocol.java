package com.zaltatro.android.app.player.comment.protocol;

import com.zaltatro.android.app.flexowebview.upload.FileUploader;

import java.io.File;

/** Uploads a comment's or a dynamic's picture to the upload server's image bucket and gives its address. Blocks. */
public class ImageUploadProtocol {

    public String upload(File file) throws Exception {
        return new FileUploader().upload(file, "image").url;
    }
}
