package com.zaltatro.android.musiccircle.cache;

import com.zaltatro.android.musiccircle.bean.DynamicEntity;

/** A dynamic whose upload failed, as the disk cache keeps it until it is sent again. */
public class DynamicCacheEntity {
    private DynamicEntity entity;

    public DynamicEntity getEntity() {
        return entity;
    }

    public void setEntity(DynamicEntity entity) {
        this.entity = entity;
    }
}
