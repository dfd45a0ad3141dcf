package com.zaltatro.android.app.player.comment;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A page that holds comment pages as its tabs; its tabs ask it to refresh and whether it takes their touches. */
public abstract class AbsCommentTabMainFragment extends DelegateFragment {

    /** Reloads the comments of the tab that shows. */
    public abstract void refreshCurrentTab();

    /** The page takes touches away from its tabs now (its input is open over them). */
    public abstract boolean isTouchIntercepted();
}
