package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.common.permission.PermissionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildInfoCardTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The song tab's "设年龄" card opens the baby dialog; once a boy of 3-6 is saved, the card shows his age. */
    @Test
    public void theCardShowsTheAgeSavedInTheBabyDialog() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ChildSongPageFragment song = (ChildSongPageFragment) main.get().getDelegate().getContainer()
                .getChildFragmentManager().findFragmentByTag("tab0");
        TextView label = (TextView) song.getTitleDelegate().getContainerLayout().findViewById(R.id.h9a);
        assertEquals("设年龄", label.getText().toString());

        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((android.view.View) label.getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChildInfoDialog);
        dialog.findViewById(R.id.exi).performClick();
        dialog.findViewById(R.id.exp).performClick();
        dialog.findViewById(R.id.dag).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3-6岁", label.getText().toString());
        main.pause().stop().destroy();
    }
}
