package com.zaltatro.android.ugc.upload.entity;

/**
 * The storage server's answer to starting a multipart upload: the upload id and the host to send parts to, or, when the same file is already stored, its stored name.
 */
public class UploadInitResponse {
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
        private String upload_id;
        private String external_host;
        private String xbssfilename;

        public String getUpload_id() {
            return upload_id;
        }

        public String getExternal_host() {
            return external_host;
        }

        public String getXbssfilename() {
            return xbssfilename;
        }
    }
}
