package com.zaltatro.android.app.player.comment;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;

/**
 * The web page that a comment's link opens over the comments: the web page fragment with its
 * "web_url" argument; "cmt_code_generator" names the comments it was opened from.
 */
public class CommentWebFragment extends KGFelxoWebFragment {
}
