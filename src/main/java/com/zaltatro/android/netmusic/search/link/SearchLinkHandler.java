package com.zaltatro.android.netmusic.search.link;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.framework.netmusic.search.entity.SearchItem;

/** A search row that is a link opens its web page at once, in place of the results. */
public class SearchLinkHandler {
    private static final SearchLinkHandler INSTANCE = new SearchLinkHandler();

    public static SearchLinkHandler getInstance() {
        return INSTANCE;
    }

    /** Whether the row's link was opened (a row without an address is not). */
    public boolean handle(SearchMainFragment fragment, String tabIdentifier, SearchItem item, String keyword,
                          String sourceExtra) {
        String url = !TextUtils.isEmpty(item.getWebUrl()) ? item.getWebUrl() : item.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title", item.getDisplayName());
        fragment.startFragment(KGFelxoWebFragment.class, bundle);
        return true;
    }
}
