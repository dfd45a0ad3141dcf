/*
 * Location helpers. A local flag in EnvironmentSettings gates the permission-denial checks and the
 * cell location lookup, and LocationManager answers whether any provider is on. The permission
 * request methods answer at once with a denial, passing an empty list to deniedAction and showing
 * no prompt. When the flag is off, the denial checks return false and the cell lookup logs a
 * warning with the calling stack.
 */
package com.zaltatro.common.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Rationale;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SecretAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationUtil {

    /**
     * Order matters: isFragmentLocationPermissionDenied copies entries 0 and 1 into its list.
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    public static void enableLocationFlag() {
        // Sets the key that isLocationFlagEnabled reads with a default of false; nothing in this
        // class sets it back to false.
        EnvironmentSettings.getInstance().setBoolean(164, true);
    }

    public static boolean isLocationFlagEnabled() {
        return EnvironmentSettings.getInstance().getBoolean(164, false);
    }

    public static boolean isLocationEnabled(Context context) {
        // A null context, neither GPS nor network provider enabled, or any exception, including
        // one from a missing LocationManager, all give false.
        if (context == null) return false;

        boolean isEnabled = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGPSProviderEnabled || isNetworkProviderEnabled) {
                isEnabled = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isEnabled;
    }

    public static void openLocationSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static boolean isLocationPermissionDenied(Context context) {
        // With the flag off this reports not denied, without checking the permission state.
        if (isLocationFlagEnabled()) {
            return KGPermission.hasAlwaysDeniedPermission(context, LOCATION_PERMISSIONS);
        }
        return false;
    }

    public static boolean hasFragmentLocationPermission(Fragment fragment) {
        return false;
    }

    public static boolean isFragmentLocationPermissionDenied(Fragment fragment) {
        // fragment is dereferenced only when the flag is on; a detached fragment passes a null
        // Activity to the permission check.
        if (isLocationFlagEnabled()) {
            List<String> permission = new ArrayList<>();
            permission.add(LocationUtil.LOCATION_PERMISSIONS[0]);
            permission.add(LocationUtil.LOCATION_PERMISSIONS[1]);
            return KGPermission.hasAlwaysDeniedPermission(fragment.getActivity(), permission);
        }
        return false;
    }

    public static boolean hasLocationPermission(Context context) {
        return false;
    }

    @SuppressLint("MissingPermission")
    public static GsmCellLocation getGsmCellLocation(Context context, CommentHost caller) {
        // caller must be non-null here, since its label and state are logged before the permission
        // check.
        if (isLocationFlagEnabled()) {
            Log.i("KGLocation", "KGLocationUtil.getGsmCellLocation: " + caller.getLabel());
            Log.i("KGLocation", "KGLocationUtil.getGsmCellLocation: " + caller.getState());
            // The lookup runs only if hasLocationPermission returns true; a SecurityException from
            // it is logged and null is returned.
            if (LocationUtil.hasLocationPermission(context)) {
                try {
                    return (GsmCellLocation) SecretAccess.getCellLocation();
                } catch (SecurityException e) {
                    KGLog.logException(e);
                }
            }
        } else {
            // The stack trace of a fresh Throwable records which code asked for location while the
            // flag was off.
            KGLog.warn("KGLocation", "尝试使用地理位置，但是此时不允许使用: " + Log.getStackTraceString(new Throwable()));
        }
        return null;
    }

    public static void requestLocationPermission(Context context, Action<List<String>> grantedAction, Action<List<String>> deniedAction, String why) {
        // deniedAction runs synchronously on the caller's thread with an empty list, so callers
        // get no denied permission names; grantedAction is not called.
        if (deniedAction != null) {
            deniedAction.onAction(Collections.<String>emptyList());
        }

        KGLog.warn("KGLocation", "尝试请求权限，但是此时不允许弹出请求权限弹窗");
    }

    public static void requestLocationPermissionFragment(Fragment fragment, Action<List<String>> grantedAction, Action<List<String>> deniedAction, String why) {

        // Same denial as the other request methods, but without the warning log.
        if (deniedAction != null) {
            deniedAction.onAction(Collections.<String>emptyList());
        }
    }

    public static void requestLocationPermissionForFragment(Fragment fragment, Action<List<String>> grantedAction, Action<List<String>> deniedAction, String why) {

        if (deniedAction != null) {
            deniedAction.onAction(Collections.<String>emptyList());
        }

        KGLog.warn("KGLocation", "尝试请求权限，但是此时不允许弹出请求权限弹窗");
    }

    public static void requestLocationPermissionWithRationale(Fragment fragment, Rationale<List<String>> rationaleAction, Action<List<String>> grantedAction, Action<List<String>> deniedAction, String why) {

        // Denies at once like requestLocationPermission; no rationale step runs first.
        if (deniedAction != null) {
            deniedAction.onAction(Collections.<String>emptyList());
        }

        KGLog.warn("KGLocation", "尝试请求权限，但是此时不允许弹出请求权限弹窗");
    }

    public static void requestLocationPermissionWithRationaleContext(Context context, Rationale<List<String>> rationaleAction, Action<List<String>> grantedAction, Action<List<String>> deniedAction, String why) {

        if (deniedAction != null) {
            deniedAction.onAction(Collections.<String>emptyList());
        }


        KGLog.warn("KGLocation", "尝试请求权限，但是此时不允许弹出请求权限弹窗");
    }
}
