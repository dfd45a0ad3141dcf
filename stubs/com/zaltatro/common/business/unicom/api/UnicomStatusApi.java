package com.zaltatro.common.business.unicom.api;

import com.zaltatro.common.business.unicom.entity.UnicomResult;

/*
 * Stand-in for the carrier's free-data package service (a billing service outside this program,
 * not rebuilt): the package is never paid here.
 */
public class UnicomStatusApi {

    /** The SIM's package: not subscribed. */
    public UnicomResult query(String simNumber, boolean withPhone, boolean force) {
        return new UnicomResult("000000", null, 0, false, false, null, 0L, 0L);
    }
}
