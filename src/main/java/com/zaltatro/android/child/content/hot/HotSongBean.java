package com.zaltatro.android.child.content.hot;

import com.zaltatro.android.child.content.entity.HotInfoBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.entity.TopBean;
import com.zaltatro.android.child.helper.SongConverter;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

/**
 * One page of the hot songs to sing: each song with its counts and the child at its top.
 */
public class HotSongBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements INoProguard {

        private int song_id;
        private SongInfoBean song_info;
        private HotInfoBean hot_info;
        private TopBean top;
        private transient KGSong kgSong;

        public int getSong_id() {
            return song_id;
        }

        public SongInfoBean getSong_info() {
            return song_info;
        }

        public HotInfoBean getHot_info() {
            return hot_info;
        }

        public TopBean getTop() {
            return top;
        }

        /** Built from song_info on the first call, then cached; null without a playable song. */
        public KGSong getKGSong() {
            if (kgSong == null) {
                kgSong = SongConverter.toKGSong(song_info, "热门儿歌");
            }
            return kgSong;
        }
    }
}
