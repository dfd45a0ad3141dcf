/*
 * Plain holder for one page of recommended items with its current page number and total page
 * count; the setters do no checks, so the list may be null and the numbers are whatever the caller
 * stores.
 */
package com.zaltatro.android.app.minelist.playlistrec;

import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;

import java.util.List;

public class PlaylistRecData {
    private List<DiscoveryRecItem> songs;
    private int currentPage;
    private int totalPages;

    public List<DiscoveryRecItem> getSongs() {
        return songs;
    }

    public void setSongs(List<DiscoveryRecItem> songs) {
        this.songs = songs;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
