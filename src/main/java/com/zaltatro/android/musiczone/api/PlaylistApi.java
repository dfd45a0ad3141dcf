/*
 * Builds a deferred request for a playlist's header. When it is subscribed, a list kept only on
 * the device is answered from its local row without touching the network. Any other list is
 * queried over HTTP and the JSON is parsed into PlaylistNewResult. On the remote path, a
 * transport, status or parse failure becomes a null emission rather than an error, so a subscriber
 * has to check for null.
 */
package com.zaltatro.android.musiczone.api;

import com.google.gson.Gson;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.android.netmusic.bills.special.superior.entity.PlaylistNewResult;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.database.PlaylistSongDao;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Asks the catalogue's server for a playlist's header, by global collection id or list id; a list that is only on this
 * device (PlaylistHelper.getLocalList) is read from its row and shows to its owner as published.
 */
public class PlaylistApi {
    static final String URL = "https://pubsongs.example/v1/playlist/info";
    /**
     * One client is shared by every call, so the calls reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Emits the answer, or null when the server can't be reached; runs where it is subscribed. */
    public Observable<PlaylistNewResult> getPlaylist(final String globalCollectionId, final int listId,
                                                     final long timestamp, final boolean stat) {
        return Observable.fromCallable(new Callable<PlaylistNewResult>() {
            @Override
            public PlaylistNewResult call() {
                // A list found on the device short-circuits the request and is answered from its
                // own row.
                Playlist local = PlaylistHelper.getLocalList(globalCollectionId);
                if (local != null) {
                    PlaylistNewResult.Item item = new PlaylistNewResult.Item();
                    item.global_collection_id = globalCollectionId;
                    item.name = local.getName();
                    item.pic = local.getCover();
                    item.nickname = local.getCreatorName();
                    // The count is the number of songs stored under the list's local id, not its
                    // collection id.
                    item.count = PlaylistSongDao.getSongs(local.getId(), "").size();
                    // Status 1 and a one-item data list give the local answer the same shape as a
                    // server answer.
                    item.is_publish = 1;
                    PlaylistNewResult result = new PlaylistNewResult();
                    result.status = 1;
                    result.data = java.util.Collections.singletonList(item);
                    return result;
                }
                // A null collection id is sent as an empty parameter; listid and timestamp go as
                // text, and stat goes as 1 or 0.
                HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                        .addQueryParameter("global_collection_id", globalCollectionId == null ? "" : globalCollectionId)
                        .addQueryParameter("listid", String.valueOf(listId))
                        .addQueryParameter("timestamp", String.valueOf(timestamp))
                        .addQueryParameter("stat", stat ? "1" : "0")
                        .build();
                // The try-with-resources closes the response and its body on every path.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status or a missing body emits null rather than an error.
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    return new Gson().fromJson(response.body().string(), PlaylistNewResult.class);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
