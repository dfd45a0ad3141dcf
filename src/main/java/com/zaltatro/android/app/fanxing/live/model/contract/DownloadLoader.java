package com.zaltatro.android.app.fanxing.live.model.contract;

import com.zaltatro.fanxing.guidedownload.entity.GuidedDownload1003Entity;

/** The live list's guided-download card (the live app's download offer). */
public interface DownloadLoader {
    void loadGuidedDownload();

    GuidedDownload1003Entity getGuidedDownloadEntity();
}
