/*
 * Lists songs offered for a PK, each Info carrying cover, sing count, accompaniment, highlight
 * segment and album data; two accessors adapt raw fields for display and playback.
 */
package com.zaltatro.android.child.pk.bean;

import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.ClimaxInfoBean;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.framework.avatar.util.ImageUrlUtils;

import java.util.List;

public class PKSongList implements INoProguard {
    public List<Info> list;//歌曲列表

    public static class Info implements INoProguard {
        public long song_id;//歌曲Id
        public String cover;//封面
        public String song_name;//歌名
        public int sing_num;//演唱次数
        public AccompanyBean accompany;//伴奏信息
        public ClimaxInfoBean climax_info;//高潮段信息
        public AlbumInfoBeanX album_info;

        /**
         * Passes the cover through ImageUrlUtils.formatUrl, so views should call this rather than
         * read cover directly.
         */
        public String getCover() {
            return ImageUrlUtils.formatUrl(cover);
        }

        /**
         * Returns null when album_info is absent, so callers must check for it. Otherwise the
         * album builds the music object, tagged with a fixed page label.
         */
        public KGMusic getKGMusic() {
            if (album_info == null) {
                return null;
            }
            return album_info.getKGMusic("PK歌曲选择页");
        }

        public static class AccompanyBean implements INoProguard {
            public long song_id;
            public String hash;
        }
    }
}
