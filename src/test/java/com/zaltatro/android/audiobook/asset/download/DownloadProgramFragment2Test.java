/*
 * Checks that DownloadProgramFragment2, added on its own to a plain DelegateActivity, lists only
 * program download tasks that are finished. Two tasks are stored through DownloadTaskDao before
 * the fragment is created, one with STATE_FINISHED and one with state 0, so the list must hold the
 * finished one alone.
 */
package com.zaltatro.android.audiobook.asset.download;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.framework.database.DownloadTaskDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgramFragment2Test {

    /**
     * Stores a program-source task whose key, hash and display name all equal the given name, so
     * the list item can be matched by that name.
     */
    private static void addProgram(String name, int state) {
        DownloadTask task = new DownloadTask();
        task.setKey(name);
        task.setHash(name);
        task.setDisplayName(name);
        task.setSource(DownloadProgramFragment2.TYPE_PROGRAM);
        task.setState(state);
        DownloadTaskDao.addDownloadTask(task);
    }

    /** The download page's programs tab, as the download page creates it: the downloaded programs only. */
    @Test
    public void theProgramsTabListsTheDownloadedPrograms() {
        addProgram("Bedtime Story 1", DownloadTaskDao.STATE_FINISHED);
        addProgram("Bedtime Story 2", 0);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DownloadProgramFragment2 tab = new DownloadProgramFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Drains the main looper so any work the fragment posts while starting has run before the
        // list is read.
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) tab.getView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bedtime Story 1", list.getAdapter().getItem(0));
    }
}
