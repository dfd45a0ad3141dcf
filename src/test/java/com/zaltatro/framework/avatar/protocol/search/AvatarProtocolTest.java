/*
 * Starts a local stub server, then checks that AvatarProtocol.request returns a singer picture and
 * an album cover path for a known song, and empty lists for a song the stub does not know.
 */
package com.zaltatro.framework.avatar.protocol.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarProtocolTest {

    @Test
    public void aSongsSingerPictureAndAlbumCoverArriveAndAnUnknownSongHasNone() throws Exception {
        // Runs before both requests so that they have a server to answer them. The expected paths
        // below are the ones that stub returns.
        StubServer.start();
        AvatarResponse response = new AvatarProtocol().request("A1B2C3D4E5F60718293A4B5C6D7E8F90", "Kids Choir", 3001);
        assertEquals("/avatar/kids-choir.png", response.singerImages.get(0).getAvatarUrl());
        assertEquals("/cover/3001.png", response.albumImages.get(0).getImageUrl());
        // The unknown song must still produce a response whose two image lists are empty rather
        // than null, because isEmpty is called on both.
        AvatarResponse unknown = new AvatarProtocol().request("00", "Nobody", 1);
        assertTrue(unknown.singerImages.isEmpty() && unknown.albumImages.isEmpty());
    }
}
