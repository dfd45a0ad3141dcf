/*
 * Holds the base facts of one track: song and author names, language, version, several ids, two
 * flag ints, and album name and date. Each field has one plain get/set pair with no checks, so
 * absent values read 0 or null.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

public class BaseBean implements INoProguard {

    private String songname;
    private int version;
    /**
     * audio_id, album_audio_id, album_id and audio_group_id are four separate ints; nothing here
     * links them or checks them against each other.
     */
    private int audio_id;
    private String language;
    private int album_audio_id;
    private int album_id;
    /**
     * is_hot and is_publish are ints, not booleans, and no allowed values are enforced.
     */
    private int is_hot;
    private int is_publish;
    private int audio_group_id;
    private String author_name;
    /**
     * album_id, album_name, publish_date and is_publish also exist on AlbumInfoBean, and no code
     * here keeps the two copies in step.
     */
    private String publish_date;
    private String album_name;

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getAlbum_audio_id() {
        return album_audio_id;
    }

    public void setAlbum_audio_id(int album_audio_id) {
        this.album_audio_id = album_audio_id;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }

    public int getAudio_group_id() {
        return audio_group_id;
    }

    public void setAudio_group_id(int audio_group_id) {
        this.audio_group_id = audio_group_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }
}
