/*
 * Puts the kids' mine page into a bare delegate activity with the stub server running and a user
 * signed in. It taps the page's message button, then its scan button. After each tap it checks the
 * activity's fragment manager for a fragment tagged with the opened page's class name. The
 * teardown resets the tap guard's static time and the sign-in state, which stay in place across
 * tests.
 */
package com.zaltatro.android.msgcenter;

import static org.junit.Assert.assertNotNull;

import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The kids' mine page's message button opens the message centre for a signed-in user, and its scan button the code scanner. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {

    @After
    public void signOut() throws Exception {
        // the pages' tap guard keeps the last tap's time, which the next test's fresh clock must not fall behind
        java.lang.reflect.Field lastTap = com.zaltatro.common.utils.DisplayUtil.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        // User id and login flag are set through static calls, so without clearing them the next
        // test would start signed in as user 5.
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    @Test
    public void theMinePageOpensTheMessageCentreAndTheScanner() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        ChildMinePageFragment mine = new ChildMinePageFragment();
        // commitNow attaches the page at once, so its view exists before the looper is idled.
        // Idling then runs whatever the page posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        ShadowLooper.idleMainLooper();

        // Moving the main looper's clock a second forward before each tap puts it past the
        // previous tap's time, so the tap guard does not drop this click as too soon.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.message_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        // The lookup uses the class name as the fragment tag. The second assert checks that the
        // page was not only added but also had its view created.
        MessageCenterFragment messages = (MessageCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MessageCenterFragment.class.getName());
        assertNotNull(messages);
        assertNotNull(messages.getView());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.scan_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(QRCodeScanFragment.class.getName()));
    }
}
