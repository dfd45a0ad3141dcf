/*
 * Runs recognition from the shortcut intent, which carries no result extras. The main screen shows
 * NewAudioIdentifyFragment, a click on its start button records through the shadowed AudioRecord,
 * and the result page that opens is checked. One case feeds audio bytes from ListenEndpoints and
 * expects that song in the page's arguments with c0c visible. The other case feeds buffers it
 * never writes and expects euf visible and c0c gone. The activity and the support server are kept
 * in fields so the @After method tears them down and clears the audio source whatever the outcome.
 */
package com.zaltatro.android.audioidentify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import server.ListenEndpoints;

/** The recognition shortcut opens the identify page; a tap records a clip and the result page shows what the service found. */
@RunWith(RobolectricTestRunner.class)
public class NewAudioIdentifyFragmentTest {

    /**
     * Both fields are set by identify(), and quiet() dereferences both, so each test must call
     * identify() before it ends.
     */
    private ActivityController<MediaActivity> main;
    private SupportServer support;

    @After
    public void quiet() {
        // Clears the audio source so a later test's recorder does not read from this test's
        // source.
        ShadowAudioRecord.clearSource();
        main.pause().stop().destroy();
        support.stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void aClipOfASongShowsThatSong() throws Exception {
        // the microphone hears a second from the middle of "Two Tigers"
        byte[] audio = ListenEndpoints.songAudio("B2C3D4E5F60718293A4B5C6D7E8F90A1");
        // Read offset into the audio bytes, starting at byte 20000 and advanced by each read; it
        // is a one-element array because the anonymous source cannot assign a captured local.
        int[] at = {20000};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Copies exactly the requested size and reports that size, so every read returns a
                // full buffer.
                System.arraycopy(audio, at[0], data, offset, size);
                at[0] += size;
                return size;
            }
        });
        AudioIdentifyResultFragment page = identify();
        ArrayList<KGSong> songs = page.getArguments().getParcelableArrayList("key_song_list");
        assertEquals(1, songs.size());
        assertEquals("Two Tigers", songs.get(0).getTrackName());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.c0c).getVisibility());
    }

    @Test
    public void aClipOfNoSongSaysSo() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Reports a full read without writing anything, leaving the buffer's contents
                // unchanged.
                return size;
            }
        });
        AudioIdentifyResultFragment page = identify();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.euf).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.c0c).getVisibility());
    }

    /** The shortcut's intent, a tap on the identify page's button: the result page that opens. */
    private AudioIdentifyResultFragment identify() throws Exception {
        support = AudioIdentifyResultFragmentTest.startSupport();
        // RECORD_AUDIO is granted on top of the permissions startSupport grants, before the
        // identify page records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The action alone, without is_result or a result bundle, brings up the identify page
        // instead of a result.
        main = Robolectric.buildActivity(MediaActivity.class,
                new Intent("com.zaltatro.android.music_identify_show_main_result")).setup();
        for (int i = 0; i < 250 && !(main.get().getDelegate().getTopFragment() instanceof NewAudioIdentifyFragment); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        NewAudioIdentifyFragment identify = (NewAudioIdentifyFragment) main.get().getDelegate().getTopFragment();
        identify.getView().findViewById(R.id.audio_identify_start).performClick();
        // Recording and the recognition request take longer than start-up, so this wait allows up
        // to 500 rounds of 20 ms, twice as many as the first.
        for (int i = 0; i < 500 && !(main.get().getDelegate().getTopFragment() instanceof AudioIdentifyResultFragment); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The cast throws if the result page never opened, failing the test at this point.
        return (AudioIdentifyResultFragment) main.get().getDelegate().getTopFragment();
    }
}
