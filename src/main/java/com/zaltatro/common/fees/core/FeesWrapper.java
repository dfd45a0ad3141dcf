package com.zaltatro.common.fees.core;

import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

/** A song (or other item) with the fee answer that the server gave for it, when it gave one. */
public class FeesWrapper<T> {

    private final T data;
    private AlbumFeesEntity entity;

    public FeesWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public AlbumFeesEntity getEntity() {
        return entity;
    }

    public AlbumFeesEntity getFeesEntity() {
        return entity;
    }

    public void setFeesEntity(AlbumFeesEntity entity) {
        this.entity = entity;
    }
}
