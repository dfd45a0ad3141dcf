/*
 * Starts the flexo web activity on a report page for one comment, passing a hand-built URL and a
 * fixed title. The special, special-child and comment ids are carried together as JSON in the
 * content parameter.
 */
package com.zaltatro.android.child.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.app.flexowebview.KGFelxoWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:评论举报启动器
 */
public class ReportCommentLauncher {
    public ReportCommentLauncher() {

    }

    /**
     * Only rUid is checked. When it is empty it is left out, so the query begins "?&content=".
     */
    public static void openCommentReport(Context context, String specialChildId, String specialId, String cmtId, String rUid) {
        StringBuilder urlBuilder = new StringBuilder("https://h5.music.example/report/v-09b86240/index.html?");
        if (!TextUtils.isEmpty(rUid)) {
            urlBuilder.append("r_uid");
            urlBuilder.append("=");
            urlBuilder.append(rUid);
        }

        // Keys keep this insertion order in the output, and a null id drops its key.
        JSONObject object = new JSONObject();
        try {
            object.put("special_id", specialId);
            object.put("special_child_id", specialChildId);
            object.put("cmt_id", cmtId);
        } catch (JSONException e) {
        }
        urlBuilder.append("&");
        urlBuilder.append("content");
        urlBuilder.append("=");
        // For example, ids s1, c2, m3 with an empty rUid give
        // ?&content={"special_id":"s1","special_child_id":"c2","cmt_id":"m3"}&source=6&sort=1.
        urlBuilder.append(object.toString());
        urlBuilder.append("&");
        urlBuilder.append("source");
        urlBuilder.append("=");
        urlBuilder.append(6);
        urlBuilder.append("&");
        urlBuilder.append("sort");
        urlBuilder.append("=");
        urlBuilder.append(1);
        Intent intent = new Intent();
        intent.setClass(context, KGFelxoWebActivity.class);
        String url = urlBuilder.toString();
        intent.putExtra("web_url", url);
        intent.putExtra("kg_felxo_web_fragment_is_waitfor_fragmentfirststart", false);
        intent.putExtra("web_title", "举报");
        context.startActivity(intent);
    }
}
