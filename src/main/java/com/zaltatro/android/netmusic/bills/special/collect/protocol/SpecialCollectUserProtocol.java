package com.zaltatro.android.netmusic.bills.special.collect.protocol;

/** The collecting users of a playlist, for the song list's header (the same request as CollectUserProtocol). */
public class SpecialCollectUserProtocol extends CollectUserProtocol {

    public static class Result extends CollectUserProtocol.Result {
    }

    @Override
    protected CollectUserProtocol.Result newResult() {
        return new Result();
    }
}
