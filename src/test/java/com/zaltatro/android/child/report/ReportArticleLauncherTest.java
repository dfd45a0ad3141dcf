/*
 * Opens the report page from a plain activity and inspects the recorded intent instead of
 * launching it. The test checks the target web activity, the title extra, and that the url extra
 * carries the work id, the author id and source 17.
 */
package com.zaltatro.android.child.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.android.app.flexowebview.KGFelxoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportArticleLauncherTest {

    /** Reporting a work opens the report web page for that work and its author. */
    @Test
    public void reportOpensTheReportPageForTheWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportArticleLauncher.openArticleReport(activity, "r5101", "9001");

        // Robolectric records the started intent rather than running the web activity, so its
        // extras can be read directly.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KGFelxoWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("举报", started.getStringExtra("web_title"));
        String url = started.getStringExtra("web_url");
        // Passing the url as the message prints it in full on failure. The match is on the raw
        // query text, so a percent-encoded JSON value would not contain this string.
        assertTrue(url, url.contains("r_uid=9001&content={\"article_id\":\"r5101\"}&source=17"));
    }
}
