package com.zaltatro.common.share;

import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Shares what a web page hands over as text through the system's share sheet (no microblog app's
 * kit is on this device): title, text and link on their own lines.
 */
public class ShareManager {

    /** The share made ready, or null when the content has neither text nor link. */
    public static ShareResult prepareShare(ShareWeiBoMultiContent content) {
        if (content == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.title, content.content, content.url}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        if (TextUtils.isEmpty(content.content) && TextUtils.isEmpty(content.url)) {
            return null;
        }
        return new ShareResult(text.toString(), "");
    }

    /** Opens the share sheet on the text; a target package sends it to that app alone. */
    public static void share(String data, String target, String source) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, data);
        if (!TextUtils.isEmpty(target)) {
            intent.setPackage(target);
        }
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KGCommonApplication.getContext().startActivity(chooser);
    }
}
