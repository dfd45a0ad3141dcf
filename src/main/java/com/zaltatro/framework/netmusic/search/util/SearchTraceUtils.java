/*
 * Maps a search row to the label that the search traces record for it, by a switch on its integer
 * type. Two types look further into the row: album rows by album type, through ChannelTypeUtils,
 * and video rows by the MV's UGC flag.
 */
package com.zaltatro.framework.netmusic.search.util;

import com.zaltatro.framework.netmusic.search.entity.SearchItem;

/** The names that the search traces give the intercept rows, by the row's type. */
public class SearchTraceUtils {

    public static String getItemTypeName(SearchItem item) {
        // A null row gives the empty string, as does any type outside 1 to 16 through the default
        // branch, so callers never get null.
        if (item == null) {
            return "";
        }
        switch (item.getType()) {
            case 1:
                return "H5";
            case 2:
                return "歌单";
            case 3:
                return "分类";
            case 4:
                return "歌手";
            case 5:
                // Type 5 splits on album type: album type 2 takes the audiobook label and any
                // other album type takes the album label.
                return ChannelTypeUtils.isAudioBook(item.getAlbumType()) ? "有声书" : "专辑";
            case 6:
                return "电台";
            case 7:
                return "歌单列表";
            case 8:
                // A type 8 row with no MV object falls to the MV label; the null check keeps isUgc
                // from being called on null.
                return item.getMv() != null && item.getMv().isUgc() ? "UGC视频" : "MV";
            case 9:
                return "banner";
            case 10:
                return "付费歌曲";
            case 11:
                return "功能";
            case 12:
                return "跳转";
            case 13:
                return "榜单";
            case 14:
                return "主播";
            case 15:
                return "超人";
            case 16:
                return "AI电台";
            default:
                return "";
        }
    }
}
