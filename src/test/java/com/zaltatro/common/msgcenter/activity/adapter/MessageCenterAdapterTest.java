/*
 * Builds three chat rows, hands them to MessageCenterAdapter inside a real activity, and inspects
 * the views getView inflates. The rows differ in one respect each: 150 unread, do-not-disturb, and
 * an unfollowed sender with its own unread count and sender JSON. The relation checker and meet
 * status are set after setItems and still show in the rows, so getView reads them when it builds
 * each view.
 */
package com.zaltatro.common.msgcenter.activity.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.msgcenter.entity.MessageEntity;
import com.zaltatro.common.userCenter.helper.CommentVoteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterAdapterTest {

    private static MessageEntity chat(long userId, int unread) {
        MessageEntity row = new MessageEntity();
        // The tag joins "chat:" and the user id, for example "chat:2" for user 2.
        row.tag = "chat:" + userId;
        row.userId = userId;
        row.title = "friend" + userId;
        row.lastMessage = "hello";
        row.unreadCount = unread;
        return row;
    }

    @Test
    public void chatRowsShowTheirCountsMarksAndUnfollowedSender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterAdapter adapter = new MessageCenterAdapter(activity);
        MessageEntity many = chat(1, 150);
        MessageEntity muted = chat(2, 5);
        muted.disturb = 1;
        MessageEntity stranger = chat(3, 0);
        stranger.isUnfollowed = true;
        stranger.unfollowedUnreadCount = 7;
        stranger.senderInfo = "{\"nickname\":\"bob\"}";
        adapter.setItems(Arrays.asList(many, muted, stranger));
        adapter.setRelationChecker(new CommentVoteHelper.RelationChecker(
                Collections.singleton(1L), Collections.<Long>emptySet(), Collections.<Long>emptySet()));
        // Only the muted row, for user 2, shows the meet icon after this.
        adapter.updateMeetStatus(2, true);
        FrameLayout parent = new FrameLayout(activity);

        // Row 0 and the muted row 1 use different view types, 1 and 2.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        View first = adapter.getView(0, null, parent);
        // 150 unread is shown as "99+" rather than the number.
        assertEquals("99+", ((TextView) first.findViewById(R.id.comm_msg_icon_count)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_view_star_vip).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.comm_msg_item_meet_icon).getVisibility());
        assertEquals("friend1", ((TextView) first.findViewById(R.id.comm_msg_name)).getText().toString());

        View second = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, second.findViewById(R.id.comm_msg_disturb_icon).getVisibility());
        // A muted row hides its count badge even with 5 unread and shows the disturb icon instead.
        assertEquals(View.GONE, second.findViewById(R.id.comm_msg_icon_count).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.comm_msg_item_meet_icon).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.image_view_star_vip).getVisibility());

        View third = adapter.getView(2, null, parent);
        // For an unfollowed sender the badge shows unfollowedUnreadCount, 7, not unreadCount, 0,
        // and the name becomes the no-follow-user string.
        assertEquals("7", ((TextView) third.findViewById(R.id.comm_msg_icon_count)).getText().toString());
        assertEquals(activity.getString(R.string.kg_msg_no_follow_user),
                ((TextView) third.findViewById(R.id.comm_msg_name)).getText().toString());
        // The newest line joins the nickname from senderInfo's JSON, a full-width colon and
        // lastMessage.
        assertEquals("bob：hello", ((TextView) third.findViewById(R.id.comm_msg_newest)).getText().toString());
    }
}
