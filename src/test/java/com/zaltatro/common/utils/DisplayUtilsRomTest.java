/*
 * Under Robolectric, each of the four vendor ROM version getters returns an empty string rather
 * than null.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsRomTest {

    /** ShortcutPermissionDialog calls equals/startsWith on these: a device without the ROM gives "". */
    @Test
    public void romVersionsAreEmptyOnAPlainDevice() {
        assertEquals("", DisplayUtils.getMiuiVersion());
        assertEquals("", DisplayUtils.getEmuiVersion());
        assertEquals("", DisplayUtils.getColorOsVersion());
        assertEquals("", DisplayUtils.getFuntouchVersion());
    }
}
