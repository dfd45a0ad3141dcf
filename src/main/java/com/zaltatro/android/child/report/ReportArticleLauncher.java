/*
 * Starts the flexo web activity on a report page for one article, passing a hand-built URL and a
 * fixed title. The article id is carried as JSON in the content parameter.
 */
package com.zaltatro.android.child.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.app.flexowebview.KGFelxoWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportArticleLauncher {
    public ReportArticleLauncher() {
    }

    public static void openArticleReport(Context context, String articleId, String rUid) {
        StringBuilder urlBuilder = new StringBuilder("https://h5.music.example/report/v-09b86240/index.html?");
        // r_uid is added only when non-empty, and each later parameter brings its own leading '&'.
        if (!TextUtils.isEmpty(rUid)) {
            urlBuilder.append("r_uid");
            urlBuilder.append("=");
            urlBuilder.append(rUid);
        }

        // A null articleId removes the key, so content becomes {}. The catch only satisfies the
        // checked exception that put declares.
        JSONObject object = new JSONObject();
        try {
            object.put("article_id", articleId);
        } catch (JSONException e) {
        }
        urlBuilder.append("&");
        urlBuilder.append("content");
        urlBuilder.append("=");
        // The JSON text is appended unencoded. For example, articleId "42" and rUid "7" give
        // ?r_uid=7&content={"article_id":"42"}&source=17&sort=1.
        urlBuilder.append(object.toString());
        urlBuilder.append("&");
        urlBuilder.append("source");
        urlBuilder.append("=");
        urlBuilder.append(17);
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
