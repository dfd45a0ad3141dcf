/*
 * Holds the slice list of a segmented video and maps a song playback position to a slice and an
 * offset inside it. setSliceData stores the slices and fills appendDurations with each slice's end
 * time, keyed by slice_num. getRowAndSeekTime binary-searches those end times, read as seconds and
 * scaled to milliseconds, to find the slice that contains a position. getSliceTimes and
 * getSeekTime build on that lookup, while curIndex, set by callers, selects the current and next
 * slice.
 */
package com.zaltatro.android.app.player.shortvideo.playback;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NativeErrorUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 分片视频 切片来源数据处理
 */
public class SliceDataDelegate {

    /**
     * dataLock guards slices, curIndex and timeLength. getRowAndSeekTime, setSliceData and
     * resetData use appendLock for appendDurations.
     */
    private final Byte[] appendLock = new Byte[0];
    private final Byte[] dataLock = new Byte[0];
    private List<SliceListEntity.DataBean> slices;
    private float timeLength;

    /**
     * Maps slice_num to the slice end time in seconds. The binary search reads it by key 0 to
     * size-1, so it assumes slice_num runs from 0 without gaps; a missing key counts as 0.
     */
    private LinkedHashMap<Integer, Float> appendDurations = new LinkedHashMap<>();

    /**
     * Position in slices of the current slice; getCurSliceId reads the slice one before it, the
     * other accessors read the slice at it.
     */
    private int curIndex = 0;

    public int getCurIndex() {
        synchronized (dataLock) {
            return curIndex;
        }
    }

    public float getTimeLength() {
        synchronized (dataLock) {
            return timeLength;
        }
    }

    public int getSliceCount() {
        synchronized (dataLock) {
            return slices != null ? slices.size() : 0;
        }
    }

    /**
     * Returns the id of the slice before curIndex, or "0" when curIndex is 0, past the end, or no
     * slices are loaded. Example: curIndex 2 gives the id of the element at position 1.
     */
    String getCurSliceId() {
        synchronized (dataLock) {
            if (slices == null) {
                return "0";
            }
            int index = curIndex - 1;
            if (index < 0 || index >= slices.size()) {
                return "0";
            }
            return slices.get(index).slice_id;
        }
    }

    public SliceListEntity.DataBean getSliceAt(int pos) {
        synchronized (dataLock) {
            if (slices == null) {
                return null;
            }
            if (pos >= slices.size()) {
                return null;
            }
            return slices.get(pos);
        }
    }

    /**
     * Uses the slice at curIndex itself, unlike getCurSliceId; "0" marks that there is no slice.
     */
    public String getCurrentSliceId() {
        return sliceIdAt(curIndex);
    }

    SliceListEntity.DataBean getCurrentSlice() {
        return getSliceAt(curIndex);
    }

    private String sliceIdAt(int pos) {
        synchronized (dataLock) {
            if (slices == null) {
                return "0";
            }
            if (pos >= slices.size()) {
                return "0";
            }
            return slices.get(pos).slice_id;
        }
    }

    /**
     * Returns null when the current slice is the last one or no slices are loaded.
     */
    SliceListEntity.DataBean getNextSlice() {
        synchronized (dataLock) {
            if (slices == null) {
                return null;
            }
            if (curIndex + 1 >= slices.size()) {
                return null;
            }
            return slices.get(curIndex + 1);
        }
    }

    /**
     * "0" is what sliceIdAt returns for no slice, so it counts as absent here.
     */
    public boolean hasCurrentSlice() {
        String sliceId = getCurrentSliceId();
        return !TextUtils.isEmpty(sliceId) && !"0".equals(sliceId);
    }


    public void setCurIndex(int pos) {
        synchronized (dataLock) {
            if (isDebug() && KGLog.DEBUG) {
                KGLog.d("SvSliceDataDeleagte", "setCurSliceIndex: pos=" + pos);
            }
            this.curIndex = pos;
        }
    }

    /**
     * Keeps the list object from sliceList, so resetData's clear empties that same list.
     * appendDurations is only added to here, so a key from an earlier list survives unless
     * resetData runs first. appendLock is taken inside dataLock; any new code that needs both
     * locks must take them in this order.
     */
    public void setSliceData(SliceListEntity sliceList) {
        synchronized (dataLock) {
            timeLength = sliceList.timelength;
            slices = sliceList.data;
            for (SliceListEntity.DataBean data : slices) {
                if (isDebug() && KGLog.DEBUG) {
                    KGLog.d("SvSliceDataDeleagte", "setSliceIds: slice_num=" + data.slice_num +
                            " slice_start=" + data.slice_start + " slice_end=" + data.slice_end);
                }
                synchronized (appendLock) {
                    appendDurations.put(data.slice_num, data.slice_end);
                }
            }
        }
    }

    /**
     * Duration in seconds of the first slice with this id, computed as slice_end minus
     * slice_start; returns 0 when no slice matches.
     */
    public float getSliceDuration(String sliceId) {
        synchronized (dataLock) {
            if (slices == null) {
                return 0;
            }
            for (SliceListEntity.DataBean slice : slices) {
                if (slice != null && slice.slice_id.equals(sliceId)) {
                    return slice.slice_end - slice.slice_start;
                }
            }
        }
        return 0;
    }

    /**
     * index 索引值(从0开始)
     * sliceId 分片ID
     *
     * @param aliveTime 播放时间
     * @return 返回数组：[总时间，当前剩余时间]
     */
    public int[] getSliceTimes(long aliveTime, int index, String sliceId) {
        // Returns [slice length, time left] in milliseconds: the length comes from sliceId, the
        // elapsed part from locating aliveTime in appendDurations. Example: a 15 s slice, ends at
        // 10, 25 and 40 s, and aliveTime 30000 give offset 5000 and [15000, 10000]; when the
        // lookup fails both values are 15000.
        int sliceTimeBySliceId = (int) (getSliceDuration(sliceId) * 1000);

        long[] shortVideoRowAndSeekTime = getRowAndSeekTime(aliveTime, "", 0);
        if (shortVideoRowAndSeekTime != null) {

            if (KGLog.DEBUG) {
                KGLog.d("SvSliceDataDeleagte", "getSliceTotalAndRemainingTime: sliceTimeBySliceId=" + sliceTimeBySliceId
                        + " shortVideoRowAndSeekTime[1]=" + shortVideoRowAndSeekTime[1]
                        + " aliveTime=" + (sliceTimeBySliceId - shortVideoRowAndSeekTime[1]));
            }
            return new int[]{sliceTimeBySliceId, (int) (sliceTimeBySliceId - shortVideoRowAndSeekTime[1])};
        }

        return new int[]{sliceTimeBySliceId, sliceTimeBySliceId};
    }

    public long getSeekTime(int index, String sliceId) {
        // The song's current position goes through the same lookup; the result is the offset
        // inside the slice that contains it, or 0.
        long musicPlayTime = PlaybackServiceUtil.getCurrentPosition();
        long[] shortVideoRowAndSeekTime = getRowAndSeekTime(musicPlayTime, "", 0);
        if (shortVideoRowAndSeekTime != null) {
            return shortVideoRowAndSeekTime[1];
        }
        return 0;
    }

    //根据播放时间计算分片索引和分片内的跳转时间
    public long[] getRowAndSeekTime(long playTime, String vstrId, long seekTime) {

        // Example with ends 10, 25, 40 s (10000, 25000, 40000 ms): playTime 30000 gives index 2
        // and seek 30000 - 25000 = 5000. Exactly 10000 matches index 0 with seek 10000. 45000
        // searches to 3, is clamped to 2 and gives seek 20000.
        synchronized (appendLock) {
            int index = binarySearchIndex(appendDurations.size(), playTime);

            if (index < 0) {//查找无效
                return null;
            }
            //查找的index是一个临近值(严格的区间界限时，这个值用于CallBack)
            if (index > appendDurations.size() - 1) {//修正
                // A position past the last end yields index size, clamped here to the last slice.
                // With no entries the clamp gives -1 and the else branch below returns null.
                index = appendDurations.size() - 1;
            }
            long shortVideoSeekTime = 0;

            if (index == 0) {
                shortVideoSeekTime = playTime;
            } else if (index > 0) {
                // The offset inside slice index is playTime minus the previous slice's end,
                // converted from seconds to whole milliseconds.
                shortVideoSeekTime = playTime - ((appendDurations.get(index - 1) == null ? 0
                        : (int) (appendDurations.get(index - 1) * 1000)));
            } else {
                //查找无效
                return null;
            }
            if (isDebug() && KGLog.DEBUG) {
                KGLog.i("SvSliceDataDeleagte", "getShortVideoRowAndSeekTime: binarySearch: index=" + index +
                        " musicPlayTime=" + playTime + " mAppendDurations.get(index)="
                        + appendDurations.get(index) * 1000);
            }

            // A negative offset cannot be placed inside a slice, so the lookup reports failure.
            if (shortVideoSeekTime < 0) {
                return null;
            }

            return new long[]{index, shortVideoSeekTime};
        }
    }


    /**
     * @param playTime music的跳转时间
     * @return 这个时间值插入数组的索引(如果存在则为对应的index，如果不存在则为临近原始要插入位置的索引)
     */
    private int binarySearchIndex(int endIndex, long playTime) {

        // An out-of-range endIndex is reported, but the search still runs. The only caller is
        // getRowAndSeekTime, which holds appendLock.
        NativeErrorUtil.reportIf("SliceSvDat1aMode IllegalArgumentException" +
                " startIndex=0 endIndex=" + endIndex, endIndex < 0);
        NativeErrorUtil.reportIf("SliceSvDat1aMode ArrayIndexOutOfBoundsException" +
                " startIndex=0 endIndex=" + endIndex, endIndex > appendDurations.size());

        int low = 0;
        int high = endIndex - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            // Entries are float seconds, truncated to whole milliseconds; a missing key counts as
            // 0.
            int midVal = (appendDurations.get(mid) == null ? 0 : (int) (appendDurations.get(mid) * 1000));

            if (midVal < playTime) {
                low = mid + 1;
            } else if (midVal > playTime) {
                high = mid - 1;
            } else {
                return mid; // key found
            }
        }
        // low is the first position whose end time is above playTime, or the entry count when
        // playTime is past all of them.
        return low;  // key not found.
    }


    public SliceListEntity.DataBean getFirstSlice() {
        return getSliceAt(0);
    }

    public SliceListEntity.DataBean getLastSlice() {
        synchronized (dataLock) {
            return slices == null || slices.isEmpty() ? null : slices.get(slices.size() - 1);
        }
    }

    /** The slices have no other name than their id ("0": none). */
    public String getCurrentSliceName() {
        return getCurrentSliceId();
    }

    /** The share of the song's length that the current slice takes (0: no slice). */
    public float getSliceRatio() {
        // Example: a slice from 10 to 25 with timeLength 60 gives 15 / 60 = 0.25; a missing slice
        // or a non-positive length gives 0.
        SliceListEntity.DataBean slice = getCurrentSlice();
        float length = getTimeLength();
        return slice == null || length <= 0 ? 0 : (slice.slice_end - slice.slice_start) / length;
    }

    public void resetData() {
        if (KGLog.DEBUG) {
            KGLog.d("SvSliceDataDeleagte", "resetData: sv");
        }
        // The two locks are taken one after the other, not nested, so this method never waits on
        // one lock while holding the other.
        synchronized (dataLock) {
            if (slices != null) {
                slices.clear();
            }
            curIndex = 0;
            timeLength = 0;
        }
        synchronized (appendLock) {
            if (appendDurations != null) {
                appendDurations.clear();
            }
        }
    }

    /**
     * Always returns false, so the logs it gates stay off even when KGLog.DEBUG is set.
     */
    private boolean isDebug() {
        return false;
    }
}
