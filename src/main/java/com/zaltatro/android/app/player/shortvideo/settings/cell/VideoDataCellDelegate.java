/*
 * Loads sliced short-video id pages on demand and turns every kept line of entries into a
 * VideoCell keyed by slice id and line number. Callers get a list covering lines from 0 to the end
 * they ask for. getVideos pages through SliceIdsRequest under the object's monitor and runs
 * filterAndSort on each page, which drops repeated or too-short lines and, when enabled, filtered
 * MV lines; it can also reorder the first page and stop paging. Seen video ids live in a set under
 * a separate lock and are pushed as a copy to a weakly held Callback after each page.
 * checkLineUnique remembers the first line and index seen per stamp.
 */
package com.zaltatro.android.app.player.shortvideo.settings.cell;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;
import com.zaltatro.android.app.player.shortvideo.playback.PlaybackConfig;
import com.zaltatro.android.app.player.shortvideo.playback.SliceFilter;
import com.zaltatro.android.app.player.shortvideo.protocol.SliceIdsRequest;
import com.zaltatro.android.app.player.shortvideo.settings.SliceSvDataDelegate;
import com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil;
import com.zaltatro.android.app.player.shortvideo.videodata.VideoCellUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKeys;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class VideoDataCellDelegate {
    private long delegateId;
    private int pageSize;
    /**
     * Held weakly so this delegate does not keep the listener alive; once the listener is
     * collected, page notifications are dropped.
     */
    private WeakReference<Callback> callback;
    /**
     * Cells keyed by VideoCellUtil.buildKey of slice id and line number, guarded by this like the
     * paging fields below.
     */
    private HashMap<String, VideoCell> cells;
    /**
     * Every video id stored so far, guarded by lock; filterAndSort uses it to spot repeated lines
     * on later pages.
     */
    private HashSet<String> videoIds;
    /**
     * Monitor for videoIds and lineKeys only, separate from this, so containsVideoId and
     * checkLineUnique can run while getVideos holds this during page loads.
     */
    private final Byte[] lock = new Byte[0];
    private HashMap<String, String> lineKeys;
    private boolean hasNextPage = true;
    private int pageIndex = 1;
    /**
     * Number of lines stored so far, which is also the line number the next stored line gets.
     */
    private int maxLine;
    /**
     * Lines dropped by filterAndSort across all pages; more than 10 ends paging.
     */
    private int removedLineCount;
    private ArrayList<String> firstPageIds;

    private void notifyCallback() {
        // A copy is passed so the callback never sees the set change under it.
        HashSet<String> ids = copyVideoIds();

        Callback c = callback.get();

        if (c != null) {
            c.onVideoIdsChanged(ids);
        }
    }

    public interface Callback {
        void onVideoIdsChanged(HashSet<String> stamps);
    }

    public VideoDataCellDelegate(long delegateId, Callback callback) {
        this.delegateId = delegateId;
        cells = new HashMap<>();
        videoIds = new HashSet<>();
        firstPageIds = new ArrayList<>();
        lineKeys = new HashMap<>();
        this.callback = new WeakReference<>(callback);
    }

    public ArrayList<VideoCell> getVideos(SliceVideoParam parm, int startLine, int size) {
        synchronized (this) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                        "getVideo parm:" + parm.toString());
                KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                        "getVideo startLine:" + startLine + ",size:" + size + ",curMaxLine:" + maxLine + ",curPageIndex:" + pageIndex + ",haveNextPage:" + hasNextPage);
            }
            // 如果当前缓存还不满足
            if (maxLine < startLine + size) {
                if (!hasNextPage) {
                    if (maxLine > startLine) {
                        if (KGLog.DEBUG)
                            KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                                    "not haveNextPage curMaxLine > startLine");
                        return getVideos(parm, startLine, maxLine - startLine);
                    } else {
                        return null;
                    }
                }
                boolean existFail = false;
                while (maxLine < startLine + size && hasNextPage) {
                    SliceIdsRequest protocol = new SliceIdsRequest(pageIndex, parm);
                    VideoSliceIdsV6Entity entity = protocol.requestPage();
                    if (entity == null
                            || entity.getStatus() != 1
                            || entity.getData() == null) {
                        existFail = true;
                        if (KGLog.DEBUG)
                            KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                                    "loadVideoIdData entity is null");
                        break;
                    } else {
                        // Set from the server first; filterAndSort, called next, may still turn it
                        // off.
                        hasNextPage = entity.getNext_page() == 1;
                        pageSize = entity.getPage_size();
                        // filterAndSort removes lines from entity.getData() in place, so the loop
                        // below stores only the lines it kept.
                        filterAndSort(entity, pageIndex++, parm);
                        if (KGLog.DEBUG)
                            KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                                    "loadVideoIdData curPage:" + pageIndex + ",next_page:" + hasNextPage + ",size:" + maxLine);
                        for (List<VideoSliceIdsV6Entity.DataBean> dataBeans : entity.getData()) {
                            // index is the position within the line; maxLine is the line number
                            // and advances once per stored line.
                            int index = 0;
                            for (VideoSliceIdsV6Entity.DataBean dataBean : dataBeans) {
                                cells.put(VideoCellUtil.buildKey(dataBean.getSlice_id(), maxLine), createCell(dataBean, maxLine, index));
                                synchronized (lock) {
                                    videoIds.add(dataBean.getVideo_id());
                                }
                                // Only ids of the very first stored line are collected, since
                                // maxLine stays 0 until that line ends.
                                if (maxLine == 0) {
                                    firstPageIds.add(dataBean.getVideo_id());
                                }
                                index++;
                            }
                            maxLine++;
                        }
                        notifyCallback();
                    }
                }
                // Re-entering with the same range lets the checks above serve or shorten it, which
                // works because the monitor is reentrant. maxLine 0 with no failure means every
                // line was filtered out or none arrived, and gives null.
                if (maxLine != 0 && !existFail) {
                    return getVideos(parm, startLine, size);
                } else {
                    // After a failure, lines already stored past startLine are still returned.
                    if (existFail && maxLine > startLine) {
                        if (KGLog.DEBUG)
                            KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                                    "not haveNextPage curMaxLine > startLine existFail");
                        return getVideos(parm, startLine, maxLine - startLine);
                    }
                    if (KGLog.DEBUG)
                        KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                                "loadVideoIdData curMaxLine < dataIndex existFail:" + existFail);
                    return null;
                }
            }
            ArrayList<VideoCell> result = new ArrayList<>();
            for (int i = 0; i < startLine + size; i++) {
                VideoCell videoCell = cells.get(VideoCellUtil.buildKey(parm.sliceId, i));
                // Lines with no stored cell under parm.sliceId get an empty placeholder carrying
                // that key and line.
                if (videoCell == null) {
                    videoCell = new VideoCell();
                    videoCell.setDelegateId(parm.delegateId);
                    videoCell.setKey(parm.sliceId);
                    videoCell.setLine(i);
                }
                result.add(videoCell);
            }
            return result;
        }
    }

    public ArrayList<String> getFirstPageIds() {
        return firstPageIds;
    }

    private HashSet<String> copyVideoIds() {
        synchronized (lock) {
            return new HashSet<>(videoIds);
        }
    }

    /**
     * The first call for a stamp records line plus index and returns true; later calls return true
     * only for the same pair. For example, a first ("L", 2) stores "L2", and a later ("L", 3)
     * returns false.
     */
    public boolean checkLineUnique(String stamp, String line, int index) {
        synchronized (lock) {
            if (lineKeys.containsKey(stamp)) {
                String storedLine = lineKeys.get(stamp);
                return TextUtils.equals(line + index, storedLine);
            } else {
                lineKeys.put(stamp, line + index);
                return true;
            }
        }
    }

    public boolean containsVideoId(String videoId) {
        synchronized (lock) {
            return videoIds.contains(videoId);
        }
    }

    private VideoCell createCell(VideoSliceIdsV6Entity.DataBean adV2, int row, int index) {
        VideoCell cell = new VideoCell();
        cell.setLine(row);
        cell.setIndex(index);
        cell.setKey(adV2.getSlice_id());
        cell.setVideo(adV2);
        return cell;
    }

    private void filterAndSort(VideoSliceIdsV6Entity shortVideoEntity,
                               int pageIndex, final SliceVideoParam parm) {
        List<List<VideoSliceIdsV6Entity.DataBean>> lines = shortVideoEntity.getData();
        // 过滤
        int sliceSize = PlaybackConfig.getInstance().getMinSliceSize();
        List<List<VideoSliceIdsV6Entity.DataBean>> toRemove = new ArrayList<>();
        List<VideoSliceIdsV6Entity.DataBean> all = new ArrayList<>();
        for (List<VideoSliceIdsV6Entity.DataBean> dataBeans : lines) {
            int repeatCount = 0;

            for (VideoSliceIdsV6Entity.DataBean dataBean : dataBeans) {
                // Entries without a line name get one built from their hash code, so comparisons
                // against currentLine have a non-empty value.
                if (TextUtils.isEmpty(dataBean.getLine())) {
                    dataBean.setLine("kgcustom_" + dataBean.superHashCode());
                }
                if (containsVideoId(dataBean.getVideo_id())) {
                    repeatCount++;
                }
            }
            // A line is dropped when at least 80% of its ids were stored on earlier pages: 4
            // repeats out of 5 drops it, 3 out of 5 keeps it. An empty line also goes, since 0 >=
            // 0, which keeps line.get(0) below from failing.
            if (repeatCount >= dataBeans.size() * 0.8) {
                toRemove.add(dataBeans);
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                            "filterAndSort repeatCount:" + repeatCount + ",dataBeans.size():" + dataBeans.size() + ", remove line");
                }
            } else if (sliceSize > 0
                    && dataBeans.size() < sliceSize) {
                // 如果分页大小小于预期分页大小，关闭分页开关
                hasNextPage = false;
                toRemove.add(dataBeans);
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                            "filterAndSort sliceSize:" + sliceSize
                                    + ",dataBeans.size():" + dataBeans.size() + ", stop load next page");
                }
            }
            // Every entry of the page, removed lines included, goes to SliceFilter below.
            all.addAll(dataBeans);
        }
        removedLineCount += toRemove.size();
        if (removedLineCount > 10) {
            // 如果已经移除行数大于10行，关闭分页开关
            hasNextPage = false;
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                        "filterAndSort alreadyRemoveLine:" + removedLineCount
                                + ", stop load next page");
            }
        }
        lines.removeAll(toRemove);

        // Ids that SliceFilter picks from this page; used to drop MV lines and to order lines.
        final HashSet<String> collected = SliceFilter.getInstance().filterVideoIds(all);

        if (SliceSvDataDelegate.enabled) {
            Iterator<List<VideoSliceIdsV6Entity.DataBean>> lineIterator = lines.iterator();
            while (lineIterator.hasNext()) {
                List<VideoSliceIdsV6Entity.DataBean> line = lineIterator.next();

                VideoSliceIdsV6Entity.DataBean first = line.get(0);
                if (TextUtils.isEmpty(parm.currentLine) || !parm.currentLine.equals(first.getLine())) {
                    if (VideoTypeUtil.isMvType(first.getType())) {
                        if (collected.contains(first.getVideo_id())) {
                            // A line is dropped only if another line remains or more pages may
                            // follow, so on a final page at least one line survives this step.
                            if (lines.size() > 1 || hasNextPage) {
                                lineIterator.remove();
                                if (KGLog.DEBUG) {
                                    KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                                            "filterAndSort remove mv:" + first.toString());
                                }
                            }
                        }
                    }
                }
            }
        }

        if (pageIndex == 1 && isSortEnabled()) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_VideoDataCellDelegate_" + delegateId,
                        "filterAndSort start  sort");
            }
            // Lines are sorted ascending by how many of their ids are in collected, and counting
            // stops at the first entry of the current line. For example, a line with 0 such ids
            // comes before one with 2, and Collections.sort keeps server order for ties.
            Collections.sort(lines, new Comparator<List<VideoSliceIdsV6Entity.DataBean>>() {
                @Override
                public int compare(List<VideoSliceIdsV6Entity.DataBean> list, List<VideoSliceIdsV6Entity.DataBean> list2) {
                    int count1 = 0;
                    for (VideoSliceIdsV6Entity.DataBean dataBean : list) {
                        if (!TextUtils.isEmpty(parm.currentLine)
                                && parm.currentLine.equals(dataBean.getLine())) {
                            break;
                        }
                        if (collected.contains(dataBean.getVideo_id())) {
                            count1++;
                        }
                    }
                    int count2 = 0;
                    for (VideoSliceIdsV6Entity.DataBean dataBean : list2) {
                        if (!TextUtils.isEmpty(parm.currentLine)
                                && parm.currentLine.equals(dataBean.getLine())) {
                            break;
                        }
                        if (collected.contains(dataBean.getVideo_id())) {
                            count2++;
                        }
                    }
                    if (count1 > count2) {
                        return 1;
                    } else if (count1 < count2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    private boolean isSortEnabled() {
        return FeeConfigManager.getInstance().isEnabled(FeeConfigKeys.SV_SLICE_SORT);
    }

    public int getPageSize() {
        // Falls back to 5 until a page reports a positive size.
        return pageSize > 0 ? pageSize : 5;
    }
}
