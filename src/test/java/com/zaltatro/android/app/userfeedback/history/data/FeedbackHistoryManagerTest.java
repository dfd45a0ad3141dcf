/*
 * Pushes two replies to feedback conversation 7 and one to conversation 8 through
 * FeedbackHistoryManager. It then reads the unread count for each conversation from
 * UnreadCountManager, which takes the ids as strings.
 */
package com.zaltatro.android.app.userfeedback.history.data;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.userfeedback.history.manager.UnreadCountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackHistoryManagerTest {

    /** Each reply pushed to a feedback conversation counts as unread in that conversation only. */
    @Test
    public void pushedRepliesCountAsUnreadInTheirConversation() {
        FeedbackHistoryManager history = FeedbackHistoryManager.getInstance(RuntimeEnvironment.getApplication());
        history.onFeedbackMessage(7);
        history.onFeedbackMessage(7);
        history.onFeedbackMessage(8);

        // Both singletons are taken with the same application, so the counts written above are the
        // ones read here.
        UnreadCountManager unread = UnreadCountManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(2, unread.getUnreadCount("7"));
        assertEquals(1, unread.getUnreadCount("8"));
        // A conversation that received no push reads zero.
        assertEquals(0, unread.getUnreadCount("9"));
    }
}
