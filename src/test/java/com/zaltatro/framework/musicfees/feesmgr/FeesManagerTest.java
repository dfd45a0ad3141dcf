package com.zaltatro.framework.musicfees.feesmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.playback.event.PlaybackEvent;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The download list and the kids' player ask the fee answers of their songs and show them. */
@RunWith(RobolectricTestRunner.class)
public class FeesManagerTest {

    @Before
    public void setUp() {
        FeesCache.getInstance().load();
    }

    private static KGFile file(String hash) {
        KGFile file = new KGFile();
        file.setHash(hash);
        return file;
    }

    /** A song kept as a VIP song is charged and not granted; one with no answer counts as free. */
    @Test
    public void filesTakeTheirSongsFeeAnswers() {
        FeesCache.getInstance().put("VIPHASH", MusicFeeUtils.FEE_VIP);
        KGFile vip = file("VIPHASH");
        KGFile free = file("FREEHASH");

        FeesManager.getInstance().forFiles(Arrays.asList(vip, free)).query(false);

        assertEquals(1, vip.getCharge());
        assertEquals(MusicFeeUtils.FEE_VIP, vip.getPayType());
        assertEquals(0, free.getCharge());
        assertEquals(MusicFeeUtils.FEE_FREE, free.getPayType());
    }

    /**
     * The kids' player asks the playing song's answer while it has no pay info: the answer gives it
     * its pay type and pay info, and only a refreshing callback has the player work its state out again.
     */
    @Test
    public void playingSongTakesItsPayInfoAndRefreshesThePlayer() {
        FeesCache.getInstance().put("VIPHASH", MusicFeeUtils.FEE_VIP);
        KGSong song = new KGSong();
        song.setHashValue("VIPHASH");
        Player player = new Player();
        List<Integer> posted = player.posted;
        EventBus.getDefault().register(player);
        try {
            FeesManager.getInstance().with(song).request(false, new FeesManager.Callback(false));
            assertEquals(MusicFeeUtils.FEE_VIP, song.getPayType());
            assertEquals(String.valueOf(MusicFeeUtils.FEE_VIP), song.getPayInfo());
            assertTrue(posted.isEmpty());

            FeesManager.getInstance().with(song).request(false, new FeesManager.Callback(true));
            assertEquals(Arrays.asList(PlaybackEvent.TYPE_FEE_REFRESH), posted);
        } finally {
            EventBus.getDefault().unregister(player);
        }
    }

    /** Hears the playback events as the player page does. */
    public static class Player {
        final List<Integer> posted = new ArrayList<>();

        public void onEvent(PlaybackEvent event) {
            posted.add(event.getType());
        }
    }
}
