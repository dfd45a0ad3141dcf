package com.zaltatro.android.mv.helper;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.android.mv.download.MvDownloadChecker;

/** An MV's download choices (MvDownloadChecker) under the video page's names. */
public class MvSelectBuilder {

    public static MvSelectDialog.MvSelectEntity createEntity(MV mv) {
        return MvDownloadChecker.createSelectEntity(mv);
    }

    /** Whether the entity's local file is on the device. */
    public static boolean isDownloaded(MvSelectDialog.MvSelectEntity entity) {
        return MvDownloadChecker.hasLocalFile(entity);
    }
}
