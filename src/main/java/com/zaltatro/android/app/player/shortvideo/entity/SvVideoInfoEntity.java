package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** Details of short videos; status 1 is a good reply. */
public class SvVideoInfoEntity {
    public int status;
    public int error_code;
    public List<DataBean> data;
    /** The videos came from the cache kept in this process, not from the server (not sent by the server). */
    public transient boolean isCache;

    /** One video: its id, its like and tread counts, and whether the user liked (1) or trod (1) it. */
    public static class DataBean {
        public String video_id;
        /** The video's address, and where in it (ms) the pager starts it (set here, not sent by the server). */
        public String url;
        public transient long startPlayTime;

        public String getUrl() {
            return url;
        }

        /** The song the video belongs to, and the video's stream id. */
        public String mixsongid;
        public String vstr_id;
        /** The publisher's live account and avatar, and whether the user follows it (-1: not known yet, 1: follows). */
        public int fx_id;
        public String pic;
        public int isFollowed = -1;

        public boolean getIsFollowed() {
            return isFollowed == 1;
        }

        public String likes;
        public int is_likes;
        public String treads;
        public int is_tread;
        /** The partner who published the video (0: none) and its name. */
        public int parter_id;
        public String nickname;
        /** 1: the video is online. */
        public int video_status;
        /** The publisher, and the live room (-1: none) and its kind (0: PC, else mobile) the publisher is live in. */
        public long userid;
        public int room_id;
        public int live_type;
        /** The publisher's live stream, once asked for (not sent by the server). */
        public transient com.zaltatro.fanxing.pro.getstream.StreamInfo mCurrentStreamInfo;
        /** Where the video stands: its slice and slice number, its kind, row, line number and experiment tag. */
        public String slice_id;
        public int slice_num;
        public int dataType;
        public String rowID;
        public String _exp;
        private int lineNumber;
        /** The video came from the play track (the videos played before), not from the slice's rows. */
        public boolean isFromPlayTrack;
        /** The ad shown in the video's place (see SvVideoADEntity.DataBean). */
        public int adId;
        public String adTitle;
        public String adImage;
        public long adStartTime;
        public long adEndTime;
        public String adAccount;
        public int adTosvip;
        public int adJumpType;
        public String adUnifiedUrl;
        public String exposeTrack;
        public String adWatermark;
        public long adTimestamp;
        public int adShowTimes;
        public int adStartAt;

        public int getRoom_id() {
            return room_id;
        }

        public int getLive_type() {
            return live_type;
        }

        public int getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(int lineNumber) {
            this.lineNumber = lineNumber;
        }

        /** The page is a slice ad's video (its link opens on a tap). */
        public boolean isAdVideo() {
            return com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil.isAd(dataType);
        }

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setAdImage(String adImage) {
            this.adImage = adImage;
        }

        public void setAdStartTime(long adStartTime) {
            this.adStartTime = adStartTime;
        }

        public void setAdEndTime(long adEndTime) {
            this.adEndTime = adEndTime;
        }

        public void setAdAccount(String adAccount) {
            this.adAccount = adAccount;
        }

        public void setAdTosvip(int adTosvip) {
            this.adTosvip = adTosvip;
        }

        public void setAdJumpType(int adJumpType) {
            this.adJumpType = adJumpType;
        }

        public void setAdUnifiedUrl(String adUnifiedUrl) {
            this.adUnifiedUrl = adUnifiedUrl;
        }

        public void setExposeTrack(String exposeTrack) {
            this.exposeTrack = exposeTrack;
        }

        public void setAdWatermark(String adWatermark) {
            this.adWatermark = adWatermark;
        }

        public void setAdTimestamp(long adTimestamp) {
            this.adTimestamp = adTimestamp;
        }

        public void setAdShowTimes(int adShowTimes) {
            this.adShowTimes = adShowTimes;
        }

        public void setAdStartAt(int adStartAt) {
            this.adStartAt = adStartAt;
        }
    }
}
