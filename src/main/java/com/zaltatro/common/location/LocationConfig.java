/*
 * Reads four location feature flags from ConfigManager, each false when unset, and ties the IP
 * location display to the primary flag.
 */
package com.zaltatro.common.location;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigManager;

public class LocationConfig {

    public static boolean isPrimaryFlagEnabled() {
        // Because each flag defaults to false, a missing config key keeps its feature off.
        return ConfigManager.getInstance().getBooleanOrDefault(AppConfigKeys.LOCATION_PRIMARY_FLAG, false);
    }

    public static boolean isSecondaryFlagEnabled() {
        return ConfigManager.getInstance().getBooleanOrDefault(AppConfigKeys.LOCATION_SECONDARY_FLAG, false);
    }

    public static boolean isTertiaryFlagEnabled() {
        return ConfigManager.getInstance().getBooleanOrDefault(AppConfigKeys.LOCATION_TERTIARY_FLAG, false);
    }

    public static boolean isQuaternaryFlagEnabled() {
        return ConfigManager.getInstance().getBooleanOrDefault(AppConfigKeys.LOCATION_QUATERNARY_FLAG, false);
    }

    /** The IP location beside a post or profile shows under the same flag as the works' one. */
    public static boolean isIpLocationEnabled() {
        return isPrimaryFlagEnabled();
    }

}
