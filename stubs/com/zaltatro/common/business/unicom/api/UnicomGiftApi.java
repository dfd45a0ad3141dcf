package com.zaltatro.common.business.unicom.api;

import com.zaltatro.common.business.unicom.entity.UnicomGift;

/*
 * Stand-in for the carrier's free-data package service (a billing service outside this program,
 * not rebuilt): the package is never paid here.
 */
public class UnicomGiftApi {

    /** The gift with an opened package: none. */
    public UnicomGift fetch(String phoneNumber) {
        return new UnicomGift(null);
    }
}
