package com.zaltatro.android.app.fanxing.live;

import com.zaltatro.fanxing.kugoulive.KugouLiveHomePageForMainFragment;

/**
 * The page that the Kan tab's live entries open over the main screen (the web page's live tab, the
 * lock screen's live entry): the live home page with the live server's banners and columns.
 */
public class KanLiveFragmentOut extends KugouLiveHomePageForMainFragment {
}
