package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.MV;

import java.util.List;

/** Sets each MV's download state from the download table (MvDbHelper). */
public class MvDatabaseHelper {

    public static boolean fillDownloadState(List<MV> mvs) {
        return MvDbHelper.updateMvList(mvs);
    }
}
