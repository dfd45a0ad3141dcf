package com.zaltatro.android.audiobook.asset.download.util;

import com.zaltatro.android.common.entity.DownloadTask;

import java.util.List;

/** The file ids of download task lists, in list order, for one lookup of their files. */
public class FileIdCollector {

    @SafeVarargs
    public static long[] collect(List<DownloadTask>... lists) {
        int count = 0;
        for (List<DownloadTask> list : lists) {
            count += list == null ? 0 : list.size();
        }
        long[] ids = new long[count];
        int i = 0;
        for (List<DownloadTask> list : lists) {
            if (list != null) {
                for (DownloadTask task : list) {
                    ids[i++] = task.getFileId();
                }
            }
        }
        return ids;
    }
}
