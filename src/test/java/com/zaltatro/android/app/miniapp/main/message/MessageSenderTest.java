/*
 * Sends messages built by MessageBuilder through MessageSender and checks the reply code. send()
 * builds a message with the given code plus album_audio_id "42" and hash "abc", idles the main
 * looper, and requires exactly one reply, returning its what.
 */
package com.zaltatro.android.app.miniapp.main.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.android.app.miniapp.main.process.MessageCallback;
import com.zaltatro.common.broadcast.BroadcastHelper;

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
        // Asserting here makes a send with no reply, or with several, fail inside the helper.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /** The host's collect handler tells the main screen (by broadcast) and answers the mini-app. */
    @Test
    public void hostHandlerAnswersTheMiniAppsUncollectAndRefusesAnUnknownCode() {
        final List<String> uncollected = new ArrayList<>();
        // The receiver is registered through BroadcastHelper before sending, so the uncollect
        // broadcast is caught.
        BroadcastHelper.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                uncollected.add(intent.getStringExtra("album_audio_id"));
            }
        }, new IntentFilter("com.zaltatro.android.action.action_mini_uncollect_music"));
        // Code 100002 is answered with what 1. The extra idle lets the broadcast reach the
        // receiver, which records the album id "42". An unknown code such as 123456 is answered
        // with what 2.
        assertEquals(1, send(100002));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[42]", uncollected.toString());
        assertEquals(2, send(123456));
    }
}
