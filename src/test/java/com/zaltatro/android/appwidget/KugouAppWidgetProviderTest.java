package com.zaltatro.android.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KugouAppWidgetProviderTest {
    /**
     * The widget's next button, pressed on the home screen, reaches the widget's provider, which
     * hands the command on to the playback side. (Robolectric also hands the provider's own
     * broadcast to the playback side's receiver, so the commands are read from the sent broadcasts.)
     */
    @Test
    public void nextButtonSendsTheCommandThroughTheProviderToPlayback() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, false, 0, 0, null).onCreate();
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.cf);
        KugouAppWidgetProvider2.getInstance().bindButtons(app, views);
        View widget = views.apply(app, new FrameLayout(app));

        widget.findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> commands = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (PlaybackManager.NEXT_FROM_WIDGET.equals(sent.getAction())) {
                commands.add(sent);
            }
        }
        assertEquals(2, commands.size());
        assertEquals(KugouAppWidgetProvider2.class.getName(), commands.get(0).getComponent().getClassName());
        assertTrue(commands.get(1).getComponent() == null && app.getPackageName().equals(commands.get(1).getPackage()));
    }
}
