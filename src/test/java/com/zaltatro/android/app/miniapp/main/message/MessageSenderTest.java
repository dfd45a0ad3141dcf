package com.zaltatro.android.app.miniapp.main.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.zaltatro.android.app.miniapp.main.process.MessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    private static int send(int code) {
        final List<Integer> replies = new ArrayList<>();
        MessageSender.send(MessageBuilder.create(code)
                .putString("album_audio_id", "42").putString("hash", "abc")
                .setCallback(new MessageCallback() {
                    @Override
                    public boolean onReply(Message reply) {
                        replies.add(reply.what);
                        return true;
                    }
                }).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void hostHandlerAnswersTheMiniAppsUncollectAndRefusesAnUnknownCode() {
        assertEquals(1, send(100002));
        assertEquals(2, send(123456));
    }
}
