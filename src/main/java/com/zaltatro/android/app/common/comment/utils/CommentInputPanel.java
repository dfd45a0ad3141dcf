package com.zaltatro.android.app.common.comment.utils;

import android.view.View;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.List;

/** What a comment page's input and its karaoke bar need from the page's list. */
public class CommentInputPanel {

    /** The page goes: its input lets go of the keyboard and of the focus it holds. */
    public static void destroy(DelegateFragment fragment) {
        View view = fragment == null ? null : fragment.getView();
        View focused = view == null ? null : view.findFocus();
        if (focused != null) {
            DisplayUtils.hideSoftInput(fragment.getActivity(), focused);
            focused.clearFocus();
        }
    }

    /** The karaoke mini bar shows on the page while its list holds a comment that carries an opus. */
    public static boolean hasKtvMiniBar(DelegateFragment fragment, List<?> items) {
        if (items == null) {
            return false;
        }
        for (Object item : items) {
            if (item instanceof CommentEntity && ((CommentEntity) item).getCmtKtvOpusEntity() != null) {
                return true;
            }
        }
        return false;
    }
}
