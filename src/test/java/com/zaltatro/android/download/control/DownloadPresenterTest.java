/*
 * Two unit tests. The first checks DownloadPresenter's rule for the quality that start-all asks
 * for, read from the tasks' quality strings. The second sends row taps to BatchDownloadPresenter
 * with a stub BatchView and records which positions reach startOrPauseItem. In that test a flag
 * controls pauseForGuest and position 9 has no downloading task.
 */
package com.zaltatro.android.download.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.download.batch.BatchDownloadContract;
import com.zaltatro.android.download.batch.BatchDownloadPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The download page's start-all quality rule and the routing of a tap on a downloading row. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPresenterTest {

    /**
     * Only the quality string is set; a null quality is allowed.
     */
    private static DownloadTask task(String quality) {
        DownloadTask task = new DownloadTask();
        task.setQuality(quality);
        return task;
    }

    @Test
    public void startAllAsksForTheBestQualityThatATaskWants() {
        DownloadPresenter presenter = new DownloadPresenter(null, new DownloadDataHolder(), null);
        // Qualities 3, 2 and 1 must give 2, and 1 and 3 must give 1; 1, null and x give 0, so null
        // and non-numeric strings never raise the result. An empty list counts as plain quality, a
        // list holding quality 2 does not.
        assertEquals(2, presenter.getQualityDownloadType(Arrays.asList(task("3"), task("2"), task("1"))));
        assertEquals(1, presenter.getQualityDownloadType(Arrays.asList(task("1"), task("3"))));
        assertEquals(0, presenter.getQualityDownloadType(Arrays.asList(task("1"), task(null), task("x"))));
        assertTrue(presenter.isPlainQuality(new ArrayList<DownloadTask>()));
        assertFalse(presenter.isPlainQuality(Arrays.asList(task("2"))));
    }

    @Test
    public void aRowTapTogglesOnlyARealRowThatNoGuestRuleTook() {
        final List<Integer> toggled = new ArrayList<>();
        // A one-element array so the anonymous view can read the changes the test makes to it
        // later.
        final boolean[] guestTook = {false};
        BatchDownloadContract.BatchView view = new BatchDownloadContract.BatchView() {
            @Override
            public void startOrPauseItem(View v, int position) {
                toggled.add(position);
            }

            @Override
            public void startAllDownloads() {
            }

            @Override
            public boolean pauseForGuest(View v, int position) {
                return guestTook[0];
            }

            @Override
            public DownloadTask getDownloadingTask(View v, int position) {
                return position == 9 ? null : new DownloadTask();
            }

            @Override
            public void markTask(DownloadTask task, boolean marked) {
            }
        };
        // Taps: position 1 must be toggled; 9 has no task; 2 is taken by the guest rule; 3 comes
        // after detach. Only [1] may be recorded.
        BatchDownloadPresenter presenter = new BatchDownloadPresenter(view);
        presenter.onItemClick(null, 1);
        presenter.onItemClick(null, 9);
        guestTook[0] = true;
        presenter.onItemClick(null, 2);
        guestTook[0] = false;
        presenter.detach();
        presenter.onItemClick(null, 3);
        assertEquals(Arrays.asList(1), toggled);
    }
}
