package com.zaltatro.common.business.unicom.api;

import com.zaltatro.common.business.unicom.entity.UnicomBannerResult;

/*
 * Stand-in for the carrier's free-data package service (a billing service outside this program,
 * not rebuilt): the package is never paid here.
 */
public class UnicomBannerApi {

    /** The page's header picture: none. */
    public UnicomBannerResult fetch() {
        return new UnicomBannerResult(null);
    }
}
