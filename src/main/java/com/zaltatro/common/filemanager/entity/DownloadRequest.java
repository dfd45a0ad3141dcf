package com.zaltatro.common.filemanager.entity;

import com.zaltatro.common.player.manager.Initiator;

/** What starts a download: who asked and from where (DownloadParams), under the video page's name. */
public class DownloadRequest {
    private final DownloadParams params;

    private DownloadRequest(DownloadParams params) {
        this.params = params;
    }

    public static DownloadRequest create(Initiator initiator, String source) {
        return new DownloadRequest(DownloadParams.create(initiator, source));
    }

    public DownloadParams getParams() {
        return params;
    }
}
