/* Stand-in for the Huawei update SDK's string helper, which no registry serves. */
package com.huawei.updatesdk.sdk.base.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** @return whether the text is null, empty or only blanks */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
