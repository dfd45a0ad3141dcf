package com.zaltatro.android.audiobook.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An audiobook album as its detail page pages it: how many programs it has, how many a page
 * holds, and the play state of each program by its audio key.
 */
public class AudiobookAlbum {
    private final long albumId;
    private final int totalCount;
    private final int pageSize;
    private final Map<String, Integer> playStates = new HashMap<>();
    /** The album's intro, its free programs and the extra parameter its requests carry, as its detail answers them. */
    private String intro;
    private List<KGLongAudio> free_audios;
    private String extra_param;

    public AudiobookAlbum(long albumId, int totalCount, int pageSize) {
        this.albumId = albumId;
        this.totalCount = totalCount;
        this.pageSize = pageSize;
    }

    /** An album needs an id and a page size before its pages can be built. */
    public boolean isValid() {
        return albumId > 0 && pageSize > 0;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getIntro() {
        return intro;
    }

    public List<KGLongAudio> getFreeAudios() {
        return free_audios;
    }

    public String getExtraParam() {
        return extra_param;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPlayState(String audioKey, int playState) {
        playStates.put(audioKey, playState);
    }

    /** 0 for a program that has no state yet. */
    public int getPlayState(String audioKey) {
        Integer state = playStates.get(audioKey);
        return state == null ? 0 : state;
    }
}
