package com.zaltatro.common.fees.model.entity;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

import java.util.List;

/** The fee server's answer to a FeesRequest: its status (1 for success) and one fee entry per song asked. */
public class FeesResponse {
    private final int status;
    private final List<AlbumFeesEntity> data;

    public FeesResponse(int status, List<AlbumFeesEntity> data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public List<AlbumFeesEntity> getData() {
        return data;
    }
}
