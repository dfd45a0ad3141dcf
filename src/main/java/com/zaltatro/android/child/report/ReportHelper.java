/*
 * Sends one form POST per report through a new OkHttpClient and returns at once. The reply arrives
 * on an OkHttp worker thread, and tell moves the toast onto the main thread. A report counts as
 * sent when the HTTP status is successful; the body is never read.
 */
package com.zaltatro.android.child.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.child.comment.CommentConfig;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports a comment (with its author) to the comment service as unsuitable, and tells the user
 * that the report was sent or failed.
 */
public class ReportHelper {

    static final String URL = "https://comment.service.example/index.php?r=commentsv5/report";

    public static void reportComment(final Context context, String userName, String userPic, String commentId, String userId) {
        // Each null argument is sent as an empty string rather than passed to add. The reporting
        // user's id comes from UserEnvironment.
        FormBody body = new FormBody.Builder()
                .add("code", CommentConfig.code)
                .add("cmtid", commentId == null ? "" : commentId)
                .add("cmt_userid", userId == null ? "" : userId)
                .add("cmt_username", userName == null ? "" : userName)
                .add("cmt_userpic", userPic == null ? "" : userPic)
                .add("kugouid", String.valueOf(UserEnvironment.getUserId()))
                .build();
        Request request = new Request.Builder().url(ApiUrls.toServer(URL)).post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KGLog.d("ReportHelper", "report failed: " + e);
                // Network errors, timeouts included, also end in the failure toast.
                tell(context, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any 2xx status counts as success. Closing the response afterwards frees its
                // connection.
                boolean ok = response.isSuccessful();
                response.close();
                tell(context, ok);
            }
        });
    }

    private static void tell(final Context context, final boolean ok) {
        // Toasts need the main thread, hence the post. The context given to reportComment is held
        // until the reply comes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(context, ok ? "举报成功" : "举报失败，请重试");
            }
        });
    }
}
