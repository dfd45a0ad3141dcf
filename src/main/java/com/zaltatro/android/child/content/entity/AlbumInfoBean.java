/*
 * Holds one album's name, publish date, cover, id, category and is_publish value as plain get/set
 * pairs. Only the cover getter does more than return its field.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;
import com.zaltatro.framework.avatar.util.AvatarUtils;

public class AlbumInfoBean implements INoProguard {

    private String album_name;
    private String publish_date;
    private String cover;
    private int album_id;
    /**
     * category and is_publish are plain ints with no range check, and an unset one reads 0.
     */
    private int category;
    private int is_publish;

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

    public String getCover() {
        // The stored cover is passed through AvatarUtils.formatUrl on every read, so
        // setCover(getCover()) writes the formatted form back rather than the value first stored.
        return AvatarUtils.formatUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }
}
