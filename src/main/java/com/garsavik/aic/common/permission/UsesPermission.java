package com.garsavik.aic.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Checks permissions as soon as it is made: onTrue when all are held; otherwise the missing ones
 * are asked of the user and onFalse hears which are missing and which the user refused before.
 * Which were refused for good is known only from the request's answer, which the pages don't
 * take: that list stays empty.
 */
public abstract class UsesPermission {

    private static final int REQUEST_CODE = 0x4c51;

    protected UsesPermission(Activity activity, Context context, String[] permissions) {
        ArrayList<String> yes = new ArrayList<>();
        ArrayList<String> no = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                yes.add(permission);
            } else {
                no.add(permission);
            }
        }
        if (no.isEmpty()) {
            onTrue(yes);
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> deniedForever = new ArrayList<>();
        for (String permission : no) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                denied.add(permission);
            }
        }
        activity.requestPermissions(no.toArray(new String[0]), REQUEST_CODE);
        onFalse(no, denied, deniedForever);
    }

    protected abstract void onTrue(ArrayList<String> yesPermission);

    protected abstract void onFalse(ArrayList<String> noPermission, ArrayList<String> denied, ArrayList<String> deniedForever);
}
