package com.zaltatro.android.app.miniapp.main.process;

import android.os.Bundle;
import android.support.v4.app.FragmentCompat;

import com.zaltatro.android.app.miniapp.main.page.outer.BaseOuterSubPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterAbsPage;

/**
 * The mini-app host activity's page stack as its pages reach it: the pages on top and at the root,
 * and the sub pages pushed over the main page, at most 10 kept.
 */
public interface CommentController {

    OuterAbsPage findTopPage();

    OuterAbsPage getRootPage();

    void logFragments(String place);

    boolean popBackStackIfPossible();

    void dismissTopPage();

    void pushPage(Class<? extends FragmentCompat> pageClass, Bundle bundle, BaseOuterSubPage.PageCallback callback) throws Exception;

    void replacePage(Class<? extends FragmentCompat> pageClass, Bundle bundle, BaseOuterSubPage.PageCallback callback) throws Exception;

    void resetToPage(Class<? extends FragmentCompat> pageClass, Bundle bundle, BaseOuterSubPage.PageCallback callback) throws Exception;
}
