package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.app.dialog.callback.TaskCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.KGPlayListDao;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Favourites as the pages ask for them: songs into a list (the default "我喜欢" one by -1), a collected list out. */
public class CloudFavHelper {

    private static final CloudFavHelper INSTANCE = new CloudFavHelper();

    public static CloudFavHelper getInstance() {
        return INSTANCE;
    }

    /** Adds the songs to the account's list playlistId (-1: its default list); the callback hears when done. */
    public void addToPlaylist(Context context, Initiator initiator, List<KGMusic> songs, int playlistId,
                              TaskCallback callback, String fromPage) {
        Playlist playlist = playlistId == -1 ? KGPlayListDao.queryPlaylist("", 2) : KGPlayListDao.getPlaylistById(playlistId);
        if (songs != null && playlist != null) {
            CloudMusicUtil.getInstance().addToPlaylist(initiator, true, songs, playlist, false, true, null, fromPage,
                    false, null, null);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    static final String CANCEL_URL = "https://usercenter.example/v1/special/fav_cancel";

    /** Takes the collected list (by its cloud list id) out of the account's lists and the cloud's; whether it went. */
    public boolean cancelFav(Context context, Initiator initiator, int cloudId, String successText, String failText,
                             CloudFavTraceModel traceModel) {
        for (Playlist playlist : KGPlayListDao.getPlaylistsByType(2)) {
            if (playlist.getListId() == cloudId) {
                final FormBody body = new FormBody.Builder().add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .add("listid", String.valueOf(cloudId)).build();
                CloudSyncHelper.EXECUTOR.execute(() -> { // before any later sync reads the cloud
                    try (Response response = new OkHttpClient().newCall(new Request.Builder()
                            .url(ApiUrls.toServer(CANCEL_URL)).post(body).build()).execute()) {
                        KGLog.d("CloudFavHelper", "cancel " + cloudId + ": " + response.code());
                    } catch (Exception e) {
                        KGLog.e(e);
                    }
                });
                return CloudPlaylistManager.getInstance().deletePlaylist(context, initiator, playlist.getId(),
                        successText, failText, traceModel);
            }
        }
        return false;
    }
}
