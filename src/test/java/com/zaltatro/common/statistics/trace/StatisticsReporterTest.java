/*
 * Checks that traces reach the stub server's trace endpoint as query-string lines. One test sends
 * a page trace through BackgroundServiceUtil.trace, and another sends a synchronous UseTimeRecord
 * through StatisticsReporter.report. The tests do not assume delivery ends when the call returns,
 * so lastLine polls the server's recorded lines against a count taken before the call. The last
 * test points the server base at an unreachable port and starts the stub server again afterwards.
 */
package com.zaltatro.common.statistics.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.event.UseTimeRecord;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AccountEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsReporterTest {

    @Before
    public void startServer() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is set up only when KGCommonApplication's context is not already this
        // one, so setup from an earlier test is not repeated.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, until there are more lines than before,
     * then returns the newest one, so callers must take the count before the trace is sent.
     */
    private static String lastLine(int before) throws InterruptedException {
        for (int i = 0; i < 100 && AccountEndpoints.traceLines().size() <= before; i++) {
            Thread.sleep(50);
        }
        List<String> lines = AccountEndpoints.traceLines();
        assertTrue("no trace reached the server", lines.size() > before);
        return lines.get(lines.size() - 1);
    }

    @Test
    public void pageTraceReachesServerWithItsFields() throws Exception {
        // The count is taken before tracing, so lastLine can tell a new line from lines left by
        // earlier tests.
        int before = AccountEndpoints.traceLines().size();
        // the way the app's pages trace (BackgroundServiceUtil.trace, some 380 calls)
        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.PLAY_CLICK)
                .setSource("首页/推荐").setSvar1("歌曲").setIvar1("3"));

        String line = lastLine(before);
        // The event id must come first, as a= followed by the id, with more fields after it.
        assertTrue(line, line.startsWith("a=" + EasyTraceIds.PLAY_CLICK.getId() + "&"));
        // The source must appear percent-encoded as UTF-8, with an & on both sides, so that it is
        // a whole field named fo.
        assertTrue(line, line.contains("&fo=%E9%A6%96%E9%A1%B5%2F%E6%8E%A8%E8%8D%90&"));
        assertTrue(line, line.contains("&svar1=%E6%AD%8C%E6%9B%B2&ivar1=3&"));
        // unset fields are left out, environment fields follow the event's own
        assertTrue(line, !line.contains("svar2="));
        assertTrue(line, line.indexOf("ivar1=") < line.indexOf("uuid="));
    }

    @Test
    public void syncRecordIsAssembledOnceAndItsLineReachesTheServer() throws Exception {
        int before = AccountEndpoints.traceLines().size();
        UseTimeRecord record = new UseTimeRecord(RuntimeEnvironment.getApplication(), 6, 5000, 1200);
        record.setSyncTrace();
        StatisticsReporter.report(record);

        String line = lastLine(before);
        // The line starts with the constructor's values in order: type 6, usetime 5000 and
        // playtime 1200.
        assertTrue(line, line.startsWith("type=6&usetime=5000&playtime=1200&"));
        // a second call neither rebuilds nor queues the record again
        assertEquals(line, record.recordLine());
        // Waiting 300 ms gives any second send time to arrive before the count is checked to have
        // risen by exactly one.
        Thread.sleep(300);
        assertEquals(before + 1, AccountEndpoints.traceLines().size());
    }

    @Test
    public void unreachableServerLosesOnlyThatTrace() {
        // Port 1 on the loopback address is expected to refuse the connection, so postLine must
        // return false rather than throw.
        System.setProperty("app.server.base", "http://127.0.0.1:1");
        try {
            assertFalse(StatisticsReporter.postLine("a=1"));
        } finally {
            // The stub server is started again in finally, so later tests get it back even when
            // the assertion fails.
            StubServer.start();
        }
    }
}
