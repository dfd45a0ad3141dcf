package com.zaltatro.framework.netmusic.bills.entity;

import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a song list as the catalogue server answers it: status 1 for success with its songs
 * and the list's total, else an error code and message. A response without songs keeps an empty
 * list.
 */
public class SongListResponse {
    private int status;
    private int errorCode;
    private String errorMessage;
    private int total;
    private int totalCount;
    private ArrayList<KGSong> songs = new ArrayList<>();
    private List<KGMusicForUI> musics = new ArrayList<>();
    private com.zaltatro.common.network.PageInfo pageInfo;

    /** Where this page stands among the list's pages; null when the answer didn't say. */
    public com.zaltatro.common.network.PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(com.zaltatro.common.network.PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public boolean isSuccess() {
        return status == 1;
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<KGSong> getSongs() {
        return songs;
    }

    public void setSongs(ArrayList<KGSong> songs) {
        this.songs = songs;
    }

    /** The rows a list page built from the songs. */
    public List<KGMusicForUI> getMusics() {
        return musics;
    }

    public void setMusics(List<KGMusicForUI> musics) {
        this.musics = musics;
    }

    /** Whether the other response holds the same songs (by hash, in order) and total. */
    public boolean isSame(SongListResponse other) {
        if (other == null || other.total != total || other.songs.size() != songs.size()) {
            return false;
        }
        for (int i = 0; i < songs.size(); i++) {
            String hash = songs.get(i).getHashValue();
            String otherHash = other.songs.get(i).getHashValue();
            if (hash == null ? otherHash != null : !hash.equalsIgnoreCase(otherHash)) {
                return false;
            }
        }
        return true;
    }
}
