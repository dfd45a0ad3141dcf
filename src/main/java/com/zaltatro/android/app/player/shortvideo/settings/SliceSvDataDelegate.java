/*
 * Builds pages of short-video info for a slice player, keeping separate paging state and an info
 * cache for each slice-type-and-source pair. A caller starts the delegate with a play id, then
 * asks getSvVideoInfo for a first or next page. Each request walks one path: the cell delegate
 * supplies the full cell list and one page is cut from it; played, reused or empty cells are
 * swapped for floor videos; an ad may replace the first cell; infos are fetched from cache or
 * network; offline videos are swapped again; and the surviving infos are stamped with cell data.
 * reset and start bracket a session, and lookups return null or false between them.
 */
package com.zaltatro.android.app.player.shortvideo.settings;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.manager.SvAdPlayRecordManager;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SliceSvDataDelegate {

    /**
     * Static, so it is shared by every instance; when false, collectPlayedIds returns an empty set
     * and only empty or reused cells are replaced.
     */
    public static boolean enabled = true;//为true时过滤本地及最近播放过的视频

    private boolean released;
    /**
     * Created lazily by getSliceThread and kept across reset, which only asks it to drop queued
     * work.
     */
    private com.zaltatro.common.worker.SliceWorkThread sliceThread;
    /**
     * Keyed by sliceType concatenated with sourceKey, for example sliceType 3 and source "abc"
     * give "3abc"; entries live until reset.
     */
    private HashMap<String, VideoSliceCache> videoCache = new HashMap<>();//缓存了视频信息
    /**
     * Monitor for released, videoCache, cellDelegate and lazy creation of the worker thread; the
     * per-cache locks below guard the cache's own state.
     */
    private final java.lang.Byte[] lock = new Byte[0];

    /**
     * Lets the floor manager skip videos the current cell delegate already holds; answers false
     * when there is no delegate, that is, before start or after reset.
     */
    private com.zaltatro.android.app.player.shortvideo.floors.SvFloorsVideoDelegate.VideoIdChecker floorFilter = new com.zaltatro.android.app.player.shortvideo.floors.SvFloorsVideoDelegate.VideoIdChecker() {
        @Override
        public boolean containsVideoId(String videoId) {
            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate delegate = getCellDelegate();
            return delegate != null && delegate.containsVideoId(videoId);
        }
    };

    /**
     * Forwards every change in the delegate's slice ids to the floor manager, reading the
     * floorManager field at call time rather than at construction.
     */
    private com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate.Callback cellListener = new com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate.Callback() {
        @Override
        public void onSliceIdsChanged(java.util.HashSet<String> set) {
            floorManager.excludeVideoIds(set);
        }
    };
    private com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate cellDelegate;
    private com.zaltatro.android.app.player.shortvideo.settings.trace.PlayTraceManager playTraceManager = new com.zaltatro.android.app.player.shortvideo.settings.trace.PlayTraceManager();
    /**
     * Field initialisers run in textual order, so floorFilter above is already set when it is
     * passed here; moving this line above it would pass null.
     */
    private com.zaltatro.android.app.player.shortvideo.floors.SvFloorsVideoDelegate floorManager = new com.zaltatro.android.app.player.shortvideo.floors.SvFloorsVideoDelegate(floorFilter);

    /**
     * Package-private, so only code in this package creates instances.
     */
    SliceSvDataDelegate() {
    }

    /**
     * Ends a session: released makes getSvVideoInfo return null and the line-type checks return
     * false until start runs again. Dropping cellDelegate makes start build a fresh one for the
     * next play id. The play traces and floor cache are cleared together, inside the lock, so no
     * request sees half-reset state.
     */
    public void reset() {
        synchronized (lock) {
            videoCache.clear();
            released = true;
            floorManager.clearCache();
            cellDelegate = null;
            if (sliceThread != null) {
                // Clears queued work on the worker thread, such as a load posted by loadDelayed,
                // so it does not run against the new session.
                sliceThread.removeCallbacksAndInstructions(null);
            }
            playTraceManager.reset();
        }
        // Logged outside the lock, since only the state changes need to be atomic.
        if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate", "SvPlayTraceManager reset");
    }


    /**
     * Read under lock because reset and start replace this field from other threads; callers keep
     * the returned reference, so it stays usable after a concurrent reset.
     */
    private com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate getCellDelegate() {
        synchronized (lock) {
            return cellDelegate;
        }
    }

    /**
     * Opens a session. A delegate that already exists is kept, so a second start without reset
     * ignores the new play id; after reset the field is null and a delegate is built for the given
     * id.
     */
    public void start(long fomatPlayId) {
        synchronized (lock) {
            released = false;
            if (cellDelegate == null) {
                cellDelegate = new com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate(fomatPlayId, cellListener);
            }
            if (floorManager == null) {
                floorManager = new com.zaltatro.android.app.player.shortvideo.floors.SvFloorsVideoDelegate(floorFilter);
            }
        }
    }


    /**
     * Per-key state for one slice type and source: a paging cursor and a cache of video infos by
     * video id. fetchVideoInfoFromNet is the only entry that pages, and it runs under netLock, so
     * dataIndex is read and advanced by one thread at a time.
     */
    private class VideoSliceCache {
        private long playId;
        private String sourceKey;
        private int sliceType;
        /**
         * Start of the next page; loadVideoData sets it to index + size once a page is cut, so a
         * loadNext request continues from there.
         */
        private int dataIndex;//当前加载到的索引 每次取一页
        private HashMap<String, SvVideoInfoEntity.DataBean> infoCache = new HashMap<>();
        //videoId:info
        private final Byte[] cacheLock = new Byte[0];
        /**
         * Serialises whole page fetches for this key, so concurrent requests cannot read the same
         * dataIndex and load the same page twice.
         */
        private final Byte[] netLock = new Byte[0];

        private VideoSliceCache(SliceVideoParam sliceParm) {
            playId = sliceParm.playId;
            sourceKey = sliceParm.sourceKey;
            sliceType = sliceParm.sliceType;
        }

        /**
         * Unions the ids of local videos with the recent-play ids for these cells; a null from
         * either source adds nothing.
         */
        private java.util.HashSet<String> collectPlayedIds(List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> cells) {
            java.util.HashSet<String> playedIdSet = new java.util.HashSet<>();
            if (enabled) {
                //本地视频id过滤
                java.util.HashSet<String> mvVideoIds = com.zaltatro.android.app.player.shortvideo.playback.SliceFilter.getInstance().getFilterVideoIds();
                if (mvVideoIds != null) {
                    playedIdSet.addAll(mvVideoIds);
                }
                //过滤最近播放数据
                java.util.HashSet<String> recentPlayIds = com.zaltatro.android.app.player.shortvideo.settings.SvRecentPlayManager.getInstance().getRecentPlayIds(cells);
                if (recentPlayIds != null) {
                    playedIdSet.addAll(recentPlayIds);
                }
            }
            return playedIdSet;
        }


        /**
         * Marks cells for replacement by floor videos, then overwrites them in place. Ad cells are
         * skipped entirely. Cells without video data are always replaced. Cells whose id was
         * played are replaced unless buildVideoInfos already accepted them. Cells the delegate
         * rejects for this source and line are also replaced. Example: [ad, empty, played C, D]
         * gives filterCells [empty, C] and videoIds {C, D}, and two floor videos are requested
         * that avoid C and D.
         */
        private void filterAlreadyPlayed(List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> cells, SliceVideoParam sliceVideoParm) {
            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate delegate = getCellDelegate();
            java.util.HashSet<String> alreadyPlayedIdSet = collectPlayedIds(cells);
            java.util.HashSet<String> videoIds = new java.util.HashSet<>();
            java.util.ArrayList<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> filterCells = new java.util.ArrayList<>();
            for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : cells) {
                if (com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isAd(cell.getType())) continue;
                if (cell.getVideoData() == null) {
                    filterCells.add(cell);
                    if (KGLog.DEBUG)
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterAlreadyPlayVideo cell is empty " + " cell:" + cell.toString());
                    // Skips the id collection below, so the ids of empty cells are not sent as
                    // exclusions.
                    continue;
                } else {
                    // Cells that buildVideoInfos already turned into infos keep their video when
                    // the same page is loaded again.
                    if (!cell.isAlreadyFilter()) {
                        if (!com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isAd(cell.getType())) {//非广告数据
                            if (alreadyPlayedIdSet.contains(cell.getVideo_id())) {
                                filterCells.add(cell);
                            }
                        }
                    }
                    if (delegate != null && !delegate.checkSliceKey(cell.getVideo_id(), sliceVideoParm.sourceKey, cell.getLineNumber())) {
                        filterCells.add(cell);
                        if (KGLog.DEBUG)
                            KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterAlreadyPlayVideo cell already use " + " cell:" + cell.toString());
                    }
                }
                // Collects the ids on this page so the floor manager does not hand back a video
                // already shown here.
                videoIds.add(cell.getVideo_id());
            }
            if (KGLog.DEBUG)
                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterAlreadyPlayVideo " + " filterCells:" + filterCells.size());
            if (filterCells.size() > 0) {
                // May return fewer videos than asked; the loop then leaves the remaining cells
                // unchanged, and filterEmptyData later removes any that still have no data.
                java.util.LinkedList<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> cellLinkedList = floorManager.getSvFloorsVideo(filterCells.size(), videoIds, sliceVideoParm);
                if (cellLinkedList != null) {
                    if (KGLog.DEBUG)
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterAlreadyPlayVideo getFloorsVideo " + " cellLinkedList:" + cellLinkedList.size());
                    for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : filterCells) {
                        if (cellLinkedList.size() > 0) {
                            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell floorVideo = cellLinkedList.remove();
                            cell.copyFrom(floorVideo);
                        }
                    }
                }
            }
        }

        /**
         * Cuts the page [index, index + size) out of the delegate's full cell list. A short tail
         * is trimmed: 12 cells with index 10 and size 5 give cells 10 and 11, and dataIndex
         * becomes 12. With index 12 the page is empty and dataIndex stays at 12. With index 15 the
         * result is null and dataIndex is unchanged. Null is also returned when there is no
         * delegate or no cell list.
         */
        private List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> loadVideoData(int index, int size, SliceVideoParam sliceVideoParm) {
            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate delegate = getCellDelegate();
            if (delegate == null) {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData cellDelegate is null");
                return null;
            }
            List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> videoDataCells = delegate.getVideoCells(sliceVideoParm, index, size);
            if (videoDataCells == null) {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData cellDelegate.getVideo is null");
                return null;
            }
            // Only a page that starts inside the list, or exactly at its end, is shrunk; a start
            // past the end keeps the requested size, so the check below fails and null is
            // returned.
            if (videoDataCells.size() >= index && videoDataCells.size() < index + size) {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData size insufficient!!! " + "videoDataCells.size:" + videoDataCells.size() + ",index:" + index + ",size:" + size);
                size = videoDataCells.size() - index;
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData size insufficient!!! newSize:" + size);
            } else {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData " + "videoDataCells.size:" + videoDataCells.size() + ",index:" + index + ",size:" + size);

            }
            if (videoDataCells.size() >= index + size) {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData start split data videoDataCells.size:" + videoDataCells.size() + ",index:" + index + ",size:" + size);
                List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> cells = new ArrayList<>();
                for (int i = index; i < index + size; i++) {
                    com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell = videoDataCells.get(i);
                    cells.add(cell);
                    if (KGLog.DEBUG)
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum + "_loadVideoIdData", cell.toString());
                }
                // Advanced before filtering, so the next page follows the original slice even when
                // cells here are replaced or removed.
                this.dataIndex = index + size;

                // Runs before ad insertion, so the ad copy below is built from a cell that has
                // already been replaced where needed.
                filterAlreadyPlayed(cells, sliceVideoParm);//过滤已经播放过的视频浮层数据

                //根据情况，视频流中插入广告信息
                if (!com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isAd(sliceVideoParm.videoType) && cells.size() > 0) {
                    boolean canShowAd = SvAdPlayRecordManager.getInstance().canShowAdToday();
                    SvVideoADEntity.DataBean dataBean = playTraceManager.pollAd(sliceVideoParm);
                    // When canShowAdToday is false, an ad still passes if its getStartAt is not
                    // -1; for example, a startAt of 5 passes and -1 is skipped.
                    if (dataBean != null && (canShowAd || (!canShowAd && dataBean.getStartAt() != -1))) {
                        boolean needFilterAd = com.zaltatro.android.app.player.shortvideo.settings.SvRecentPlayManager.getInstance().needFilterAd(dataBean);
                        if (!needFilterAd) {//不需要过滤广告
                            //首个数据有效且非广告时才替换为广告
                            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell videoCell = cells.get(0);
                            if (videoCell != null && videoCell.getVideoData() != null && !com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isAd(videoCell.getType())) {//非广告
                                com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell adVideo;
                                adVideo = com.zaltatro.android.app.player.shortvideo.videodata.VideoCellUtil.copyWithAd(cells.get(0), dataBean);
                                cells.remove(0);
                                cells.add(0, adVideo);
                                if (KGLog.DEBUG)
                                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData paly ad:" + dataBean.toString());
                            } else {
                                if (KGLog.DEBUG)
                                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData mv Video does not play ads dataBean:" + dataBean.toString());
                            }
                        } else {
                            if (KGLog.DEBUG)
                                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData need filter paly ad:" + dataBean.toString());
                        }
                    } else {
                        if (KGLog.DEBUG)
                            if (dataBean != null) {
                                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData is canShowAdToday:" + canShowAd + ", dataBean:" + dataBean.toString());
                            } else {
                                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData is not ad or canShowAdToday:" + canShowAd);
                            }
                    }
                } else {
                    if (KGLog.DEBUG)
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "loadVideoIdData mv Video does not play ads 2");
                }

                //清除空数据

                filterEmptyData(sliceVideoParm, cells);

                return cells;
            } else {
                return null;
            }
        }

        /**
         * Removes, in place, each cell that has neither video nor ad data; null or empty lists are
         * left alone.
         */
        private void filterEmptyData(SliceVideoParam sliceVideoParm, List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> cells) {
            if (cells != null && !cells.isEmpty()) {
                Iterator<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> iterator = cells.iterator();
                while (iterator.hasNext()) {
                    com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell videoCell = iterator.next();
                    if (videoCell.getVideoData() == null && videoCell.getAdData() == null) {
                        iterator.remove();
                        if (KGLog.DEBUG)
                            KGLog.warn("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterEmptyData " + "LineNumber:" + videoCell.getLineNumber() + ",ColumnNumber:" + videoCell.getColumnNumber());
                    }
                }
            }
        }

        /**
         * Falls back to 5 only when there is no delegate, and loadVideoData then returns null
         * anyway.
         */
        private int getPageSize() {
            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate delegate = getCellDelegate();
            return delegate == null ? 5 : delegate.getPageSize();
        }

        /**
         * Returns a new map holding only the cached entries for these cells' ids. The values are
         * the cached objects themselves, so edits made by buildVideoInfos also change the cache.
         */
        private HashMap<String, SvVideoInfoEntity.DataBean> getCachedInfos(List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> videoDataCells) {
            synchronized (cacheLock) {
                HashMap<String, SvVideoInfoEntity.DataBean> cacheInfos = new HashMap<>();
                //取出已缓存的视频信息
                for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : videoDataCells) {
                    if (infoCache.containsKey(cell.getVideo_id())) {
                        cacheInfos.put(cell.getVideo_id(), infoCache.get(cell.getVideo_id()));
                    }
                }
                return cacheInfos;
            }
        }

        /**
         * Merges new infos into the cache, replacing entries with the same video id.
         */
        private void cacheInfos(HashMap<String, SvVideoInfoEntity.DataBean> infoHashMap) {
            synchronized (cacheLock) {
                infoCache.putAll(infoHashMap);
            }
        }

        /**
         * Returns the infos for these cells, with cached entries first and one network request for
         * the rest. An empty line, or one starting with "kgcustom_", is sent with an empty vstr
         * id. If the request fails, the method returns null even when some infos were cached, so
         * callers treat the whole batch as failed.
         */
        private HashMap<String, SvVideoInfoEntity.DataBean> queryInfos(List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> videoDataCells) {
            HashMap<String, SvVideoInfoEntity.DataBean> cacheInfos = getCachedInfos(videoDataCells);
            ArrayList<com.zaltatro.android.app.player.shortvideo.api.SvVideoInfoRequester.SvVideoRequestInfo> infos = new ArrayList<>();
            for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : videoDataCells) {
                if (!cacheInfos.containsKey(cell.getVideo_id())) {
                    com.zaltatro.android.app.player.shortvideo.api.SvVideoInfoRequester.SvVideoRequestInfo info = new com.zaltatro.android.app.player.shortvideo.api.SvVideoInfoRequester.SvVideoRequestInfo();
                    info.setSlice_id(cell.getSliceId());
                    info.setVideo_id(cell.getVideo_id());
                    if (TextUtils.isEmpty(cell.getLine()) || cell.getLine().startsWith("kgcustom_")) {
                        info.setVstr_id("");//自定义数据
                    } else {
                        info.setVstr_id(cell.getLine());
                    }
                    infos.add(info);
                }
            }
            if (KGLog.DEBUG)
                KGLog.debug("xtc_SliceSvDataDelegate" + this.hashCode(), "querySvVideoInfoEntity need query size:" + infos.size());
            if (infos.size() > 0) {
                // The response is used at once, so the request runs on whichever thread called
                // getSvVideoInfo, including the worker thread for loadDelayed.
                SvVideoInfoEntity svVideoInfoEntity = new com.zaltatro.android.app.player.shortvideo.api.SvVideoInfoRequester().query(playId, sourceKey, sliceType, infos);
                if (svVideoInfoEntity == null) {
                    if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate" + this.hashCode(), "querySvVideoInfoEntity is null");
                    return null;
                } else {
                    HashMap<String, SvVideoInfoEntity.DataBean> newInfos = new HashMap<>();
                    // Keyed by video_id; ids the server leaves out stay absent, and
                    // buildVideoInfos logs their cells as failed queries.
                    for (SvVideoInfoEntity.DataBean info : svVideoInfoEntity.data) {
                        newInfos.put(info.video_id, info);
                    }
                    // The same objects go into the cache and the result, so later stamping is
                    // visible in both.
                    cacheInfos(newInfos);
                    cacheInfos.putAll(newInfos);
                }
            }
            return cacheInfos;
        }


        /**
         * Treats any info whose video_status is not 1 as offline and overwrites those cells with
         * floor videos. It then queries infos for the new ids and merges them into bufferInfos.
         * Cells without an info entry are left untouched. If the floor supply or the follow-up
         * query fails, the affected cells have no usable info and buildVideoInfos drops them.
         */
        private void filterOffline(HashMap<String, SvVideoInfoEntity.DataBean> bufferInfos, List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> videoDataCells, SliceVideoParam sliceVideoParm) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterData start ");
            }
            int needFilterCount = 0;
            List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> filterCells = new ArrayList<>();//需要过滤的数据
            java.util.HashSet<String> videoIds = new java.util.HashSet<>();
            for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : videoDataCells) {
                if (bufferInfos.containsKey(cell.getVideo_id())) {
                    SvVideoInfoEntity.DataBean dataBean = bufferInfos.get(cell.getVideo_id());
                    if (dataBean != null && dataBean.video_status != 1) {
                        needFilterCount++;
                        filterCells.add(cell);
                    }
                }
                // Every id on the page, offline ones included, is excluded from the floor request.
                videoIds.add(cell.getVideo_id());
            }
            if (KGLog.DEBUG)
                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterData needFilterCount:" + needFilterCount);
            if (needFilterCount > 0) {
                java.util.LinkedList<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> cellLinkedList = floorManager.getSvFloorsVideo(needFilterCount, videoIds, sliceVideoParm);
                if (cellLinkedList != null) {
                    if (KGLog.DEBUG)
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterData getFloorsVideo cellLinkedList:" + cellLinkedList.size());
                    List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> replaceCells = new ArrayList<>();
                    for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : filterCells) {
                        if (cellLinkedList.size() > 0) {
                            com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell floorVideo = cellLinkedList.remove();
                            cell.copyFrom(floorVideo);
                            replaceCells.add(cell);
                        }
                    }
                    // Only cells that actually got a floor video are queried, so the request
                    // matches the number of replacements.
                    HashMap<String, SvVideoInfoEntity.DataBean> infoHashMap = queryInfos(replaceCells);
                    if (infoHashMap != null) {
                        if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterData querySvVideoInfoEntity successful");
                        bufferInfos.putAll(infoHashMap);
                    } else {
                        if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "filterData querySvVideoInfoEntity fail");
                    }
                }
            }
        }

        /**
         * Builds the final list in cell order from the infos with video_status 1. Each accepted
         * info is the cached object and is stamped with the cell's type, line, exp, slice number,
         * line number and any ad fields. hasPlayedAtLine and hasOfflineAtLine later read those
         * stamped values from the cache. Returns null only when the first info query fails.
         */
        private ArrayList<SvVideoInfoEntity.DataBean> buildVideoInfos(List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> videoDataCells, SliceVideoParam sliceVideoParm) {
            if (KGLog.DEBUG)
                KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoEntity start parm:" + sliceVideoParm.toString());
            HashMap<String, SvVideoInfoEntity.DataBean> bufferInfos = queryInfos(videoDataCells);
            if (bufferInfos == null) {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoEntity is null");
                return null;
            }
            filterOffline(bufferInfos, videoDataCells, sliceVideoParm);
            //最终填充需要的数据
            ArrayList<SvVideoInfoEntity.DataBean> dataBeans = new ArrayList<>();
            for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : videoDataCells) {
                SvVideoInfoEntity.DataBean dataBean = bufferInfos.get(cell.getVideo_id());
                if (dataBean != null) {
                    if (dataBean.video_status == 1) {
                        dataBean.dataType = cell.getType();
                        dataBean.rowID = cell.getLine();
                        dataBean._exp = cell.getExp();
                        dataBean.slice_num = sliceVideoParm.sliceNum;
                        dataBean.setLineNumber(cell.getLineNumber());//行号
                        // Stops filterAlreadyPlayed from replacing this cell if the same page is
                        // loaded again.
                        cell.setAlreadyFilter(true);
                        //收集广告信息
                        SvVideoADEntity.DataBean adDataBean = cell.getAdData();
                        if (adDataBean != null) {
                            dataBean.setAdId(adDataBean.getId());
                            dataBean.setAdTitle(adDataBean.getTitle());
                            dataBean.setAdImage(adDataBean.getImage());
                            dataBean.setAdStartTime(adDataBean.getStart_time());
                            dataBean.setAdEndTime(adDataBean.getEnd_time());
                            dataBean.setAdAccount(adDataBean.getAccount());
                            dataBean.setAdTosvip(adDataBean.getTosvip());
                            dataBean.setAdJumpType(adDataBean.getJumpType());
                            dataBean.setAdUnifiedUrl(adDataBean.getUnifiedUrl());
                            dataBean.setExposeTrack(adDataBean.getExposeTrack());
                            dataBean.setAdWatermark(adDataBean.getWatermark());
                            dataBean.setAdTimestamp(adDataBean.getTimestamp());
                            dataBean.setAdShowTimes(adDataBean.getShowTimes());
                            dataBean.setAdStartAt(adDataBean.getStartAt());
                        }
                        // Hands the stamped info, ad fields included, to the shared interaction
                        // cache.
                        com.zaltatro.android.app.player.shortvideo.playback.VideoInteractionCache.getInstance().cacheBean(dataBean);//更新本地缓存
                        dataBeans.add(dataBean);
                    } else {
                        if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoEntity data offline VideoDataCell:" + cell.toString());
                    }
                } else {
                    if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoEntity query fail VideoDataCell:" + cell.toString());
                }
            }
            return dataBeans;
        }

        /**
         * Chooses the start (the cursor for loadNext, otherwise the param's startIndex), loads and
         * filters one page, and wraps the infos with status 1. Returns null when the page is
         * missing or no usable info remains, including an empty page at the end of the list. A
         * request without loadNext also moves the cursor, to startIndex + page size.
         */
        private SvVideoInfoEntity fetchVideoInfoFromNet(boolean loadNext, SliceVideoParam sliceVideoParm) {
            synchronized (netLock) {
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoFromNetWithVideoIds: " + "dataIndex:" + dataIndex + ",loadNext:" + loadNext + ",sliceVideoParm:" + sliceVideoParm.toString());
                // Read under netLock, the same lock loadVideoData writes it under, so the
                // next-page cursor is consistent.
                int index = loadNext ? dataIndex : sliceVideoParm.startIndex;
                List<com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell> videoDataCells = loadVideoData(index, getPageSize(), sliceVideoParm);
                if (videoDataCells == null) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoFromNetWithVideoIds2: dataBeans is null");
                    }
                    return null;
                }
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoFromNetWithVideoIds3: " + "dataIndex:" + dataIndex + ", dataBeans.size:" + videoDataCells.size());
                    for (com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell cell : videoDataCells) {
                        KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum + "_cell", cell.toString());
                    }
                }
                ArrayList<SvVideoInfoEntity.DataBean> dataBeans = buildVideoInfos(videoDataCells, sliceVideoParm);
                if (dataBeans == null || dataBeans.size() == 0) {
                    if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoCall: info data is null");
                    return null;
                }
                for (SvVideoInfoEntity.DataBean dataBean : dataBeans) {
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum + "_DataBean", dataBean.toString());
                }
                SvVideoInfoEntity svVideoInfoEntity = new SvVideoInfoEntity();
                svVideoInfoEntity.data = dataBeans;
                svVideoInfoEntity.status = 1;
                if (KGLog.DEBUG)
                    KGLog.debug("xtc_SliceSvDataDelegate" + sliceVideoParm.sliceNum, "getSvVideoInfoCall: info data size:" + svVideoInfoEntity.data.size());
                return svVideoInfoEntity;
            }
        }

        /**
         * Scans every cached info linearly for one on this line number whose stamped type counts
         * as played; infos marked isFromPlayTrack are ignored. Only infos stamped by
         * buildVideoInfos carry a line number and type from the cells.
         */
        private boolean hasPlayedAtLine(int lineNum) {
            synchronized (cacheLock) {
                for (Map.Entry<String, SvVideoInfoEntity.DataBean> item : infoCache.entrySet()) {
                    if (!item.getValue().isFromPlayTrack && item.getValue().getLineNumber() == lineNum && com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isPlayedType(item.getValue().dataType)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Same scan as hasPlayedAtLine, matching offline types instead.
         */
        private boolean hasOfflineAtLine(int rowNum) {
            synchronized (cacheLock) {
                for (Map.Entry<String, SvVideoInfoEntity.DataBean> item : infoCache.entrySet()) {
                    if (!item.getValue().isFromPlayTrack && item.getValue().getLineNumber() == rowNum && com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isOfflineType(item.getValue().dataType)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns the delegate's first-page ids, or null when no session is started.
     */
    public ArrayList<String> getVideoIds() {
        com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCellDelegate delegate = getCellDelegate();
        if (delegate == null) {
            if (KGLog.DEBUG) KGLog.debug("xtc_SliceSvDataDelegate", "loadVideoIdData cellDelegate is null");
            return null;
        }
        return delegate.getFirstPageVideoIds();
    }

    /**
     * Creates the worker thread on first use; the second check inside the lock stops two threads
     * that both saw null from creating two threads.
     */
    private com.zaltatro.common.worker.SliceWorkThread getSliceThread() {
        if (sliceThread == null) {
            synchronized (lock) {
                if (sliceThread == null) {
                    sliceThread = new com.zaltatro.common.worker.SliceWorkThread("slice_data_thread");//创建线程
                }
            }
        }
        return sliceThread;
    }

    /**
     * Runs a first-page load on the worker thread after 1000 ms. The returned entity is not kept:
     * the effect is a filled info cache and a cursor set to the page end. The task is queued on
     * the worker thread that reset asks to drop queued work.
     */
    void loadDelayed(final SliceVideoParam sliceVideoParm) {
        getSliceThread().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSvVideoInfo(false, sliceVideoParm);
            }
        }, 1000);
    }


    /**
     * Returns null while released. Otherwise it finds or creates the cache for this key under the
     * lock, then runs the fetch outside it, so a slow network request does not hold the lock that
     * reset and start need.
     */
    SvVideoInfoEntity getSvVideoInfo(boolean loadNext, SliceVideoParam sliceVideoParm) {
        VideoSliceCache sliceCache;
        synchronized (lock) {
            if (this.released) return null;
            String key = sliceVideoParm.sliceType + sliceVideoParm.sourceKey;//key的设置 sliceType + sourceKey
            if (videoCache.containsKey(key)) {
                sliceCache = videoCache.get(key);
            } else {
                sliceCache = new VideoSliceCache(sliceVideoParm);
                videoCache.put(key, sliceCache);
            }
        }
        if (sliceCache == null) return null;
        return sliceCache.fetchVideoInfoFromNet(loadNext, sliceVideoParm);
    }

    /**
     * Uses videoType where getSvVideoInfo uses sliceType, so the two must match for a cache to be
     * found. Unlike getSvVideoInfo, it never creates a cache, and an unknown key gives false.
     */
    boolean hasPlayedType(String sourceKey, int videoType, int rowNum) {
        VideoSliceCache sliceCache = null;
        synchronized (lock) {
            if (this.released) return false;
            String key = videoType + sourceKey;
            if (videoCache.containsKey(key)) {
                sliceCache = videoCache.get(key);
            }
        }
        return sliceCache != null && sliceCache.hasPlayedAtLine(rowNum);
    }

    /**
     * Same lookup as hasPlayedType, answering from the offline scan.
     */
    boolean hasOfflineType(String sourceKey, int videoType, int rowNum) {
        VideoSliceCache sliceCache = null;
        synchronized (lock) {
            if (this.released) return false;
            String key = videoType + sourceKey;
            if (videoCache.containsKey(key)) {
                sliceCache = videoCache.get(key);
            }
        }
        return sliceCache != null && sliceCache.hasOfflineAtLine(rowNum);
    }

    /**
     * Ad tracking is held by playTraceManager for the whole session and cleared only by reset.
     */
    boolean hasVideoAd(long mixId, String sliceId) {
        return playTraceManager.hasAd(mixId, sliceId);
    }

    void removePlayedAd(long mixId, String sliceId) {
        playTraceManager.removeAd(mixId, sliceId);
    }

    boolean hasPlayTrace(long playId, String videoId) {
        return playTraceManager.hasTrace(playId, videoId);
    }

    /**
     * Traces are kept until reset clears playTraceManager.
     */
    void recordPlayTrace(long playId, String videoId) {
        playTraceManager.recordTrace(playId, videoId);
    }

    /**
     * The floor manager uses these slice ids to choose replacement videos.
     */
    void updateSlices(SliceListEntity sliceListEntity) {
        floorManager.setSliceIds(sliceListEntity);
    }

    /**
     * Calls pollAd only for its effect on the trace manager; the ad it returns is discarded.
     */
    void recordPlay(SliceVideoParam parm) {
        playTraceManager.pollAd(parm);
    }


}
