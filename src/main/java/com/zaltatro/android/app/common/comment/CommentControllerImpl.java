/*
 * Keeps the state behind one comment input in plain fields. The host callback is read only to
 * choose the displayed entity. notifyContent passes that displayed entity, together with the new
 * content and its position, to the registered listener.
 */
package com.zaltatro.android.app.common.comment;

import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;

public class CommentControllerImpl implements CommentController.CommentControllerState {
    /**
     * Must be non-null whenever getDisplayEntity runs with no primary entity set, because the
     * comment type is read from it in that case.
     */
    private CommentHost.CommentHostCallback host;
    private CommentEntity entity;
    private CommentEntity fallbackEntity;
    /**
     * Starts at 1, which isBusyState does not count as busy.
     */
    private int state = 1;

    private boolean flagA = false;
    private boolean flagB = false;
    /**
     * flagC and flagD start true; the other three flags start false.
     */
    private boolean flagC = true;
    private boolean flagD = true;
    private boolean flagE = false;

    protected CommentInputBase.Listener listener;

    public CommentControllerImpl(CommentHost.CommentHostCallback host) {
        this.host = host;
    }

    @Override
    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    @Override
    public boolean isFlagA() {
        return flagA;
    }

    @Override
    public boolean isFlagB() {
        return flagB;
    }

    @Override
    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    @Override
    public boolean isFlagC() {
        return flagC;
    }

    @Override
    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    @Override
    public boolean isFlagD() {
        return flagD;
    }

    @Override
    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    @Override
    public boolean isFlagE() {
        return flagE;
    }

    @Override
    public void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isBusyState() {
        // Busy covers exactly the range 3 to 6; for example, both 2 and 7 return false.
        return state == 3 || state == 4 ||
                state == 5 || state == 6;
    }

    @Override
    public void setListener(CommentInputBase.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyContent(CommentContentEntity contentEntity, int position) {
        // With no listener registered, the content is dropped without error.
        if (listener != null) {
            listener.onCommentContent(getDisplayEntity(), contentEntity, position);
        }
    }

    @Override
    public void setEntity(CommentEntity entity) {
        this.entity = entity;
    }

    @Override
    public void setFallbackEntity(CommentEntity entity) {
        this.fallbackEntity = entity;
    }

    @Override
    public CommentEntity getDisplayEntity() {
        // The fallback is used only when no primary entity is set and the host type is 1; with any
        // other type, a missing entity yields null. Because of the short-circuit, the host is
        // queried only when the entity is null.
        if (entity == null && host.getCommentType() == 1) {
            return fallbackEntity;
        }
        return entity;
    }

    @Override
    public boolean isEntityNull() {
        // Tests only the primary entity, so this can be true while getDisplayEntity still returns
        // the fallback.
        return entity == null;
    }

    @Override
    public void clearEntity() {
        entity = null;
    }

    @Override
    public CommentEntity getEntity() {
        return entity;
    }

    @Override
    public void reset() {

    }
}
