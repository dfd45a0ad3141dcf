/*
 * Offers a list of fault reasons; when one is picked, it posts a form with the song's hash and
 * name, the reason and its number, and the user id. The request runs asynchronously on OkHttp's
 * threads, and the thanks toast shows right away without waiting for the answer.
 */
package com.zaltatro.android.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reports a fault of the song playing (its sound, lyric or info) to the feedback server. */
public class SongReportDialog {
    static final String URL = "https://feedback.musicapp.example/v1/song/report";
    /**
     * The order sets the type sent: index 0 is type 1 and index 3 is type 4.
     */
    static final String[] REASONS = {"音质有问题", "歌词有错误", "歌曲信息有错误", "其他问题"};
    /**
     * One shared client, so its connection pool and threads are reused across reports.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void show(final Activity activity, final KGMusicWrapper song) {
        // A finishing activity cannot show a dialog, and without a song there is nothing to
        // report.
        if (activity == null || activity.isFinishing() || song == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("音频纠错")
                .setItems(REASONS, (dialog, which) -> {
                    // which is the tapped item's index into REASONS.
                    send(song, which + 1, REASONS[which]);
                    Toast.makeText(activity, "感谢反馈", Toast.LENGTH_SHORT).show();
                })
                .show();
    }

    static void send(KGMusicWrapper song, int type, String reason) {
        // A null hash or name is sent as an empty string.
        Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                .post(new FormBody.Builder()
                        .add("hash", song.getHash() == null ? "" : song.getHash())
                        .add("name", song.getDisplayName() == null ? "" : song.getDisplayName())
                        .add("type", String.valueOf(type))
                        .add("reason", reason)
                        .add("userid", String.valueOf(EnvironmentHelper.getUserId())).build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection back to the pool; the body is not read.
                response.close();
            }
        });
    }
}
