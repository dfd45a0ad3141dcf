/*
 * Starts a PushManager and checks that the ServiceLocator binder under the pusher key gives back
 * the manager itself as a MessagePusherService. It then adds and removes a listener for one module
 * through PushIpcManager and stops the manager. The manager's status is checked after start and
 * after stop.
 */
package com.zaltatro.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zaltatro.common.push.entity.PushMessage;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.core.push.PushIpcManager;
import com.zaltatro.framework.service.ipc.msgpush.MessagePusherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The support side's pusher is published under its key, and modules subscribe and leave through it. */
@RunWith(RobolectricTestRunner.class)
public class PushControllerTest {
    @Test
    public void startedPusherTakesModulesSubscriptions() throws Exception {
        PushController.PushManager pusher = new PushController.PushManager();
        pusher.start();
        // asInterface on a binder from the same process returns the local object, so assertSame
        // holds only if the published binder belongs to this manager.
        assertSame(pusher, MessagePusherService.Stub.asInterface(ServiceLocator.getBinder("@2:@jit:MsgPusher")));
        assertEquals(PushController.PushManager.STATUS_STARTED, pusher.getStatus());

        // The listener's hooks do nothing; only adding and removing it by module name are
        // exercised.
        IMessageListener.Stub listener = new IMessageListener.Stub() {
            @Override public void onMessage(String msg, String msgData) { }
            @Override public void onMessages(PushMessage[] pushMessages) { }
            @Override public void onPushSwitched(boolean onOff) { }
        };
        PushIpcManager.addMessageListener("msgcenter", listener);
        // Removal takes only the module name, so it must use the same key, msgcenter, as the add.
        PushIpcManager.removeMessageListener("msgcenter");
        pusher.stop();
        assertEquals(PushController.PushManager.STATUS_STOPPED, pusher.getStatus());
    }
}
