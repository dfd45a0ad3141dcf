package com.zaltatro.android.app.player.shortvideo.videodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.playback.SliceFilter;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import server.StubServer;

/** A song's lines of short videos (a video for each slice) are paged in from the server; a watched MV's line is left out. */
@RunWith(RobolectricTestRunner.class)
public class VideoDataCellDelegateTest {

    private final List<HashSet<String>> heard = new ArrayList<>();
    /**
     * Each callback adds its set as a new entry, so heard.get(1) is the set reported with the
     * second page.
     */
    private final VideoDataCellDelegate.Callback callback = heard::add;

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        SliceFilter.getInstance().clear();
    }

    private static SliceVideoParam slice(String sliceId) {
        SliceVideoParam param = new SliceVideoParam();
        param.mixId = 3001;
        param.sliceId = sliceId;
        return param;
    }

    @Test
    public void pagesInTheSlicesRowsAsLines() {
        VideoDataCellDelegate delegate = new VideoDataCellDelegate(1, callback);
        // Asks for three rows starting at row 0. For slice-2 each row gives one cell: sv-2, mv-b
        // and sv-5.
        List<VideoDataCell> cells = delegate.getVideoCells(slice("slice-2"), 0, 3);

        assertEquals(3, cells.size());
        assertEquals("sv-2", cells.get(0).getVideo_id());
        assertEquals("mv-b", cells.get(1).getVideo_id());
        assertEquals("sv-5", cells.get(2).getVideo_id());
        // A page size of 2 means the three rows needed two pages.
        assertEquals(2, delegate.getPageSize());
        assertEquals(3, delegate.getFirstPageVideoIds().size());
        // Each page is heard with its own ids in: after the second, all nine; no fourth row exists.
        assertEquals(9, heard.get(1).size());
        // Row 3 does not exist, so asking for one row starting there returns null, not an empty
        // list.
        assertNull(delegate.getVideoCells(slice("slice-1"), 3, 1));
    }

    @Test
    public void leavesOutAWatchedMvsRow() {
        MV watched = new MV("test");
        watched.setMvHash("MV-A");
        // Saving an MV with hash "MV-A" as recently watched is expected to drop the row whose cell
        // would be mv-a.
        RecentMvHelper.save(watched);

        List<VideoDataCell> cells = new VideoDataCellDelegate(2, callback).getVideoCells(slice("slice-1"), 0, 2);
        assertEquals("sv-1", cells.get(0).getVideo_id());
        // Without the mv-a row, the two cells that remain are sv-1 and sv-4, from the rows before
        // and after it.
        assertEquals("sv-4", cells.get(1).getVideo_id());
    }
}
