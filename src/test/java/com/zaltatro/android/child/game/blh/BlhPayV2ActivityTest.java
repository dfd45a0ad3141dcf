package com.zaltatro.android.child.game.blh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.garsavik.aic.common.BAicSdk;
import com.zaltatro.android.child.R;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import server.StubServer;

/** The course SDK's login and pay pages, as BlhSdkManager hands them to the SDK. */
@RunWith(RobolectricTestRunner.class)
public class BlhPayV2ActivityTest {

    private static Intent sdkPage(String path) {
        return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), path));
    }

    /** Logged out, the login page sends the user to log in and closes on return. */
    @Test
    public void loginPageAsksALoggedOutUserToLogIn() {
        StubServer.start();
        BlhSdkManager.getInstance().init("", "");
        ActivityController<BlhLoginCheckActivity> page = Robolectric.buildActivity(BlhLoginCheckActivity.class,
                sdkPage(BAicSdk.getLoginActivityPath())).setup();
        assertEquals(KgUserLoginAndRegActivity.class.getName(),
                shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        page.pause().resume();
        assertTrue(page.get().isFinishing());
    }

    /** The pay page offers the course; with no payment app on the phone it says so and closes, nothing bought. */
    @Test
    public void payPageOffersTheCourseAndNeedsAPaymentApp() {
        StubServer.start();
        BlhSdkManager.getInstance().init("", "");
        Intent intent = sdkPage(BAicSdk.getPayActivityPath()).putExtra("cateId", "10204")
                .putExtra("productName", "古诗课").putExtra("pid", "aic-10204").putExtra("price", 19);
        BlhPayV2Activity page = Robolectric.buildActivity(BlhPayV2Activity.class, intent).setup().get();
        // The dialog shows 100 ms after the start; the buttons take taps 1.5 s after the last one
        // (an earlier test's tap is forgotten: each test's clock starts again).
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Dialog payment = ShadowDialog.getLatestDialog();
        assertEquals("古诗课", ((TextView) payment.findViewById(R.id.ez1)).getText().toString());
        assertEquals("￥19.00", ((TextView) payment.findViewById(R.id.ez2)).getText().toString());

        payment.findViewById(R.id.ez4).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != payment && prompt.isShowing());
        prompt.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
