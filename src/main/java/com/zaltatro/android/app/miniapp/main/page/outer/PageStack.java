package com.zaltatro.android.app.miniapp.main.page.outer;

import com.zaltatro.android.app.miniapp.main.process.CommentController;

/** The pages of the mini-app host activity: its main page at the root and the page on top. */
public class PageStack {

    private final CommentController controller;

    public PageStack(CommentController controller) {
        this.controller = controller;
    }

    public OuterAbsPage getRootPage() {
        return controller == null ? null : controller.getRootPage();
    }

    public OuterAbsPage getTopPage() {
        return controller == null ? null : controller.findTopPage();
    }
}
