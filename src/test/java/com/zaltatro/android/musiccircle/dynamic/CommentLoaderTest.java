/*
 * Drives a comment loader against the local stub server through two pages of one dynamic's
 * comments. The loader is bound to a fragment attached to a Robolectric activity and handed a
 * dynamic with a module code and a hash. It reports each page to a callback that appends to a
 * list, and a polling helper pumps the main looper until that list grows. Calling loadComments,
 * then nextPage, then loadComments again is what moves it from the first page to the second.
 */
package com.zaltatro.android.musiccircle.dynamic;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** A dynamic's comments load ten a page: the first page, then the rest on the next. */
@RunWith(RobolectricTestRunner.class)
public class CommentLoaderTest {

    @Test
    public void loadsTheFirstPageThenTheNext() throws Exception {
        // Started first so that the loader's requests have somewhere to go.
        StubServer.start();
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        DynamicEntity dynamic = new DynamicEntity();
        // These two fields decide which dynamic's comments are requested.
        dynamic.moduleCode = "circledycmt";
        dynamic.chash = "dyn42";

        final List<CommentListResult> pages = new ArrayList<>();
        CommentLoader loader = new CommentLoader(page);
        // Pages arrive asynchronously, and pages::add keeps them in arrival order.
        loader.loadComments(dynamic, pages::add);
        waitFor(pages, 1);
        // With 12 comments in all and ten to a page, the first page holds 10 and total reads "12"
        // as a string.
        assertEquals(10, pages.get(0).list.size());
        assertEquals("12", pages.get(0).total);
        assertEquals("Lovely song", pages.get(0).list.get(0).getContent().getContent());

        loader.nextPage();
        loader.loadComments(dynamic, pages::add);
        waitFor(pages, 2);
        // 12 − 10 leaves 2 on the second page.
        assertEquals(2, pages.get(1).list.size());
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each pass so that
     * callbacks posted there run; on timeout it returns quietly and the assert that follows fails.
     */
    private static void waitFor(List<?> results, int count) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
