package com.zaltatro.android.app.miniapp.main.page.outer;

/** A web page outside the mini-app's package ("extra_url"), opened over it by its navigateToHtmlPage. */
public class OuterUrlPage extends OuterSubPage {

    @Override
    protected void show(OuterPage page, String path) {
        page.reload(getArguments() == null ? null : getArguments().getString("extra_url"));
    }
}
