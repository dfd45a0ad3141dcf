/*
 * Robolectric test that runs the VoiceRecognitionManager singleton against a stub server. It
 * starts a recognition, feeds one buffer of zero bytes, marks the speech finished, then polls
 * until the callback reports the end. The test also registers itself on the default EventBus, so
 * it can check both that onEnd fires once and that exactly one RecognizeResultEvent reaches the
 * bus.
 */
package com.zaltatro.android.voicehelper.dingdang;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.voicehelper.RecognizeCallback;
import com.zaltatro.android.voicehelper.RecognizeResultEvent;
import com.zaltatro.android.voicehelper.dingdang.model.DDVoiceMeta;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognitionManagerTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test in it.
        StubServer.start();
    }

    private final List<RecognizeResultEvent> events = new ArrayList<>();

    /**
     * EventBus calls this by its onEvent name once register(this) has run, collecting every result
     * event posted.
     */
    public void onEvent(RecognizeResultEvent event) {
        events.add(event);
    }

    @Test
    public void speechThatEndsWithoutWordsEndsTheRecognition() throws Exception {
        // A one-element array so the anonymous callback can count into it.
        final int[] ends = new int[1];
        EventBus.getDefault().register(this);
        try {
            VoiceRecognitionManager manager = VoiceRecognitionManager.getInstance();
            manager.startRecognize(new DDVoiceMeta(), false, new RecognizeCallback() {
                @Override
                public void onResult(String result, boolean isFinished) {
                }

                @Override
                public void onEnd() {
                    ends[0]++;
                }
            });
            // 640 zero-filled bytes, with 640 given as the count to feed.
            manager.feedAudio(new byte[640], 640);
            manager.setVoiceFinish();
            // Polls at most 100 times at 20 ms, about 2 seconds in all, sleeping for the
            // background work and idling the main looper so callbacks posted to it run; the loop
            // stops as soon as onEnd has fired.
            for (int i = 0; i < 100 && ends[0] == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, ends[0]);
            assertEquals(1, events.size());
        } finally {
            // In finally, so a failed assertion still unregisters the test and releases the
            // singleton before later tests use it.
            EventBus.getDefault().unregister(this);
            VoiceRecognitionManager.getInstance().release();
        }
    }
}
