package com.zaltatro.android.app.player.comment;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * What a page opened from a comment page carries back (in its arguments, "key_cmt_backable"): it
 * hears when that page stops being active and when the comment page finishes.
 */
public interface CommentBackable extends Serializable {
    void setFragmentActive(Fragment fragment, boolean active);

    void onFinish(Fragment fragment, boolean back);
}
