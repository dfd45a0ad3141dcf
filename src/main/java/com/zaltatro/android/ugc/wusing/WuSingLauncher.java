package com.zaltatro.android.ugc.wusing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.android.common.delegate.DelegateFragment;

import org.json.JSONObject;

/**
 * Opens the dance-video app as a web page asks ({"scheme": its link, "downloadUrl": where to get
 * it}): by its link when it is installed, else its download page.
 */
public class WuSingLauncher {

    public static void launch(DelegateFragment fragment, Context context, String params) {
        JSONObject json;
        try {
            json = new JSONObject(params);
        } catch (Exception e) {
            return;
        }
        String scheme = json.optString("scheme");
        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        String downloadUrl = json.optString("downloadUrl");
        if (!TextUtils.isEmpty(downloadUrl)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
