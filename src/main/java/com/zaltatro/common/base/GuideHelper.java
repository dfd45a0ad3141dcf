/*
 * Offers a static dismissGuide call typed to the main tab container's class.
 */
package com.zaltatro.common.base;

public class GuideHelper {
    public static void dismissGuide(Class<MainFragmentContainer> clazz, Object bundle) {
    }
}
