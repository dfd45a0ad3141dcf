/*
 * Registers a receiver for package-removed broadcasts at most once per process, and clears the
 * last app id kept in DiskSpaceUtils when the removed package's name matches it.
 */
package com.zaltatro.framework.common.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;

/** Watches for removed packages, so a mini-app or partner app that was uninstalled is forgotten. */
public class UninstallObserver {

    private static BroadcastReceiver receiver;

    public static synchronized void start(Application app) {
        // The synchronized method and this check keep a second start from registering a second
        // receiver.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A removed package arrives as a package: Uri whose scheme-specific part is the
                // package name.
                if (intent.getData() != null && intent.getData().getSchemeSpecificPart().equals(DiskSpaceUtils.lastAppId)) {
                    DiskSpaceUtils.lastAppId = null;
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        app.registerReceiver(receiver, filter);
    }
}
