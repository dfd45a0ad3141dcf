/*
 * Checks, against the stub server, the cloud-song lookups for each signed-in user. After user
 * 20001 is set, the test polls isCloudMusic until song 1002 shows up; the lookups by hash and by
 * id then answer from that user's list. Switching to user 20002 must give a negative answer at
 * once.
 */
package com.zaltatro.android.musiccloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusicCloudManagerTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        // Queries once more with zeros after the user id is reset to 0.
        MusicCloudManager.getInstance().isCloudMusic(0, 0);
    }

    /** The signed-in user's cloud is asked once and the lists' lookups find its songs; the next user starts empty. */
    @Test
    public void theSignedInUsersCloudSongsAreFoundAndANewUserStartsEmpty() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(20001);
        // Polls for about five seconds for song id 1002 to show up in user 20001's cloud.
        for (int i = 0; i < 250 && !MusicCloudManager.getInstance().isCloudMusic(1002, 0); i++) {
            Thread.sleep(20);
        }
        KGMusic kept = new KGMusic();
        kept.setHash("D1E2F3A4B5C60718293A4B5C6D7E8F93");
        assertTrue(MusicCloudManager.getInstance().isCloudMusic(kept));
        // Song id 1004 maps to cloud file id 2 in this user's list.
        assertEquals(2, MusicCloudManager.getInstance().getCloudFile(1004, 0).getCloudFileId());
        assertFalse(MusicCloudManager.getInstance().isCloudMusic(1001, 0));

        EnvironmentHelper.setUserId(20002);
        // Asked right after the switch, with no wait, so 1002 must already be absent for user
        // 20002.
        assertFalse(MusicCloudManager.getInstance().isCloudMusic(1002, 0));
    }
}
