/*
 * Tests CategoryListPresenter against a hand-written CategoryListView that records each callback's
 * name in order. loadCategories is called with 939, the sort key "hot" and a single tag. The test
 * then polls until showCategories receives a result and checks that the calls came as loading,
 * categories, content, with no error or failure call among them.
 */
package com.zaltatro.android.audiobook.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.zaltatro.android.audiobook.contract.CategoryListContract;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryResult;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CategoryListPresenterTest {

    @Test
    public void theGivenTagsLoadAsTheCategoryPage() throws Exception {
        final List<String> calls = new ArrayList<>();
        // A one-slot array lets the anonymous view store the result, because inner classes can
        // only capture effectively final locals.
        final AudiobookCategoryResult[] shown = new AudiobookCategoryResult[1];
        CategoryListContract.CategoryListView view = new CategoryListContract.CategoryListView() {
            public void showLoading() { calls.add("loading"); }
            public void showContent() { calls.add("content"); }
            public void showErrorView() { calls.add("error"); }
            public void showCategories(AudiobookCategoryResult result) { shown[0] = result; calls.add("categories"); }
            public void onCategoryLoadFailed(AudiobookCategoryResult result) { calls.add("failed"); }
        };
        new CategoryListPresenter(view).loadCategories(939, "hot",
                Collections.singletonList(new ProgramPartitionsContentBean.ProgramTagsBean(1, "a")));

        // Polls for up to five seconds, advancing the main looper's clock by 10 ms each round so
        // delayed posts also run, and sleeping so the presenter's worker can progress; if nothing
        // arrives, assertNotNull fails.
        long end = System.currentTimeMillis() + 5000;
        while (shown[0] == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(shown[0]);
        assertEquals(java.util.Arrays.asList("loading", "categories", "content"), calls);
    }
}
