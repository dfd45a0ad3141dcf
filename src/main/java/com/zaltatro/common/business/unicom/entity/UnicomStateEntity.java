package com.zaltatro.common.business.unicom.entity;

/** The carrier free-data state that the carrier check answered, by its code. */
public class UnicomStateEntity {

    public final int code;

    public UnicomStateEntity(int code) {
        this.code = code;
    }
}
