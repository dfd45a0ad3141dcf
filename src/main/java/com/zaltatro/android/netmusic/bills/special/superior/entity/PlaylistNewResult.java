package com.zaltatro.android.netmusic.bills.special.superior.entity;

import com.zaltatro.android.common.entity.Playlist;

import java.util.List;

/** A playlist's header as the catalogue's server answers it: {status, data: [playlist]}. */
public class PlaylistNewResult {
    public int status;
    public List<Item> data;

    public static class Item {
        public String global_collection_id;
        public int listid;
        public long specialid;
        public String name;
        public String pic;
        public String intro;
        public String nickname;
        public long list_create_userid;
        public int count;
        public int type;
        /** 1 once the list is published (shown to others). */
        public int is_publish;

        /** The playlist that the detail page shows; id is the global id it was asked by. */
        public Playlist transform2Playlist(String id) {
            Playlist playlist = new Playlist();
            playlist.setGlobalId(global_collection_id == null || global_collection_id.isEmpty() ? id : global_collection_id);
            playlist.setListId(listid);
            playlist.setSpecialId(specialid);
            playlist.setName(name);
            playlist.setCoverUrl(pic);
            playlist.setImageUrl(pic);
            playlist.setIntro(intro);
            playlist.setCreatorName(nickname);
            playlist.setCreatorId(list_create_userid);
            playlist.setSongCount(count);
            playlist.setType(type);
            playlist.setPublished(is_publish == 1);
            return playlist;
        }
    }
}
