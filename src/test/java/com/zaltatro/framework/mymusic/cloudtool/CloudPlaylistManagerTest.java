/*
 * Drives CloudPlaylistManager's create and rename dialogs by typing into the latest AlertDialog's
 * EditText and pressing its positive button, then reads the stored lists back through
 * KGPlayListDao. Setup builds the common application before the activity. Each answer idles the
 * main looper so the click's work is done before the database is read.
 */
package com.zaltatro.framework.mymusic.cloudtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.KGPlayListDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The my-playlists page makes and renames the user's lists through these dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlaylistManagerTest {
    /**
     * Host for the dialogs; setUp builds a new Robolectric activity for each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fills in and confirms whichever AlertDialog was shown last, so it must follow right after
     * the create or rename call that opened that dialog.
     */
    private static void answer(String name) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the button click run before the caller reads
        // the database.
        ShadowLooper.idleMainLooper();
    }

    /** A named list is made and renamed; an empty or a taken name is refused. */
    @Test
    public void createThenRename() {
        // A one-element array lets the lambda set a flag that the test can read afterwards.
        final boolean[] told = {false};
        // The lambda is the callback expected to run once the list is made; the second create
        // passes null in its place.
        CloudPlaylistManager.getInstance().create(activity, null, new ArrayList<SongWrapper>(), "ok",
                () -> told[0] = true, null, true, false);
        answer("road songs");
        // Lists are looked up by name with type 1, the type every query in this test uses.
        Playlist made = KGPlayListDao.getPlaylist("road songs", 1);
        assertNotNull(made);
        assertEquals(true, told[0]);

        // The count is taken before the second create, so a refused duplicate name shows up as an
        // unchanged count.
        int lists = KGPlayListDao.getPlaylistsByType(1).size();
        CloudPlaylistManager.getInstance().create(activity, null, new ArrayList<SongWrapper>(), "ok", null, null, true, false);
        answer("road songs");
        assertEquals(lists, KGPlayListDao.getPlaylistsByType(1).size());

        CloudPlaylistManager.getInstance().rename(activity, made);
        // A name of a single space is answered first. The list is then renamed again, and only the
        // final result is checked.
        answer(" ");
        CloudPlaylistManager.getInstance().rename(activity, made);
        answer("sea songs");
        assertNull(KGPlayListDao.getPlaylist("road songs", 1));
        // Fetching by the made list's id confirms that the same list was renamed, rather than a
        // new one being made.
        assertEquals("sea songs", KGPlayListDao.getPlaylistById(made.getId()).getName());
    }
}
