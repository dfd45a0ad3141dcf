/*
 * Builds controllers whose type supplier returns a fixed number and records what each passes to
 * its listener, checking which entity goes out with posted content for type 1 and for type 2.
 */
package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertSame;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;

import org.junit.Test;

/** Content posted to the input goes to the listener with the entity it replies to; type 1 falls back. */
public class CommentControllerImplTest {

    /**
     * Shared by every controller built here; each notify overwrites the entity, content and
     * position of the previous call.
     */
    private final Object[] got = new Object[3];

    private CommentControllerImpl controller(int commentType) {
        CommentControllerImpl controller = new CommentControllerImpl(() -> commentType);
        controller.setListener((entity, content, position) -> {
            got[0] = entity;
            got[1] = content;
            got[2] = position;
        });
        return controller;
    }

    @Test
    public void postsContentWithTheRepliedEntityOrTheFallbackForTypeOne() {
        CommentEntity replied = new CommentEntity();
        CommentEntity fallback = new CommentEntity();
        CommentContentEntity content = new CommentContentEntity();

        CommentControllerImpl typeOne = controller(1);
        typeOne.setFallbackEntity(fallback);
        typeOne.notifyContent(content, 4);
        assertSame(fallback, got[0]);
        assertSame(content, got[1]);
        // assertSame passes because boxing 4 yields the cached Integer, which is the same object
        // for each value from -128 to 127.
        assertSame(4, got[2]);

        typeOne.setEntity(replied);
        typeOne.notifyContent(content, 5);
        assertSame(replied, got[0]);

        CommentControllerImpl typeTwo = controller(2);
        typeTwo.setFallbackEntity(fallback);
        typeTwo.notifyContent(content, 6);
        // For type 2 the listener gets a null entity even though a fallback was set.
        assertSame(null, got[0]);
    }
}
