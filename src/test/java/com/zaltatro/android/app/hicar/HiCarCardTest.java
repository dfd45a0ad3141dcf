/*
 * Checks HiCarInitializer against the package manager. With no car service package installed, init
 * publishes no card under id 1. After a PackageInfo named HICAR_PACKAGE is installed, init
 * publishes a RemoteViews card that inflates to a view containing g31. A metachanged broadcast
 * must then leave CardDispatcher holding a different RemoteViews object. The teardown clears the
 * dispatcher's cards so none carries into another test.
 */
package com.zaltatro.android.app.hicar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.view.View;

import com.zaltatro.android.app.hicar.card.CardDispatcher;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** With the car service on the phone, the start's HiCar set-up puts the main card on the car screen; a song change refreshes it. */
@RunWith(RobolectricTestRunner.class)
public class HiCarCardTest {

    @After
    public void tearDown() {
        CardDispatcher.clear();
    }

    @Test
    public void mainCardShowsAndRefreshesOnSongChange() {
        Application app = RuntimeEnvironment.getApplication();
        // The common application wraps Robolectric's application before either init call.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        HiCarInitializer.init();
        assertNull(CardDispatcher.getCard(1));

        PackageInfo car = new PackageInfo();
        car.packageName = HiCarInitializer.HICAR_PACKAGE;
        // Installing the package in the shadow package manager is the only change between the two
        // init calls, so it alone decides whether a card appears.
        Shadows.shadowOf(app.getPackageManager()).installPackage(car);
        HiCarInitializer.init();
        RemoteViews first = CardDispatcher.getCard(1);
        assertNotNull(first);
        // Applying the RemoteViews inflates a real view, so the check looks at the built layout,
        // not only at the object's presence.
        View card = first.apply(app, new FrameLayout(app));
        assertNotNull(card.findViewById(R.id.g31));

        app.sendBroadcast(new Intent("com.zaltatro.android.music.metachanged"));
        ShadowLooper.idleMainLooper();
        // assertNotSame compares identity, so the refresh must publish a new RemoteViews object
        // rather than leave the first in place.
        assertNotSame(first, CardDispatcher.getCard(1));
    }
}
