/*
 * Holds a sing assignment's detail: a status, an error, and data with a title and a list of
 * KGSong. Unlike the other replies here, status, data, title and the song list all have setters,
 * so code can build or refill this object after it is read.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.INoProguard;
import java.util.List;

/**
 * A sing assignment: its title and songs (filled by SingWorkDetailConverterFactory).
 */
public class SingWorkDetailResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements INoProguard {

        private String title;
        private List<KGSong> KGSongList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes to it show in this object.
         */
        public List<KGSong> getKGSongList() {
            return KGSongList;
        }

        public void setKGSongList(List<KGSong> KGSongList) {
            this.KGSongList = KGSongList;
        }
    }
}
