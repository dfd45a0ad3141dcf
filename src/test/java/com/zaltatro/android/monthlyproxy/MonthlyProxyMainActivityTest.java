/*
 * Robolectric flow test of the offline dialog's package button. It sets the SIM operator, the stub
 * server, permissions, a SupportServer and the RemoteConnector, starts MediaActivity and waits for
 * its first fragment, then switches to offline mode and opens OfflineActivityDialog. Clicking the
 * button must start MonthlyProxyMainActivity, which is built from the captured intent. Its open
 * button must lead to MonthlyProxyOpenCloseActivity, where submitting a phone number must show the
 * expected refusal tip. The main controller and the support server are fields so quiet can tear
 * them down after the test.
 */
package com.zaltatro.android.monthlyproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.dialog.confirmdialog.OfflineActivityDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;

import com.zaltatro.common.permission.PermissionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A carrier user in offline mode taps the offline dialog's package button: the package page opens; opening it is refused. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyProxyMainActivityTest {

    private ActivityController<MediaActivity> main;
    private SupportServer support;

    @After
    public void quiet() {
        // The activity goes through pause, stop and destroy before the server and the connector
        // are stopped.
        main.pause().stop().destroy();
        support.stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void theOfflineDialogOpensThePackagePageWhereOpeningIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SIM operator is set before any activity starts, so every page that reads it sees
        // this value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        StubServer.start();
        // Child mode is released and the task global cleared before MediaActivity starts.
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        com.zaltatro.task.sdk.tool.TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        // Grants every permission PermissionHandler lists before MediaActivity starts.
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        support = (SupportServer) SupportServer.create(app);
        RemoteConnector.getInstance().start(1);
        // The connector is started with both 1 and 0.
        RemoteConnector.getInstance().start(0);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        // Waits up to 250 passes with a 20 ms sleep (about 5 s) for MediaActivity to show a
        // fragment.
        for (int i = 0; i < 250 && main.get().getCurrentFragment() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Offline mode is set after the main activity is ready and before the dialog is built.
        EnvironmentHelper.setOnlineMode(false);
        OfflineActivityDialog offline = Robolectric.buildActivity(OfflineActivityDialog.class).setup().get();
        View buy = offline.findViewById(R.id.common_dialog_btn_unicom);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity removes intents in the order they were started; the loop skips
        // any others until MonthlyProxyMainActivity's, and leaves opened null if none matches.
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !MonthlyProxyMainActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        // Built from the captured intent so the page gets whatever extras the dialog put in it.
        MonthlyProxyMainActivity page = Robolectric.buildActivity(MonthlyProxyMainActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ((LinearLayout) page.findViewById(R.id.ck8)).getVisibility());

        // no phone saved: "open" asks for the phone on the next page
        page.findViewById(R.id.kw).performClick();
        // The next page may be started only after queued work runs, so the page's started intents
        // are polled up to 250 times.
        Intent ask = null;
        for (int i = 0; i < 250 && ask == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            ask = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(MonthlyProxyOpenCloseActivity.class.getName(), ask.getComponent().getClassName());
        MonthlyProxyOpenCloseActivity openPage = Robolectric.buildActivity(MonthlyProxyOpenCloseActivity.class, ask).setup().get();
        // The open page's views are found by type: the first EditText takes the phone number and
        // the first Button submits it.
        EditText phone = findFirst(openPage.getWindow().getDecorView(), EditText.class);
        phone.setText("13100000000");
        findFirst(openPage.getWindow().getDecorView(), Button.class).performClick();
        // Polled until the tip has text, up to 250 passes; the assertion then compares the exact
        // tip text.
        TextView tip = null;
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            tip = lastText(openPage.getWindow().getDecorView());
            if (tip != null && tip.getText().length() > 0) {
                break;
            }
        }
        assertEquals("本机暂不支持开通免流量服务。", tip.getText().toString());
    }

    /**
     * Depth-first search in pre-order: returns the view itself if it is of the type, else the
     * first match among its children in order, else null.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The tip is taken as the last child of the LinearLayout holding the first EditText, so it
     * must sit after the phone field in the same box.
     */
    private static TextView lastText(View view) {
        EditText edit = findFirst(view, EditText.class);
        LinearLayout box = (LinearLayout) edit.getParent();
        return (TextView) box.getChildAt(box.getChildCount() - 1);
    }
}
