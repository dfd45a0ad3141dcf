package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.framework.database.KGPlayListDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The navigation page: a new playlist made from its button shows in its count; its works entry needs karaoke. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    @Test
    public void newPlaylistShowsInTheCountAndWorksEntryTellsKaraokeIsMissing() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        NavigationFragment page = new NavigationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        ShadowLooper.idleMainLooper();
        TextView count = (TextView) page.getView().findViewById(R.id.nav_playlist_count);
        int lists = KGPlayListDao.getPlaylistsByType(1).size();
        assertEquals("我的歌单 (" + lists + ")", count.getText().toString());

        page.getView().findViewById(R.id.nav_new_playlist).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("trip songs");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("我的歌单 (" + (lists + 1) + ")", count.getText().toString());

        page.getView().findViewById(R.id.nav_my_work).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("K歌暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
