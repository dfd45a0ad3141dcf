package com.zaltatro.android.mymusic.entity;

/** One id of a batch request (BatchDataRequestor): the "data" list holds one of these per id. */
public class BatchDataEntity {
    public String id;

    public BatchDataEntity(String id) {
        this.id = id;
    }
}
