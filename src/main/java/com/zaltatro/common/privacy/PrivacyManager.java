package com.zaltatro.common.privacy;

import com.zaltatro.common.utils.SharedPrefsUtil;

/**
 * All state lives in the "privacy_policy" preferences file.
 */
public class PrivacyManager {
    public static PrivacyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class creates the instance lazily and once, through class initialisation.
     */
    private static class InstanceHolder {
        private static final PrivacyManager INSTANCE = new PrivacyManager();
    }

    public void saveShownVersion(long j) {
        SharedPrefsUtil.get("privacy_policy").putLong("privacy_shown_version_long", j);
        // Drop the old int-based version key once the long one is stored
        if (SharedPrefsUtil.get("privacy_policy").getInt("privacy_shown_version", 0) > 0) {
            // Only a positive stored value triggers removal. A missing key reads as 0 and is left
            // alone.
            SharedPrefsUtil.get("privacy_policy").remove("privacy_shown_version");
        }
    }

    public void setNewInstallPrevAgree(boolean z) {
        SharedPrefsUtil.get("privacy_policy").putBoolean("new_install_prev_agree", z);
    }

    /**
     * z is returned only when the key has never been written.
     */
    public boolean isNewInstallPrevAgree(boolean z) {
        return SharedPrefsUtil.get("privacy_policy").getBoolean("new_install_prev_agree", z);
    }

    /**
     * Whether the user agreed to the policy: agreeing clears "new_install_prev_agree", refusing
     * sets it; def when neither happened yet.
     */
    public boolean hasAgreed(boolean def) {
        return !isNewInstallPrevAgree(!def);
    }

    public void saveStoragePermissionShowTime() {
        // Wall-clock time in epoch milliseconds.
        SharedPrefsUtil.get("privacy_policy").putLong("storage_permission_last_show_time", System.currentTimeMillis());
    }
}
