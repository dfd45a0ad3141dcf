/*
 * Contract for a main-screen page: title, status-bar height, show/hide/reset calls, height and
 * enabled queries.
 */
package com.zaltatro.ktv.android.main.activity;

public interface MainPageController {

    void setTitle(String title);

    void setStatusBarHeight(int height);

    int getPageHeight();

    void onPageShow();

    void onPageHide();

    boolean isPageEnabled();

    void resetPage();
}
