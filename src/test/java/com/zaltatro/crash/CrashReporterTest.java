/*
 * Reports two crashes through CrashReporter to the StubServer and checks that both arrive and none
 * stay on disk.
 */
package com.zaltatro.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LibraryEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void keptReportsAreUploadedOnceAndThenDeleted() {
        StubServer.start();
        // Clears reports that other tests left on the shared stub endpoint, so the count starts at
        // zero.
        LibraryEndpoints.CRASH_REPORTS.clear();
        Context context = RuntimeEnvironment.getApplication();
        CrashReporter.getInstance(context).report("native crash in libplayer", "native");
        CrashReporter.getInstance(context).report("java crash", "java", true);

        assertEquals(2, LibraryEndpoints.CRASH_REPORTS.size());
        assertTrue(LibraryEndpoints.CRASH_REPORTS.contains("native crash in libplayer"));
        // No files remain in the crash directory, and a further upload pass returns 0.
        assertEquals(0, CrashReporter.crashDir(context).listFiles().length);
        assertEquals(0, CrashReporter.uploadCrashLogs(context, false));
    }
}
