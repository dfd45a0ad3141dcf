package com.zaltatro.android.ugc.upload.entity;

/**
 * The storage server's answer to asking for a stored file's download address.
 */
public class DownloadUrlResponse {
    private int status;
    private int error_code;
    private Data data;

    public int getStatus() {
        return status;
    }

    public int getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
