/*
 * Builds string keys for cells and copies a cell with an ad attached.
 */
package com.zaltatro.android.app.player.shortvideo.videodata;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;

public class VideoCellUtil {
    public static String keyOf(VideoDataCell videoDataCell) {
        return buildKey(videoDataCell.getSliceId(), videoDataCell.getLineNumber());
    }

    public static String buildKey(String sliceId, int lineNumber) {
        // The slice id and line number are joined, then lowercased: "AbC" and 3 give "abc3", and a
        // null slice id with 3 gives "null3".
        return (sliceId + lineNumber).toLowerCase();
    }

    public static VideoDataCell copyWithAd(VideoDataCell videoDataCell, SvVideoADEntity.DataBean adDataBean) {
        // The copy keeps position, slice id and video data but leaves alreadyFilter false.
        VideoDataCell adCell = new VideoDataCell();
        adCell.setLineNumber(videoDataCell.getLineNumber());
        adCell.setColumnNumber(videoDataCell.getColumnNumber());
        adCell.setSliceId(videoDataCell.getSliceId());
        adCell.setVideoData(videoDataCell.getVideoData());
        adCell.setAdData(adDataBean);
        return adCell;
    }
}
