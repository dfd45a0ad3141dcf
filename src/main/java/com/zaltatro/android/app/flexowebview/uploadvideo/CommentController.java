/*
 * Builds a JSON body from each picked video and the current user id, then posts it to one fixed
 * endpoint and reads the reply's "status" field. Any exception along the way, whether from
 * building the JSON, the network call or parsing the reply, is logged and turns into false.
 */
package com.zaltatro.android.app.flexowebview.uploadvideo;

import com.zaltatro.android.netmusic.discovery.video.LocalVideo;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.utils.KGLog;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** Asks the server to take the videos a user picked to contribute (their names, sizes and durations); true when it accepts them. */
public class CommentController {

    static final String URL = "https://upload.musicapp.example/v1/video/request";

    /**
     * An empty list still sends a request, with "videos" as an empty array.
     */
    public static boolean requestUpload(List<LocalVideo> videos) {
        try {
            JSONArray list = new JSONArray();
            for (LocalVideo video : videos) {
                list.put(new JSONObject().put("name", video.getDisplayName()).put("size", video.getSize())
                        .put("duration", video.getDuration()).put("mime", video.getMimeType()));
            }
            final StringEntity entity = new StringEntity(new JSONObject().put("userid", EnvironmentHelper.getUserId())
                    .put("videos", list).toString(), ContentType.APPLICATION_JSON);
            String body = NetworkClient.getInstance().fetchText(URL, null, "POST", entity, "CommentController");
            // optInt gives 0 when "status" is absent, so only an explicit 1 counts as accepted; a
            // body that is not a JSON object throws and ends in false.
            return new JSONObject(body).optInt("status") == 1;
        } catch (Exception e) {
            KGLog.e("CommentController", "upload request failed: " + e);
            return false;
        }
    }
}
