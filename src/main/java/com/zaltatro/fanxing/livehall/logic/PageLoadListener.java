package com.zaltatro.fanxing.livehall.logic;

/** Loads a paged live list: a given page (from 1), or the first page again. */
public interface PageLoadListener {
    void onLoadPage(int page);

    void onRefresh();
}
