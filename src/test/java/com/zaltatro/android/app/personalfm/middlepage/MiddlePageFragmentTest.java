package com.zaltatro.android.app.personalfm.middlepage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;

/** The personal radio's home screen shortcut starts the main screen on the radio's page; on Wi-Fi it loads songs under its spinner, and the back key leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MiddlePageFragmentTest {

    @Test
    public void theShortcutOpensThePersonalRadioPage() throws Exception {
        StubServer.start();
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the support side up, as the support process starts it, so that the main screen's start reaches its intent
        SupportServer support = (SupportServer) SupportServer.create(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("toPersonFm", true);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class, shortcut).setup();
        // the screen's start reads its intent once its first face is shown, from its work looper
        for (int i = 0; i < 250 && !(main.get().getDelegate().getTopFragment() instanceof MiddlePageFragment); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        AbsFrameworkFragment page = main.get().getDelegate().getTopFragment();
        assertTrue(String.valueOf(page), page instanceof MiddlePageFragment);
        assertNotNull(page.getView());
        // the songs' request on Wi-Fi turns the play button's loading spinner
        MiddlePageFragment radio = (MiddlePageFragment) page;
        for (int i = 0; i < 100 && radio.rotateAnimator == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(radio.rotateDrawable);
        // its mode tabs are white, as the page sets them, on the page's dark colour
        android.widget.TextView mode = (android.widget.TextView) ((android.view.ViewGroup) radio.getView()
                .findViewById(com.zaltatro.android.child.R.id.hwd)).getChildAt(1);
        org.junit.Assert.assertEquals(android.graphics.Color.WHITE, mode.getCurrentTextColor());
        com.zaltatro.android.app.Readable.assertReadable(mode);
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(!(main.get().getDelegate().getTopFragment() instanceof MiddlePageFragment));
        main.pause().stop().destroy();
        support.stop();
        RemoteConnector.getInstance().stop();
    }
}
