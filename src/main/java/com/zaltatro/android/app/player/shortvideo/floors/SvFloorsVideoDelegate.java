/*
 * Supplies batches of short-video cells matched to a play duration, using per-length caches filled
 * from paged server requests. setSliceIds records the distinct rounded slice lengths, and
 * getSvFloorsVideo maps a duration to one of them. getFromCache then takes cells from that
 * length's SliceCache; while it falls short, it fetches the next page with SvFloorsVideoProtocol,
 * adds the new cells and retries, finally topping up with reshuffled earlier cells. A global
 * seen-id set, each cache's id set and an optional weakly held checker keep a video from being
 * cached twice. Whole requests are serialized on the delegate itself, while cache state is guarded
 * by lock.
 */
package com.zaltatro.android.app.player.shortvideo.floors;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell;
import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvFloorsVideoEntity;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;
import com.zaltatro.android.app.player.shortvideo.protocol.SvFloorsVideoProtocol;
import com.zaltatro.common.utils.KGLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class SvFloorsVideoDelegate {
    /**
     * An empty array used only as a monitor for the caches, the slice-length list and the seen-id
     * set. SliceCache methods take their own lock nested inside it.
     */
    private final Byte[] lock = new Byte[0];
    /**
     * The next server page to request, shared by every slice length. getFromCache stops requesting
     * once it passes 100 or hasNextPage turns false, and only clearCache resets both.
     */
    private int curPage = 1;
    private boolean hasNextPage = true;

    /**
     * Keyed by the rounded slice length the cells were fetched for.
     */
    private SparseArray<SliceCache> sliceCaches = new SparseArray<>();
    /**
     * Duplicate-free rounded slice lengths written by setSliceIds and scanned by getSvFloorsVideo
     * to choose a cache key.
     */
    private ArrayList<Integer> sliceTimeList = new ArrayList<>();
    // 已有数据的videoId集合，避免重复添加
    private HashSet<String> videoIds = new HashSet<>();
    // videoId检查器
    private WeakReference<VideoIdChecker> checkerRef;

    /**
     * Only a weak reference is kept. Once the checker is collected, isVideoIdCached returns false
     * and nothing is filtered by it.
     */
    public SvFloorsVideoDelegate(VideoIdChecker videoIdChecker) {
        checkerRef = new WeakReference<>(videoIdChecker);
    }

    /**
     * Removes the given ids from every slice cache and adds them to the seen set, so pages fetched
     * later cannot bring them back. A null set does nothing.
     */
    public void excludeVideoIds(HashSet<String> excludeVideoIds) {
        if (excludeVideoIds == null) {
            return;
        }
        synchronized (lock) {
            int size = sliceCaches.size();
            for (int i = 0; i < size; i++) {
                SliceCache sliceCache = sliceCaches.valueAt(i);
                if (sliceCache != null) {
                    sliceCache.removeVideoIds(excludeVideoIds);
                }
            }
            videoIds.addAll(excludeVideoIds);
        }
    }

    /**
     * 检查videoId状态
     */
    private boolean isVideoIdCached(String videoId) {
        VideoIdChecker checker = checkerRef.get();
        return checker != null && checker.containsVideoId(videoId);
    }

    public LinkedList<VideoDataCell> getSvFloorsVideo(int needNum, HashSet<String> excludeVideoIdSet, SliceVideoParam sliceVideoParam) {
        // Locking on this serializes whole requests, including the blocking page fetches in
        // getFromCache. lock is held only for the short reads and writes of cache state.
        synchronized (this) {
            // A request for zero cells returns null rather than an empty list, so callers must
            // check for null.
            if (needNum == 0) {
                return null;
            }
            if (KGLog.DEBUG)
                KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideo sliceVideoParm:" + sliceVideoParam.toString() + ",needNum:" + needNum);

            Integer sliceTime = null;
            // The list is ascending, so this takes the smallest listed length strictly above the
            // duration. With [15, 30, 60] and duration 20 it picks 30. A duration of exactly 60
            // matches nothing.
            synchronized (lock) {
                for (Integer time : sliceTimeList) {
                    if (sliceVideoParam.getDuration() < time) {
                        sliceTime = time;
                        break;
                    }
                }
            }
            if (sliceTime == null) {
                // When no listed length exceeds the duration, including before setSliceIds has
                // run, the duration itself is used, rounded half up. With [15, 30, 60], a duration
                // of 60 becomes 60.
                sliceTime = (int) (sliceVideoParam.getDuration() + 0.5f);
            }
            if (KGLog.DEBUG)
                KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideo sliceTime:" + sliceTime);

            // Passing null tells getFromCache to start a new result list.
            return getFromCache(sliceVideoParam, null, needNum, excludeVideoIdSet, sliceTime);
        }

    }

    /**
     * Recursive. Each round tries the cache and, if still short, fetches one more page and calls
     * itself with the same partly filled list. The recursion ends when the cache suffices, a
     * request fails or returns no data, curPage passes 100, or the server reports no next page.
     */
    private LinkedList<VideoDataCell> getFromCache(SliceVideoParam sliceVideoParam, LinkedList<VideoDataCell> videoDataCells, int needNum, HashSet<String> excludeVideoIdSet, int sliceTime) {
        if (videoDataCells == null) {
            if (KGLog.DEBUG)
                KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache new  videoDataCells");
            videoDataCells = new LinkedList<>();
        }
        if (KGLog.DEBUG)
            KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache num:" + needNum + ",slice_time:" + sliceTime);

        if (tryFillFromCache(videoDataCells, needNum, excludeVideoIdSet, sliceTime)) {
            if (KGLog.DEBUG)
                KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache successful");
            return videoDataCells;
        } else if (curPage <= 100 && hasNextPage) {
            if (KGLog.DEBUG)
                KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache SvFloorsVideoProtocol before mCurPage:" + curPage);
            SvFloorsVideoProtocol svFloorsVideoProtocol = new SvFloorsVideoProtocol(sliceVideoParam, curPage, sliceTime, excludeVideoIdSet);
            // request() returns its result directly, so the calling thread waits for the page.
            SvFloorsVideoEntity svFloorsVideoEntity = svFloorsVideoProtocol.request();

            if (svFloorsVideoEntity != null && svFloorsVideoEntity.getStatus() == 1
                    && svFloorsVideoEntity.getData() != null && svFloorsVideoEntity.getData().size() > 0) {
                if (KGLog.DEBUG)
                    KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache SvFloorsVideoProtocol successful");
                // The page advances only after a usable response. A failed or empty response
                // leaves curPage and hasNextPage unchanged, so the next call asks for the same
                // page again.
                hasNextPage = svFloorsVideoEntity.getNext_page() == 1;
                curPage++;
                // Only the first DataBean of the response is used, and addVideoDataCells drops it
                // if its slice_time differs from the requested length.
                addVideoDataCells(sliceTime, svFloorsVideoEntity.getData().get(0));
                return getFromCache(sliceVideoParam, videoDataCells, needNum, excludeVideoIdSet, sliceTime);
            } else {
                if (KGLog.DEBUG)
                    KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache SvFloorsVideoProtocol fail");
                // With no fresh data, fillFinal drains whatever the cache holds and tops up with
                // reused cells.
                fillFinalFromCache(videoDataCells, needNum, excludeVideoIdSet, sliceTime);
                return videoDataCells;
            }

        } else {
            if (KGLog.DEBUG)
                KGLog.log("xtc_SvFloorsVideoDelegate", "getSvFloorsVideoCache SvFloorsVideoProtocol mCurPage:" + curPage + ",havePage:" + hasNextPage);
            fillFinalFromCache(videoDataCells, needNum, excludeVideoIdSet, sliceTime);
            return videoDataCells;
        }
    }

    /**
     * Any id already in the seen set is skipped. Otherwise the id is marked seen before the
     * per-cache and checker tests, so a video rejected by the checker is not offered again by
     * later pages until clearCache.
     */
    private void addVideoDataCells(int sliceTime, SvFloorsVideoEntity.DataBean dataBean) {
        synchronized (lock) {
            if (dataBean.getSlice_time() != sliceTime) {
                return;
            }
            SliceCache sliceCache = sliceCaches.get(sliceTime);
            if (sliceCache == null) {
                sliceCache = new SliceCache();
                sliceCaches.put(sliceTime, sliceCache);
            }
            int validCount = 0;
            for (SvFloorsVideoEntity.DataBean.VideoDataBean videoDataBean : dataBean.getVideo_data()) {
                if (videoIds.contains(videoDataBean.getVideo_id())) {
                    if (KGLog.DEBUG)
                        KGLog.log("xtc_SvFloorsVideoDelegate", "addVideoDataCell all already exist videoDataBean:" + videoDataBean.toString());
                    continue;
                }
                videoIds.add(videoDataBean.getVideo_id());

                if (sliceCache.containsVideoId(videoDataBean.getVideo_id())) {
                    if (KGLog.DEBUG)
                        KGLog.log("xtc_SvFloorsVideoDelegate", "addVideoDataCell cur time already exist videoDataBean:" + videoDataBean.toString());
                    continue;
                }

                if (isVideoIdCached(videoDataBean.getVideo_id())) {
                    if (KGLog.DEBUG)
                        KGLog.log("xtc_SvFloorsVideoDelegate", "addVideoDataCell cell already exist videoDataBean:" + videoDataBean.toString());
                    continue;
                }

                validCount++;
                sliceCache.addCell(toVideoDataCell(videoDataBean));
            }

            if (KGLog.DEBUG)
                KGLog.debug("xtc_SvFloorsVideoDelegate", "addVideoDataCell vaildCount:" + validCount);
        }
    }

    private VideoDataCell toVideoDataCell(SvFloorsVideoEntity.DataBean.VideoDataBean videoDataBean) {
        if (TextUtils.isEmpty(videoDataBean.getLine())) {
            // An empty line is replaced on the incoming bean itself with a generated value built
            // from superHashCode, so every cell carries a non-empty line.
            videoDataBean.setLine("kgcustom_" + videoDataBean.superHashCode());
        }
        // The cell's data holds just these five fields copied from the server bean.
        VideoSliceIdsV6Entity.DataBean dataBean = new VideoSliceIdsV6Entity.DataBean();
        dataBean.set_exp(videoDataBean.get_exp());
        dataBean.setVideo_id(videoDataBean.getVideo_id());
        dataBean.setLine(videoDataBean.getLine());
        dataBean.setType(videoDataBean.getType());
        dataBean.setViews(videoDataBean.getViews());
        VideoDataCell videoDataCell = new VideoDataCell();
        videoDataCell.setVideoData(dataBean);
        return videoDataCell;
    }

    private boolean tryFillFromCache(LinkedList<VideoDataCell> videoDataCells, int needNum, HashSet<String> excludeVideoIdSet, int sliceTime) {
        synchronized (lock) {
            SliceCache sliceCache = sliceCaches.get(sliceTime);
            // Having no cache yet for this length counts as not filled, which makes getFromCache
            // request a page.
            return sliceCache != null && sliceCache.fillCells(videoDataCells, needNum, excludeVideoIdSet);
        }
    }

    private void fillFinalFromCache(LinkedList<VideoDataCell> videoDataCells, int needNum, HashSet<String> excludeVideoIdSet, int sliceTime) {
        synchronized (lock) {
            SliceCache sliceCache = sliceCaches.get(sliceTime);
            if (sliceCache != null) {
                sliceCache.fillFinal(videoDataCells, needNum, excludeVideoIdSet);
            }
        }
    }

    /**
     * Returns the delegate to its initial state: caches, slice lengths, the seen set and paging
     * are all reset, while the checker reference is kept.
     */
    public void clearCache() {
        synchronized (lock) {
            sliceCaches.clear();
            sliceTimeList.clear();
            curPage = 1;
            hasNextPage = true;
            videoIds.clear();
        }
    }

    public void setSliceIds(SliceListEntity sliceListEntity) {
        synchronized (lock) {
            // A null or empty entity leaves the previous slice lengths in place. Existing slice
            // caches are not cleared here.
            if (sliceListEntity != null && sliceListEntity.data != null && sliceListEntity.data.size() > 0) {
                sliceTimeList.clear();
                ArrayList<Integer> sliceTimeList2 = new ArrayList<>();

                for (SliceListEntity.DataBean dataBean : sliceListEntity.data) {
                    // Each slice length is rounded half up to an int. Slices 0 to 15.2, 15.2 to
                    // 30.4 and 30.4 to 90 give 15, 15 and 60, which the loop below reduces to [15,
                    // 60].
                    int sliceTime = (int) (dataBean.slice_end - dataBean.slice_start + 0.5f);
                    sliceTimeList2.add(sliceTime);
                }
                //repeat data
                Collections.sort(sliceTimeList2);
                HashSet<Integer> sliceTimeHashSet = new HashSet<>();
                for (Integer sliceTime : sliceTimeList2) {
                    if (!sliceTimeHashSet.contains(sliceTime)) {
                        sliceTimeHashSet.add(sliceTime);
                        sliceTimeList.add(sliceTime);
                    }
                }
                Collections.sort(sliceTimeList);
                if (KGLog.DEBUG)
                    KGLog.log("xtc_SvFloorsVideoDelegate", "setSliceIds mSliceTimeList:" + sliceTimeList.toString());
            }
        }
    }

    /**
     * It is cache for one point of time.
     */
    private static class SliceCache {
        /**
         * Ids ever added to or excluded from this cache; addCell refuses any id already here.
         */
        private HashSet<String> videoIds = new HashSet<>();
        /**
         * Queue of cells not yet handed out, consumed from the front by fillCells and fillFinal.
         */
        private LinkedList<VideoDataCell> cells = new LinkedList<>();
        /**
         * Every cell ever added, trimmed only by removeVideoIds and never consumed. fillFinal
         * reshuffles it to reuse cells once the queue runs dry.
         */
        private ArrayList<VideoDataCell> shuffleCells = new ArrayList<>();

        SliceCache() {
        }

        /**
         * 删除指定的id标识
         */
        void removeVideoIds(HashSet<String> excludeVideoIds) {
            // The excluded ids are also recorded in videoIds below, so addCell will not accept
            // them later.
            synchronized (this) {
                Iterator<VideoDataCell> iterator = cells.iterator();
                while (iterator.hasNext()) {
                    VideoDataCell videoDataCell = iterator.next();
                    if (excludeVideoIds.contains(videoDataCell.getVideo_id())) {
                        iterator.remove();
                    }
                }
                iterator = shuffleCells.iterator();
                while (iterator.hasNext()) {
                    VideoDataCell videoDataCell = iterator.next();
                    if (excludeVideoIds.contains(videoDataCell.getVideo_id())) {
                        iterator.remove();
                    }
                }
                videoIds.addAll(excludeVideoIds);
            }
        }

        synchronized boolean containsVideoId(String videoId) {
            return videoIds.contains(videoId);
        }

        synchronized void addCell(VideoDataCell videoDataCell) {
            if (!videoIds.contains(videoDataCell.getVideo_id())) {
                videoIds.add(videoDataCell.getVideo_id());
                cells.add(videoDataCell);
                shuffleCells.add(videoDataCell);
            }
        }

        /**
         * 返回是否集合已满
         *
         * @param videoDataCells 待填充的集合
         * @param needNum        返回的目标集合数
         * @return true:videoDataCells集合已满；false:视频数不足
         */
        boolean fillCells(LinkedList<VideoDataCell> videoDataCells, int needNum, HashSet<String> excludeVideoIdSet) {
            synchronized (this) {
                if (KGLog.DEBUG)
                    KGLog.log("xtc_SvFloorsVideoDelegate", "getVideoDataCell:" + videoDataCells.size() + ",num:" + needNum);

                // The test compares the queue with the whole needNum, not the shortfall. With
                // needNum 5, two cells already gathered and four queued, nothing is taken and
                // false is returned.
                if (needNum <= cells.size()) {
                    if (needNum <= videoDataCells.size()) {
                        return true;
                    }

                    int needNum2 = needNum - videoDataCells.size();
                    for (int i = 0; i < needNum2; i++) {
                        // Each drawn cell leaves the queue even when it is excluded, and excluded
                        // ones are dropped. With needNum 3, an empty list and one of the first
                        // three excluded, two cells are added, false is returned, and the caller
                        // fetches another page.
                        VideoDataCell videoDataCell = cells.removeFirst();
                        if (!excludeVideoIdSet.contains(videoDataCell.getVideo_id())) {
                            videoDataCells.add(videoDataCell);
                        }
                    }

                    return needNum <= videoDataCells.size();

                } else {
                    if (KGLog.DEBUG)
                        KGLog.log("xtc_SvFloorsVideoDelegate", "getVideoDataCell num > videoDataCellLinkedList.size");
                }
                return false;
            }
        }

        /**
         * 获取最终的视频组
         *
         * @param videoDataCells 待填充的集合
         * @param needNum        返回的目标集合数
         */
        void fillFinal(LinkedList<VideoDataCell> videoDataCells, int needNum, HashSet<String> excludeVideoIdSet) {
            synchronized (this) {
                if (KGLog.DEBUG)
                    KGLog.log("xtc_SvFloorsVideoDelegate", "getFinalVideoDataCell:" + videoDataCells.size() + ",num:" + needNum);

                // The whole queue is drained, even past needNum, so the result can be longer than
                // requested.
                int originSize = cells.size();
                VideoDataCell videoDataCell;
                for (int i = 0; i < originSize; i++) {
                    videoDataCell = cells.removeFirst();
                    if (!excludeVideoIdSet.contains(videoDataCell.getVideo_id())) {
                        videoDataCells.add(videoDataCell);
                    }
                }
                if (videoDataCells.size() < needNum) {
                    if (KGLog.DEBUG)
                        KGLog.log("xtc_SvFloorsVideoDelegate", "getFinalVideoDataCell need cells:" + videoDataCells.size() + ", num:" + needNum);

                    // shuffleCells still holds cells handed out earlier, including the ones just
                    // drained, so the top-up can repeat a video already in the list. The loop
                    // stops at exactly needNum or when the shuffled list runs out.
                    Collections.shuffle(shuffleCells);
                    for (VideoDataCell videoDataCell2 : shuffleCells) {
                        if (videoDataCells.size() == needNum) {
                            break;
                        }
                        if (!excludeVideoIdSet.contains(videoDataCell2.getVideo_id())) {
                            videoDataCells.add(videoDataCell2);
                        }
                    }
                } else {
                    if (KGLog.DEBUG)
                        KGLog.log("xtc_SvFloorsVideoDelegate", "getFinalVideoDataCell no need");

                }
            }
        }
    }

    /**
     * Reports videos the owner already holds. addVideoDataCells skips any id for which it returns
     * true.
     */
    public interface VideoIdChecker {
        /**
         * 是否已存在指定对象
         *
         * @param id 唯一标识符
         */
        boolean containsVideoId(String id);
    }
}
