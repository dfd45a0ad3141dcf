/*
 * Attaches the common application's base context before each test. It then checks LocationUtil
 * while the location flag is off, and LocationConfig against the config file. With the flag off,
 * no cell location is read, permission isn't reported denied, and a request calls the denial
 * action once and never the grant; enableLocationFlag then turns the flag on. The second test
 * writes the config file and reloads ConfigManager's cache to switch IP location on.
 */
package com.zaltatro.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.permission.Action;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Location stays off in the kids' app until its setting is on; the IP location shows by the server's flag. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    @Test
    public void locationIsNeitherReadNorAskedWhileOff() {
        assertFalse(LocationUtil.isLocationFlagEnabled());
        assertNull(LocationUtil.getGsmCellLocation(context, null));
        assertFalse(LocationUtil.isLocationPermissionDenied(context));

        final List<List<String>> denied = new ArrayList<>();
        LocationUtil.requestLocationPermission(context, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // Any call to the grant action fails the test at once.
                fail("no location is granted");
            }
        }, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                denied.add(data);
            }
        }, "nearby");
        // The denial action has already run by the time requestLocationPermission returns, since
        // the count is checked right after.
        assertEquals(1, denied.size());

        LocationUtil.enableLocationFlag();
        assertTrue(LocationUtil.isLocationFlagEnabled());
    }

    @Test
    public void ipLocationShowsByTheServerFlag() throws Exception {
        assertFalse(LocationConfig.isIpLocationEnabled());

        // Overwrites the config file with a single key set to "1"; updateCache then rereads it,
        // after which IP location reports enabled.
        FileOutputStream out = new FileOutputStream(ConfigManager.getInstance().getConfigFile());
        out.write("{\"listen.location_primary_flag\":\"1\"}".getBytes("UTF-8"));
        out.close();
        ConfigManager.getInstance().updateCache();
        assertTrue(LocationConfig.isIpLocationEnabled());
    }
}
