/*
 * Maps numeric ratings and ranking positions to the Chinese display text and drawable resources
 * used on sing-content items. All methods are static and keep no state; SingViewHolder uses
 * getRatingText for its rating line and the title and icon methods for its rank row, where an
 * empty title means there is no rank to show.
 */
package com.zaltatro.android.child.content.tosing;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.recite.ReciteTexts;

/**
 * @title 排名显示的帮助类。
 */
public class RankTextUtils {

    /**
     * Ratings 1 to 6 map to SSS, SS, S, A, B and C; every other value, including 0, negatives and
     * 7 or more, falls to D, so rating 4 yields the sentence ending in grade A.
     */
    public static String getRatingText(int rating) {
        String score;
        switch (rating) {
            case 1:
                score = "SSS";
                break;
            case 2:
                score = "SS";
                break;
            case 3:
                score = "S";
                break;
            case 4:
                score = "A";
                break;
            case 5:
                score = "B";
                break;
            case 6:
                score = "C";
                break;
            default:
                score = "D";
                break;
        }
        return String.format("我唱的歌得了评级%s，请使劲赞我~", score);
    }

    /**
     * The score is formatted as a whole number into the prefix, and the hint that ReciteTexts
     * gives for the same score is appended.
     */
    public static String getScoreMessage(int score) {
        return String.format("我朗读得了%s分，", score) + ReciteTexts.praiseHint(score);
    }

    /**
     * Positions 1 to 3 get the champion, runner-up and third-place titles, and 4 to 10 get a TOP
     * suffix, such as TOP7 for 7. Anything else returns an empty string, which callers treat as
     * unranked.
     */
    static public String getTotalRankTitle(int global_ranking) {
        String title;
        switch (global_ranking) {
            case 1:
                title = "总榜榜单冠军";
                break;
            case 2:
                title = "总榜榜单亚军";
                break;
            case 3:
                title = "总榜榜单季军";
                break;
            default:
                if (4 <= global_ranking && global_ranking <= 10) {
                    title = "总榜榜单TOP" + global_ranking;
                } else {
                    title = "";
                }
                break;
        }
        return title;
    }

    static public String getTodayRankTitle(int day_ranking) {
        String title;
        switch (day_ranking) {
            case 1:
                title = "今日榜单冠军";
                break;
            case 2:
                title = "今日榜单亚军";
                break;
            case 3:
                title = "今日榜单季军";
                break;
            default:
                if (4 <= day_ranking && day_ranking <= 10) {
                    title = "今日榜单TOP" + day_ranking;
                } else {
                    title = "";
                }
                break;
        }
        return title;
    }

    /**
     * Positions 1, 2 and 3 each get their own drawable and every other value shares one, so the
     * caller must decide separately whether to show a rank at all.
     */
    static public int getRankIcon(int day_ranking) {
        int icon;
        switch (day_ranking) {
            case 1:
                icon = R.drawable.d1h;
                break;
            case 2:
                icon = R.drawable.d1i;
                break;
            case 3:
                icon = R.drawable.d1l;
                break;
            default:
                icon = R.drawable.d1f;
                break;
        }
        return icon;
    }
    /**
     * Only positions 1 and 2 have distinct badges; 3 and beyond share one drawable.
     */
    public static int getRankBadge(int day_ranking) {
        int badge;
        switch (day_ranking) {
            case 1:
                badge = R.drawable.d1k;
                break;
            case 2:
                badge = R.drawable.d1j;
                break;
            default:
                badge = R.drawable.d1m;
                break;
        }
        return badge;
    }
}
