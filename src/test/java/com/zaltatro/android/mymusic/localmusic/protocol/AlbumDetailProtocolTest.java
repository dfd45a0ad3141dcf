/*
 * Requests album 960001's detail from the stub server and saves the returned JSON in
 * AlbumDetailCache. It then requests again, passing SuperiorDataHelper's cached text as the second
 * argument, and expects the same album name. Album 1 yields an empty, non-null data list.
 */
package com.zaltatro.android.mymusic.localmusic.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.mymusic.model.AlbumDetailInfo;
import com.zaltatro.android.netmusic.bills.special.superior.cache.AlbumDetailCache;
import com.zaltatro.android.netmusic.bills.special.superior.data.SuperiorDataHelper;
import com.zaltatro.common.app.KGCommonApplication;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** An album page asks the album's detail, keeps the answer and shows it again from the cache. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailProtocolTest {

    @Test
    public void detailComesFromTheServerThenFromTheCache() {
        // The stub server starts, and the common application is built only if its context is not
        // already Robolectric's application, before any request is made.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        AlbumDetailInfo info = AlbumDetailProtocol.requestAlbumDetail(960001, "");
        assertEquals(1, info.status);
        assertEquals("Little Stars", info.data.get(0).album_name);
        assertEquals(7001, info.data.get(0).authors.get(0).authorId);

        // info.json is the raw answer kept on the result; the cache stores it under the album id.
        AlbumDetailCache.save(960001, info.json);
        AlbumDetailInfo cached = AlbumDetailProtocol.requestAlbumDetail(960001, SuperiorDataHelper.getAlbumCache(960001));
        assertEquals("Little Stars", cached.data.get(0).album_name);
        assertTrue(AlbumDetailProtocol.requestAlbumDetail(1, "").data.isEmpty());
    }
}
