package com.zaltatro.common.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.view.web.DataCollectWebExternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A link in the privacy notice opens the in-app page, titled, on the link's address. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDetailActivityTest {

    @Test
    public void privacyLinkOpensTheDetailPage() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyUtil.openPrivacyLink(host, "Privacy", PrivacyUtil.URL_LIST.get(3));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyDetailActivity.class.getName(), started.getComponent().getClassName());
        PrivacyDetailActivity page = Robolectric.buildActivity(PrivacyDetailActivity.class, started).setup().get();
        assertEquals("Privacy", ((TextView) page.findViewById(R.id.common_title_bar_text)).getText().toString());
        assertEquals(PrivacyUtil.URL_LIST.get(3),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the notice's page opens its link outside; a site that the user followed a link to opens none
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        DataCollectWebExternal external = (DataCollectWebExternal) shadowOf(web).getJavascriptInterface("external");
        external.superCall(1, "{\"url\":\"https://sdk.example/privacy\"}");
        assertEquals("https://sdk.example/privacy", shadowOf(page).getNextStartedActivity().getDataString());
        web.loadUrl("https://www.example.org/");
        external.superCall(1, "{\"url\":\"https://sdk.example/privacy\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
