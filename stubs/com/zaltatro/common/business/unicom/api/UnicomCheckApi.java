package com.zaltatro.common.business.unicom.api;

import com.zaltatro.common.business.unicom.entity.UnicomResult;

/*
 * Stand-in for the carrier's free-data package service (a billing service outside this program,
 * not rebuilt): the package is never paid here.
 */
public class UnicomCheckApi {

    /** The phone's order: none. */
    public UnicomResult check(String simNumber, String phoneNumber) {
        return new UnicomResult("000000", null, 0, false, false, phoneNumber, 0L, 0L);
    }
}
