package com.zaltatro.android.app.flexowebview;

/** The comment box of a web page that takes comments; the page holds it while it lives and lets it go when it closes. */
public class CommentInputPanel {

    private AbsFlexoLogicFragment fragment;

    public CommentInputPanel(AbsFlexoLogicFragment fragment) {
        this.fragment = fragment;
    }

    public void release() {
        fragment = null;
    }
}
