package com.zaltatro.framework.download;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/** Downloads a whole album from its page: the songs the user's rights open are queued, an album to buy opens its buy page. */
public class DownloadHelper {

    /**
     * privilege is the album's fee type; songCount the rows the page shows. An album the rights don't
     * open goes to the buy page (nothing is bought here); otherwise the list's songs are queued under the
     * album's id.
     */
    public static void startSingerAlbumDownloadOrBuy(Context context, SingerAlbum album, int privilege,
            ListDelegate listDelegate, int songCount, boolean fromLocalMusic, int pageId, boolean quiet,
            Activity activity) {
        if (album == null || songCount <= 0) {
            return;
        }
        if (!MusicFeeUtils.canDownload(privilege)) {
            PlaybackServiceUtil.startAlbumFeesBuy(new SingerAlbum[] {album}, new MusicFeesDelegate(activity));
            return;
        }
        ListAdapter adapter = listDelegate == null || listDelegate.getListView() == null ? null
                : listDelegate.getListView().getAdapter();
        List<KGMusic> songs = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof KGSong && MusicFeeUtils.canDownload(((KGSong) item).getFeeType())) {
                songs.add(((KGSong) item).toKGMusic());
            }
        }
        if (!songs.isEmpty()) {
            com.zaltatro.android.download.DownloadHelper.getInstance().downloadSongs(songs, album.getAlbumId());
        }
    }
}
