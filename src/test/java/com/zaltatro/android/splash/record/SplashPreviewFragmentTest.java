/*
 * Hosts SplashPreviewFragment in a DelegateActivity whose intent carries an image path under
 * extra_key_img_url. A KGCommonApplication is first built around the Robolectric application and
 * given onBaseContextAttached. Clicking the kdw view must leave the host activity finishing.
 */
package com.zaltatro.android.splash.record;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashPreviewFragmentTest {

    @Test
    public void tappingThePreviewClosesItAndItsHostPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The application object is set up before the activity is built.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        Intent intent = new Intent(app, DelegateActivity.class).putExtra("extra_key_img_url", "/sdcard/splash/none.jpg");
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class, intent).setup().get();
        SplashPreviewFragment page = new SplashPreviewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // commitNow above ensures the fragment's view exists by the time it is clicked.
        page.getView().findViewById(R.id.kdw).performClick();
        assertTrue(host.isFinishing());
    }
}
