package com.zaltatro.android.app.player.shortvideo.protocol;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;

/** Asks the ad server for the ad videos placed among a song's short videos, on the caller's thread. */
public class SvAdRequest {

    private static final String URL = "https://sv-api.example/v1/ad/slice/list";

    private final SliceVideoParam param;

    public SvAdRequest(SliceVideoParam param) {
        this.param = param;
    }

    /** The server's answer, or null when it could not be had. */
    public SvVideoADEntity request() {
        return SvFloorsVideoProtocol.get(URL, SvFloorsVideoProtocol.songParams(param), SvVideoADEntity.class, "SvAdRequest");
    }
}
