/*
 * Calls the child recommendation API synchronously, turns each list entry into a song and wraps
 * the songs in a DailyBillData keyed by today's date. On failure it returns null and writes an
 * error type and code into the shared ReportData for the caller to report; a success does not
 * clear values written earlier. It blocks on the network, so it must run off the main thread.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.RecommendListResponse;
import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/** Fetches today's recommended songs (the child's recommendation list) as a daily list. */
public class DailyBillLoader {
    private final Context context;
    private final ReportData reportData = new ReportData();

    public DailyBillLoader(Context context) {
        this.context = context;
    }

    public ReportData getReportData() {
        return reportData;
    }

    /**
     * Today's list, or null when the request fails. With refresh set a list without songs counts
     * as none.
     */
    public DailyBillData loadFromNet(boolean refresh) {
        RecommendListResponse response;
        try {
            // execute() blocks until the reply arrives or fails.
            response = ChildApi.getRecommendListCall().execute().body();
        } catch (Exception e) {
            // "E1" marks a thrown exception; the code is the exception's simple class name, such
            // as "SocketTimeoutException".
            reportData.getErrorInfo().setErrorType("E1");
            reportData.getErrorInfo().setErrorCode(e.getClass().getSimpleName());
            return null;
        }
        if (response == null || response.getStatus() != 1 || response.getData() == null) {
            reportData.getErrorInfo().setErrorType("E2");
            // "E2" marks a reply without status 1 or without data; the code is the status, or "0"
            // when there was no body.
            reportData.getErrorInfo().setErrorCode(response == null ? "0" : String.valueOf(response.getStatus()));
            return null;
        }
        List<KGSong> songs = new ArrayList<>();
        List<RecommendListResponse.DataBean.ListBean> list = response.getData().getList();
        for (int i = 0; list != null && i < list.size(); i++) {
            songs.add(toSong(list.get(i)));
        }
        // With refresh set, an empty list returns null without setting any error info. Without it,
        // an empty list still gives a bill with one empty section.
        if (songs.isEmpty() && refresh) {
            return null;
        }
        return new DailyBillData(DailyBillManager.getDateKey(System.currentTimeMillis()), songs);
    }

    private static KGSong toSong(RecommendListResponse.DataBean.ListBean bean) {
        KGSong song = new KGSong("每日歌曲推荐");
        String name = bean.getSongname();
        // The singer is put in front only when a singer is given and the name has no " - " yet:
        // singer "A" and song "B" give "A - B", while "A - B" stays as it is. A null name stays
        // null.
        if (!TextUtils.isEmpty(bean.getSingername()) && name != null && !name.contains(" - ")) {
            name = bean.getSingername() + " - " + name;
        }
        song.setDisplayName(name);
        song.setTrackName(bean.getSongname());
        song.setSingerName(bean.getSingername());
        song.setSongId(bean.getSongid());
        song.setMixId(bean.getMixsongid());
        song.setHash(bean.getHash());
        // The hash goes into both fields; DailyBillData.removeSongs and the play counter match
        // songs by hash value.
        song.setHashValue(bean.getHash());
        song.setFileSize(bean.getFile_size());
        song.setHqFileSize(bean.getFilesize_320());
        song.setExtName(bean.getExtname());
        song.setBitrate(bean.getBitrate());
        return song;
    }
}
