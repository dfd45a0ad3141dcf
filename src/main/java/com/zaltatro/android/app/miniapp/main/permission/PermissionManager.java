package com.zaltatro.android.app.miniapp.main.permission;

import android.Manifest;
import android.content.Context;

import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;

import java.util.List;

/**
 * Asks the system for the permissions that a mini-app's API needs (type 2: location) and tells the
 * API whether they were granted, granted in part, or denied. A type that needs no system
 * permission is granted at once.
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public interface PermissionCallback {
        void onGranted();

        void onPartiallyGranted();

        void onDenied();
    }

    private static String[] permissionsOf(int type) {
        if (type == 2) {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[0];
    }

    /** pid names the mini-app that asks (empty when none is open). */
    public void request(Context context, int type, String pid, final PermissionCallback callback) {
        final String[] permissions = permissionsOf(type);
        if (KGPermission.hasPermissions(context, permissions)) {
            callback.onGranted();
            return;
        }
        KGPermission.with(context).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> granted) {
                        callback.onGranted();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> denied) {
                        if (denied.size() < permissions.length) {
                            callback.onPartiallyGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                })
                .start();
    }
}
