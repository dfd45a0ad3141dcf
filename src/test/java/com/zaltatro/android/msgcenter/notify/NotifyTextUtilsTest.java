/*
 * Checks NotifyTextUtils on hand-built entities and items. It covers titles read from a message's
 * JSON, with a fixed fallback for text that is not JSON, and jump info parsed from a twice-nested
 * JSON string. It also covers items bound by tag to a title and notify flag.
 */
package com.zaltatro.android.msgcenter.notify;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.msgcenter.entity.MsgCenterItem;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgJumpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre's notification texts: a message's title, its jump, and a row's title and notify flag. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTextUtilsTest {

    /**
     * Only tag and message are set; every other field keeps its default.
     */
    private static MsgEntity msg(String tag, String message) {
        MsgEntity msg = new MsgEntity();
        msg.tag = tag;
        msg.message = message;
        return msg;
    }

    @Test
    public void titleComesFromTheMessageOrFallsBack() {
        assertEquals("睡前故事", NotifyTextUtils.getNotifyTitle(msg("kid_msg", "{\"title\":\"睡前故事\"}")));
        // Text that is not JSON does not throw; the fixed fallback title is returned instead.
        assertEquals("示例儿歌", NotifyTextUtils.getNotifyTitle(msg("kid_msg", "not json")));
    }

    @Test
    public void jumpInfoFallsBackToHeadAndContent() {
        // jump is a JSON string holding JSON whose params is again a JSON string, so each level
        // adds one round of escaping. Type 25 comes from the middle level and groupid 7 from the
        // innermost.
        MsgJumpInfo info = NotifyTextUtils.parseJumpInfo(
                "{\"head\":\"H\",\"content\":\"C\",\"jump\":\"{\\\"type\\\":25,\\\"params\\\":\\\"{\\\\\\\"groupid\\\\\\\":7}\\\"}\"}");
        assertEquals("H", info.title);
        assertEquals("C", info.alert);
        assertEquals(25, info.jumpType);
        MsgEntity group = msg("notification", "{\"jump\":\"{\\\"type\\\":25,\\\"params\\\":\\\"{\\\\\\\"groupid\\\\\\\":7}\\\"}\"}");
        // applyGroupId reads the same nested jump from the entity's message and stores groupid 7
        // on the entity itself.
        NotifyTextUtils.applyGroupId(group);
        assertEquals(7, group.groupId);
    }

    @Test
    public void rowsTakeTheirTagsTitleAndNotifyFlag() {
        MsgCenterItem item = new MsgCenterItem();
        item.tag = "feedback";
        NotifyTextUtils.bindNotifyItem(item);
        assertEquals("客服回复", item.title);
        assertEquals(1, item.notifyFlag);
        item.tag = "fxfollow";
        NotifyTextUtils.bindNotifyItem(item);
        // The same item, rebound with a new tag, moves from flag 1 to -1, so each bind sets the
        // flag afresh.
        assertEquals(-1, item.notifyFlag);
    }

    @Test
    public void aNotificationRowIsTitledByItsMessagesHead() {
        MsgCenterItem item = new MsgCenterItem();
        item.tag = "notification";
        NotifyTextUtils.bindNotifyItem(item);
        // The first bind runs with no message. After the message is set, a second bind takes the
        // title from its head field.
        item.msg = msg("notification", "{\"head\":\"新歌上架\",\"content\":\"C\"}");
        NotifyTextUtils.bindNotifyItem(item);
        assertEquals("新歌上架", item.title);
    }
}
