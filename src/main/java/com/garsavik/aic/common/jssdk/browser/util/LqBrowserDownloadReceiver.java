package com.garsavik.aic.common.jssdk.browser.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * When a download that the browser started completes, opens the file with an app that shows its type.
 */
public class LqBrowserDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri file = manager == null || id < 0 ? null : manager.getUriForDownloadedFile(id);
        if (file == null) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(file, manager.getMimeTypeForDownloadedFile(id));
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(view);
        } catch (ActivityNotFoundException e) {
            // no app opens this type; the file stays in Downloads
        }
    }
}
