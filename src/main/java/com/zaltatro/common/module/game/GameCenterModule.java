package com.zaltatro.common.module.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens the game centre's page that the push's jump data names (a url), in the app's web page. */
public class GameCenterModule {

    public static void open(Activity activity, String jumpData, boolean fromPush, int source) {
        if (activity == null || TextUtils.isEmpty(jumpData)) {
            return;
        }
        Intent intent = new Intent(activity, com.zaltatro.android.app.flexowebview.KGFlexoWebActivity.class);
        intent.putExtra("web_url", Uri.parse(jumpData).toString());
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}
