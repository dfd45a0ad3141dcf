/*
 * Runs UserProgressController and SectionPresenter against StubServer. Utils and the OkBlh client
 * are initialised first, with retries set to 0 so a failed request is not retried. Callbacks and
 * view methods append to the results list, and await polls until it holds the expected count. The
 * section test edits the server's COURSE_PROGRESS table and restores it in a finally block, so
 * later tests see the usual data.
 */
package com.garsavik.aic.common.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garsavik.aic.common.bean.SectionBean;
import com.garsavik.aic.common.bean.UserProgressOverviewBean;
import com.garsavik.aic.common.contract.SectionContract;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.impl.callback.UserProgressCallback;
import com.garsavik.aic.common.presenter.SectionPresenter;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.util.foundation.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The course library's presenters against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserProgressControllerTest {

    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        OkBlh.getInstance().init(app).setRetryCount(0);
        StubServer.start();
    }

    /**
     * Waits up to 200 rounds of 25 ms, about 5 s, draining the main looper each round, and returns
     * early once results holds count entries. On timeout it returns silently and leaves the
     * assertions to fail.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsProgressOfEachKnownCategory() throws Exception {
        new UserProgressController(RuntimeEnvironment.getApplication(), new UserProgressCallback() {
            @Override
            public void onSuccess(List<UserProgressOverviewBean> beans) {
                results.addAll(beans);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                results.add(errCode);
            }
        }).loadUserProgressByCateIds(Arrays.asList("10204", "999"));
        // A single entry is expected, so 999 yields neither a bean nor a failure code. The entry
        // for 10204 reports 3 learned items out of 102.
        await(1);
        assertEquals(1, results.size());
        UserProgressOverviewBean bean = (UserProgressOverviewBean) results.get(0);
        assertEquals("10204", bean.getCateId());
        assertEquals(3, bean.getItemLearnedCount());
        assertEquals(102, bean.getItemTotalCount());
    }

    /** A failed section request shows the stored copy of that category, and with none the empty state. */
    @Test
    public void sectionFailureFallsBackToStoredCopy() throws Exception {
        SectionPresenter presenter = new SectionPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(new SectionContract.View() {
            @Override
            public void setSectionData(SectionBean sectionBean) {
                results.add(sectionBean.getCateId());
            }

            @Override
            public void setUnitData(UnitBean unitBean) {
            }

            @Override
            public void setUnitsWithUserData(UnitBean unitBean) {
            }

            @Override
            public void showNoData() {
                results.add(null);
            }
        });
        // This first load succeeds, and it is the copy the presenter falls back on in the second
        // load.
        presenter.loadSection("10205");
        await(1);
        // Removing 10205 from COURSE_PROGRESS makes the next request for it fail, yet 10205 is
        // still reported. Category 777 was never loaded, so it ends in showNoData, which is
        // recorded as null.
        server.LibraryEndpoints.COURSE_PROGRESS.remove("10205");
        try {
            presenter.loadSection("10205");
            await(2);
            presenter.loadSection("777");
            await(3);
        } finally {
            // Puts back the entry with values 0 and 48, so the shared server table is restored
            // even if a load or await throws.
            server.LibraryEndpoints.COURSE_PROGRESS.put("10205", new int[]{0, 48});
        }
        assertEquals(Arrays.asList("10205", "10205", null), results);
    }
}
