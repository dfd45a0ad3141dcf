package com.zaltatro.android.app.tabting.recommend;

import com.zaltatro.common.fxdialog.event.CommentController;

/** The recommend (kan) tab's badge controller, as the bottom tab drives it when one is set. */
public interface RecommendController {

    void onLogin();

    void onLogout();

    void onFollowChange(CommentController event);

    void onTabSelected(int currentTab);

    /** The live tab to open once the recommend tab shows; 0 when none waits. */
    int getPendingTab();

    void onPause();

    void onResume();

    void release();
}
