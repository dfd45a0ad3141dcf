package com.zaltatro.common.musicfees.entity;

/** A song with its fee answer ({@link com.zaltatro.common.fees.core.FeesWrapper}) under the name that some pages use. */
public class FeesWrapper<T> extends com.zaltatro.common.fees.core.FeesWrapper<T> {

    public FeesWrapper(T data) {
        super(data);
    }
}
