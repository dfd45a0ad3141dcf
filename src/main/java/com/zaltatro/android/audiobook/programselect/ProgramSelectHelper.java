/*
 * Static helpers for the program-selection flow. They sort fee-wrapped songs into playable or not
 * and free or rights-needing, sum durations, and copy a status between matching wrappers.
 * Playability rests on the wrapper status and two blocking checks on the album fee entity. The
 * dialog uses filterPlayable, isFirstItemRestricted, sumSongDuration and isWithinPreviewLimit.
 * Other members build a JSON payload and a token from the current user's id and token, and open
 * the buy page by placing the delegate in a static field before launching it.
 */
package com.zaltatro.android.audiobook.programselect;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.longaudio.LongAudioFeeCheck;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.ui.program.LoadProgramModeDelegate;
import com.zaltatro.framework.musicfees.ui.selection.model.SelectionStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选节目购买对话框的辅助工具类
 */
public class ProgramSelectHelper {

    /**
     * 显示购买页面
     */
    public static void showBuyFragment(LoadProgramModeDelegate mode) {
        Bundle bundle = new Bundle();
        // The delegate travels through this static field, not the empty bundle, so it must be set
        // before start is called.
        SelProgramBuyFragment.delegate = mode;
        ActivityLauncher.start(SelProgramBuyFragment.class, bundle);
    }


    /**
     * 返回可用的歌曲，列表为空时返回null
     */
    public static List<FeesWrapper<KGSong>> filterPlayable(List<FeesWrapper<KGSong>> data) {
        // Null or empty input gives null, not an empty list. Otherwise the result is a new list in
        // input order, which may be empty when nothing is playable.
        if (ListUtil.isNotEmpty(data)) {
            List<FeesWrapper<KGSong>> allp = new ArrayList<FeesWrapper<KGSong>>();
            for (FeesWrapper<KGSong> item : data) {
                if (isPlayable(item)) {
                    allp.add(item);
                }
            }
            return allp;
        }
        return null;
    }


    /**
     * 返回不可用的歌曲，列表为空时返回null
     */
    public static List<FeesWrapper<KGSong>> filterUnplayable(List<FeesWrapper<KGSong>> data) {
        // Uses the same isPlayable test, inverted, with the same null-for-empty rule.
        if (ListUtil.isNotEmpty(data)) {
            List<FeesWrapper<KGSong>> unDown = new ArrayList<FeesWrapper<KGSong>>();
            for (FeesWrapper<KGSong> item : data) {
                if (!isPlayable(item)) {
                    unDown.add(item);
                }
            }
            return unDown;
        }
        return null;
    }

    public static boolean isPlayable(FeesWrapper<KGSong> item) {
        if (item != null && item.getFeeEntity() != null) {
            // Status 1 rules the item out before any fee check. A null wrapper or a null fee
            // entity is unplayable too.
            if (item.getStatus() == 1) {
                return false;
            }
            AlbumFeesEntity PricePackageEntity = item.getFeeEntity();
            if (MusicFeeUtils.isBlockedFee(PricePackageEntity)) {
                return false;
            }
            if (LongAudioFeeCheck.isBlocked(PricePackageEntity)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断第一首是否受限.
     */
    public static boolean isFirstItemRestricted(List<FeesWrapper<KGSong>> selectSongLst) {
        if (ListUtil.isNotEmpty(selectSongLst)) {
            // Only the first element is checked; a restricted song further down does not count.
            return MusicFeeUtils.isRestricted(selectSongLst.get(0).getFeeEntity());
        }

        return false;
    }




    /**
     * 已经选择的歌曲总时长
     */
    public static int sumSongDuration(List<FeesWrapper<KGSong>> selectSongLst) {
        int totalDuration = 0;
        // E.g. durations 300, 200 and 100 give 300 when the first song is restricted, otherwise
        // 600. The list must be non-null and every item must have a fee entity.
        if (ProgramSelectHelper.isFirstItemRestricted(selectSongLst)) {
            totalDuration = selectSongLst.get(0).getFeeEntity().getDuration();

        } else {
            for (FeesWrapper<KGSong> item : selectSongLst) {
                totalDuration += item.getFeeEntity().getDuration();
            }
        }
        return totalDuration;
    }




    /**
     * 将status状态应用到to中与from匹配的元素
     */
    public static void applyStatusToMatches(List<FeesWrapper<KGSong>> from, List<FeesWrapper<?>> to, int status) {
        // For each target, the first source with the same id sets the status and ends the inner
        // loop. Audio targets compare audio ids, others compare target ids, and pairs lacking
        // resource info are skipped. Cost grows with the product of both list sizes.
        for (FeesWrapper<?> toElem : to) {
            for (FeesWrapper<KGSong> fromElem : from) {
                if (toElem.getResourceInfo() != null && fromElem.getResourceInfo() != null) {
                    if (toElem.getResourceInfo().getType().equals("audio")) {
                        if (toElem.getResourceInfo().getAudioId() == fromElem.getResourceInfo().getAudioId()) {
                            toElem.setStatus(status);
                            break;
                        }
                    } else {
                        if (toElem.getResourceInfo().getTargetId() == fromElem.getResourceInfo().getTargetId()) {
                            toElem.setStatus(status);
                            break;
                        }
                    }
                }
            }
        }

    }



    /**
     * 新建一个空的选择状态
     */
    public static SelectionStatus createEmptyEntry() {
        return new SelectionStatus(-1, -1, 0);
    }

    public static String buildFmStatusJson(int voiceFmId, int type) {
        JSONObject obj = new JSONObject();
        // The key type is fixed at 1, while the type parameter goes to status. A JSONException is
        // printed, and the partly filled object is still returned.
        try {
            obj.put("type",1);
            obj.put("kugouid", String.valueOf(EnvironmentHelper.getUserId()));
            obj.put("business", "voiceFm");
            obj.put("target_id", voiceFmId);
            obj.put("token", EnvironmentHelper.getToken());
            obj.put("status", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /**
     * needComics为true时，将文案中的“歌曲”替换为“故事”
     */
    public static String replaceSongWithStory(boolean needComics, String text) {
        if (needComics && !TextUtils.isEmpty(text)) {
            // replaceAll takes a regex, but the pattern has no special characters, so each
            // occurrence is replaced literally. Null or empty text comes back unchanged.
            return text.replaceAll("歌曲", "故事");
        } else {
            return text;
        }
    }

    /**
     * preview为true或数量不超过100时返回true
     */
    public static boolean isWithinPreviewLimit(boolean preview, int size) {
        // E.g. preview false with 101 songs gives false, and with 100 gives true. Preview true
        // passes any size.
        return preview || size <= 100;
    }

    /** The songs that may be downloaded as they are: no fee answer, or a free one. */
    public static List<FeesWrapper<KGSong>> getCopyrightSongs(List<FeesWrapper<KGSong>> data) {
        // Null input gives an empty list rather than null, unlike filterPlayable. A null fee
        // entity counts as free.
        List<FeesWrapper<KGSong>> songs = new ArrayList<FeesWrapper<KGSong>>();
        if (data != null) {
            for (FeesWrapper<KGSong> item : data) {
                if (item.getFeeEntity() == null || MusicFeeUtils.isFreeDownload(item.getFeeEntity().getFeeType())) {
                    songs.add(item);
                }
            }
        }
        return songs;
    }

    /** The songs that need rights (VIP, a package or a purchase) to be downloaded. */
    public static List<FeesWrapper<KGSong>> getNoCopyrightSongs(List<FeesWrapper<KGSong>> data) {
        List<FeesWrapper<KGSong>> songs = new ArrayList<FeesWrapper<KGSong>>();
        if (data != null) {
            // Copy first, then removeAll, which drops every element equal to one in the free list,
            // so the remainder keeps input order.
            songs.addAll(data);
            songs.removeAll(getCopyrightSongs(data));
        }
        return songs;
    }

    public static int countSongs(List<FeesWrapper<KGSong>> data) {
        // Null counts as zero songs.
        return data == null ? 0 : data.size();
    }

    /** Paying goes through the buy page. */
    public static void startPay(LoadProgramModeDelegate mode) {
        showBuyFragment(mode);
    }

    /** The token of the user's auto-buy contract change (status 1 sign, -1 end) for the album. */
    public static String getContractToken(int albumId, int status) {
        // E.g. album 42 with status 1 gives "42:1:" followed by the current token.
        return albumId + ":" + status + ":" + EnvironmentHelper.getToken();
    }

    public static void reportPaySuccess(String statisticsInfo, String source, int type) {
        // Only writes a debug log line; nothing is sent anywhere.
        com.zaltatro.common.utils.KGLog.debug("ProgramSelectHelper", "pay success " + statisticsInfo + " " + source + " " + type);
    }

    public static com.zaltatro.framework.musicfees.ui.fees.entity.PayEventInfo createPayEventInfo() {
        // A new default instance on each call, so callers never share one.
        return new com.zaltatro.framework.musicfees.ui.fees.entity.PayEventInfo();
    }
}
