/*
 * Reports a fee statistic for a list of KGSong, KGMusic or AlbumFeesEntity items. checkFeeStatus
 * judges from the list and its type name whether the content counts as free, and picks a numeric
 * code. sendFeeStat then sends the negated judgement as hasFee and the code as failTime. Lists
 * typed "专辑" or "歌单" are judged by counting paid items across the whole list, while "单曲" and "MV"
 * lists are judged by their first item alone.
 */
package com.zaltatro.android.child.helper;

import android.util.Pair;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.apm.reporter.ApmReporter2;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.helper.FeeInfoProvider;
import com.zaltatro.framework.musicfees.mvfee.MvFeeUtils;

import java.util.List;

public class MusicFeeStatHelper {
    public static void reportFeeStat(List<?> list, String typeName, String placeHolder, String indexType, String indexId) {
        Pair<Boolean, Integer> pair = checkFeeStatus(list, typeName);
        // An empty or null list gives (true, 1) and is reported as hasFee false with failTime 1;
        // an unknown type name gives (false, 0), reported as hasFee true.
        sendFeeStat(!pair.first, typeName, placeHolder, indexType, indexId, pair.second);
    }

    public static void sendFeeStat(boolean hasFee, String typeName, String placeHolder, String indexType, String indexId, int failTime) {
        ApmReporter2.getInstance().start("111960");
        ToastlessStats.reportTabEvent("111960", typeName, hasFee, "年龄" + ChildManager.getInstance().getBabyLevel() + placeHolder, indexType, indexId, String.valueOf(failTime));

    }

    private static Pair<Boolean, Integer> checkFeeStatus(List<?> list, String typeName) {
        if (list == null || list.size() == 0) {
            return new Pair<>(true, 1);
        }
        if ("专辑".equals(typeName) || "歌单".equals(typeName)) {
            int checkCount = 10;
            // Lists under ten items pass with code 4 and are not checked for fees.
            if (list.size() < checkCount) {
                return new Pair<>(true, 4);
            } else {
                return new Pair<>(isUnderFeeLimit(list), 2);
            }
        }
        if ("单曲".equals(typeName) || "MV".equals(typeName)) {
            int checkCount = 1;
            return new Pair<>(hasEnoughFreeSongs(list, checkCount, 1), 2);
        }
        return new Pair<>(false, 0);
    }

    private static boolean isUnderFeeLimit(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        int count = 0;
        int limitCount = 10;
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            // Items of other classes are skipped without counting. An album counts as paid only
            // when it is MV-fee and its fee info is not free.
            if (obj instanceof KGSong) {
                if (!MusicFeeUtils.isFree(FeeInfoProvider.fromSong((KGSong) obj))) {
                    count++;
                }
            } else if (obj instanceof KGMusic) {
                if (!MusicFeeUtils.isFree(FeeInfoProvider.fromMusic((KGMusic) obj))) {
                    count++;
                }
            } else if (obj instanceof AlbumFeesEntity) {
                AlbumFeesEntity album = (AlbumFeesEntity) obj;
                if (MvFeeUtils.isMvFee(album) && !MusicFeeUtils.isFree(((AlbumFeesEntity) obj).getFeeInfo())) {
                    count++;
                }
            }
            // Returns false as soon as ten paid items are counted; fewer than ten paid items in
            // the whole list gives true.
            if (count >= limitCount) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasEnoughFreeSongs(List<?> list, int checkCount, int limitCount) {
        // Only the first checkCount items are examined. With the caller's values of 1 and 1, the
        // list passes exactly when its first item is free.
        if (list.size() < checkCount) {
            return false;
        }
        int count = 0;
        for (int i = 0; i < checkCount; i++) {
            Object obj = list.get(i);
            if (obj instanceof KGSong) {
                if (MusicFeeUtils.isFree(FeeInfoProvider.fromSong((KGSong) obj))) {
                    count++;
                }
            } else if (obj instanceof KGMusic) {
                if (MusicFeeUtils.isFree(FeeInfoProvider.fromMusic((KGMusic) obj))) {
                    count++;
                }
            } else if (obj instanceof AlbumFeesEntity) {
                AlbumFeesEntity album = (AlbumFeesEntity) obj;
                if (!MvFeeUtils.isMvFee(album) || MusicFeeUtils.isFree(((AlbumFeesEntity) obj).getFeeInfo())) {
                    count++;
                }
            }
            if (count >= limitCount) {
                return true;
            }
        }
        return false;
    }
}
