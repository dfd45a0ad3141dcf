/*
 * Plays songs through the app's playback path and checks what a placed player widget shows. A
 * KugouAppWidgetProvider4 widget is created through the shadow AppWidgetManager, the widget
 * handles and PlaybackManager are set up by hand, and MediaActivity is started so the
 * PlaybackServiceUtil calls and a web page's JavaScript command have a host. The finally block
 * stops the activity, playback and connector and releases ChildModeManager, singletons that would
 * otherwise stay set for later tests.
 */
package com.zaltatro.android.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.service.widget.WidgetOperationHolder;
import com.zaltatro.framework.service.widget.WidgetUpdaterHolder;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerWidgetSongTest {

    private static KGSong song(String name, int seconds) {
        String path = "/sdcard/kgmusic/" + name + ".mp3";
        // Registers the path's length with the shadow media player in milliseconds: 95 seconds
        // becomes 95000 ms, which the widget shows as 1:35 (60 + 35).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        KGSong song = new KGSong();
        song.setHashValue(name);
        song.setDisplayName("Kids Choir - " + name);
        song.setFilePath(path);
        return song;
    }

    /**
     * Reads from the widget's current view; the id must name a TextView in that layout or the cast
     * fails.
     */
    private static String text(ShadowAppWidgetManager widgets, int widgetId, int viewId) {
        View view = widgets.getViewFor(widgetId);
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    /** A placed player widget shows the song that plays, and its length, after a play and after a next, and a song that a web page plays by its singer's and song's names (command 127). */
    @Test
    public void theWidgetShowsTheSongThatPlaysAfterPlayAndNext() throws Exception {
        // Released first as well as last, so state left by another test does not change this one.
        ChildModeManager.getInstance().release();
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(KugouAppWidgetProvider4.class, R.layout.cg);
        // the support side's widget handles, as the start makes them
        WidgetOperationHolder.set(new WidgetOperation(app, new MainThreadHandler()));
        WidgetUpdaterHolder.set(new WidgetUpdater(app));
        PlaybackManager playback = PlaybackManager.getInstance();
        playback.init();
        // Registered under this key before the connector is started with 1 and then 0;
        // WidgetUpdaterTest uses the same key and order.
        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            // Two songs from index 0, so the first, Star at 95 s, is the one expected on the
            // widget.
            PlaybackServiceUtil.playAll(main.get(), new KGSong[] {song("Star", 95), song("Tigers", 72)}, 0, -3L,
                    Initiator.create(1), new MusicFeesDelegate(null));
            ShadowLooper.idleMainLooper();
            assertEquals("Kids Choir - Star", text(widgets, widgetId, R.id.ei));
            assertEquals("1:35", text(widgets, widgetId, R.id.es));
            // the position and the length read apart: 0:00/1:35
            android.view.ViewGroup row = (android.view.ViewGroup) widgets.getViewFor(widgetId).findViewById(R.id.es).getParent();
            assertEquals("/", ((TextView) row.getChildAt(row.indexOfChild(row.findViewById(R.id.es)) - 1)).getText().toString());

            // Moves to Tigers, 72 s, shown as 1:12.
            PlaybackServiceUtil.next(1);
            ShadowLooper.idleMainLooper();
            assertEquals("Kids Choir - Tigers", text(widgets, widgetId, R.id.ei));
            assertEquals("1:12", text(widgets, widgetId, R.id.es));

            // Opened from the activity's current fragment; the fragment ActivityLauncher reports
            // next is cast to KGFelxoWebFragment, so the page must end up on top.
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "儿歌", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            // Command 127 goes through the page's "external" JavaScript interface with one info
            // entry of file name, hash and duration; the song it names is then expected on the
            // widget.
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(127, "{\"info\":[{\"filename\":\"Kids Choir - Little Star\",\"hash\":\"A1B2C3D4E5F60718293A4B5C6D7E8F90\",\"duration\":125}]}");
            // The web command's song reaches the widget asynchronously, so each round sleeps 20 ms
            // and idles, up to 250 rounds or about five seconds, stopping as soon as the name
            // shows.
            for (int i = 0; i < 250 && !"Kids Choir - Little Star".equals(text(widgets, widgetId, R.id.ei)); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Kids Choir - Little Star", text(widgets, widgetId, R.id.ei));
        } finally {
            main.pause().stop().destroy();
            playback.stop();
            RemoteConnector.getInstance().stop();
            ChildModeManager.getInstance().release();
        }
    }
}
