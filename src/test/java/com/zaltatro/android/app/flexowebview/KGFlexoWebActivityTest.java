/*
 * Checks two launch paths under Robolectric. First, the intent that ReportArticleLauncher starts
 * from a plain host activity is captured and replayed into KGFlexoWebActivity, whose web fragment
 * must show the expected title and have loaded that intent's web_url. Second, AppNavigator.openVip
 * must put the requested tab into the intent it starts.
 */
package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.report.ReportArticleLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KGFlexoWebActivityTest {

    /** The web activity, as the report link starts it, shows the page's title and loads its address. */
    @Test
    public void webActivityShowsItsTitleAndLoadsItsPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportArticleLauncher.openArticleReport(from, "r5101", "9001");
        // getNextStartedActivity pops the intent the launcher started without running it, so the
        // web activity below is built from exactly that intent.
        Intent started = shadowOf(from).getNextStartedActivity();

        KGFlexoWebActivity page = Robolectric.buildActivity(KGFlexoWebActivity.class, started).setup().get();
        // Idling the main looper lets work posted after setup run before the asserts read the
        // title view and the WebView shadow.
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.web_fragment_container);
        assertEquals("举报", ((TextView) page.findViewById(R.id.web_title_text)).getText().toString());
        // The address is compared with the intent's own extra, so the check holds for whatever URL
        // the launcher builds.
        assertEquals(started.getStringExtra("web_url"), shadowOf(web.mWebView).getLastLoadedUrl());
    }

    /** The VIP page, opened on one of its tabs, is handed that tab. */
    @Test
    public void theVipPageIsHandedTheTabItOpensOn() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.zaltatro.android.app.AppNavigator.openVip(from, 2);
        // A default of 0 means a missing extra fails the check rather than passing by chance.
        assertEquals(2, shadowOf(from).getNextStartedActivity().getIntExtra("vip_tab_id", 0));
    }
}
