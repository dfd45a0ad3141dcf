package com.zaltatro.common.filemanager.entity;

import com.zaltatro.common.player.manager.Initiator;

/** Who asks for a download (the page's initiator) and where from (its source). */
public class DownloadParams {

    private final Initiator initiator;
    private final String source;

    private DownloadParams(Initiator initiator, String source) {
        this.initiator = initiator;
        this.source = source;
    }

    public static DownloadParams create(Initiator initiator, String source) {
        return new DownloadParams(initiator, source);
    }

    public Initiator getInitiator() {
        return initiator;
    }

    public String getSource() {
        return source;
    }
}
