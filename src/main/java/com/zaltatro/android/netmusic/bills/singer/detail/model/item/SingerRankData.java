package com.zaltatro.android.netmusic.bills.singer.detail.model.item;

import android.view.View;

import java.util.List;

/**
 * One medal row of the singer page: its type (1 the singer's chart, 2 an album, 3 a song), the
 * song it names, its pictures, subtitle, up to three chart lines and what a tap on it does.
 */
public class SingerRankData {

    private final int type;
    private final String songHash;
    private final long songMixId;
    private final String songFileName;
    private final String imageUrl;
    private final String coverUrl;
    private final String subtitle;
    private final List<RankItem> rankItems;
    private final View.OnClickListener clickListener;

    public SingerRankData(int type, String songHash, long songMixId, String songFileName, String imageUrl,
                          String coverUrl, String subtitle, List<RankItem> rankItems, View.OnClickListener clickListener) {
        this.type = type;
        this.songHash = songHash;
        this.songMixId = songMixId;
        this.songFileName = songFileName;
        this.imageUrl = imageUrl;
        this.coverUrl = coverUrl;
        this.subtitle = subtitle;
        this.rankItems = rankItems;
        this.clickListener = clickListener;
    }

    public int getType() {
        return type;
    }

    public String getSongHash() {
        return songHash;
    }

    public long getSongMixId() {
        return songMixId;
    }

    public String getSongFileName() {
        return songFileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<RankItem> getRankItems() {
        return rankItems;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /** A chart line and the stretch of it shown highlighted (-1, -1: none). */
    public static class RankItem {
        public final String text;
        public final int highlightStart;
        public final int highlightEnd;

        public RankItem(String text, int highlightStart, int highlightEnd) {
            this.text = text;
            this.highlightStart = highlightStart;
            this.highlightEnd = highlightEnd;
        }
    }
}
