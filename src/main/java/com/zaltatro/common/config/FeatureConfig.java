/*
 * Offers one static feature check, which reports false.
 */
package com.zaltatro.common.config;

public class FeatureConfig {
    public static boolean isIpLocationEnabled() { return false;
    }
}
