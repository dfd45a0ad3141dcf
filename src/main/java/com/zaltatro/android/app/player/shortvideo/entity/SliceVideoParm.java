package com.zaltatro.android.app.player.shortvideo.entity;

import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * The player page's short-video mode asks for a slice's videos with these: {@link SliceVideoParam}'s keys, built up in
 * a chain, with the song's hash and album ids, the theme, whether the slice holds ads, the request's tag (chuanId),
 * and the row (trackId) and line in play when it is asked.
 */
public class SliceVideoParm extends SliceVideoParam {
    public int hasAds;
    public int themeId;
    public int lineNumber;
    public String hashValue;
    public long albumAudioId;
    public String albumId;
    public String chuanId;
    public String trackId;

    /** The slice's videos for the song playing, asked from the page in play (its row, kind of video and line). */
    public static SliceVideoParm create(SliceListEntity.DataBean dataBean, KGMusicWrapper wrapper, int themeId,
                                        String rowId, int dataType, int lineNumber) {
        SliceVideoParm parm = new SliceVideoParm()
                .setHasAds(dataBean.has_ads)
                .setSliceId(dataBean.slice_id)
                .setSliceNum(dataBean.slice_num)
                .setDuration(dataBean.slice_end - dataBean.slice_start)
                .setThemeId(themeId)
                .setLineNumber(lineNumber);
        if (wrapper != null) {
            parm.setMixId(wrapper.getMixId()).setHashValue(wrapper.getHashValue())
                    .setAlbumAudioId(wrapper.getAlbumAudioId()).setAlbumId(wrapper.getAlbumId());
        }
        parm.trackId = rowId;
        parm.currentLine = rowId;
        parm.videoType = dataType;
        return parm;
    }

    public SliceVideoParm setMixId(long mixId) {
        this.mixId = mixId;
        return this;
    }

    public SliceVideoParm setHasAds(int hasAds) {
        this.hasAds = hasAds;
        return this;
    }

    public SliceVideoParm setSliceId(String sliceId) {
        this.sliceId = sliceId;
        return this;
    }

    public SliceVideoParm setSliceNum(int sliceNum) {
        this.sliceNum = sliceNum;
        return this;
    }

    public SliceVideoParm setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public SliceVideoParm setThemeId(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SliceVideoParm setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public SliceVideoParm setSliceType(int sliceType) {
        this.sliceType = sliceType;
        return this;
    }

    public SliceVideoParm setHashValue(String hashValue) {
        this.hashValue = hashValue;
        return this;
    }

    public SliceVideoParm setAlbumAudioId(long albumAudioId) {
        this.albumAudioId = albumAudioId;
        return this;
    }

    public SliceVideoParm setAlbumId(String albumId) {
        this.albumId = albumId;
        return this;
    }

    public SliceVideoParm setChuanId(String chuanId) {
        this.chuanId = chuanId;
        return this;
    }

    @Override
    public String toString() {
        return "SliceVideoParm{" + super.toString() + ", hasAds=" + hasAds + ", themeId=" + themeId
                + ", lineNumber=" + lineNumber + ", trackId=" + trackId + ", chuanId=" + chuanId + "}";
    }
}
