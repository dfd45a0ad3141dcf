/*
 * Checks that the fee config singleton answers key lookups from its defaults before its config
 * file has content, and from that file's JSON after updateCache. The common application is built
 * against the Robolectric application first. The test then writes JSON to the path the manager
 * reports and calls updateCache before reading again.
 */
package com.zaltatro.framework.musicfees.feeconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FeeConfigManagerTest {

    /** Keys take their defaults until the updater's file is there, then its values. */
    @Test
    public void readsTheStoredFeeConfigByKey() throws Exception {
        // The common application is attached to its base context before the manager's first
        // getInstance, and the test depends on that order.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        FeeConfigManager config = FeeConfigManager.getInstance();
        assertEquals(1, config.getInt(FeeConfigKeys.AUDIO_AD_LOCKSCREEN_CLICK_TYPE, 1));
        assertNull(config.getValue(FeeConfigKey.SCAN_REDPACKET_VIP));

        try (FileOutputStream out = new FileOutputStream(config.getConfigFile())) {
            // Every value in the JSON is a string. The test expects "2" to come back from getInt
            // as the number 2, and "1" to make isEnabled true for sv_slice_sort.
            out.write("{\"audio_ad_lockscreen_click_type\":\"2\",\"sv_slice_sort\":\"1\",\"mine_vip_texts\":\"VIP\"}"
                    .getBytes("UTF-8"));
        }
        // updateCache runs after the write and before the reads, so the checks below see the
        // reloaded values rather than the defaults checked above.
        config.updateCache();
        assertEquals(2, config.getInt(FeeConfigKeys.AUDIO_AD_LOCKSCREEN_CLICK_TYPE, 1));
        assertTrue(config.isEnabled(FeeConfigKeys.SV_SLICE_SORT));
        // sv_preference_sort is absent from the written JSON, so isEnabled is expected to be false
        // for a key the file lacks.
        assertFalse(config.isEnabled(FeeConfigKey.SV_PREFERENCE_SORT));
        assertEquals("VIP", config.getConfig(FeeConfigKey.MINE_VIP_TEXTS));
    }
}
