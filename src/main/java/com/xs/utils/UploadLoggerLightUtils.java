/*
 * Builds small JSON log messages and posts them to a logging endpoint on background threads. A
 * single shared instance is created with newInstance and read with getInstance, which returns null
 * until newInstance runs. Each send method builds its JSON through a private builder, checks the
 * server config set by setServiceConfigEntity, and passes the message to sendMsg. sendMsg builds
 * the URL with query parameters on the worker thread, so identity or config changes made before
 * the task runs are included. Before any config is set, only route errors and task-id messages go
 * out; route results and SDK messages need a config.
 */
package com.xs.utils;

import android.os.StrictMode;
import android.text.TextUtils;

import com.core.entity.ServiceConfigEntity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报工具类（轻量级）
 *
 */
public class UploadLoggerLightUtils {

    private String mWarrantId,mUsertId,mDeviceId,mAppKey;
    private ServiceConfigEntity mServiceConfig;
    /**
     * A cached pool creates threads as needed, so many sends at once run in parallel and are not
     * queued.
     */
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private final static String TAG = "UploadLoggerLightUtils";
    /**
     * Replaced on every newInstance call; callers holding the old reference keep using the old
     * object.
     */
    private static UploadLoggerLightUtils instace = null;
    // 是否采用手动发送错误日志的方式
    private boolean isDefaultBySendErrMsg = true;
    private static final String mDefaultLoggerUrl = "https://log.client.example/bus";

    /**
     * The user id starts empty; the app key and device id are fixed for the life of the instance.
     */
    private UploadLoggerLightUtils(String appKey, String deviceId, String warrantId){
        this.mAppKey = appKey;
        mDeviceId = deviceId;
        mUsertId = "";
        setWarrantId(warrantId);
    }

    /**
     * 设置warrantId
     * @param warrantid
     */
    public void setWarrantId(String warrantid){
        // TextUtils.isEmpty treats null and "" the same, so the query parameter is never the text
        // "null".
        mWarrantId = TextUtils.isEmpty(warrantid) ? "" : warrantid;
    }

    /**
     * 设置需要上报的用户id
     * @param userId
     */
    public void setUsertId(String userId){
        mUsertId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    /**
     * 创建实例
     * @param appKey appKey
     * @param deviceId 设备id
     */
    public static synchronized void newInstance(String appKey, String deviceId, String warrantId){
        // Nothing stops a second call; it replaces the instance and drops its config and user id.
        instace = new UploadLoggerLightUtils(appKey, deviceId, warrantId);
    }

    /**
     * 获取实例
     */
    public static synchronized UploadLoggerLightUtils getInstance(){
        return instace;
    }

    /**
     * 设置服务返回的上报日志配置项
     * @param config
     */
    public void setServiceConfigEntity(ServiceConfigEntity config){
        mServiceConfig = config;
        // Once any config is set, even null, route errors follow the config; no method sets the
        // flag back to true.
        isDefaultBySendErrMsg = false;
    }

    /**
     * 获取服务返回的上报日志配置项
     */
    public ServiceConfigEntity getServiceConfigEntity(){
        return mServiceConfig;
    }

    /**
     * 发送动态路由错误日志
     * @param url
     * @param err
     */
    public void sendRouteErrMsg(String url, String err){
        // A null return means the JSON could not be built; the message is then dropped.
        JSONObject msg = getRoutErrMsg(url, err);
        if(msg == null)
            return;
        // 是手动发送错误日志的方式，或者是自动上报动态路由、自动上报全部的配置情况
        boolean flag = (isDefaultBySendErrMsg
                || (mServiceConfig != null && mServiceConfig.a() != null
                    && (mServiceConfig.a().a()  == 3 || mServiceConfig.a().a() == 4)));
        // Example: with no config set, the flag is true and the error is sent; with a config whose
        // mServiceConfig.a().a() is 1, the flag is false and nothing is sent.
        if(flag)
            sendMsg(msg);
    }

    /**
     * 发送动态路由结果日志
     * @param url
     * @param result
     */
    public void sendRoutResultMsg(String url, String result){
        // Unlike route errors, nothing is sent until a config arrives.
        if(mServiceConfig == null)
            return;
        ServiceConfigEntity.GingerDynamicRouteBean routeBean = mServiceConfig.a();
        if(routeBean == null)
            return;
        JSONObject msg = getRoutResultMsg(url, result);
        if(msg == null)
            return;
        //自动上报全部的配置情况
        boolean flag = (routeBean.a() == 4);
        if(flag)
            sendMsg(msg);
    }

    /**
     * 发送sdk运行中的日志
     * @param sdkString
     */
    public void sendSDKProcessMsg(String sdkString){
        if(mServiceConfig == null)
            return;
        ServiceConfigEntity.GingerAppSdkBean sdkBean = mServiceConfig.b();
        if(sdkBean == null)
            return;
        JSONObject msg = getSDKProcessMsg(sdkString);
        if(msg == null)
            return;
        boolean flag = (sdkBean.a() == 4);
        // Sent only when mServiceConfig.b().a() equals 4; any other value drops the message.
        if(flag)
            sendMsg(msg);
    }

    /**
     * 发送TaskId日志，使用sdk的日志格式
     * @param sdkString
     */
    public void sendTaskIdMsg(String sdkString){
        // Sent without checking any config, so it goes out even before setServiceConfigEntity.
        JSONObject msg = getSDKProcessMsg(sdkString);
        if(msg != null)
            sendMsg(msg);
    }

    /**
     * 获取日志上报的url
     */
    private String getLoggerUrl(){
        // The timestamp is taken at build time, so each request gets a new t value. The values are
        // inserted as they are, without URL encoding.
        String params = String.format("?eid=59&est=59&applicationId=%s&client_type=app&user_id=%s&device_id=%s&warrant_id=%s&t=%s",
                mAppKey, mUsertId, mDeviceId, mWarrantId, String.valueOf(System.currentTimeMillis()));
        String url = mDefaultLoggerUrl;
        // A non-empty string from mServiceConfig.d() replaces the default base URL; the same query
        // string is then added to it.
        if(mServiceConfig != null && !TextUtils.isEmpty(mServiceConfig.d()))
            url =mServiceConfig.d();
        return url + params;
    }

    /**
     * 发送日志
     * @param object
     */
    public void sendMsg(final JSONObject object){
        // Returns at once; the HTTP work runs on a pool thread, and the caller never sees the
        // result or any failure.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = null;
                    url = new URL(getLoggerUrl());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // 5 * 1000 = 5000 ms, for connecting and for reading.
                    urlConnection.setConnectTimeout(5 * 1000);
                    urlConnection.setReadTimeout(5 * 1000);
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Accept-Charset", "utf-8");  // 设置编码
                    urlConnection.setRequestProperty("ContentType", "utf-8");
                    urlConnection.setRequestProperty("Content-Type", "application/json"); //请勿改动
                    // Sets a permit-all StrictMode policy on this pool thread; it stays in force
                    // for later tasks on the same thread.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                    // String.valueOf gives the JSON text; getBytes uses the platform default
                    // charset, which is UTF-8 on Android.
                    dos.write(String.valueOf(object).getBytes());
                    dos.flush();
                    dos.close();
                    int responseCode = urlConnection.getResponseCode();
                    // The response body is read only for a 200 response; other codes fall through
                    // to the finally block.
                    if(responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in);
                        BufferedReader bufferedReader = new BufferedReader(isr);
                        String result = "";
                        String line = null;
                        while ((line = bufferedReader.readLine()) != null) {
                            result += line + "\n";
                        }
                        // 关闭输入流，释放资源
                        isr.close();
                        // 关闭连接
                        urlConnection.disconnect();
                    }
                }catch (Exception e){
                    // Any failure is only printed, and the message is lost with no retry.
                    e.printStackTrace();
                }finally {
                    // Runs on every path, including non-200 responses and exceptions; after a 200
                    // the connection has already been disconnected once.
                    if(urlConnection != null)
                        urlConnection.disconnect();
                }
            }
        });
    }

    /**
     * 是否要自动上报crashlog日志
     */
    public boolean isAutoUploadCrash(){
        if(mServiceConfig == null)
            return false;
        ServiceConfigEntity.GingerSdkBean bean = mServiceConfig.c();
        if(bean == null)
            return false;
        // Only the value 1 turns automatic crash upload on; a missing config or bean gives false.
        if(bean.a() == 1)
            return true;
        return false;
    }

    /**
     * 获取动态路由错误日志结构（动态路由）
     * @param url
     * @param err
     */
    private JSONObject getRoutErrMsg(String url, String err){
        // With Android's JSONObject, putting a null value removes the key, so a null url or err
        // just leaves that field out.
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("platform", "android");
            object.put("err", err);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /**
     * 获取动态路由成功日志结构
     * @param url
     * @param result
     */
    private JSONObject getRoutResultMsg(String url, String result){
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("platform", "android");
            object.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /**
     * 获取sdk开启或者运行中的日志结构
     * @param msg
     */
    private JSONObject getSDKProcessMsg(String msg){
        // Shared by sendSDKProcessMsg and sendTaskIdMsg, so both send the same two-field format.
        JSONObject object = new JSONObject();
        try {
            object.put("msg", msg);
            object.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }
}
