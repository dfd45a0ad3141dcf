package com.zaltatro.android.download.control;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a download page holds between refreshes: the downloading and downloaded rows, the files
 * cached by file id, the two groups' open states and the flags of a start-all.
 */
public class DownloadDataHolder {
    /** Fee answers by song hash, applied to the rows when a fee update arrives. */
    public Map<String, Object> feeInfoMap = new HashMap<>();
    /** Hashes of songs bought during this visit. */
    public Set<String> buyedHashes = new HashSet<>();
    /** Buy states asked this visit; emptied when the user logs in or out. */
    public Map<String, Integer> buyStateCache = new HashMap<>();
    public List<DownloadTask> downloadingTasks;
    public List<DownloadTask> downloadedTasks;
    public Map<Long, KGFile> fileMap;
    /** Guards updatedHashes, which the download callbacks fill on other threads. */
    public final Object lock = new Object();
    public Set<String> updatedHashes = new HashSet<>();
    public List<KGDownloadingInfo> downloadingInfos;
    public int feeSource;
    public String feeSourceId;
    /** A start-all waits for the login that it asked for. */
    public boolean pendingLoginStart;
    public long lastStartTime;
    public boolean dataCached;
    /** One failed download may still be retried at once. */
    public boolean retryPending;
    /** 1 while the downloading group is folded, else 0. */
    public int groupState;
    /** 1 while the downloaded group is folded, else 0. */
    public int downloadedGroupState;
    /** Downloading rows, not counting the placeholder row. */
    public int taskCount;
    /** A start of all downloads is under way. */
    public boolean startingAll;
    /** The running jobs by file id, as the page loaded them. */
    public Map<Long, KGDownloadingInfo> downloadingInfoMap = new HashMap<>();
    /** The jobs' infos cached by the page, guarded by infoLock. */
    public Map<Long, KGDownloadingInfo> infoCache = new HashMap<>();
    public final Object infoLock = new Object();
}
