package com.zaltatro.framework.netmusic.bills.protocol;

import android.content.Context;

import com.zaltatro.android.mymusic.localmusic.protocol.AlbumDetailProtocol;
import com.zaltatro.android.mymusic.model.AlbumDetailInfo;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

/** One album's info for its page, through the album detail request. Blocks; call it off the main thread. */
public class AlbumInfoLoader {
    private final Context context;

    public AlbumInfoLoader(Context context) {
        this.context = context;
    }

    /** The album; null when the server can't be reached or has no such album. */
    public SingerAlbum load(int albumId) {
        AlbumDetailInfo info = AlbumDetailProtocol.requestAlbumDetail(albumId, null);
        if (info == null || info.status != 1 || info.data.isEmpty()) {
            return null;
        }
        AlbumDetailInfo.Data data = info.data.get(0);
        SingerAlbum album = new SingerAlbum();
        album.setAlbumId(data.album_id);
        album.setAlbumName(data.album_name);
        album.setSingerName(data.author_name);
        if (!data.authors.isEmpty()) {
            album.setSingerId(data.authors.get(0).authorId);
        }
        album.setImageUrl(data.sizable_cover);
        album.setIntro(data.intro);
        album.setPublishTime(data.publish_date);
        album.setPrivilege(data.privilege);
        return album;
    }
}
