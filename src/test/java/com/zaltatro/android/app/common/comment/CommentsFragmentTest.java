/*
 * Starts the whole app, opens the comments page through the route a web page uses, and waits for
 * the list to fill before asserting. Loading finishes asynchronously, so the helpers poll the
 * adapter's count, sleeping and idling the main looper in turn. Tests cover the listing, sending
 * and then deleting a signed-in user's comment, an avatar tap with no writer id, the reload on
 * sign-in, a single send from Enter, and the error view for a refused list. The signed-in user is
 * global state, reset after each test along with closing the app.
 */
package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A web page opens the comments of a song over the main screen; the page lists its hot and latest comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

    /**
     * Kept in a field so the After hook can close the same activity the test started.
     */
    private org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main;

    @After
    public void closeTheAppAndSignOut() {
        // An empty UserData undoes the signed-in user that some tests set.
        EnvironmentHelper.setUserData(new UserData());
        com.zaltatro.android.app.AppStart.close(main);
    }

    /** Starts the app, opens the comments of the song hash over the main screen and waits until the page lists count rows. */
    private CommentsFragment openComments(String hash, int count) throws Exception {
        main = com.zaltatro.android.app.AppStart.withTheServer();
        // The JSON carries the song hash and name under the route's request keys, with "web" as
        // the source.
        NavigationUtils.startCommentRelated(null, new JSONObject()
                .put("request_hash", hash).put("request_children_name", "Twinkle"), "web");
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof CommentsFragment);
        // awaitRows returns silently after its tries even if the count never arrives, so the
        // caller's own assertions must catch a short list.
        awaitRows((CommentsFragment) page, count);
        return (CommentsFragment) page;
    }

    private static void awaitRows(CommentsFragment page, int count) throws InterruptedException {
        // At most 50 passes of 100 ms, about five seconds, ending early once the adapter reaches
        // the count.
        for (int i = 0; i < 50 && page.getAdapter().getCount() < count; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCommentsRouteOpensThePageThatListsTheSongsComments() throws Exception {
        CommentListAdapter adapter = openComments("A1B2C3", 9).getAdapter();
        // the hot title and the two most liked, then the all title and the five comments the song has
        assertEquals(9, adapter.getCount());
        // Position 1 is the first hot comment; position 4 is the first comment under the all
        // title.
        assertEquals("Mia", ((CommentEntity) adapter.getItem(1)).userName);
        assertEquals("All comments (5)", adapter.getItem(3));
        assertEquals("Lovely song", ((CommentEntity) adapter.getItem(4)).getContentStr());
        assertEquals(36, ((CommentEntity) adapter.getItem(4)).likeInfo.count);
    }

    @Test
    public void aSignedInUsersSentCommentShowsFirstAmongTheLatest() throws Exception {
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        CommentsFragment page = openComments("D4E5F6", 9);

        EditText input = (EditText) page.getView().findViewById(R.id.comment_input_text);
        input.setText("Sing it with me");
        // Firing IME_ACTION_SEND runs the same send path as a keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitRows(page, 10);

        // The sent comment comes first in getComments, the count rises from 5 to 6 and the input
        // is emptied.
        CommentEntity sent = page.getAdapter().getComments().get(0);
        assertEquals("Sing it with me", sent.getContentStr());
        assertEquals("Kiki", sent.userName);
        assertEquals(6, page.commentCount);
        assertEquals("", input.getText().toString());

        // a long press on one's own comment offers 删除 (the server's canDelReply), which deletes it there and here
        android.widget.ListView list = page.getListView();
        // A ListView only creates child rows once measured and laid out; this gives it an exact
        // size so its visible rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i shows adapter position firstVisible + i; the row is matched by entity
            // identity.
            if (list.getItemAtPosition(list.getFirstVisiblePosition() + i) == sent) {
                row = list.getChildAt(i);
            }
        }
        // If the sent comment's row were not laid out, row would stay null and this line would
        // throw.
        assertTrue(row.performLongClick());
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.view.Menu menu = popup.getMenu();
        // The delete entry is expected as the last menu item.
        android.view.MenuItem delete = menu.getItem(menu.size() - 1);
        assertEquals("删除", delete.getTitle());
        // The menu listener is fetched from the shadow and invoked directly, as a tap on the entry
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(delete);
        for (int i = 0; i < 50 && page.commentCount != 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Back to 5, and the first latest comment is again the one the song already had.
        assertEquals(5, page.commentCount);
        assertEquals("Lovely song", page.getAdapter().getComments().get(0).getContentStr());

        com.zaltatro.android.app.AppStart.pressBack(main.get());
        // After back, the current fragment is no longer a comments page.
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof CommentsFragment));
    }

    /** A tap on the avatar of a comment whose writer has no id leaves the page as it is (no user page to open). */
    @Test
    public void theAvatarOfACommentWithoutAWriterIdOpensNothing() throws Exception {
        UserData user = new UserData();
        user.setUserid(7);
        EnvironmentHelper.setUserData(user);
        CommentsFragment page = openComments("A1B2C3", 9);
        ((CommentEntity) page.getAdapter().getItem(1)).userId = "";

        // getView with a null convertView binds a fresh row to the altered item 1, whose userId is
        // now empty, and v5 is clicked there.
        page.getAdapter().getView(1, null, page.getListView()).findViewById(R.id.v5).performClick();
        ShadowLooper.idleMainLooper();
        // Identity check: the current fragment is still this very page.
        assertTrue(ActivityLauncher.getCurrentFragment() == page);
    }

    /** A sign-in reloads the list into a fresh adapter that keeps the page's comment host. */
    @Test
    public void aSignInReloadKeepsThePagesCommentHost() throws Exception {
        CommentsFragment page = openComments("A1B2C3", 9);
        com.zaltatro.android.app.common.comment.helper.CommentHost host = new com.zaltatro.android.app.common.comment.helper.CommentHost();
        page.setCommentHost(host, true);
        CommentListAdapter before = page.getAdapter();

        // The login-success broadcast is what makes the page rebuild its adapter.
        com.zaltatro.common.broadcast.BroadcastHelper.sendBroadcast(new android.content.Intent("com.zaltatro.android.user_login_success"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.getAdapter() != before);
        // Identity check: the new adapter reports the same host object set above.
        assertTrue(page.getAdapter().getPageSource() == host);
    }

    /** The Enter key sends what is written once, though both its press and its release reach the input. */
    @Test
    public void theEnterKeySendsTheCommentOnce() throws Exception {
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        CommentsFragment page = openComments("E1E2E3", 9);

        EditText input = (EditText) page.getView().findViewById(R.id.comment_input_text);
        input.setText("Sing it with me");
        // Both the press and the release of Enter are dispatched, as a hardware key would send
        // them.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // 11 is a count one send never reaches, so the wait runs its full five seconds and gives a
        // second send time to appear before the assertions.
        awaitRows(page, 11);

        // 9 + 1 = 10 rows and 5 + 1 = 6 comments: the text was sent once.
        assertEquals(10, page.getAdapter().getCount());
        assertEquals(6, page.commentCount);
    }

    @Test
    public void aListTheServiceRefusesShowsTheErrorView() throws Exception {
        // The empty hash is refused, so the wait for one row runs out and the list stays empty.
        CommentsFragment page = openComments("", 1);
        View error = page.getView().findViewById(R.id.refresh_bar);
        for (int i = 0; i < 50 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // The load-more footer stays INVISIBLE while the refresh bar shows.
        assertEquals(View.INVISIBLE, page.getView().findViewById(R.id.load_more_content).getVisibility());
        assertEquals(0, page.getAdapter().getCount());
    }
}
