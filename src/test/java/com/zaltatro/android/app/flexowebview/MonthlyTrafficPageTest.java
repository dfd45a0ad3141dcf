/*
 * Hosts a KGFelxoWebFragment in a bare AbsFrameworkActivity with a local page address. The test
 * then calls the JavaScript bridge registered as "external" directly, with command 126 and a tab
 * payload of 38. It checks that the application context started KGFlexoWebActivity with the
 * expected title and a URL containing the traffic page path.
 */
package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A web page's inner-tab command for the carrier's data plan (tab 38) opens the data plan page. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyTrafficPageTest {

    @Test
    public void theDataPlanTabOpensTheDataPlanPage() {
        // Started before the fragment is created and begins loading its page.
        StubServer.start();
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        KGFelxoWebFragment web = new KGFelxoWebFragment();
        Bundle args = new Bundle();
        args.putString("web_url", "http://127.0.0.1/kids/index.html");
        web.setArguments(args);
        // commitNow attaches the fragment synchronously, so its WebView exists by the time the
        // looper is idled and the bridge is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        ShadowLooper.idleMainLooper();

        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.mWebView).getJavascriptInterface("external"))
                .superCall(126, "{\"tab\":\"38\"}");
        // The command's effect is checked only after posted work has run.
        ShadowLooper.idleMainLooper();
        // The started activity is read from the application's shadow, not the host's, because that
        // is where this command's start is expected to be recorded.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KGFlexoWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("流量包", page.getStringExtra("web_title"));
        assertTrue(page.getStringExtra("web_url").contains("traffic/index.html"));
    }
}
