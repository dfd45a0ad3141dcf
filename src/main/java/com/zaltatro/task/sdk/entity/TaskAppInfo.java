/*
 * Holds the host app's identity and client details and is built by chaining setters that each
 * return this. Three fields decide validity: a non-empty service, a positive appId and a non-empty
 * appKey. toString prints every stored field.
 */
package com.zaltatro.task.sdk.entity;

import android.text.TextUtils;

public class TaskAppInfo {

    private String service;    //服务名
    private   int    appId;      //应用id
    private   String appKey;     //appKey
    private   String clientVer;  //客户端版本
    private   String clientTime; //客户端时间
    private   String mid;        //mid
    private   String uuid;       //uuid
    private   String dfid;       //dfid
    private   String channelId;  //渠道id
    private   String plat;

    /**
     * True if any required field fails its check; for example, a service and appKey with appId 0
     * still give true.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(service) || appId <= 0 || TextUtils.isEmpty(appKey);
    }

    /**
     * Applies the same three checks as isInvalid joined with AND, so the two methods always return
     * opposite values for the same state.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(service) && appId > 0 && !TextUtils.isEmpty(appKey);
    }

    @Override
    public String toString() {
        // Prints the stored clientTime field, which can differ from what getClientTime returns.
        return "TaskAppInfo{" +
                "service='" + service + '\'' +
                ", appId=" + appId +
                ", appKey='" + appKey + '\'' +
                ", clientVer='" + clientVer + '\'' +
                ", clientTime='" + clientTime + '\'' +
                ", mid='" + mid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", dfid='" + dfid + '\'' +
                ", channelId='" + channelId + '\'' +
                ", plat='" + plat + '\'' +
                '}';
    }

    public String getService() {
        return service;
    }

    /**
     * Setters return this so that several can be chained in one expression.
     */
    public TaskAppInfo setService(String service) {
        this.service = service;
        return this;
    }

    public int getAppId() {
        return appId;
    }

    public TaskAppInfo setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public TaskAppInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getClientVer() {
        return clientVer;
    }

    public TaskAppInfo setClientVer(String clientVer) {
        this.clientVer = clientVer;
        return this;
    }

    /**
     * Ignores the stored clientTime and returns the current Unix time in whole seconds; for
     * example, 1,700,000,123,456 ms becomes "1700000123".
     */
    public String getClientTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The stored value shows only in toString, because getClientTime never reads it.
     */
    public TaskAppInfo setClientTime(String clientTime) {
        this.clientTime = clientTime;
        return this;
    }

    public String getMid() {
        return mid;
    }

    public TaskAppInfo setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public TaskAppInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getDfid() {
        return dfid;
    }

    public TaskAppInfo setDfid(String dfid) {
        this.dfid = dfid;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public TaskAppInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getPlat() {
        return plat;
    }

    public TaskAppInfo setPlat(String plat) {
        this.plat = plat;
        return this;
    }
}
