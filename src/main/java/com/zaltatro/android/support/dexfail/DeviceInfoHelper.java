package com.zaltatro.android.support.dexfail;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Facts about this install and device: the channel that the app was distributed through (the
 * manifest's "channel" meta-data, read once), when it was first installed, and the SIM's
 * subscriber id (cached until the SIM changes).
 */
public class DeviceInfoHelper {

    static final String CHANNEL_META_DATA = "channel";
    static final String GIT_COMMIT_META_DATA = "git_commit";
    static final String GIT_BRANCH_META_DATA = "git_branch";

    private static String channel;
    private static String subscriberId;

    public static synchronized String getCachedChannel(Context context) {
        if (channel == null) {
            channel = metaData(context, CHANNEL_META_DATA);
        }
        return channel;
    }

    /** The manifest's meta-data value under the name, or "". */
    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }

    /** The build's git version number, in decimal. */
    public static String getGitVersion() {
        return String.valueOf(KGCommonApplication.getGitVersion());
    }

    /** The build's git version number, in hex. */
    public static String getGitVersionHex() {
        return Integer.toHexString(KGCommonApplication.getGitVersion());
    }

    /** The commit the build was made from (the manifest's "git_commit" meta-data), or "". */
    public static String getGitCommit() {
        return metaData(KGCommonApplication.getContext(), GIT_COMMIT_META_DATA);
    }

    /** The branch the build was made from (the manifest's "git_branch" meta-data), or "". */
    public static String getGitBranch() {
        return metaData(KGCommonApplication.getContext(), GIT_BRANCH_META_DATA);
    }

    /** The channel and the first install time, as "channel,time". */
    public static String getChannelName(Context context) {
        long firstInstallTime = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            firstInstallTime = 0;
        }
        return getCachedChannel(context) + "," + firstInstallTime;
    }

    /** The SIM's subscriber id, or "" without a SIM or the phone-state permission. */
    public static synchronized String getSubscriberId() {
        if (subscriberId == null) {
            Context context = KGCommonApplication.getContext();
            String id = null;
            if (context != null && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    id = manager == null ? null : manager.getSubscriberId();
                } catch (SecurityException e) {
                    id = null;
                }
            }
            subscriberId = id == null ? "" : id;
        }
        return subscriberId;
    }

    /** The SIM changed: the subscriber id is read again next time. */
    public static synchronized void clearSubscriberIdCache() {
        subscriberId = null;
    }
}
