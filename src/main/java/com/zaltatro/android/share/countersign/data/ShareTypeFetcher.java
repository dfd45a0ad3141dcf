package com.zaltatro.android.share.countersign.data;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltatro.android.share.bean.ShareTypeInfo;
import com.zaltatro.framework.share.entity.ShareSong;

/**
 * How the song goes to WeChat: a song with a hash and an album audio id may go as a video or as music (type 1),
 * any other as music (type 0). The answer comes back on the caller's thread until released.
 */
public class ShareTypeFetcher {
    private ShareSong song;
    private boolean released;

    public interface Callback {
        void onFetched(ShareTypeInfo item);
    }

    public void setSong(ShareSong song) {
        this.song = song;
    }

    public void fetch(Activity activity, Object extra, Callback callback) {
        if (released || callback == null) {
            return;
        }
        ShareTypeInfo info = new ShareTypeInfo();
        info.type = song != null && !TextUtils.isEmpty(song.hash) && song.audioId > 0 ? 1 : 0;
        callback.onFetched(info);
    }

    public void release() {
        released = true;
    }
}
