package com.zaltatro.common.msgcenter.entity;

/** The storage service's answer to an upload: status 1 when stored, with the name the file is kept under. */
public class UploadResponse {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
