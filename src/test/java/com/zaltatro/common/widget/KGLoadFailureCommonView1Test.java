/*
 * Drives KGLoadFailureCommonView1 through showFailure and hideLoadFail under Robolectric, checking
 * its visibility, its main text and its second text line.
 */
package com.zaltatro.common.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The load-failure view shows the failure's text, or its default one, and hides the sub text. */
@RunWith(RobolectricTestRunner.class)
public class KGLoadFailureCommonView1Test {

    @Test
    public void failureShowsItsTextOrTheDefault() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        KGLoadFailureCommonView1 view = new KGLoadFailureCommonView1(RuntimeEnvironment.getApplication());
        // Starting hidden shows that showFailure itself makes the view visible.
        view.setVisibility(View.GONE);
        // The sub text has content, so the check below proves showFailure hides that line anyway.
        view.setSubText("check the network");

        view.showFailure("no songs here");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("no songs here", view.getMainText().getText().toString());
        assertEquals(View.GONE, view.findViewById(com.zaltatro.common.R.id.refresh_bar_text2).getVisibility());

        // An empty message falls back to the built-in default text checked next.
        view.showFailure("");
        assertEquals("加载失败，轻触屏幕重试", view.getMainText().getText().toString());

        // hideLoadFail hides the whole view again.
        view.hideLoadFail();
        assertEquals(View.GONE, view.getVisibility());
    }
}
