/*
 * Reports whether the app holds both the record-audio and the write-external-storage permissions.
 * It first creates a UsesPermission for the activity with those two permissions, whose callbacks
 * set a static flag. It then checks each permission directly and returns true only if both are
 * granted.
 */
package com.garsavik.aic.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckPermissionsUtils {

    private static boolean hasPermissions;


    public static boolean checkPermissions(Activity activity ) {

        List<String> list = new ArrayList<>();
        Collections.addAll(list, Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = list.toArray(new String[0]);

        // The instance is not kept; its callbacks only update hasPermissions.
        new UsesPermission(activity, activity, permissions) {
            @Override
            protected void onTrue(ArrayList<String> yesPermission) {
                hasPermissions = true;
            }

            @Override
            protected void onFalse(ArrayList<String> noPermission, ArrayList<String> denied, ArrayList<String> deniedForever) {
                hasPermissions = false;
            }
        };
        // Returns the permission state as it stands now; the request above may still be pending.
        for (String permission : permissions) {
            // The first permission that is not granted ends the loop with false.
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }
}
