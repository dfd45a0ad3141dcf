/*
 * Loads a grid of short-video rows page by page and serves it as lines of cells. getVideoCells
 * blocks while it requests pages until enough lines exist. Each page first passes through
 * filterAndSortPage. Every remaining row then becomes one line in cellMap, its video ids go into
 * sliceIdSet, and the callback receives a snapshot of that set. Paging state is guarded by this
 * object's monitor, while sliceIdSet and sliceSeenMap use the separate lock, so lookups don't wait
 * on a page load.
 */
package com.zaltatro.android.app.player.shortvideo.videodata;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;
import com.zaltatro.android.app.player.shortvideo.playback.FilterConfig;
import com.zaltatro.android.app.player.shortvideo.playback.PlaybackConfig;
import com.zaltatro.android.app.player.shortvideo.playback.SliceFilter;
import com.zaltatro.android.app.player.shortvideo.protocol.SliceIdsRequest;
import com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKey;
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
    private long id;
    /**
     * Held weakly: once the callback is collected, notifications are dropped.
     */
    private WeakReference<Callback> callback;

    /**
     * Keyed by VideoCellUtil.buildKey of the bean's slice id and its line index.
     */
    private HashMap<String, VideoDataCell> cellMap;
    /**
     * Holds video ids from every loaded line. It drives the repeat test in filterAndSortPage.
     */
    private HashSet<String> sliceIdSet;
    /**
     * Maps a slice id to the first hash-plus-line string passed to checkSliceKey for it.
     */
    private HashMap<String, String> sliceSeenMap;

    private final Byte[] lock = new Byte[0];

    private boolean hasNextPage = true;
    private int curPage = 1;
    private int pageSize;
    private int removedLineCount; // 累计移除的无效Line数

    /**
     * Count of lines loaded so far, which is also the index the next loaded row will take.
     */
    private int maxLine;
    private ArrayList<String> firstPageVideoIds;

    public VideoDataCellDelegate(long id, Callback callback) {
        this.id = id;
        cellMap = new HashMap<>();
        sliceIdSet = new HashSet<>();
        firstPageVideoIds = new ArrayList<>();
        sliceSeenMap = new HashMap<>();
        this.callback = new WeakReference<>(callback);
    }

    /**
     * 通知回调数据有更新
     */
    private void notifyCallback() {
        // Only called from getVideoCells while this object's monitor is held. The callback gets a
        // copy, so changes to it never reach sliceIdSet.
        HashSet<String> sliceIds = copySliceIds();
        Callback callback = this.callback.get();
        if (callback != null) {
            callback.onSliceIdsChanged(sliceIds);
        }
    }

    /**
     * 获取视频列表
     */
    public ArrayList<VideoDataCell> getVideoCells(SliceVideoParam param,
                                                  int startLine, int size) {
        ArrayList<VideoDataCell> result = null;
        synchronized (this) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_VideoDataCellDelegate_" + id, "getVideo parm:" + param.toString());
                KGLog.debug("xtc_VideoDataCellDelegate_" + id, "getVideo startLine:" + startLine + ",size:" + size
                        + ",curMaxLine:" + maxLine + ",curPageIndex:" + curPage + ",haveNextPage:" + hasNextPage);
            }

            boolean existFail = false;

            // dataIndex is one past the last requested line. For example, startLine 4 and size 3
            // give 7. With maxLine 5 and no next page, the call below retries with size 1, so
            // dataIndex becomes 5.
            int dataIndex = startLine + size;
            if (maxLine < dataIndex) {
                if (!hasNextPage) {
                    if (maxLine > startLine) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_VideoDataCellDelegate_" + id, "not haveNextPage curMaxLine > startLine");
                        }
                        return getVideoCells(param, startLine, maxLine - startLine);
                    }
                    return null;
                }
                // Each pass loads one page. The loop ends when enough lines exist, when the server
                // or the filter ends paging, or when a request fails.
                while (maxLine < dataIndex && hasNextPage) {
                    SliceIdsRequest request = new SliceIdsRequest(curPage, param);
                    VideoSliceIdsV6Entity idData = request.requestPage();
                    if (idData != null && idData.getStatus() == 1 && idData.getData() != null) {
                        // Set before filterAndSortPage, which may still clear it.
                        hasNextPage = idData.getNext_page() == 1;
                        pageSize = idData.getPage_size();
                        // Runs before cells are created, so rows it removes never get a line
                        // index. It receives the page number before the increment.
                        filterAndSortPage(idData, curPage++, param);
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_VideoDataCellDelegate_" + id, "loadVideoIdData curPage:" + curPage
                                    + ",next_page:" + hasNextPage + ",size:" + maxLine);
                        }
                        for (List<VideoSliceIdsV6Entity.DataBean> data : idData.getData()) {
                            int column = 0;
                            for (VideoSliceIdsV6Entity.DataBean dataBean : data) {
                                // Each kept row becomes line maxLine, and each bean takes its
                                // position in the row as its column.
                                cellMap.put(VideoCellUtil.buildKey(dataBean.getSlice_id(), maxLine),
                                        createCell(dataBean, maxLine, column));
                                synchronized (lock) {
                                    sliceIdSet.add(dataBean.getVideo_id());
                                }
                                if (maxLine == 0) {
                                    firstPageVideoIds.add(dataBean.getVideo_id());
                                }
                                column++;
                            }
                            maxLine++;
                        }
                        // Heard once this page's ids are in sliceIdSet.
                        notifyCallback();
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_VideoDataCellDelegate_" + id, "loadVideoIdData entity is null");
                        }
                        existFail = true;
                        break;
                    }

                }

                // After a clean load, the recursive call re-enters the same monitor and either
                // finds enough lines or takes the trimming branch above. If maxLine stayed 0,
                // nothing was loaded and null is returned.
                if (maxLine != 0 && !existFail) {
                    return getVideoCells(param, startLine, size);
                }
                if (existFail && maxLine > startLine) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("xtc_VideoDataCellDelegate_" + id, "not haveNextPage curMaxLine > startLine existFail");
                    }
                    return getVideoCells(param, startLine, maxLine - startLine);
                }
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_VideoDataCellDelegate_" + id, "loadVideoIdData curMaxLine < dataIndex existFail:" + existFail);
                }
                return null;
            }


            result = new ArrayList<>();
            for (int i = 0; i < dataIndex; i++) {
                VideoDataCell videoDataCell = cellMap.get(VideoCellUtil.buildKey(param.sliceId, i));
                if (videoDataCell == null) {
                    videoDataCell = new VideoDataCell();
                    videoDataCell.setColumnNumber(param.columnNumber);
                    videoDataCell.setSliceId(param.sliceId);
                    videoDataCell.setLineNumber(i);
                }
                result.add(videoDataCell);
            }
        }
        return result;
    }


    public ArrayList<String> getFirstPageVideoIds() {
        return firstPageVideoIds;
    }

    private HashSet<String> copySliceIds() {
        synchronized (lock) {
            return new HashSet<>(sliceIdSet);
        }
    }

    /**
     * The first call for a slice id records hash plus line and returns true. Later calls return
     * true only for the same pair: ("s", "h", 2) stores "h2", then ("s", "h", 3) returns false.
     */
    public boolean checkSliceKey(String sliceId, String hash, int lineNumber) {
        synchronized (lock) {
            if (sliceSeenMap.containsKey(sliceId)) {
                return TextUtils.equals(hash + lineNumber, sliceSeenMap.get(sliceId));
            }
            sliceSeenMap.put(sliceId, hash + lineNumber);
        }
        return true;
    }

    public boolean containsVideoId(String videoId) {
        synchronized (lock) {
            return sliceIdSet.contains(videoId);
        }
    }


    public interface Callback {
        void onSliceIdsChanged(HashSet<String> sliceIds);
    }

    public int getPageSize() {
        // Falls back to 5 until a page reports a positive size.
        return pageSize > 0 ? pageSize : 5;
    }

    private VideoDataCell createCell(VideoSliceIdsV6Entity.DataBean dataBean,
                                     int line, int column) {
        VideoDataCell videoDataCell = new VideoDataCell();
        videoDataCell.setLineNumber(line);
        videoDataCell.setColumnNumber(column);
        videoDataCell.setSliceId(dataBean.getSlice_id());
        videoDataCell.setVideoData(dataBean);

        return videoDataCell;
    }

    private void filterAndSortPage(VideoSliceIdsV6Entity idData, int curPage, final SliceVideoParam param) {
        final List<List<VideoSliceIdsV6Entity.DataBean>> list = idData.getData();
        int sliceSize = PlaybackConfig.getInstance().getMinSliceSize();

        List<List<VideoSliceIdsV6Entity.DataBean>> removeDataBeans = new ArrayList<>();
        // 全部DataBean
        final List<VideoSliceIdsV6Entity.DataBean> allDataBeans = new ArrayList<>();
        for (List<VideoSliceIdsV6Entity.DataBean> dataBeans : list) {
            // 重复数量
            int repeatCount = 0;
            // Beans are compared only against video ids of earlier pages, because this page's ids
            // are added to sliceIdSet after filtering.
            for (VideoSliceIdsV6Entity.DataBean dataBean : dataBeans) {
                if (TextUtils.isEmpty(dataBean.getLine())) {
                    dataBean.setLine("kgcustom_" + dataBean.superHashCode());
                }
                if (containsVideoId(dataBean.getVideo_id())) {
                    ++repeatCount;
                }
            }
            // A row goes when at least 80% of its videos were already loaded. Four of 5 beans
            // suffice, while a row of 4 needs all 4, since 3 is below 3.2. An empty row meets 0 >=
            // 0 and is removed.
            if (repeatCount >= dataBeans.size() * 0.8) {
                removeDataBeans.add(dataBeans);
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_VideoDataCellDelegate_" + id, "filterAndSort repeatCount:" + repeatCount
                            + ",dataBeans.size():" + dataBeans.size() + ", remove line");
                }
            } else {
                // A row shorter than a positive minimum is dropped and ends paging. The page's
                // other rows are still judged on their own.
                if (sliceSize > 0 && dataBeans.size() < sliceSize) {
                    hasNextPage = false;
                    removeDataBeans.add(dataBeans);
                    if (KGLog.DEBUG) {
                        KGLog.debug("xtc_VideoDataCellDelegate_" + id, "filterAndSort sliceSize:" + sliceSize
                                + ",dataBeans.size():" + dataBeans.size() + ", stop load next page");
                    }
                }
            }
            allDataBeans.addAll(dataBeans);
        }
        removedLineCount += removeDataBeans.size();
        // The count spans all pages, so more than 10 removed rows in total end paging.
        if (removedLineCount > 10) {
            hasNextPage = false;
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_VideoDataCellDelegate_" + id, "filterAndSort alreadyRemoveLine:" + removedLineCount
                        + ", stop load next page");
            }
        }
        // removeAll uses List.equals, so any other row with equal beans is dropped too.
        list.removeAll(removeDataBeans);

        final HashSet<String> mvVideoIds = SliceFilter.getInstance().filterVideoIds(allDataBeans);
        // 移除首个视频命中过滤集合的MV行
        if (FilterConfig.enabled) {
            Iterator<List<VideoSliceIdsV6Entity.DataBean>> iterator = list.iterator();
            while (iterator.hasNext()) {
                List<VideoSliceIdsV6Entity.DataBean> dataBeanList = iterator.next();
                // Every remaining row has at least one bean, because empty rows failed the repeat
                // test above.
                VideoSliceIdsV6Entity.DataBean dataBean = dataBeanList.get(0);
                // A row whose first bean is on the current line is never removed here.
                if (!TextUtils.isEmpty(param.currentLine) && param.currentLine.equals(dataBean.getLine())) {
                    continue;
                }
                if (VideoTypeUtil.isMvType(dataBean.getType()) && mvVideoIds.contains(dataBean.getVideo_id())) {
                    // An MV row is kept when it is the only row left and no further page will
                    // come, so the page still yields a line.
                    if (list.size() > 1 || hasNextPage) {
                        iterator.remove();
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_VideoDataCellDelegate_" + id, "filterAndSort remove mv:" + dataBean.toString());
                        }
                    }
                }

            }
        }

        // 对第一页的行进行排序，受偏好排序开关控制
        if (curPage == 1 && isSortEnabled()) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_VideoDataCellDelegate_" + id, "filterAndSort start  sort");
            }
            Collections.sort(list, new Comparator<List<VideoSliceIdsV6Entity.DataBean>>() {
                @Override
                public int compare(List<VideoSliceIdsV6Entity.DataBean> image1, List<VideoSliceIdsV6Entity.DataBean> image2) {
                    // Counts beans whose video ids are in mvVideoIds, stopping at the bean on the
                    // current line so that beans after it don't count.
                    int count1 = 0;
                    for (VideoSliceIdsV6Entity.DataBean idBean1 : image1) {
                        if (!TextUtils.isEmpty(param.currentLine) && param.currentLine.equals(idBean1.getLine())) {
                            break;
                        }
                        if (mvVideoIds.contains(idBean1.getVideo_id())) {
                            ++count1;
                        }
                    }
                    int count2 = 0;
                    for (VideoSliceIdsV6Entity.DataBean idBean2 : image2) {
                        if (!TextUtils.isEmpty(param.currentLine) && param.currentLine.equals(idBean2.getLine())) {
                            break;
                        }
                        if (mvVideoIds.contains(idBean2.getVideo_id())) {
                            ++count2;
                        }
                    }
                    // Rows sort ascending by that count, so a row with 0 hits comes before one
                    // with 2. Collections.sort is stable, so ties keep server order.
                    return count1 > count2 ? 1 : (count1 < count2 ? -1 : 0);
                }
            });
        }
    }

    private boolean isSortEnabled() {
        return FeeConfigManager.getInstance().isEnabled(FeeConfigKey.SV_PREFERENCE_SORT);
    }
}
