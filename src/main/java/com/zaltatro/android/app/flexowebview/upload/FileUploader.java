package com.zaltatro.android.app.flexowebview.upload;

import com.zaltatro.android.app.eq.comment.entity.upload.UploadResult;
import com.zaltatro.android.app.fanxing.common.exception.ServerException;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a file (a recording, a picture) for the logged-in user into a bucket of the upload
 * server: {"status":1,"data":{"filename":...,"url":...}}.
 */
public class FileUploader {

    static final String URL = "https://upload.musicapp.example/v1/upload";

    /** The server's answer; throws when the request fails or the server refuses the file. */
    public UploadResult upload(File file, final String bucket) throws Exception {
        final CustomMultiPartEntity entity = new CustomMultiPartEntity(null);
        entity.addPart("file", new FileBody(file));
        String body = NetworkClient.getInstance().fetchText(URL, "bucket=" + bucket + "&userid=" + EnvironmentHelper.getUserId(), "POST", entity, "FileUploader");
        JSONObject json = new JSONObject(body);
        if (json.optInt("status") != 1) {
            throw new ServerException(json.optString("error", "upload refused"));
        }
        JSONObject data = json.optJSONObject("data");
        return new UploadResult(true, data == null ? "" : data.optString("filename"), data == null ? "" : data.optString("url"));
    }
}
