/*
 * Reports cloud favourite changes, each as one EasyTraceTask2 sent to StatisticsReporter: adds
 * carry song count, playlist and pick mode, deletes the count and model's playlist, cancels the
 * playlist name alone.
 */
package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.util.List;

/** Reports favourites added to, deleted from or cancelled in the cloud playlists. */
public class CloudFavTraceReporter {

    public static final EasyTraceIds FAV_ADD = new EasyTraceIds(32841, "收藏", "收藏", "cloud fav add");
    public static final EasyTraceIds FAV_DELETE = new EasyTraceIds(32842, "收藏", "删除", "cloud fav delete");
    public static final EasyTraceIds FAV_CANCEL = new EasyTraceIds(32843, "收藏", "取消", "cloud fav cancel");

    public static void reportAdd(Context context, List songs, String playlistName, CollectTraceTask.SelectMode mode, CloudFavTraceModel model, int from) {
        // A null song list counts as 0 and a null mode as an empty svar2; e.g. three songs picked
        // Multiple give ivar1 "3", svar2 "Multiple".
        EasyTraceTask2 task = new EasyTraceTask2(context, FAV_ADD).setSvar1(playlistName).setSvar2(mode == null ? "" : mode.name())
                .setIvar1(String.valueOf(songs == null ? 0 : songs.size()));
        // svar3 is set only with a model, as its playlist name, a comma and from, e.g. "Mine,2".
        if (model != null) {
            task.setAbsSvar3(model.getPlaylistName() + "," + from);
        }
        StatisticsReporter.report(task);
    }

    public static void reportDelete(Context context, List songs, CloudFavTraceModel model) {
        StatisticsReporter.report(new EasyTraceTask2(context, FAV_DELETE).setIvar1(String.valueOf(songs == null ? 0 : songs.size()))
                .setSvar1(model == null ? "" : model.getPlaylistName()));
    }

    public static void reportCancel(CloudFavTraceModel model) {
        // Needs a non-null model and sends no context.
        StatisticsReporter.report(new EasyTraceTask2(FAV_CANCEL).setSvar1(model.getPlaylistName()));
    }

    public static void reportCancelAll(List models) {
        // Items of other types are skipped; an empty list reports nothing.
        for (Object m : models) {
            if (m instanceof CloudFavTraceModel) {
                reportCancel((CloudFavTraceModel) m);
            }
        }
    }
}
