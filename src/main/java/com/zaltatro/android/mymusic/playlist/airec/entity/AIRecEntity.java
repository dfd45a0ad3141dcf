package com.zaltatro.android.mymusic.playlist.airec.entity;

import com.zaltatro.android.common.entity.KGSong;

import java.util.List;

/**
 * What the recommendation service answered for the AI page: its status (1 when it went through),
 * the recommended songs, and when the request was sent (elapsedRealtime); a failed request keeps
 * its error code and the error's kind.
 */
public class AIRecEntity {

    /** Why a request failed: the error's kind and its code, as the page reports them. */
    public static class ErrorInfo {
        private final String type;
        private final String code;

        public ErrorInfo(String type, String code) {
            this.type = type;
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }
    }

    private int status;
    private int errorCode;
    private ErrorInfo errorInfo = new ErrorInfo("", "0");
    private List<KGSong> songs;
    private long requestTime;

    /** True when the entity holds at least one song. */
    public static boolean hasSongs(AIRecEntity entity) {
        return entity != null && entity.songs != null && !entity.songs.isEmpty();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public List<KGSong> getSongs() {
        return songs;
    }

    public void setSongs(List<KGSong> songs) {
        this.songs = songs;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public String toString() {
        return "AIRecEntity{status=" + status + ", errorCode=" + errorCode + ", songs="
                + (songs == null ? 0 : songs.size()) + "}";
    }
}
