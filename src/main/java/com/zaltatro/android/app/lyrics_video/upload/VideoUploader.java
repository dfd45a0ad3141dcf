/*
 * Uploads one file, blocking on the thread that calls run(). It asks for upload authorisation for
 * the bucket and the file's name, sends the file, then fills the shared UploadInfo with the stored
 * key, the address built from it, the byte size and the media length. Each failure path calls
 * onUploadFailed once and returns. On success, progress is reported once, at the full size, and
 * then onUploadSuccess; all listener calls come on the thread that runs this.
 */
package com.zaltatro.android.app.lyrics_video.upload;

import android.media.MediaMetadataRetriever;

import com.zaltatro.common.msgcenter.entity.UploadResponse;
import com.zaltatro.common.msgcenter.protocol.FileUploadProtocol;
import com.zaltatro.common.msgcenter.protocol.UploadAuthProtocol;
import com.zaltatro.common.network.ApiUrls;

import java.io.File;

/** Uploads the made video to its bucket and tells the listener how far it got and where it is kept. Blocks. */
public class VideoUploader implements Runnable {

    /**
     * The stored file's key is appended to this and passed through ApiUrls.toServer to form
     * info.fileUrl.
     */
    static final String FILE_URL = "http://bss.musicapp.example/v1/lyricsvideo/file?filename=";

    public interface UploadListener {
        void onUploadSuccess(UploadInfo info);

        void onUploadFailed(UploadInfo info);

        /** sent of total bytes. */
        void onUploadProgress(int sent, long total, UploadInfo info);
    }

    private final String bucket;
    private final String extension;
    private final UploadInfo info;
    private final UploadListener listener;

    public VideoUploader(String bucket, String extension, UploadInfo info, UploadListener listener) {
        this.bucket = bucket;
        this.extension = extension;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = new File(info.filePath);
        UploadAuthProtocol.AuthResponse auth = new UploadAuthProtocol().requestAuth(bucket, file.getName(), "POST", 1);
        // The authorisation is requested before the file is checked; a missing file, no response,
        // or a status other than 1 each end in failure.
        if (!file.isFile() || auth == null || auth.status != 1) {
            listener.onUploadFailed(info);
            return;
        }
        FileUploadProtocol uploader = new FileUploadProtocol(60000, 30000);
        // A leading dot is dropped, so ".mp4" and "mp4" both send "mp4".
        uploader.setFileExtension(extension.startsWith(".") ? extension.substring(1) : extension);
        UploadResponse response = uploader.upload(file, bucket, auth.authorization, "", auth.authorization);
        // Success needs status 1 and response data, since the stored key is read from that data.
        if (response.getStatus() != 1 || response.getData() == null) {
            listener.onUploadFailed(info);
            return;
        }
        // Progress is reported once, after the whole upload, with the amount sent equal to the
        // total.
        listener.onUploadProgress((int) file.length(), file.length(), info);
        info.fileKey = response.getData().getFileName();
        info.fileUrl = ApiUrls.toServer(FILE_URL + info.fileKey);
        info.fileSize = file.length();
        // Set to 0 when the file has no readable length.
        info.duration = duration(info.filePath);
        listener.onUploadSuccess(info);
    }

    /**
     * Reads the container's length metadata in ms; a missing value, a value that is not a number,
     * or a failure to open the file all give 0, and errors while releasing the retriever are
     * ignored.
     */
    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
