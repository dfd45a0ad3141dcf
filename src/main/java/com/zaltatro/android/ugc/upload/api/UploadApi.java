/*
 * Wraps the multipart upload service as static RxJava calls. It can fetch an upload authorization,
 * initiate an upload, send each byte range of the file as a numbered part, query which parts the
 * server holds, complete the upload and ask for a download URL. Every call builds its own Retrofit
 * client bound to one endpoint URL and reads its inputs from the UploadTask it is given. So the
 * task's authorization, host and upload id must be filled in before the calls that send them. All
 * calls share the bucket constant and one service interface.
 */
package com.zaltatro.android.ugc.upload.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.zaltatro.android.ugc.upload.UploadSigner;
import com.zaltatro.android.ugc.upload.entity.DownloadUrlResponse;
import com.zaltatro.android.ugc.upload.entity.UploadAuthResponse;
import com.zaltatro.android.ugc.upload.entity.UploadCompleteResponse;
import com.zaltatro.android.ugc.upload.entity.UploadContentResponse;
import com.zaltatro.android.ugc.upload.entity.UploadInitResponse;
import com.zaltatro.android.ugc.upload.entity.UploadQueryProgressResponse;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.useraccount.utils.VersionUtil;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.ktv.android.common.constant.DynamicConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * UCG上传歌曲相关功能
 * 上传接口
 */
@SuppressWarnings("WeakerAccess")
public class UploadApi {
    // 存储空间
    private static final String BUCKET = "kugoukid";
    /**
     * Used as a query-parameter key carrying the task's authorization. uploadPart also sends the
     * same value as an Authorization header.
     */
    private static final String HEADER_AUTH = "authorization";

    // 初始化，获取 upload id
    public static Observable<UploadInitResponse> initiateMultipart(UploadTask uploadTask, String extendName) {
        // Retrofit requires a base URL ending in '/', and the service methods use the path '.', so
        // each request goes to the endpoint URL itself.
        return new Retrofit.Builder().baseUrl(ApiUrls.toServer("https://bssulbig.example/v3/multipart/initiate") + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                .create(UploadService.class).initiateUpload(RequestBuilder.create()
                .put("bucket", BUCKET)
                .put("filename", uploadTask.getFileName())
                .put("extendname", extendName)
                .put(HEADER_AUTH, uploadTask.getAuthorization())
                .appendCommonParams()
                .withSignKeys(new String[0])
                .withSignSecret((String) null)
                .build());
    }

    /**
     * 上传文件
     */
    public static Observable<UploadContentResponse> uploadPart(UploadTask uploadTask, int partNumber, int startPos, int endPos) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.toServer("http://" + uploadTask.getHost() + "/v3/multipart/upload") + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // The whole part is read into memory. startPos and endPos go straight to FileHelper, whose
        // range rules decide how many bytes the part holds.
        byte[] data = FileHelper.readBytes(uploadTask.getFilePath(), startPos, endPos);
        // A failed read becomes an error emission rather than a thrown exception, so the
        // subscriber's onError receives an IOException naming the part number.
        if (data == null) {
            return Observable.error(new IOException("Unable to read file part " + partNumber));
        }

        // The part's bytes travel as the raw request body, while every other field goes in the
        // query string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        return retrofit.create(UploadService.class)
                .uploadContent(uploadTask.getAuthorization(),
                        RequestBuilder.create()
                                .put("bucket", BUCKET)
                                .put("filename", uploadTask.getFileName())
                                .put("partnumber", partNumber)
                                .put("upload_id", uploadTask.getUploadId())
                                .excludeParams(new String[]{"version"})
                                .put(HEADER_AUTH, uploadTask.getAuthorization())
                                .put("body_empty", 1)
                                .withSignSecret((String) null)
                                .build(), requestBody);

    }

    /**
     * 传完文件，调用接口，返回上传成功信息
     */
    public static Observable<UploadCompleteResponse> completeMultipart(UploadTask uploadTask, int totalParts) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.toServer("http://" + uploadTask.getHost() + "/v3/multipart/complete") + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        String filename = uploadTask.getFileName();
        // Here partnumber carries the total count of parts rather than one part's number, and md5
        // is taken from the task as stored.
        return retrofit.create(UploadService.class).completeUpload(RequestBuilder.create()
                .put("bucket", BUCKET)
                .put("filename", filename)
                .put("partnumber", totalParts)
                .put("upload_id", uploadTask.getUploadId())
                .put("md5", uploadTask.getMd5())
                .put("is_audio", 1)
                .excludeParams(new String[]{"version"})
                .put(HEADER_AUTH, uploadTask.getAuthorization())
                .appendCommonParams()
                .withSignKeys(new String[0])
                .withSignSecret((String) null)
                .build());
    }

    /**
     * 已经完成上传的分片列表，断点续传用
     */
    public static Observable<UploadQueryProgressResponse> queryUploadProgress(UploadTask uploadTask) {
        // Unlike the other multipart calls this one also sends the logged-in user id, and it uses
        // a v2 path where the others use v3.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.toServer("http://" + uploadTask.getHost() + "/v2/multipart/query/partnumber") + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        String filename = uploadTask.getFileName();
        return retrofit.create(UploadService.class).queryProgress(RequestBuilder.create()
                .put("bucket", BUCKET)
                .put("filename", filename)
                .put("upload_id", uploadTask.getUploadId())
                .put("is_audio", 1)
                .put("userid", EnvironmentHelper.getUserId())
                .withSignKeys(new String[0])
                .appendCommonParams()
                .withSignSecret((String) null)
                .build());
    }

    //獲取音樂下載url
    public static Observable<DownloadUrlResponse> getDownloadUrl(UploadTask uploadTask) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.toServer("http://bsstrackercdngz.example/query/download/url") + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // The task's authorization is sent under the key sign here, and no common parameters or
        // signing step are added.
        return retrofit.create(UploadService.class).requestDownloadUrl(RequestBuilder.create()
                .put("bucket", BUCKET)
                .put("filename", uploadTask.getFileName())
                .put("sign", uploadTask.getAuthorization())
                .put("pid", 0) // product id
                .put("is_hash", 1)
                .build());
    }

    public static Observable<UploadAuthResponse> getUploadAuth(UploadTask uploadTask) {
        // Only the first entry of the array returned by NetworkErrorConverter.getUrls is used as
        // the base URL.
        Retrofit upload = new Retrofit.Builder()
                .baseUrl(NetworkErrorConverter.getUrls(DynamicConstant.BASS_QUERY, "http://bsstrackercdngz.example/v1/upload/auth")[0] + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        Context context = KGCommonApplication.getContext();
        // Parameters go into a plain map instead of through RequestBuilder, so
        // RequestBuilder.signParams can act on the same map that is then sent as the query.
        Map<String, Object> tempMap = new HashMap<>();
        String filename = uploadTask.getFileName();
        tempMap.put("bucket", BUCKET);
        tempMap.put("filename", filename);
        tempMap.put("method", "POST");
        tempMap.put("loginType", EnvironmentHelper.isLogin() ? 1 : 0);
        tempMap.put("buVerifyCode", UploadSigner.getVerifyCode(BUCKET));
        tempMap.put("extranet", 1);
        tempMap.put("version", String.valueOf(VersionUtil.getVersionCode(context)));

        // userid and token are added only when logged in, matching loginType 1. A logged-out
        // request carries loginType 0 and neither field.
        if (EnvironmentHelper.isLogin()) {
            tempMap.put("userid", String.valueOf(EnvironmentHelper.getUserId()));
            tempMap.put("token", EnvironmentHelper.getLoginInfo().token);
        }

        // Called after every entry has been put, so the signing step sees the full parameter set.
        RequestBuilder.signParams(tempMap, "");

        // The reply is read as a raw body and parsed by hand in parseAuthResponse rather than by
        // Gson.
        return upload.create(UploadService.class).fetchUploadAuth(tempMap).map(new Func1<ResponseBody, UploadAuthResponse>() {
            @Override
            public UploadAuthResponse call(ResponseBody response) {
                return parseAuthResponse(response);
            }
        });
    }

    /**
     * Builds a response whose status is 1 only when the JSON has a non-zero status and a data
     * object. For example, {"status":1,"data":{"authorization":"abc"}} gives status 1 and
     * authorization abc. {"status":0,"error_code":5} gives status 0, errorCode 5 and an empty
     * message.
     */
    private static UploadAuthResponse parseAuthResponse(ResponseBody response) {

        UploadAuthResponse mResp = new UploadAuthResponse();
        try {
            JSONObject jsonObject = new JSONObject(response.string());
            // optInt yields 0 for a missing or non-numeric status, so such a reply takes the
            // failure branch below.
            int status = jsonObject.optInt("status");
            int errorCode = jsonObject.optInt("error_code");
            String errMsg = jsonObject.optString("errmsg");
            if (status == 0) {//上传鉴权错误
                mResp.status = status;
                mResp.errorCode = errorCode;
                mResp.message = errMsg;
                return mResp;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // With a non-zero status but no data object, status stays at its default 0 and
            // authorization stays null.
            if (data != null) {
                mResp.status = 1;
                mResp.authorization = data.optString("authorization");
            }
        } catch (Exception e) {
            // Any exception, whether from reading the body or from malformed JSON, becomes status
            // 0 with errorCode 10.
            mResp.status = 0;
            mResp.errorCode = 10;
            e.printStackTrace();
        }
        return mResp;
    }

    /**
     * One interface serves every endpoint. Each method targets '.', the base URL of whichever
     * Retrofit instance created it, and parameters travel in the query string even for POST. Only
     * uploadContent sends a body.
     */
    public interface UploadService {
        @GET(".")
        Observable<ResponseBody> fetchUploadAuth(@QueryMap Map<String, Object> map);

        @POST(".")
        Observable<UploadInitResponse> initiateUpload(@QueryMap Map<String, String> map);

        @POST(".")
        Observable<UploadContentResponse> uploadContent(@Header("Authorization") String authorization, @QueryMap Map<String, String> map, @Body RequestBody requestBody);

        @POST(".")
        Observable<UploadCompleteResponse> completeUpload(@QueryMap Map<String, String> map);

        @GET(".")
        Observable<UploadQueryProgressResponse> queryProgress(@QueryMap Map<String, String> map);

        @GET(".")
        Observable<DownloadUrlResponse> requestDownloadUrl(@QueryMap Map<String, String> map);
    }
}
