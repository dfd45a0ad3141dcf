package com.zaltatro.common.filemanager.downloadengine;

import com.zaltatro.common.filemanager.entity.DownloadParams;

/** Builds the parameters that an engine restarts a job with. */
public class DownloadParamsBuilder {

    /** A job restarts with the parameters it was started with. */
    public static DownloadParams build(DownloadEngine engine, DownloadParams params) {
        return params;
    }
}
