/*
 * Holds the choices made while buying an album's programs. The album id and name are fixed when it
 * is built; the song lists, the pay mode and the auto-buy flag are set afterwards through setters,
 * and of these only auto-buy can be read back here.
 */
package com.zaltatro.framework.musicfees.record.state;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.musicfees.entity.FeesWrapper;

import java.util.List;

/**
 * The state of buying an album's programs: which album, the programs chosen (those with copyright, those without),
 * how they are paid (in one batch, after a splash) and whether auto-buy is checked.
 */
public class ProgramFeeState {

    private int albumId;
    private String albumName;
    private String statisticsInfo;
    /**
     * Starts true, so needSaveProgram returns true unless this class changes it.
     */
    private boolean saveProgram = true;
    private boolean autoBuyChecked;
    private boolean batchPay;
    private boolean paySplash;
    /**
     * Both song lists keep the reference they are given, not a copy, so the caller's later changes
     * to a list show through.
     */
    private List<FeesWrapper<KGSong>> noCopyrightSongs;
    private List<FeesWrapper<KGSong>> copyrightSongs;

    /**
     * Neither argument is checked, so the album name may be null.
     */
    public ProgramFeeState(int albumId, String albumName) {
        this.albumId = albumId;
        this.albumName = albumName;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getStatisticsInfo() {
        return statisticsInfo;
    }

    public boolean needSaveProgram() {
        return saveProgram;
    }

    public boolean isAutoBuyChecked() {
        return autoBuyChecked;
    }

    public void setAutoBuyChecked(boolean autoBuyChecked) {
        this.autoBuyChecked = autoBuyChecked;
    }

    public void setNoCopyrightSongs(List<FeesWrapper<KGSong>> noCopyrightSongs) {
        this.noCopyrightSongs = noCopyrightSongs;
    }

    public void setCopyrightSongs(List<FeesWrapper<KGSong>> copyrightSongs) {
        this.copyrightSongs = copyrightSongs;
    }

    public void setBatchPay(boolean batchPay) {
        this.batchPay = batchPay;
    }

    public void setPaySplash(boolean paySplash) {
        this.paySplash = paySplash;
    }
}
