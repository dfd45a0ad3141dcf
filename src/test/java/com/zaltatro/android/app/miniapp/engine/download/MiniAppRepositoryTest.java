/*
 * Checks MiniAppRepository's two queries against the stub server. queryAppInfo returns its entity
 * directly, while queryMiniAppPackage returns an observable read here with toBlocking().first().
 * It also checks that RouteEntityFactory turns an info query into a route whose version compares
 * as newer.
 */
package com.zaltatro.android.app.miniapp.engine.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.miniapp.utils.VersionUtils;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MiniAppRepositoryTest {

    @Before
    public void startServer() {
        // The repository is never given the server's URL in these tests, so they rely on
        // StubServer.start() before each test to be what its requests reach.
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
    }

    @Test
    public void miniAppCardIsQueriedFromThePackageServices() {
        QueryResultEntity query = MiniAppRepository.queryAppInfo("90");
        assertEquals("Kids Zone", query.getData().getMiniProgram().getName());
        assertEquals(1, query.getData().getMiniProgram().getOfficial());
        // For app "90" with 3, the route's version comes out as "0.0.900".
        // isNewerVersion("0.0.868", "0.0.900") is true since the last part 900 exceeds 868.
        AppRouteEntity route = RouteEntityFactory.create("90", 3, query);
        assertEquals("0.0.900", route.getVersion());
        assertTrue(VersionUtils.isNewerVersion("0.0.868", route.getVersion()));

        // Package query for app "68" with version "1.0.0", expected to report type 2.
        MiniAppResultEntity pkg = MiniAppRepository.queryMiniAppPackage("68", 1, "1.0.0", 0, false)
                .toBlocking().first();
        assertEquals(2, pkg.getData().getMiniProgram().getType());
    }

    @Test
    public void appOffTheShelfComesBackWithItsErrcode() {
        // An app off the shelf still yields an entity: errcode 40101 and null data, so callers
        // must check the errcode before using getData().
        MiniAppResultEntity pkg = MiniAppRepository.queryMiniAppPackage("12345", 1, null, 0, false)
                .toBlocking().first();
        assertEquals(40101, pkg.getErrcode());
        assertNull(pkg.getData());
    }
}
