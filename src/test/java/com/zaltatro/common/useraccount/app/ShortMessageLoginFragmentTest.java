package com.zaltatro.common.useraccount.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.zaltatro.common.R;
import com.zaltatro.common.base.KGInputEditText;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import server.AccountEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShortMessageLoginFragmentTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    /** A code for a phone that was texted none is refused as no longer valid: the code field is cleared with its tip, and the form comes back. */
    @Test
    public void wrongCodeIsRefusedAndTheFormComesBack() throws Exception {
        int traces = AccountEndpoints.traceLines().size();
        KgUserLoginAndRegActivity activity = Robolectric.buildActivity(KgUserLoginAndRegActivity.class).setup().get();
        KGInputEditText phone = (KGInputEditText) activity.findViewById(R.id.short_msg_phone_num_edit);
        KGInputEditText code = (KGInputEditText) activity.findViewById(R.id.short_msg_login_code_edittext);
        phone.setText("13800000012");
        code.setText("000000");
        ((CheckBox) activity.findViewById(R.id.checkbox_layout)).setChecked(true);
        activity.findViewById(R.id.short_msg_btn_login).performClick();
        for (int i = 0; i < 50 && !code.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(code.isEnabled());
        assertEquals("", code.getText());
        assertTrue(code.isTipIconShown());
        assertEquals("验证码失效", code.getEditText().getError().toString());
        assertTrue(!activity.isFinishing());
        // the refused login is reported: its stat trace (the server's error code as its result) reaches the server
        String stat = null;
        for (int i = 0; i < 50 && stat == null; i++) {
            Thread.sleep(100);
            for (String line : AccountEndpoints.traceLines().subList(traces, AccountEndpoints.traceLines().size())) {
                stat = line.startsWith("a=" + EasyTraceIds.LOGIN_STAT.getId() + "&") ? line : stat;
            }
        }
        assertNotNull(stat);
        assertTrue(stat, stat.contains("fs=20020"));
    }

    /** A login that no server answers fails too: the form comes back for another try. */
    @Test
    public void unansweredLoginBringsTheFormBack() throws Exception {
        KgUserLoginAndRegActivity activity = Robolectric.buildActivity(KgUserLoginAndRegActivity.class).setup().get();
        KGInputEditText code = (KGInputEditText) activity.findViewById(R.id.short_msg_login_code_edittext);
        ((KGInputEditText) activity.findViewById(R.id.short_msg_phone_num_edit)).setText("13800000013");
        code.setText("000000");
        ((CheckBox) activity.findViewById(R.id.checkbox_layout)).setChecked(true);
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty(StubServer.BASE_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        try {
            activity.findViewById(R.id.short_msg_btn_login).performClick();
            for (int i = 0; i < 50 && !code.isEnabled(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            StubServer.start();
        }
        assertTrue(code.isEnabled());
        assertTrue(!activity.isFinishing());
    }

    /** The web page's sign-up page (as its register command opens it) is the SMS page, under its title. */
    @Test
    public void signUpPageIsTheSmsPage() {
        Intent intent = new Intent().putExtra("activity_index_key", 18).putExtra("from_flexoweb_key", true)
                .putExtra("title_key", "注册");
        CloudRegisterFragment activity = Robolectric.buildActivity(CloudRegisterFragment.class, intent).setup().get();
        assertEquals("注册", activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.short_msg_phone_num_edit).isShown());
    }

    /** The sign-in screen's SMS page texts a code to the phone; with the terms agreed, the code signs in and the screen closes. */
    @Test
    public void smsCodeSignsInAfterTheTermsAreAgreed() throws Exception {
        // the fee pages' sign-in entry opens the screen
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicFeesUtils.startLoginActivity(host, "test", -1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        KgUserLoginAndRegActivity activity = Robolectric.buildActivity(KgUserLoginAndRegActivity.class, intent).setup().get();
        KGInputEditText phone = (KGInputEditText) activity.findViewById(R.id.short_msg_phone_num_edit);
        KGInputEditText code = (KGInputEditText) activity.findViewById(R.id.short_msg_login_code_edittext);
        phone.setText("13800000011");
        activity.findViewById(R.id.short_msg_login_send_code).performClick();
        String sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            sent = AccountEndpoints.smsCode("13800000011", 5);
        }
        assertNotNull(sent);
        code.setText(sent);

        activity.findViewById(R.id.short_msg_btn_login).performClick();
        assertTrue(code.isEnabled());

        ((CheckBox) activity.findViewById(R.id.checkbox_layout)).setChecked(true);
        activity.findViewById(R.id.short_msg_btn_login).performClick();
        assertEquals(false, code.isEnabled());
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        // the login's last step on its own thread: the phone login is kept as the way the user signs in
        android.content.SharedPreferences mode = activity.getSharedPreferences("kg_login_mode", 0);
        for (int i = 0; i < 50 && mode.getInt("login_mode", 0) != 4; i++) {
            Thread.sleep(100);
        }
        assertEquals(4, mode.getInt("login_mode", 0));
        // the login asked the VIP state: the billing stand-in's answer (no membership) is kept for the child pages
        String vip = SettingsManager.getInstance().getString("child_vip_info_json", "");
        assertTrue(vip, vip.contains("\"busi_vip\":[{\"is_vip\":0"));
    }
}
