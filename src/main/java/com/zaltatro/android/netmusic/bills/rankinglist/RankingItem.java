package com.zaltatro.android.netmusic.bills.rankinglist;

import java.util.List;

/** One ranking as the ranking card shows it: its id, type, name, picture, intro and top songs. */
public class RankingItem {
    private int rankId;
    private int rankType;
    private String rankName;
    private String imageUrl;
    private String intro;
    private List<String> songList;

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /** The ranking's top songs, each "singer - song". */
    public List<String> getSongList() {
        return songList;
    }

    public void setSongList(List<String> songList) {
        this.songList = songList;
    }
}
