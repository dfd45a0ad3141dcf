package com.zaltatro.android.app.player.shortvideo.api;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.manager.SvAdPlayRecordManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A song's time slices come from the server; the request log lists the shown slices only when asked. */
@RunWith(RobolectricTestRunner.class)
public class SliceListApiTest {

    @Test
    public void fetchesTheSongsSlices() throws Exception {
        StubServer.start();
        // toBlocking().first() waits for the first emitted value, so the request finishes before
        // any assertion runs.
        SliceListEntity entity = new SliceListApi().getSliceList(3001, "hash", "singer", 7, 95000).toBlocking().first();
        assertEquals(4, entity.data.size());
        assertEquals("slice-4", entity.data.get(3).slice_id);
        // slice_end is a float in seconds; 0.01 is the allowed error.
        assertEquals(95f, entity.data.get(3).slice_end, 0.01f);
    }

    @Test
    public void requestLogCarriesShownSlicesOnlyForAdType1() throws Exception {
        SvAdPlayRecordManager.getInstance().clear();
        SvAdPlayRecordManager.getInstance().record("s1");
        // With 0 as the last argument, the showlist is empty even though s1 was recorded. With 1
        // it is filled.
        assertEquals(0, new JSONObject(SvRequestParams.buildRequestLogJson("h", "a", 1, 0)).getJSONArray("showlist").length());
        JSONObject log = new JSONObject(SvRequestParams.buildRequestLogJson("h", "a", 1, 1));
        assertEquals("s1", log.getJSONArray("showlist").getString(0));
        assertEquals("h", log.getJSONObject("song").getString("hash"));
        SvAdPlayRecordManager.getInstance().clear();
    }
}
