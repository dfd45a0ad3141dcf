/*
 * checkPolicy compares the version named in the config with the version stored in the
 * "privacy_policy" file. It keeps any newer policy in the single instance and calls the callback
 * once, passing null when there is nothing newer. onPolicyConfirmed only acts after a check has
 * offered a policy: it passes the offered version to PrivacyManager and clears it, so a second
 * confirm does nothing.
 */
package com.zaltatro.common.privacy;

import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/**
 * Offers a privacy policy newer than the one the user last confirmed: the config names the current
 * version and its page ("privacy.version", "privacy.url"); confirming stores that version as shown.
 */
public class PrivacyPolicyManager {

    public interface Callback {
        void onPolicyUpdated(PrivacyPolicyInfo info);
    }

    private static final PrivacyPolicyManager INSTANCE = new PrivacyPolicyManager();

    private PrivacyPolicyInfo offered;

    public static PrivacyPolicyManager getInstance() {
        return INSTANCE;
    }

    public void checkPolicy(Callback callback) {
        // Cleared first, so a check that finds nothing newer cannot leave an earlier offer that a
        // later confirm would save.
        offered = null;
        String version = ConfigManager.getInstance().getConfig(new ConfigKey("privacy.version"));
        // Reads 0 when nothing was stored yet, so on first run any positive configured version
        // counts as newer.
        long shown = KGCommonApplication.getContext().getSharedPreferences("privacy_policy", android.content.Context.MODE_PRIVATE).getLong("privacy_shown_version_long", 0L);
        // The digit check keeps parseLong away from an empty or non-numeric value: "1.2" means no
        // offer. With "5" configured and 3 stored, 5 > 3, so an agree-style dialog (type 1) is
        // offered with empty content and the configured url.
        if (!TextUtils.isEmpty(version) && TextUtils.isDigitsOnly(version) && Long.parseLong(version) > shown) {
            String url = ConfigManager.getInstance().getConfig(new ConfigKey("privacy.url"));
            offered = new PrivacyPolicyInfo(Long.parseLong(version), "协议与政策", 1, "", url, false);
        }
        callback.onPolicyUpdated(offered);
    }

    public void onPolicyConfirmed() {
        if (offered != null) {
            PrivacyManager.getInstance().saveShownVersion(offered.getVersion());
            offered = null;
        }
    }
}
