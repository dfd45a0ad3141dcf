/*
 * Fetches credentials from the backend and passes them to the recorder components. warrantId posts
 * the common request parameters plus an encoded device id and, on code 0, initialises the
 * third-party audio engine with the returned token, expiry and a temporary recording directory.
 * ossAuthorize either reuses OSS credentials cached in SPUtils while the stored expiration lies in
 * the future, or requests new ones, caches them and then initialises AliyunOSS and uploads the
 * file. Requests run through OkBlh, and their results arrive only in the JsonCallback methods.
 */
package com.garsavik.aic.common.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.OSSAuthorize;
import com.garsavik.aic.common.bean.WarrantEntity;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.model.Response;
import com.garsavik.aic.common.request.okblh.request.PostRequest;
import com.garsavik.aic.common.util.callback.JsonCallback;
import com.garsavik.aic.common.util.foundation.DeviceUtils;
import com.garsavik.aic.common.util.foundation.GsonUtils;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.common.util.foundation.TimeUtils;
import com.garsavik.aic.recorder.oss.AliyunOSS;
import com.garsavik.aic.recorder.thirdparty.ThirdAudio;
import com.garsavik.aic.recorder.util.RecordFileUtil;

import java.util.Map;
import java.util.TimeZone;

public class WarrantIdUtils {


    public static void warrantId(ThirdAudio engineAudio, Context context) {
        Map params = RequestParamsUtils.getParams(context);
        // The fixed prefix is concatenated with the Android ID; getBytes uses the platform default
        // charset.
        String data = "blh" + DeviceUtils.getAndroidID();
        // Flag 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1), so the result has no '=' padding
        // and no line breaks and uses '-' and '_' instead of '+' and '/'.
        params.put("eid", Base64.encodeToString(data.getBytes(), 11));
        PostRequest request = OkBlh.<BaseResponse<WarrantEntity>>post(Constant.DATA_HOST + Constant.API_WARRANT_AUTH)
                .tag(context)
                .isMultipart(true)
                .upJson(GsonUtils.toJson(params));
        request.execute(new JsonCallback<BaseResponse<WarrantEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<WarrantEntity>> response) {
                // response.body() is dereferenced without a null check; only code 0 counts as
                // success.
                if (response.body().code == 0) {
                    // The temporary directory is the recording path followed by "/record_temp/",
                    // and the expire time arrives as a string, so a non-numeric value throws
                    // NumberFormatException inside this callback.
                    engineAudio.initThirdAudio(context,
                            RecordFileUtil.getRecordingPath(context).getPath()
                                    + "/record_temp/",
                            response.body().result.getToken(),
                            Long.parseLong(response.body().result.getExpireTime()));
                } else {
                    // Uses a plain platform Toast rather than ToastUtils, and the engine is not
                    // initialised.
                    Toast.makeText(context, "鉴权信息获取失败--", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<WarrantEntity>> response) {
                // Only the default JsonCallback error handling runs; nothing is retried and the
                // engine stays uninitialised.
                super.onError(response);
            }
        });

    }

    public static void ossAuthorize(AliyunOSS aliyunOSS, Context context, String fileName, String filePath) {
        Log.i("TAG", "ossAuthorize: oss鉴权");
        // A missing key reads as 0, so the first call always fetches. Later calls fetch again once
        // the stored expiration is earlier than the current time.
        if (SPUtils.getInstance().getLong(Constant.OSS_EXPIRATION, 0) < System.currentTimeMillis()) {
            Map map = RequestParamsUtils.getParams(context);
            map.put("fileType", "uAudio");
            PostRequest postRequest = OkBlh.<BaseResponse<OSSAuthorize>>post(Constant.DATA_HOST + Constant.API_OSS_AUTH)
                    .tag(context)
                    .upJson(GsonUtils.toJson(map));
            postRequest.execute(new JsonCallback<BaseResponse<OSSAuthorize>>() {
                @Override
                public void onSuccess(Response<BaseResponse<OSSAuthorize>> response) {
                    if (response.body().code == 0) {
                        Log.i("TAG", "ossAuthorize: oss鉴权 0");
                        long ExpirationTime = TimeUtils.date2Millis(TimeUtils.string2Date(
                                response.body().result.getCredentials().getExpiration(), "yyyy-MM-dd'T'HH:mm:ss'Z'"));
                        // The server time is UTC but was parsed in the device zone, so the device
                        // zone offset is added back. This value is what the cache check compares
                        // with System.currentTimeMillis().
                        SPUtils.getInstance().put(Constant.OSS_EXPIRATION, ExpirationTime + TimeZone.getDefault().getOffset(ExpirationTime));
                        // Every credential, along with bucket and path, is cached so that the else
                        // branch below can rebuild the client without a request until the
                        // expiration passes.
                        SPUtils.getInstance().put(Constant.OSS_TOKEN, response.body().result.getCredentials().getSecurityToken());
                        SPUtils.getInstance().put(Constant.OSS_APPKEY, response.body().result.getCredentials().getAccessKeyId());
                        SPUtils.getInstance().put(Constant.OSS_SECERTKEY, response.body().result.getCredentials().getAccessKeySecret());
                        SPUtils.getInstance().put(Constant.OSS_BUCKET, response.body().result.getBucket());
                        SPUtils.getInstance().put(Constant.OSS_PATH, response.body().result.getPath());
                        aliyunOSS.initOSS(context,
                                response.body().result.getCredentials().getAccessKeyId(),
                                response.body().result.getCredentials().getAccessKeySecret(),
                                response.body().result.getCredentials().getSecurityToken());
                        String path = response.body().result.getPath();
                        // The object key is the path prefix concatenated directly with fileName;
                        // for example, "audio/" and "a.mp3" give "audio/a.mp3", and no separator
                        // is added.
                        aliyunOSS.uploadFile(response.body().result.getBucket(), path + fileName, filePath);
                    } else {
                        // Nothing is cached on failure, so the next call requests credentials
                        // again; this callback has no onError override.
                        Toast.makeText(context, "鉴权失败，无法录音", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Log.i("TAG", "ossAuthorize: oss鉴权 1");
            // The cached branch does the same init and upload as the network branch, but
            // synchronously on the caller's thread.
            String appKey = SPUtils.getInstance().getString(Constant.OSS_APPKEY);
            String secertKey = SPUtils.getInstance().getString(Constant.OSS_SECERTKEY);
            String token = SPUtils.getInstance().getString(Constant.OSS_TOKEN);
            String bucket = SPUtils.getInstance().getString(Constant.OSS_BUCKET);
            String path = SPUtils.getInstance().getString(Constant.OSS_PATH);
            aliyunOSS.initOSS(context, appKey, secertKey, token);
            aliyunOSS.uploadFile(bucket, path + fileName, filePath);
        }
    }
}
