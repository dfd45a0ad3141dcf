package com.zaltatro.android.common.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltatro.framework.router.PageRouter;

/** Opens the search page from a page, searching the keyword at once. */
public class SongSearchHelper {

    public static void searchKeyword(String keyword, Fragment from) {
        Bundle bundle = new Bundle();
        bundle.putString("search_key", keyword);
        PageRouter.getInstance().startFragment("kugou@common@SearchMainFragment", bundle);
    }
}
