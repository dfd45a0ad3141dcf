package com.zaltatro.common.fees.check.entity;

/** A song to check the user's rights on (the fee query's resource, under the fee check's name). */
public class FeeResource extends com.zaltatro.common.fees.query.entity.FeeResource {

    public FeeResource(String hash, String bitrate, String type) {
        super(hash, bitrate, type);
    }
}
