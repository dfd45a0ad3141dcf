package com.zaltatro.common.fees.buy.entity;

import java.util.List;

/** The media store's answer to a buy query: status 1 with a buy answer a resource asked about. */
public class BuyInfoResponse {
    private int status;
    private List<AlbumFeesEntity> data;

    public int getStatus() {
        return status;
    }

    public List<AlbumFeesEntity> getList() {
        return data;
    }
}
