/*
 * Uploads a picture at a path through a FileUploadProtocol built with the given time-outs. It sets
 * the file's extension first and sends an empty filename.
 */
package com.zaltatro.common.msgcenter.protocol;

import com.zaltatro.common.msgcenter.entity.UploadResponse;
import com.zaltatro.common.utils.FileUtil;

import java.io.File;

/** Puts a picture into a bucket of the storage service. Blocks. */
public class ImageUploadProtocol {

    private final FileUploadProtocol uploader;

    public ImageUploadProtocol(int readTimeout, int connectTimeout) {
        uploader = new FileUploadProtocol(readTimeout, connectTimeout);
    }

    public UploadResponse upload(String path, String bucket, String authorization) {
        File file = new File(path);
        // The extension lives on the shared uploader, so each call must set it before uploading.
        uploader.setFileExtension(FileUtil.getExtension(file));
        return uploader.upload(file, bucket, authorization, "", authorization);
    }
}
