package com.zaltatro.android.mv.download;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.filemanager.protocol.MvUrlFetcher;

import java.io.File;

/** What of an MV can be downloaded (asked of the MV url server; blocking) and whether its file is on the device. */
public class MvDownloadChecker {

    /** The MV's download choices: the size of the file the server offers; null for an MV without a hash. */
    public static MvSelectDialog.MvSelectEntity createSelectEntity(MV mv) {
        if (mv == null || TextUtils.isEmpty(mv.getMvHash())) {
            return null;
        }
        MvSelectDialog.MvSelectEntity entity = new MvSelectDialog.MvSelectEntity();
        entity.hash = mv.getMvHash();
        MvUrlFetcher.MvUrlResult result = new MvUrlFetcher().fetchMvUrl(mv.getMvHash(), false);
        if (result != null && result.isValid()) {
            entity.sizeSd = result.getFileSize();
            entity.quality = Quality.SD;
        }
        return entity;
    }

    /** The entity's local file (see setLocalFile) is on the device. */
    public static boolean hasLocalFile(MvSelectDialog.MvSelectEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.localPath) && new File(entity.localPath).exists();
    }
}
