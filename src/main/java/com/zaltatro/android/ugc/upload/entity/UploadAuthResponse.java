/*
 * Plain result holder filled by UploadApi.parseAuthResponse from the upload-auth reply.
 */
package com.zaltatro.android.ugc.upload.entity;

/**
 * UCG上传歌曲相关功能
 * 获取上传所需key的response
 */
public class UploadAuthResponse {
    public String authorization;
    public int status;//0 失败 1 成功
    public int errorCode;
    public String message;
}
