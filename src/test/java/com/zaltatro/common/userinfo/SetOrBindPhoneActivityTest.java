/*
 * Binds a phone through SetOrBindPhoneActivity against the stub server. Asking for a code for
 * PHONE shows the sent toast. A code that differs from the issued one shows the wrong-code toast,
 * leaves the phone unbound and keeps the page open. The issued code finishes the page and marks
 * the phone bound. await polls a condition while running the main looper, where the page handles
 * the server's answers.
 */
package com.zaltatro.common.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.AccountEndpoints;
import server.StubServer;

/** A web page sends the user to bind a phone: the code sent to the number binds it, a wrong one does not. */
@RunWith(RobolectricTestRunner.class)
public class SetOrBindPhoneActivityTest {

    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        StubServer.start();
        // The bind state is reset to 0 before each test, so isBindPhone starts false and a later
        // true can only come from the submit.
        EnvironmentHelper.setBindPhoneState(0);
    }

    /**
     * Checks the condition up to 200 times, 25 ms apart (about five seconds), idling the main
     * looper between tries. It never fails on timeout, so callers assert afterwards.
     */
    private void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSentCodeBindsThePhoneAndAWrongOneDoesNot() throws Exception {
        final SetOrBindPhoneActivity activity = Robolectric.buildActivity(SetOrBindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.bind_phone_number)).setText(PHONE);
        activity.findViewById(R.id.bind_phone_send_code).performClick();
        final String sent = activity.getString(R.string.bind_phone_code_sent);
        // Waiting for the sent toast means the stub has issued the code before smsCode reads it.
        await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // The code is looked up under the activity's own BIND_BUSINESS_ID, so it is the one issued
        // for binding, not for login.
        String code = AccountEndpoints.smsCode(PHONE, SetOrBindPhoneActivity.BIND_BUSINESS_ID);

        ((EditText) activity.findViewById(R.id.bind_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The field holds "111111" when the issued code is "000000" and "000000" otherwise, so it
        // never matches.
        activity.findViewById(R.id.bind_phone_submit).performClick();
        final String wrong = activity.getString(R.string.bind_phone_code_wrong);
        await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // await returns even on timeout, so the toast is asserted here explicitly.
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertFalse(EnvironmentHelper.isBindPhone());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.bind_phone_code)).setText(code);
        activity.findViewById(R.id.bind_phone_submit).performClick();
        // The issued code ends with the page finishing; only then is the bind state read.
        await(activity::isFinishing);
        assertTrue(EnvironmentHelper.isBindPhone());
    }
}
