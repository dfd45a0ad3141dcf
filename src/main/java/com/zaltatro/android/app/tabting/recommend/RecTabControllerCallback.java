package com.zaltatro.android.app.tabting.recommend;

/** The host of the listen feed's tabs (TingMainFragment), handed to its RecommendTabController. */
public interface RecTabControllerCallback {
}
