package com.zaltatro.common.business.unicom.api;

import com.zaltatro.common.business.unicom.entity.UnicomResult;

/*
 * Stand-in for the carrier's free-data package service (a billing service outside this program,
 * not rebuilt): the package is never paid here.
 */
public class UnicomCancelApi {

    /** Ending the trial: refused. */
    public UnicomResult cancel(String simNumber, String phoneNumber, String token, boolean unsub) {
        return new UnicomResult("1601", "本机暂不支持开通免流量服务。", 0, false, false, null, 0L, 0L);
    }
}
