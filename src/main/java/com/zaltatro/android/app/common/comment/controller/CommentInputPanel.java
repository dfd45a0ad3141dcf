package com.zaltatro.android.app.common.comment.controller;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;

import java.util.List;

/** What a comment page's input does as the page comes and goes, and its karaoke mini bar. */
public class CommentInputPanel {

    public static void onFragmentResume(DelegateFragment fragment) {
        View view = fragment == null ? null : fragment.getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
        }
    }

    /** The page goes to the back: its input lets go of the keyboard. */
    public static void onFragmentPause(DelegateFragment fragment) {
        com.zaltatro.android.app.common.comment.utils.CommentInputPanel.destroy(fragment);
    }

    public static boolean hasKtvOpus(DelegateFragment fragment, List<?> items) {
        return com.zaltatro.android.app.common.comment.utils.CommentInputPanel.hasKtvMiniBar(fragment, items);
    }

    /** The karaoke player is not in this tree: the page tells the user a work can't play here. */
    public static void showKtvMiniBar(DelegateFragment fragment) {
        if (fragment != null && fragment.getContext() != null) {
            com.zaltatro.common.utils.ToastUtils.showShort(fragment.getContext(), "暂不支持播放作品");
        }
    }
}
