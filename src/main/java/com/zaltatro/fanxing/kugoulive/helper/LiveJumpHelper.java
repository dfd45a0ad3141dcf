/*
 * Turns a tapped banner into a jump message. The banner's page type, sub-page id and parameters
 * are copied into an "extra" JSON object, wrapped as {"extra": ...} and passed as a string to
 * FxLiveJumper.jump. jumpByBanner picks extra fields by page type, while jumpByRedirect sends only
 * the redirect URL under a fixed page type of 1019. Any exception in either method is logged and
 * no jump happens.
 */
package com.zaltatro.fanxing.kugoulive.helper;

import android.content.Context;

import com.zaltatro.common.fxdialog.FxLiveJumper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.kugoulive.entity.KugouLiveBanner;

import org.json.JSONObject;

public class LiveJumpHelper {

    public static void jumpByBanner(Context context, KugouLiveBanner bannerItem) {
        try {
            // A null banner, JSON object or params object throws here and falls to the outer
            // catch, so nothing is opened.
            KugouLiveBanner.JsonObj jsonObj = bannerItem.getJsonStr();
            KugouLiveBanner.JsonObj.ParamsObj params = bannerItem.getJsonStr().getParams();
            int type = jsonObj.getPageType();
            int subId = jsonObj.getSubPageId();
            String kanchangid = params.getMvId();
            String kanchangparams = params.getRoomId();
            String kanchangtag = params.getTag();
            String kanchangtypename = params.getTypeName();
            int kanchangtypeid = params.getTypeId();
            String fxUserId = params.getFxUserId();
            String concertId = params.getConcertId();
            int concertType = params.getConcertType();
            String enterRoomCondition = params.getEnterRoomCondition();
            String isPushToHome = params.getIsPushToHome();
            // Both default to 0 and are parsed in order. A bad star number leaves both at 0, while
            // a bad start time keeps the parsed star number. Either failure is logged and the jump
            // still goes ahead.
            long startTime, starNum;
            starNum = startTime = 0;
            try {
               starNum = Long.parseLong(params.getStarNum());
               startTime = Long.parseLong(params.getStartTime());
            } catch (Exception e) {
                KGLog.e(e);
            }
            String summaryContent = params.getSummaryContent();
            String coverImg = params.getCoverImg();
            JSONObject extra = new JSONObject();
            // The "kanchangid" key carries the page type, not the mvId held in the local variable
            // of the same name.
            extra.put("kanchangid", type);
            extra.put("kanchangziid", subId);
            // Type-specific keys go in first. Page types with no case here get only the common
            // keys added after the switch.
            switch (type) {
                // 跳转页面不同的直播详情页
                case 1017:// MV点击播放
                    extra.put("kanchangparams", kanchangid);
                    break;
                case 1018:// 直播点击播放
                    extra.put("kanchangparams", kanchangparams);
                    extra.put("concertType", concertType);
                    break;
                case 1002:
                    extra.put("kanchangparams", kanchangparams);
                    break;
                case 1501:
                    extra.put("activityInfo", params.getLauncherInfo());
                    break;
                case 1020:
                    extra.put("starNum", starNum);
                    extra.put("startTime", startTime);
                    extra.put("summaryContent", summaryContent);
                    extra.put("coverImg", coverImg);
                    break;
            }
            // Written for every page type, after any type-specific keys.
            extra.put("kanchangtypeid", kanchangtypeid);
            extra.put("kanchangtag", kanchangtag);
            extra.put("kanchangtypename", kanchangtypename);
            extra.put("fxUserId", fxUserId);
            extra.put("concertId", concertId);
            extra.put("enterRoomCondition", enterRoomCondition);
            extra.put("isPushToHome", isPushToHome);
            JSONObject message = new JSONObject();
            message.put("extra", extra);
            FxLiveJumper.jump(context, message.toString());
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    public static void jumpByRedirect(Context context, KugouLiveBanner bannerItem) {
        try {
            String redirectUrl = bannerItem.getJsonStr().getRedirectUrl();
            JSONObject extra = new JSONObject();
            extra.put("redirectUrl", redirectUrl);
            extra.put("kanchangid", 1019);
            JSONObject message = new JSONObject();
            message.put("extra", extra);
            FxLiveJumper.jump(context, message.toString());
        } catch (Exception e) {
            KGLog.e(e);
        }
    }
}
