package com.garsavik.aic.recorder.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.garsavik.aic.recorder.listener.OnAliyunOSSListener;

public class AliyunOSS {
    private OSSCredentialProvider credentialProvider;
    private ClientConfiguration conf;
    private OnAliyunOSSListener listener;
    private OSS oss;
    private String mBucket;
    private OSSAsyncTask ossAsyncTaskPut;

    /**
     * Builds an STS token credential provider from the three strings and a client with 15000 ms
     * connect and socket timeouts, at most 5 concurrent requests and 2 retries on error; the
     * client endpoint is a fixed string.
     */
    public void initOSS(Context context,String endPoint,String accessKey,String skt) {
        credentialProvider = new OSSStsTokenCredentialProvider(endPoint, accessKey, skt);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(context, "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * Starts a put of the file at uploadFilePath under objectName and returns at once; the outcome
     * reaches the listener through the completion callback.
     */
    public void uploadFile(final String bucketName, final String objectName, final String uploadFilePath){
        Log.i("TAG", "ossAuthorize: oss上传 0");
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uploadFilePath);
        // 可选，设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; currentSize and totalSize are not passed on.
                Log.i("TAG", "ossAuthorize: oss进度 0");
            }
        });
        // 异步上传
        ossAsyncTaskPut = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    // Passes the URL built by presignPublicObjectURL for the same bucket and
                    // object, together with the local path that was uploaded.
                    listener.uploadSuccess(oss.presignPublicObjectURL(bucketName, objectName),uploadFilePath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The listener is told first with a fixed message; the exception details below are
                // only logged.
                if (listener != null) {
                    listener.uploadFailed("oos文件上传失败");
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    public void setListener(OnAliyunOSSListener listener) {
        this.listener = listener;
    }

    public void cancelPut(){
        // Does nothing if no upload has been started since this object was created.
        if (ossAsyncTaskPut != null) {
            ossAsyncTaskPut.cancel();
        }
    }
}
