/*
 * Checks DisplayUtils' mobile data guard. With the shadow connectivity manager's active network
 * set to Wi-Fi, no confirmation is needed; with mobile data, it is. The mobile network dialog is
 * then shown on a plain activity, and a click on its positive button runs the continue listener.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @Test
    public void mobileDataIsUsedOnlyAfterTheUserSaysContinue() {
        Application app = RuntimeEnvironment.getApplication();
        // The common application is attached to the Robolectric context before any DisplayUtils
        // call.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The two network infos differ only in type, Wi-Fi here and mobile below; the detailed
        // state, subtype 0, availability and state are the same.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(DisplayUtils.needMobileNetConfirm(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DisplayUtils.needMobileNetConfirm(app));

        // A one-element array lets the anonymous listener set a flag that the test reads after the
        // click, since a captured local cannot be reassigned.
        final boolean[] continued = {false};
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Only the continue listener is given; the last argument is null.
        DisplayUtils.showMobileNetDialog(activity, "继续下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continued[0] = true;
            }
        }, null);
        // The latest dialog shown is taken from ShadowDialog and cast to PopDialog to reach its
        // positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((com.zaltatro.common.dialog8.PopDialog) dialog).getPositiveBtn().performClick();
        // performClick calls the listener before it returns, so the flag is already set here.
        assertTrue(continued[0]);
    }
}
