/*
 * Checks that IpcPathProvider answers path queries only after the remote connector has been
 * started, and that app paths then resolve under Robolectric's external storage root. Tear-down
 * stops the connector, so the null answer at the start of the test also holds for later tests.
 */
package com.zaltatro.framework.service.ipc.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zaltatro.framework.service.ipc.core.RemoteConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcPathProviderTest {

    @After
    public void stop() {
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void appPathsResolveUnderTheStorageRootOnceTheSupportSideRuns() {
        // Before the connector is started, resolvePath gives null rather than a path.
        assertNull(IpcPathProvider.resolvePath("/kugou/down_c/default/"));

        RemoteConnector.getInstance().start(1);
        String root = Environment.getExternalStorageDirectory().getPath();
        assertEquals(root, IpcPathProvider.getStorageRoot());
        // Resolution prefixes the storage root to the given path and keeps the trailing slash.
        assertEquals(root + "/kugou/down_c/default/", IpcPathProvider.resolvePath("/kugou/down_c/default/"));
        assertTrue(IpcPathProvider.getIpcPathList().contains(root));

        // A path under no known root gives false, and the root itself gives true. Neither call may
        // change the storage root, which is checked again afterwards.
        assertFalse(IpcPathProvider.resolvePathFlagged("/mnt/nowhere", false));
        assertTrue(IpcPathProvider.resolvePathFlagged(root, false));
        assertEquals(root, IpcPathProvider.getStorageRoot());
    }
}
