/*
 * Represents one grid position, by line and column, holding video data, ad data or both. When ad
 * data is present it takes priority in getType, getViews, getLine, getExp and getVideo_id.
 * Equality and hashing use the slice-id-and-line key from VideoCellUtil when the slice id is set.
 * Otherwise they fall back to the ad or video data objects.
 */
package com.zaltatro.android.app.player.shortvideo.videodata;

import android.text.TextUtils;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;

public class VideoDataCell implements VideoCell {
    private int lineNumber;
    private int columnNumber;

    private String sliceId;

    /**
     * Set by copyFrom or setAlreadyFilter and read only through isAlreadyFilter and toString.
     */
    private boolean alreadyFilter;

    private VideoSliceIdsV6Entity.DataBean videoData;
    private SvVideoADEntity.DataBean adData;

    /**
     * Takes only the other cell's video data and marks this cell as filtered. Position, slice id
     * and ad data stay as they were.
     */
    public void copyFrom(VideoDataCell videoDataCell) {
        videoData = videoDataCell.getVideoData();
        alreadyFilter = true;
    }

    public void setAlreadyFilter(boolean alreadyFilter) {
        this.alreadyFilter = alreadyFilter;
    }

    @Override
    public int hashCode() {
        // Without a slice id the hash comes from the ad data first, then the video data, and is 0
        // when both are null, the same order equals checks.
        if (TextUtils.isEmpty(sliceId)) {
            if (adData != null) {
                return adData.hashCode();
            }
            return videoData != null ? videoData.hashCode() : 0;
        } else {
            return VideoCellUtil.keyOf(this).hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoDataCell)) {
            return false;
        }
        VideoDataCell another = (VideoDataCell) o;
        // The data fallback applies only when both slice ids are empty. If either side has one,
        // both keys are compared, and a missing slice id then contributes "null" before the line
        // number.
        if (TextUtils.isEmpty(sliceId) && TextUtils.isEmpty(another.getSliceId())) {
            // Once either side has ad data, only ad data decides. Two cells with no slice id and
            // no data are never equal.
            if (adData != null || another.getAdData() != null) {
                return adData != null && adData.equals(another.getAdData());
            } else if (videoData != null) {
                return videoData.equals(another.getVideoData());
            } else {
                return false;
            }
        } else {
            return TextUtils.equals(VideoCellUtil.keyOf(this), VideoCellUtil.keyOf(another));
        }
    }

    public boolean isAlreadyFilter() {
        return alreadyFilter;
    }

    public SvVideoADEntity.DataBean getAdData() {
        return adData;
    }

    public void setAdData(SvVideoADEntity.DataBean adData) {
        this.adData = adData;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getSliceId() {
        return sliceId;
    }

    public void setSliceId(String sliceId) {
        this.sliceId = sliceId;
    }

    public int getColumnNumber() {
        return columnNumber;
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    public VideoSliceIdsV6Entity.DataBean getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoSliceIdsV6Entity.DataBean videoData) {
        this.videoData = videoData;
    }

    @Override
    public int getType() {
        // Returns -1 for a cell holding neither ad nor video data, such as one built with only a
        // position and slice id.
        if (adData != null) {
            return adData.getType();
        } else if (videoData != null) {
            return videoData.getType();
        }
        return -1;
    }

    @Override
    public int getViews() {
        if (adData != null) {
            // An ad reports its show count in place of a view count.
            return adData.getShowTimes();
        } else if (videoData != null) {
            return videoData.getViews();
        }
        return 0;
    }

    @Override
    public String getLine() {
        if (adData != null) {
            return adData.getLine();
        } else if (videoData != null) {
            return videoData.getLine();
        }
        return "";
    }

    public String getExp() {
        if (adData != null) {
            return adData.get_exp();
        } else if (videoData != null) {
            return videoData.get_exp();
        }
        return "";
    }

    @Override
    public String getVideo_id() {
        if (adData != null) {
            return adData.getVideo_id();
        } else if (videoData != null) {
            return videoData.getVideo_id();
        }
        return "";
    }

    @Override
    public String toString() {
        return "VideoDataCell{" +
                "lineNumber=" + lineNumber +
                ", columnNumber=" + columnNumber +
                ", type=" + getType() +
                ", line=" + getLine() +
                ", alreadyFilter=" + alreadyFilter +
                ", sliceId='" + sliceId + '\'' +
                '}';
    }
}
