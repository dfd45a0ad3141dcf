package com.zaltatro.common.filemanager.protocol;

import android.text.TextUtils;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.NetworkErrorUtils;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import org.json.JSONObject;

/**
 * Asks the song url service for the address of an online song by its hash (as MvUrlFetcher asks
 * for an MV's). The reply is {"status":1,"url":...,"filesize":...}; any other status carries
 * "errcode" and "error". A request that fails gives error code 6, as the MV fetch does.
 */
public class SongUrlProtocol {

    private static final String URL = "https://trackercdn.musicapp.example/v1/song/url";

    private final KGMusicWrapper wrapper;

    public SongUrlProtocol(KGMusicWrapper wrapper, boolean fromDownload, boolean vipOnly) {
        this.wrapper = wrapper;
    }

    /** Never throws; the answer is null only for a song with no hash. */
    public CommNetSongUrlInfo request() {
        final String hash = wrapper.getHash();
        if (TextUtils.isEmpty(hash)) {
            return null;
        }
        final CommNetSongUrlInfo info = new CommNetSongUrlInfo();
        AbsResponseHandler<Object> parser = new AbsResponseHandler<Object>() {
            @Override
            public void getResponseData(Object o) {
                try {
                    JSONObject reply = new JSONObject(responseText);
                    if (reply.optInt("status") == 1 && !TextUtils.isEmpty(reply.optString("url"))) {
                        info.url = reply.getString("url");
                        info.fileSize = reply.optLong("filesize");
                    } else {
                        info.errorCode = reply.optInt("errcode", 8);
                        info.errorMessage = reply.optString("error");
                    }
                } catch (Exception e) {
                    info.errorCode = 8;
                    info.errorMessage = NetworkErrorUtils.getErrorMessage(e);
                }
            }
        };
        try {
            String query = RequestBuilder.create().put("hash", hash)
                    .put("album_audio_id", wrapper.getMixSongId()).build(true);
            NetworkClient.getInstance().execute(NetworkClient.newRequest(URL, query, "GET", null, "SongUrl"), parser);
            parser.getResponseData(info);
        } catch (Exception e) {
            info.errorCode = 6;
            info.errorMessage = NetworkErrorUtils.getErrorMessage(e);
        }
        return info;
    }
}
