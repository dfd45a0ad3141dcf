/*
 * Handles a granted action on an album detail screen by downloading every song on the album that
 * can be downloaded. onTokenAction casts its parameter and forwards it to onTokenGranted. That
 * method reports a click statistic, keeps the adapter's songs that have at least one hash, builds
 * a DownloadTraceModel, and passes both to the fragment's downloadMusicWithSelector. It reads
 * albumId, albumInfo and isFromNewPublish directly from the fragment, so these must be set before
 * the action runs.
 */
package com.zaltatro.android.netmusic.bills.classfication;

import android.text.TextUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.common.permission.GrantAction;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.List;

class AlbumDownloadAction implements GrantAction {

    final AlbumDetailFragment fragment;

    AlbumDownloadAction(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTokenAction(String name, Object param) {
        // This is an unchecked cast, so a parameter that is not a list fails here with
        // ClassCastException.
        onTokenGranted(name, (List<String>) param);
    }

    public void onTokenGranted(String str, List<String> list) {
        // This click is reported before the data check, so it is sent even when no song gets
        // downloaded. albumInfo must not be null here.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.ALBUM_DOWNLOAD_ALL_CLICK)
                .addParam("fo", fragment.getSourcePath())
                .addParam("ivar1", String.valueOf(fragment.albumId))
                .addParam("svar1", fragment.albumInfo.getName())
                .addParam("svar2", "合集")
        );
        if (fragment.getAdapter() != null && fragment.getAdapter().getDatas() != null
                && fragment.getAdapter().getDatas().size() > 0) {
            String path = IpcPathHelper.resolvePath("/kugou/down_c/default/");
            List<KGSong> datas = new ArrayList<KGSong>();
            // only songs with at least one hash can be downloaded
            for (KGSong kgSong : fragment.getAdapter().getDatas()) {
                if (!TextUtils.isEmpty(kgSong.getHash()) ||
                        !TextUtils.isEmpty(kgSong.getHqHash()) ||
                        !TextUtils.isEmpty(kgSong.getSqHash()) ||
                        !TextUtils.isEmpty(kgSong.getLosslessHash()) ) {
                    datas.add(kgSong);
                }
            }
            // The count covers only the songs kept by the filter. For example, 5 songs, 2 of them
            // with no hash at all, give ml = 3 and an array of 3.
            int ml = datas.size();
            if (ml > 0) {
                KGSong[] songs = new KGSong[ml];
                for (int i = 0; i < songs.length; i++) {
                    songs[i] = datas.get(i);
                    if (fragment.isFromNewPublish){
                        // Songs opened from the new-publish entry are marked with this source type
                        // before they are handed to the download.
                        songs[i].setSourceType(10011);
                    }
                }
                DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                downloadTraceModel.setDownloadType(DownloadTraceTask.DownloadType.ALl);
                downloadTraceModel.setPageName("专辑");
                downloadTraceModel.setEntrance("下载弹窗");
                downloadTraceModel.setSongCount(ml);
                downloadTraceModel.setCategory("专辑");
                // The song type is taken from the first kept song only; ml > 0 guarantees that
                // songs[0] exists.
                downloadTraceModel.setSongType(songs[0].getSongType());
                downloadTraceModel.setAlbumId(fragment.albumId+"");
                downloadTraceModel.setAlbumName(fragment.getAlbumName());
                fragment.downloadMusicWithSelector(songs, path, downloadTraceModel);
            }
        }
        // This trace runs in every case, including when the adapter is empty or no song had a
        // hash.
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(),
                EasyTraceEvents.CLICK_ALBUM_DOWNLOAD_ALL).setSource(fragment.getSourcePath()));
    }

}
