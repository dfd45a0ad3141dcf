package com.zaltatro.framework.netmusic.bills.entity;

/** A page of a playlist's songs, as the list server answers it (see SongListResponse). */
public class SpecialSongsResponse extends SongListResponse {

    /** The page that a fetch gave, as a SpecialSongsResponse. */
    public static SpecialSongsResponse of(SongListResponse page) {
        SpecialSongsResponse response = new SpecialSongsResponse();
        response.setStatus(page.getStatus());
        response.setErrorCode(page.getErrorCode());
        response.setErrorMessage(page.getErrorMessage());
        response.setTotal(page.getTotal());
        response.setSongs(page.getSongs());
        return response;
    }
}
