package com.zaltatro.android.download;

import com.zaltatro.android.common.entity.DownloadTask;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Takes new fee information into a download page's caches: each downloading task's hash that the
 * update holds gets its new fee info, and loses its cached bought mark until the next check.
 */
public class DownloadFeeUpdater {

    public static void update(List<DownloadTask> tasks, Map<String, Object> data, Map<String, Object> feeInfoMap,
            Set<String> buyedHashes) {
        if (tasks == null || data == null) {
            return;
        }
        for (DownloadTask task : tasks) {
            String hash = task.getHash();
            if (hash != null && data.containsKey(hash)) {
                feeInfoMap.put(hash, data.get(hash));
                buyedHashes.remove(hash);
            }
        }
    }
}
