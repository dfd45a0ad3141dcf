/*
 * Stores messages through MsgCenterManager and checks delivery to listeners, paging by message id,
 * and unread counts. The counts are read through MsgCenterHelper, MessageCenter and MsgCenterUtil.
 * Before each test the application is attached unless the context is already this test's
 * application, and the manager is closed. The msg helper builds entities whose time and alert text
 * follow from the id.
 */
package com.zaltatro.common.msgcenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListEntity;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.msgcenter.entity.MsgType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterManagerTest {

    @Before
    public void attachApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Skips a second attach when the shared context is already this application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // each test's application has its own files: the store opens its database anew
        MsgCenterManager.close();
    }

    private static MsgEntity msg(String tag, long msgid) {
        // The time is 1000 × msgid, so a higher id is also a later message; msgid 3, for example,
        // gets 3000 and the alert "m3".
        return MsgEntity.buildEmptyMsg(tag, msgid, 1000 * msgid, 7, 0, "{\"alert\":\"m" + msgid + "\"}");
    }

    @Test
    public void storedMessagesReachTheirListenersAndPageNewestFirst() throws Exception {
        final List<MsgEntity> heard = new ArrayList<MsgEntity>();
        MsgListener kids = new MsgListener() {
            @Override
            public int onMsgReceived(MsgEntity[] msgs, boolean notify, int userType) {
                for (MsgEntity m : msgs) {
                    heard.add(m);
                }
                return 3;
            }
        };
        MsgCenter.addListener("kid_msg", kids);
        try {
            int taken = MsgCenterManager.insertMsgs(new MsgEntity[]{msg("kid_msg", 1), msg("kid_msg", 2),
                    msg("kid_msg", 3), msg("kid_like", 4)}, true, 0);
            // Three of the four messages carry the kid_msg tag, and heard holds exactly those
            // three; the kid_like one reaches no listener here.
            assertEquals(3, taken);
            assertEquals(3, heard.size());
            // a message stored before is not heard again
            MsgCenterManager.insertMsgs(new MsgEntity[]{msg("kid_msg", 3)}, true, 0);
            assertEquals(3, heard.size());

            // With -1L as the cursor the page starts from the newest, so a page of 2 holds msgids
            // 3 and 2.
            MsgListEntity first = MsgCenterManager.queryMsgs("kid_msg", -1L, 2);
            assertEquals(2, first.list.size());
            assertEquals(3, first.list.get(0).msgid);
            assertEquals("{\"alert\":\"m3\"}", first.list.get(0).message);
            // Passing the page's last msgid, 2, as the cursor returns only the older rest, msgid
            // 1.
            MsgListEntity next = MsgCenterManager.queryMsgs("kid_msg", first.list.get(1).msgid, 2);
            assertEquals(1, next.list.size());
            assertEquals(1, next.list.get(0).msgid);
        } finally {
            MsgCenterManager.unregisterListener("kid_msg", kids);
        }
    }

    @Test
    public void readStateCountsPerTag() throws Exception {
        MsgCenterManager.insertMsgs(new MsgEntity[]{msg("kid_system", 11), msg("kid_system", 12),
                msg("kid_system", 13), msg("kid_follow", 14)}, false, 0);
        // Three kid_system messages plus one kid_follow give 3 for the tag and 4 across the CHILD
        // type.
        assertEquals(3, MsgCenterHelper.getUnreadCount("kid_system"));
        assertEquals(4, MessageCenter.getUnreadCount(MsgType.CHILD, true));

        // One call drops the count from 3 to 1, so it clears more than message 12 alone;
        // kid_follow stays at 1 because tags count separately.
        MsgCenterManager.markRead("kid_system", 12);
        assertEquals(1, MsgCenterHelper.getUnreadCount("kid_system"));
        assertEquals(1, MsgCenterHelper.getUnreadCount("kid_follow"));

        // With -1L every kid_system message ends up read, leaving 0, and kid_follow is untouched.
        MsgCenterUtil.refreshUnread("kid_system", -1L);
        assertEquals(0, MsgCenterHelper.getUnreadCount("kid_system"));
        assertEquals(1, MsgCenterHelper.getUnreadCount("kid_follow"));

        // a handled message is deleted from the store, and the store reopens after the support side stops
        CommentController.deleteMsg("kid_follow", 14);
        CommentControllerImpl.getInstance().release();
        assertEquals(0, MsgCenterHelper.getUnreadCount("kid_follow"));
        // All three kid_system messages are still stored; being read removed none of them.
        assertEquals(3, MsgCenterManager.queryMsgs("kid_system", -1L, 10).list.size());
    }
}
