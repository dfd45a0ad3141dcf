package com.zaltatro.android.netmusic.bills.classfication.loader;

/** Loads a list page by page. */
public class PageLoader {

    /** Whether more pages follow. */
    public static class LoadMoreState {
        private boolean hasMore = true;

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
