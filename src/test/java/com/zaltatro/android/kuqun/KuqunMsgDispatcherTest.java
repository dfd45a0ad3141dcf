/*
 * Registers a Room on the default EventBus, feeds messages to KuqunMsgDispatcher and checks which
 * message ids the room received. EventBus delivers each MsgEntity to Room.onEvent by method name,
 * so Room and onEvent stay public.
 */
package com.zaltatro.android.kuqun;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.msgcenter.entity.MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class KuqunMsgDispatcherTest {

    public static class Room {
        final List<Long> received = new ArrayList<>();

        public void onEvent(MsgEntity msg) {
            received.add(msg.msgid);
        }
    }

    private static MsgEntity msg(String tag, long id) {
        MsgEntity msg = new MsgEntity();
        msg.tag = tag;
        msg.msgid = id;
        return msg;
    }

    @Test
    public void onlyKuqunMessagesReachTheRoomsEachOnce() {
        Room room = new Room();
        EventBus.getDefault().register(room);
        try {
            // Of these three, chat:5 must be dropped and the repeated kuqun:12 with id 1 delivered
            // once; id 3 then goes through beforeDispatch and dispatch and must arrive once, so
            // the ids received are 1 then 3.
            KuqunMsgDispatcher.dispatchAll(new MsgEntity[]{msg("kuqun:12", 1), msg("chat:5", 2), msg("kuqun:12", 1)});
            KuqunMsgDispatcher.beforeDispatch(msg("kuqun:12", 3));
            KuqunMsgDispatcher.dispatch(msg("kuqun:12", 3));
            assertEquals(2, room.received.size());
            assertEquals(1L, (long) room.received.get(0));
            assertEquals(3L, (long) room.received.get(1));
        } finally {
            EventBus.getDefault().unregister(room);
        }
    }
}
