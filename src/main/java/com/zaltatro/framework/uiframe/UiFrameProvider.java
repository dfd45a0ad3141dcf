/*
 * Gives the page-frame manager a single provider instance, created when the class loads and
 * returned by getInstance.
 */
package com.zaltatro.framework.uiframe;

import com.zaltatro.common.base.uiframe.UiFrameManager;

/** The framework's frame of the pages. */
public class UiFrameProvider implements UiFrameManager.Provider {

    private static final UiFrameProvider INSTANCE = new UiFrameProvider();

    public static UiFrameProvider getInstance() {
        return INSTANCE;
    }
}
