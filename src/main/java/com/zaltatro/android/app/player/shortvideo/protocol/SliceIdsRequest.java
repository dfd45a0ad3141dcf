package com.zaltatro.android.app.player.shortvideo.protocol;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;

/** Asks for one page of a song's lines of short videos (each a video for each of its slices), on the caller's thread. */
public class SliceIdsRequest {

    private static final String URL = "https://sv-api.example/v1/video/slice/ids";

    private final int page;
    private final SliceVideoParam param;

    public SliceIdsRequest(int page, SliceVideoParam param) {
        this.page = page;
        this.param = param;
    }

    /** The server's page, or null when it could not be had. */
    public VideoSliceIdsV6Entity requestPage() {
        return SvFloorsVideoProtocol.get(URL, SvFloorsVideoProtocol.songParams(param)
                .put("page", String.valueOf(page)), VideoSliceIdsV6Entity.class, "SliceIdsRequest");
    }
}
