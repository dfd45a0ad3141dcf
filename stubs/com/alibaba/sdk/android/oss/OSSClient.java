// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): the storage client. It PUTs the file to the endpoint's /bucket/object on a worker thread; when the system
// property app.server.base is set (the stand-in server on this machine) the request goes there, keeping its path.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Unlike the public SDK, no request is signed here: the context and credential provider given to
 * the constructor are ignored, and each put is a bare HTTP PUT of the file.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.conf = conf;
        this.executor = Executors.newFixedThreadPool(conf.maxConcurrentRequest);
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectName) {
        // This stub puts the bucket in the path after the endpoint, where the public SDK puts it
        // in the host name, as bucket.endpoint.
        return endpoint + "/" + bucketName + "/" + objectName;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Future<PutObjectResult> future = executor.submit(() -> {
            Exception last = null;
            for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
                try {
                    PutObjectResult result = put(request);
                    callback.onSuccess(request, result);
                    return result;
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                    return null;
                } catch (Exception e) {
                    last = e;
                }
            }
            callback.onFailure(request, new ClientException(last), null);
            return null;
        });
        return new OSSAsyncTask<>(future);
    }

    private PutObjectResult put(PutObjectRequest request) throws Exception {
        String base = System.getProperty("app.server.base");
        String path = "/" + request.getBucketName() + "/" + request.getObjectKey();
        URL url = new URL(base != null ? base + path : endpoint + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(conf.connectionTimeout);
        connection.setReadTimeout(conf.socketTimeout);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        java.io.File file = new java.io.File(request.getUploadFilePath());
        long total = file.length();
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            long sent = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, total);
                }
            }
        }
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            InputStream err = connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (err != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = err.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            throw new ServiceException(status, body.toString("UTF-8"));
        }
        return new PutObjectResult(connection.getHeaderField("ETag"));
    }
}
