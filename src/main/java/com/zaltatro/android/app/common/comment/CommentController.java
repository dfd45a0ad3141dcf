/*
 * Declares the per-input state that a comment controller keeps. This covers an integer state with
 * a busy test, a primary and a fallback CommentEntity with a choice of which one to display, a
 * content listener, and five independent boolean flags.
 */
package com.zaltatro.android.app.common.comment;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;

/**
 * Adds no members beyond CommentHost. The nested CommentControllerState is the part that
 * CommentControllerImpl implements.
 */
public interface CommentController extends CommentHost {

    interface CommentControllerState {
        void setState(int state);

        void setListener(CommentInputBase.Listener listener);

        void notifyContent(CommentContentEntity contentEntity, int position);

        void setEntity(CommentEntity entity);

        void setFallbackEntity(CommentEntity entity);

        CommentEntity getDisplayEntity();

        boolean isEntityNull();

        void clearEntity();

        CommentEntity getEntity();

        void reset();

        int getState();

        boolean isBusyState();

        boolean isFlagA();

        void setFlagA(boolean flagA);

        boolean isFlagB();

        void setFlagB(boolean flagB);

        boolean isFlagC();

        void setFlagC(boolean flagC);

        boolean isFlagD();

        void setFlagD(boolean flagD);

        boolean isFlagE();

        void setFlagE(boolean flagE);
    }
}
