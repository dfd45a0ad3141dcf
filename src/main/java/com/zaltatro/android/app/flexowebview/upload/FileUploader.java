package com.zaltatro.android.app.flexowebview.upload;

import com.zaltatro.android.app.eq.comment.entity.upload.UploadResult;
import com.zaltatro.android.app.fanxing.common.exception.ServerException;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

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
        final StringBuilder body = new StringBuilder();
        NetworkClient.getInstance().execute(new RequestInfo() {
            @Override
            public String getUrl() {
                return URL;
            }

            @Override
            public String getGetRequestParams() {
                return "bucket=" + bucket + "&userid=" + EnvironmentHelper.getUserId();
            }

            @Override
            public String getRequestType() {
                return "POST";
            }

            @Override
            public HttpEntity getPostRequestEntity() {
                return entity;
            }

            @Override
            public String getRequestModuleName() {
                return "FileUploader";
            }
        }, new ResponseHandler<Object>() {
            @Override
            public void getResponseData(Object result) {
            }

            @Override
            public void setContext(byte[] content) {
                body.append(new String(content, StandardCharsets.UTF_8));
            }
        });
        JSONObject json = new JSONObject(body.toString());
        if (json.optInt("status") != 1) {
            throw new ServerException(json.optString("error", "upload refused"));
        }
        JSONObject data = json.optJSONObject("data");
        return new UploadResult(true, data == null ? "" : data.optString("filename"), data == null ? "" : data.optString("url"));
    }
}
