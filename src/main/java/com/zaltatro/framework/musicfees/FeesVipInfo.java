package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.core.FeesEntity;

/** The fee dialog's subject when it is the VIP offer. */
public class FeesVipInfo extends FeesEntity {

    /** The quality the songs are to be downloaded in. */
    private int feeQuality;

    /** Whether the user confirmed the download, and where the download was started from. */
    private boolean confirmed;
    private int downloadAction;
    /** The download's trace, reported when the download is skipped. */
    private com.zaltatro.android.download.stat.DownloadTraceModel traceModel;

    public boolean isFeesEnabled() {
        return MusicFeeUtils.isFeeEnabled();
    }

    public void setSelectedQuality(com.zaltatro.common.entity.AudioQuality quality) {
        this.feeQuality = quality == null ? 0 : quality.getValue();
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setDownloadAction(int downloadAction) {
        this.downloadAction = downloadAction;
    }

    public com.zaltatro.android.download.stat.DownloadTraceModel getTraceModel() {
        return traceModel;
    }

    public int getFeeQuality() {
        return feeQuality;
    }

    public void setFeeQuality(int feeQuality) {
        this.feeQuality = feeQuality;
    }

    /** The state of buying the album's programs, when the offer is for programs. */
    private com.zaltatro.framework.musicfees.record.state.ProgramFeeState programFeeState;
    /** The songs' cached states (low/high/highest/super_quality_song_cached_type, 2 when cached). */
    private final android.os.Bundle extras = new android.os.Bundle();
    private final java.util.List<com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong>> feesSongs = new java.util.ArrayList<>();
    private java.util.List<com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong>> downloadSongs;
    /** 0 free, 1 VIP, 2 paid. */
    private int feeType;
    private com.zaltatro.framework.netmusic.bills.entity.SingerAlbum programInfo;

    public com.zaltatro.framework.musicfees.record.state.ProgramFeeState getProgramFeeState() {
        return programFeeState;
    }

    public android.os.Bundle getExtras() {
        return extras;
    }

    public java.util.List<com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong>> getFeesSongs() {
        return feesSongs;
    }

    public java.util.List<com.zaltatro.android.common.entity.KGSong> getSongs() {
        java.util.List<com.zaltatro.android.common.entity.KGSong> songs = new java.util.ArrayList<>();
        for (com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong> wrapper : feesSongs) {
            songs.add(wrapper.getData());
        }
        return songs;
    }

    /** The songs to download (those that may be had), once chosen. */
    public void setDownloadSongs(java.util.List<com.zaltatro.common.musicfees.entity.FeesWrapper<com.zaltatro.android.common.entity.KGSong>> downloadSongs) {
        this.downloadSongs = downloadSongs;
    }

    public boolean isSingleSong() {
        return feesSongs.size() == 1;
    }

    public int getFeeType() {
        return feeType;
    }

    public com.zaltatro.framework.netmusic.bills.entity.SingerAlbum getProgramInfo() {
        return programInfo;
    }
}
