/*
 * Both the page's "listenShare" call and direct handleShare calls end in one system chooser for a
 * plain-text send intent. It reads the session's current route only to fill an empty title. The
 * callback gets success as soon as the chooser starts, not when the user picks a target.
 */
package com.zaltatro.android.app.miniapp.api.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.common.app.KGCommonApplication;

import org.json.JSONObject;

/**
 * Shares the open mini-app ("listenShare", and its menu's share): the system's share sheet with
 * the title, the text and the link that the page gives, or else the mini-app's name.
 */
public class ShareApi implements IApi {

    @Override
    public String[] apis() {
        return new String[]{"listenShare"};
    }

    @Override
    public void invoke(String key, JSONObject param, IJSCallback callback) {
        // optString yields an empty string for a missing key, so absent fields fall through to the
        // defaults in handleShare.
        handleShare(param.optString("title"), param.optString("desc"), param.optString("url"), callback);
    }

    public void handleShare(String title, String desc, String url, IJSCallback callback) {
        AppRouteEntity entity = MiniAppManager.getInstance().getSession().getRuntimeInfo().getRouteEntity();
        // The title falls back to the current mini-app's name only when it is empty; with no route
        // entity it stays empty.
        if (TextUtils.isEmpty(title) && entity != null) {
            title = entity.getName();
        }
        // The text is desc, or the title when desc is empty, with the url after a space: title
        // "Quiz", desc "", url "u" gives "Quiz u".
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(desc) ? title : desc);
        if (!TextUtils.isEmpty(url)) {
            text.append(' ').append(url);
        }
        Context context = KGCommonApplication.getContext();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        // The application context is not an activity, so the chooser needs FLAG_ACTIVITY_NEW_TASK
        // to start.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Success carries an empty object; whether the user shared is never known here.
        callback.onSuccess(new JSONObject());
    }
}
