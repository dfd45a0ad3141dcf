/*
 * Checks that a MediaActivity started with the recognition result action, is_result set to true
 * and a bundle holding one matched song opens AudioIdentifyResultFragment with view c0c visible
 * and view euf gone. startSupport prepares the shared state the main screen needs before any
 * activity is built. The other recognition tests in this package reuse it, and each caller stops
 * the returned support server and the connector itself when done.
 */
package com.zaltatro.android.audioidentify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A recognition's notification starts the main screen: with a result it opens the result page on the matched song. */
@RunWith(RobolectricTestRunner.class)
public class AudioIdentifyResultFragmentTest {

    @Test
    public void theMainScreenShowsTheMatchedSong() throws Exception {
        // The song list goes into a Bundle under key_song_list, and that bundle goes into the
        // intent as result_bundle alongside is_result.
        KGSong song = new KGSong("听歌识曲");
        song.setTrackName("Two Tigers");
        song.setDisplayName("Kids Choir - Two Tigers");
        song.setHashValue("a1b2");
        ArrayList<KGSong> songs = new ArrayList<>();
        songs.add(song);
        Bundle result = new Bundle();
        result.putParcelableArrayList("key_song_list", songs);
        Intent intent = new Intent("com.zaltatro.android.music_identify_show_main_result");
        intent.putExtra("is_result", true);
        intent.putExtra("result_bundle", result);
        SupportServer support = startSupport();
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class, intent).setup();
        // the screen's start reads its intent once its first face is shown, from its work looper
        for (int i = 0; i < 250 && !(main.get().getDelegate().getTopFragment() instanceof AudioIdentifyResultFragment); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The cast throws ClassCastException if the result page never came to the top, which ends
        // the test before the visibility checks.
        AudioIdentifyResultFragment page = (AudioIdentifyResultFragment) main.get().getDelegate().getTopFragment();
        // With a match, c0c shows and euf is hidden; the no-match case in
        // NewAudioIdentifyFragmentTest expects the reverse.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.c0c).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.euf).getVisibility());
        // Teardown order: first the activity, then the support server, then the connector.
        main.pause().stop().destroy();
        support.stop();
        RemoteConnector.getInstance().stop();
    }

    /** The support side up, as the support process starts it, so that the main screen's start reaches its intent. */
    static SupportServer startSupport() {
        // The stub server starts first; then the child mode manager is released and the task
        // global is cleared, resetting singletons that an earlier test in the same process may
        // have set.
        StubServer.start();
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        // Grants every permission in PermissionHandler.permissions to the application before the
        // main screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        SupportServer support = (SupportServer) SupportServer.create(RuntimeEnvironment.getApplication());
        // The connector is started for 1 and then 0; callers must stop it through
        // RemoteConnector.getInstance().stop() and must also stop the returned server.
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        return support;
    }
}
