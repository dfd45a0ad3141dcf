/*
 * Checks that ExposureTracker.reportEvent sends a trace line to the stub server carrying its third
 * argument as svar1. The test counts AccountEndpoints' recorded lines before the call and polls
 * until one more appears, because the line may arrive after reportEvent returns.
 */
package com.zaltatro.android.app.tabting.card;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.android.app.tabting.tab.CommentListItem;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AccountEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExposureTrackerTest {

    /** An operation on a module's row (the all tab's follow tap) reaches the server with what the caller says of it (svar1). */
    @Test
    public void anOperationCarriesItsCallersValue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application is attached only if another test has not already done so in this
        // process.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
        // The count is taken before the call so that lines from earlier tests cannot satisfy the
        // wait.
        int before = AccountEndpoints.traceLines().size();
        ExposureTracker.reportEvent(new CommentListItem(), "全部", "点击关注");

        // The wait lasts at most 100 × 50 ms = 5 seconds before the assertion reports that no
        // trace arrived.
        for (int i = 0; i < 100 && AccountEndpoints.traceLines().size() <= before; i++) {
            Thread.sleep(50);
        }
        List<String> lines = AccountEndpoints.traceLines();
        assertTrue("no trace reached the server", lines.size() > before);
        // The last line is the newest, the one this call produced.
        String line = lines.get(lines.size() - 1);
        // The value must sit between two & separators, so it matches as a whole parameter and not
        // as the start of a longer one.
        assertTrue(line, line.contains("&svar1=%E7%82%B9%E5%87%BB%E5%85%B3%E6%B3%A8&"));
    }
}
