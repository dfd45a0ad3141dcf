/*
 * Runs CopyDialogManager's requestLimited and requestCopy through its singleton, logging each
 * confirm or cancel in one shared log. The steps depend on order, because the confirmed song copy
 * leaves state that decides the next song request.
 */
package com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.common.dialog8.PopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CopyDialogManagerTest {

    private static CopyDialogManager.Callback recorder(final StringBuilder log) {
        return new CopyDialogManager.Callback() {
            @Override
            public void onConfirm() {
                log.append("confirm;");
            }

            @Override
            public void onCancel() {
                log.append("cancel;");
            }
        };
    }

    /** No open mini-app copies nothing; a list copy is asked of the host (no main screen: cancelled); a confirmed song copy lets 15 more through. */
    @Test
    public void copiesAskTheUserFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no current route, a song request is cancelled synchronously, before any looper
        // idle.
        MiniAppManager.getInstance().getRouteHolder().setCurrentRoute(null);
        StringBuilder log = new StringBuilder();
        CopyDialogManager.getInstance().requestLimited(activity, "song", true, recorder(log));
        assertEquals("cancel;", log.toString());

        // Starts the manager's lifecycle and sets a route with pid "p1", so later requests see an
        // open mini-app.
        MiniAppManager.getLifecycleHelper().attach(RuntimeEnvironment.getApplication());
        MiniAppManager.getLifecycleHelper().onCreate();
        AppRouteEntity entity = new AppRouteEntity();
        entity.setPid("p1");
        MiniAppManager.getInstance().getRouteHolder().setCurrentRoute(entity);

        // This cancel arrives only after the main looper runs, so the assertion must follow
        // idle().
        CopyDialogManager.getInstance().requestCopy(activity, "copy", true, recorder(log));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;cancel;", log.toString());

        CopyDialogManager.getInstance().requestLimited(activity, "song", true, recorder(log));
        ((PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CopyDialogManager.getInstance().requestLimited(activity, "song", true, recorder(log));
        assertEquals("cancel;cancel;confirm;confirm;", log.toString());
    }
}
