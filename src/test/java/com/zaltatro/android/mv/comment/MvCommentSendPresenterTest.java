/*
 * Calls MvCommentSendPresenter.submit directly against the stub server, with a hand-made view that
 * records its messages and a submitted flag. Validation failures are read from the recorded
 * messages. A valid reason sets the flag at once, while the success toast only appears after the
 * server answers, so it is awaited on the main looper.
 */
package com.zaltatro.android.mv.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.mv.comment.entity.MVComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Reporting an MV comment: an empty or too long reason stays on the page; a reason is sent and answered. */
@RunWith(RobolectricTestRunner.class)
public class MvCommentSendPresenterTest {

    @Test
    public void aReasonIsSentAndItsAnswerShown() throws Exception {
        StubServer.start();
        final List<String> messages = new ArrayList<>();
        // A one-element array, because the anonymous view can only capture effectively final
        // locals but needs to set this flag.
        final boolean[] submitted = {false};
        MvCommentContract.CommentView view = new MvCommentContract.CommentView() {
            @Override
            public void showMessage(String message) {
                messages.add(message);
            }

            @Override
            public void onSubmitted() {
                submitted[0] = true;
            }
        };
        MvCommentSendPresenter presenter = new MvCommentSendPresenter(RuntimeEnvironment.getApplication(), view, "mv1", "42");
        MVComment comment = new MVComment();
        comment.id = "c7";

        // An empty reason produces the first recorded message and no submission.
        presenter.submit(comment, "");
        // new char[141] holds 141 NUL characters, and replacing them yields 141 'x' characters.
        // That length is rejected with the second message.
        presenter.submit(comment, new String(new char[141]).replace('\0', 'x'));
        assertEquals("请输入信息", messages.get(0));
        assertEquals("输入字数超过限制", messages.get(1));

        presenter.submit(comment, "广告");
        // onSubmitted has already been called when submit returns, before any server answer
        // arrives.
        assertTrue(submitted[0]);
        // Polls up to 300 times with a 10 ms sleep, about 3 s, idling the main looper so the
        // answer's toast can be posted.
        for (int i = 0; i < 300 && !"举报成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
