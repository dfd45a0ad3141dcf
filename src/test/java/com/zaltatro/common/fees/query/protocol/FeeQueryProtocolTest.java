/*
 * Sends one fee query through FeeQueryProtocol to the stub server for two audio resources. It then
 * reads each returned resource's download right through FeeStatusHelper and MusicFeeUtils. The
 * result list keeps the order of the request list, so indexes 0 and 1 map back to the first and
 * second hash asked.
 */
package com.zaltatro.common.fees.query.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeRequestInfo;
import com.zaltatro.common.fees.query.entity.FeeResource;
import com.zaltatro.common.musicfees.mediastore.entity.QueryOptions;
import com.zaltatro.framework.musicfees.FeeStatusHelper;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The daily list's history page asks the rights of its songs in one query: a song the catalogue holds may be downloaded, another may not. */
@RunWith(RobolectricTestRunner.class)
public class FeeQueryProtocolTest {

    @Test
    public void rightsComeBackInTheOrderAskedAndDecideWhatShows() {
        // The server must be up before query runs, and the cache is disabled below, so the answer
        // comes from a fresh request.
        StubServer.start();
        List<FeeResource> resources = new ArrayList<>();
        for (String hash : new String[]{"FFFF0000FFFF0000FFFF0000FFFF0000", "A1B2C3D4E5F60718293A4B5C6D7E8F90"}) {
            FeeResource resource = new FeeResource(hash, "128", "audio");
            // Each resource carries its hash as given to the constructor and, lower-cased, as its
            // hash key.
            resource.setHashKey(hash.toLowerCase());
            resources.add(resource);
        }
        FeeRequestInfo info = new FeeRequestInfo();
        info.type = "audio";

        // "download" is the right being asked about; cache and detail lookups are both switched
        // off for this query.
        FeeQueryResult result = new FeeQueryProtocol().query(info, "download", 0, resources, 0,
                QueryOptions.create().setCacheEnabled(false).setDetailEnabled(false));

        // The overall status must be 1 before the per-resource rights are worth checking.
        assertEquals(1, result.getStatus());
        assertEquals(2, result.getResources().size());
        // Index 0 is the first hash, refused download; index 1 is the second, allowed.
        assertFalse(MusicFeeUtils.canDownload(FeeStatusHelper.getInstance().getStatusCode(result.getResources().get(0))));
        assertTrue(MusicFeeUtils.canDownload(FeeStatusHelper.getInstance().getStatusCode(result.getResources().get(1))));
    }
}
