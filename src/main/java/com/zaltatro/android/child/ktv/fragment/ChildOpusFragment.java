package com.zaltatro.android.child.ktv.fragment;

import com.zaltatro.android.app.video.base.BaseOnlyErrorFragment;

/**
 * A page under a work's detail page (comments, likes, other works). The detail page hands itself
 * to each page it adds, and the id of the work's like thread once it is known; a page that needs
 * neither keeps the defaults.
 */
public interface ChildOpusFragment {

    default void attachParent(BaseOnlyErrorFragment parent) {
        // The detail page hears the lists its pages load.
        if (parent instanceof com.zaltatro.android.child.ktv.DanmuListener) {
            setListCache((com.zaltatro.android.child.ktv.DanmuListener) parent);
            setDataListener((com.zaltatro.android.child.ktv.DanmuListener) parent);
        }
    }

    default void setLikeId(String likeId) {
    }

    /** The tag of the page that shows this one, for its statistics. */
    default void setPageTag(String pageTag) {
    }

    /** Hears the items this page loads (the detail page's danmaku shows them). */
    default void setListCache(com.zaltatro.android.child.ktv.DanmuListener listCache) {
    }

    default void setDataListener(com.zaltatro.android.child.ktv.DanmuListener listener) {
    }
}
