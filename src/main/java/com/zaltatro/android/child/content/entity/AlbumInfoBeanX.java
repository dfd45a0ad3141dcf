package com.zaltatro.android.child.content.entity;

import com.zaltatro.android.child.helper.SongConverter;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.INoProguard;

public class AlbumInfoBeanX implements INoProguard {

    private int __status;
    private AudioInfoBean audio_info;
    private AlbumInfoBean album_info;
    private BaseBean base;
    private CopyrightBean copyright;
    private ClimaxInfoBean climax_info;
    /**
     * These cache the two conversions; they have no setters and are filled only by the two getters
     * below.
     */
    private KGSong kgSong;
    private KGMusic kgMusic;

    public KGSong getKGSong(String albumAudioIds) {
        // In both getters the albumAudioIds argument only counts on the first call. Later calls
        // return the cached object whatever is passed, and setters called afterwards do not clear
        // it.
        if (kgSong == null) {
            kgSong = SongConverter.toKGSong(this, albumAudioIds);
        }
        return kgSong;
    }

    public KGMusic getKGMusic(String albumAudioIds) {
        if (kgMusic == null) {
            kgMusic = SongConverter.toKGMusic(this, albumAudioIds);
        }
        return kgMusic;
    }

    public AudioInfoBean getAudio_info() {
        return audio_info;
    }

    public void setAudio_info(AudioInfoBean audio_info) {
        this.audio_info = audio_info;
    }

    public int get__status() {
        return __status;
    }

    public void set__status(int __status) {
        this.__status = __status;
    }

    public AlbumInfoBean getAlbum_info() {
        return album_info;
    }

    public void setAlbum_info(AlbumInfoBean album_info) {
        this.album_info = album_info;
    }

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public CopyrightBean getCopyright() {
        return copyright;
    }

    public void setCopyright(CopyrightBean copyright) {
        this.copyright = copyright;
    }

    public ClimaxInfoBean getClimax_info() {
        return climax_info;
    }

    public void setClimax_info(ClimaxInfoBean climax_info) {
        this.climax_info = climax_info;
    }
}
