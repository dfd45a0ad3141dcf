/*
 * Turns a JSON song request from a web page into playback, sound-effect changes and JavaScript
 * callbacks that report play status back to the page. playFromJson is the hub. It calls
 * parseSongList to build KGMusic objects, which also sets the environment source ids and
 * sourceType. It then drops songs whose privilege is forbidden, applies any requested effect and
 * records list history. Finally it either restarts the current song or hands the list to
 * PlaybackServiceUtil.playAll. Status reaches the page as "javascript:name(json)" strings passed
 * to ShareListener.loadUrl, sent either at once or later through the FeeCheckListener registered
 * on FeeCheckManager, while the effect methods share a per-instance snapshot of the user's
 * original effect.
 */
package com.zaltatro.android.app.flexowebview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.child.helper.MusicFeeStatHelper;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.utils.FileNameParser;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.callback.MusicPlayCallback;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.musicfees.ListenTraceModel;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.web.JsPlaylistReceiver;
import com.zaltatro.common.web.ShareListener;
import com.zaltatro.framework.common.filename.FileNameParts;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.entity.FeeInfo;
import com.zaltatro.framework.musicfees.feecheck.FeeCheckListener;
import com.zaltatro.framework.musicfees.feesmgr.FeeCheckManager;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.musicfees.payblock.PayBlockChecker;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold the fee listener, the effect snapshot and sourceType, so effect 0 can only
 * restore a snapshot taken earlier by the same instance.
 */
public class JsMusicPlayHelper {
    /**
     * Static, so one timestamp is shared by every caller of checkClickInterval across all
     * instances.
     */
    private static long lastClickTime;
    /**
     * The listener this instance last registered with FeeCheckManager; kept so registerFeeCallback
     * can remove it before adding a replacement.
     */
    private FeeCheckListener feeCallback;

    /**
     * True once saveOriginalEffect has taken a snapshot; effect 0 clears it so the next effect
     * request snapshots again.
     */
    private boolean effectInitialized = false;

    /**
     * Set by setSourceType during parseSongList: -1 for single songs or empty input, and left
     * unchanged for unrecognized source strings.
     */
    public int sourceType = -1;

    /**
     * Accepts a call when more than 1000 ms of elapsedRealtime have passed since the last accepted
     * call and records the new time. A rejected call does not update the time, so the window
     * counts from the last accepted click. Example: accepted at 5000, then 5600 is rejected and
     * 6001 is accepted.
     */
    public static boolean checkClickInterval() {
        if (Math.abs(SystemClock.elapsedRealtime() - lastClickTime) > 1000L)
        {
            lastClickTime = SystemClock.elapsedRealtime();
            return true;
        } else {
            if (KGLog.isDebug)
            {
                KGLog.verbose("PlayNetMusicUtil", "快速点击无效");
            }
            return false;
        }
    }

    /**
     * Returns without a listener or callback name, leaving any earlier listener in place.
     * Otherwise each onFeeCheck the manager delivers is forwarded to the page's named function
     * with the played flag and song ids, and the listener returns true each time.
     */
    private void registerFeeCallback(final ShareListener shareListener, final String callbackName) {
        if (null == shareListener || TextUtils.isEmpty(callbackName))
        {
            return;
        }
        // Removing the old listener first stops repeated plays from stacking listeners that would
        // each call the page.
        FeeCheckManager.getInstance().removeListener(feeCallback);
        this.feeCallback = new FeeCheckListener() {
            @Override
            public boolean onFeeCheck(boolean played, KGMusicWrapper wrapper, FeeInfo feeInfo)
            {
                if (KGLog.isDebug)
                {
                    KGLog.verbose("dev-log-web", "callBackTag:" + callbackName + "kgMusicWrapper is null:" + (wrapper == null));
                }
                shareListener.loadUrl("javascript:" + callbackName + "(" + buildPlayStatusJson(played, wrapper) + ")");
                return true;
            }
        };
        FeeCheckManager.getInstance().addListener(this.feeCallback);
    }

    /**
     * 生成播放状态的JSON字符串（包含播放状态以及播放歌曲的相关信息）<br>
     * 传入KGMusicWrapper或者KGMusic对象均可
     *
     * @param playStatus 播放状态
     * @param songInfo   歌曲汇总信息（包含mixsongid，hash，专辑id信息）
     * @return JSON字符串
     */
    public static String buildPlayStatusJson(boolean playStatus, Object songInfo) {
        // Any other type, null included, keeps these defaults, so the page receives status plus
        // hash "", mixsongId 0 and albumID "".
        String hashValue = "";
        long mixsongId = 0;
        String albumId = "";
        if (songInfo instanceof KGMusicWrapper) {
            KGMusicWrapper kgMusicWrapper = (KGMusicWrapper) songInfo;
            hashValue = kgMusicWrapper.getHashValue();
            mixsongId = kgMusicWrapper.getMixId();
            albumId = kgMusicWrapper.getAlbumId();
        } else if (songInfo instanceof KGMusic) {
            KGMusic kgMusic = (KGMusic) songInfo;
            hashValue = kgMusic.getHashValue();
            mixsongId = kgMusic.getMixId();
            albumId = kgMusic.getAlbumId();
        }

        return toStatusJson(playStatus, hashValue, mixsongId, albumId);
    }

    /**
     * Status is sent as the string "1" or "0", not a JSON boolean. A null albumId becomes "",
     * while a null hash makes put drop the "hash" key. On any exception the method returns "", and
     * callers then emit name() with no argument.
     */
    private static String toStatusJson(boolean playStatus, String hashValue, long mixsongId, String albumId) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("status", playStatus ? "1" : "0");
            jsonObj.put("hash", hashValue);
            jsonObj.put("mixsongId", mixsongId);
            jsonObj.put("albumID", albumId == null ? "" : albumId);


            if (KGLog.isDebug) {
                KGLog.verbose("dev-log-web", "getPlayModeStatus:" + jsonObj.toString());
            }

            return jsonObj.toString();
        } catch (Exception e) {
            KGLog.printException(e);
            return "";
        }
    }


    /**
     * 播放音乐
     *
     * @param kgSongObject 单曲数据
     */
    public void playMusic(AbsBaseActivity context, String sman, Initiator initiator, String kgSongObject, MusicPlayCallback callback)
    {
        // Passes no wifi flag and no listener, so no JS callback and no fee listener are set up.
        playFromJson(context, sman, initiator, kgSongObject, null, callback, null);
    }

    /**
     * 播放音乐
     *
     * @param kgSongObject 单曲数据
     */
    public void playMusicWithCallback(AbsBaseActivity context, String sman, Initiator initiator, String kgSongObject, MusicPlayCallback callback, final ShareListener shareListener)
    {
        // Same as playMusic but passes the listener, so the page's AndroidCallback function is
        // notified.
        playFromJson(context, sman, initiator, kgSongObject, null, callback, shareListener);
    }

    /**
     * 通知H5的js回调未播放的状态
     */
    private void invokeJsCallback(ShareListener shareListener, String callbackName) {
        if (null == shareListener || TextUtils.isEmpty(callbackName)) {
            return;
        }
        if (KGLog.isDebug) {
            KGLog.verbose("dev-log-web", "callBackTag:" + callbackName);
        }
        // Always reports status 0 with empty song fields, since no song is passed.
        shareListener.loadUrl("javascript:" + callbackName + "(" + buildPlayStatusJson(false, null) + ")");
    }

    /**
     * 没有匹配歌曲，传递给H5失败回调
     */
    public static void invokeJsCallbackWithSong(ShareListener webInterfaceListener, String kgSongObject) {
        // The tag and song are read from the raw string without URL decoding. If parsing throws,
        // the tag stays null and the method returns without calling the page. Only the first info
        // entry becomes the song.
        KGMusic curMusic = null;
        String callBackTag = null;
        try {
            JSONObject jsonObject = new JSONObject(kgSongObject);
            callBackTag = jsonObject.optString("AndroidCallback");
            curMusic = parseMusicFromJson(kgSongObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (null == webInterfaceListener || TextUtils.isEmpty(callBackTag)) {
            return;
        }

        webInterfaceListener.loadUrl("javascript:" + callBackTag + "(" + buildPlayStatusJson(false, curMusic) + ")");
    }

    /**
     * 播放音乐
     *
     * @param kgSongObject 单曲数据
     */
    public void playFromJson(AbsBaseActivity context, String sman, Initiator initiator, String kgSongObject, String needWifi, MusicPlayCallback callback, final ShareListener shareListener) {
        // Empty input returns before any callback, so the page hears nothing.
        if (TextUtils.isEmpty(kgSongObject)) {
            return;
        }
        String smanValue = sman;
        // parseSongList runs first: besides building the list, it sets the environment source ids
        // and sourceType for this request. It returns null when info is missing, malformed or
        // empty.
        List<KGMusic> kgSongs = parseSongList(sman, kgSongObject);


        // -2 means no position was given. The JSON below is parsed without URL decoding, so an
        // encoded payload leaves these defaults in place.
        int position = -2;
        String callBackTag = null;

        boolean jump = false;
        String TAG = "tag";

        String tag = null;

        boolean fromHome = false;
        try {
            JSONObject jsonObject = new JSONObject(kgSongObject);
            callBackTag = jsonObject.optString("AndroidCallback");
            position = jsonObject.optInt("position", -2);
            tag = jsonObject.optString(TAG);

            // The "source" field ("" when absent) replaces the sman argument here; only the home
            // fee report below uses this value.
            smanValue = jsonObject.optString("source");
            fromHome = jsonObject.optInt("fromHome") == 1;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A non-null list always has at least one song, because parseSongList returns null for an
        // empty info array.
        if (kgSongs != null) {
            List<KGMusic> playEnableKgSongs = new ArrayList<KGMusic>();
            for (KGMusic song : kgSongs) {
                if (!MusicFeeUtils.isForbidden(song.getPrivilege())) {
                    playEnableKgSongs.add(song);
                }
            }

            // -1 and -2 both start from the first song of the unfiltered list.
            int audioStartIndex = 0;
            if (position == -2 || position == -1) {
                audioStartIndex = 0;
            } else {
                audioStartIndex = position;
            }
            // Checks the song the page asked for, before filtering. If it is forbidden, the tip
            // intent is broadcast, but the remaining songs still play.
            if (MusicFeeUtils.isForbidden(kgSongs.get(audioStartIndex).getPrivilege())) {
                Intent intent = new Intent("com.zaltatro.android.show_forbidden_tips");
                intent.putExtra("forbidden_type", 17);
                BroadcastHelper.sendBroadcast(intent);
            }

            if (fromHome){
                List<KGMusic> musics = new ArrayList<>();
                musics.add(kgSongs.get(audioStartIndex));
                MusicFeeStatHelper.reportFeeStat(musics,"单曲", smanValue, String.valueOf(kgSongs.get(audioStartIndex).getMixId()), "");
            }

            // Converts an index into the unfiltered list into one for the filtered list by
            // counting the playable songs before it. Example: [ok, forbidden, ok, ok] with
            // position 3 gives 2, the same song. With position 1, the forbidden song, it gives 1,
            // which is the next playable song.
            if (position >= 0) {
                int enabledBefore = 0;
                for (int i = 0; i < position; i++) {
                    if (!MusicFeeUtils.isForbidden(kgSongs.get(i).getPrivilege())) {
                        enabledBefore++;
                    }
                }
                position = enabledBefore;
            }

            // Replaces the contents in place with the playable songs. If every song was forbidden
            // the list is now empty, and the else branch below reports failure.
            kgSongs.clear();
            kgSongs.addAll(playEnableKgSongs);
        }

        if (KGLog.isDebug) {
            if (kgSongs != null && kgSongs.size() > 0 && kgSongs.get(0) != null) {
                KGLog.debug("dev-log-web", "-------callBackTag:" + callBackTag + "--kgSongs:" + kgSongs.get(0).getDisplayName() + "--hashValue:" + kgSongs.get(0).getHashValue());
            }
        }

        // Runs whether or not any song survived filtering.
        applyEffectFromJson(kgSongObject);

        jump = isJumpEnabled(kgSongObject);

        if (kgSongs != null && kgSongs.size() > 0) {

            // When offline, shows the tip, sends status 0 and stops before history, fee listener
            // or playback.
            if (!NetworkChecker.isNetworkAvailable()) {
                NetworkChecker.showUnavailableTip(1001);
                invokeJsCallback(shareListener, callBackTag);
                return;
            }

            // Receives the filtered song count.
            openHistoryFromJson(kgSongObject, kgSongs.size());

            // Only applies when no position was given. If the first song is already the current
            // one, the page gets status 1 at once and the song restarts instead of the queue being
            // rebuilt.
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(kgSongs.get(0)) && position <= -2) {
                // 已经在播放了
                if (null != shareListener && !TextUtils.isEmpty(callBackTag)) {
                    if (KGLog.isDebug) {
                        KGLog.verbose("dev-log-web", "callBackTag:" + callBackTag);
                    }
                    shareListener.loadUrl("javascript:" + callBackTag + "(" + toStatusJson(true, kgSongs.get(0).getHashValue(), kgSongs.get(0).getMixId(), kgSongs.get(0).getAlbumId()) + ")");
                }
                PlaybackServiceUtil.replayCurrent();
            } else {
                long listId = 0L;
                int specialId = 0;
                try {
                    JSONObject jsonObject = new JSONObject(kgSongObject);
                    // listOid is read as an int and widened into the long list id.
                    listId = jsonObject.optInt("listOid");
                    specialId = jsonObject.optInt("specialId");
                } catch (JSONException e) {
                    KGLog.printException(e);
                }

                ListenTraceModel model = new ListenTraceModel();
                model.setTag(tag);

                // Registered before playAll, so fee results for this play go to the page's
                // callback.
                registerFeeCallback(shareListener, callBackTag);
                // A missing position becomes 0, while -1 reaches playAll unchanged.
                if (position <= -2) {
                    position = 0;
                }
                if (shareListener instanceof JsPlaylistReceiver) {
                    ((JsPlaylistReceiver) shareListener).onPlaylistReceived(kgSongs);
                }
                PlaybackServiceUtil.playAll(KGApplication.getContext(), kgSongs, position, -3L, initiator, callback, listId, specialId, model);
            }

            // Runs after either branch, so isJump "1" opens the player even when the song was only
            // restarted.
            if (jump) {
                runOnUiDismissOrOpenPlayer(context);
            }
        } else {
            // Reached when parsing failed or every song was forbidden. The home report here uses
            // the sman argument, not the "source" value.
            invokeJsCallback(shareListener, callBackTag);
            //单曲的上报
            if (fromHome){
                MusicFeeStatHelper.sendFeeStat(false, "单曲", sman , "", "", 1);
            }
        }
    }

    /**
     * Builds at most one song, from the first info entry. getString throws when info, filename or
     * hash is missing, and the catch then returns the partly filled object, so any non-empty input
     * yields a non-null KGMusic.
     */
    private static KGMusic parseMusicFromJson(String kgSongObject) {
        if (TextUtils.isEmpty(kgSongObject)) {
            return null;
        }

        KGMusic kgMusic = new KGMusic();
        try {
            JSONObject jsonObject = new JSONObject(kgSongObject);
            JSONArray jsonArray = new JSONArray(jsonObject.getString("info"));
            if (jsonArray.length() > 0) {
                JSONObject song = jsonArray.getJSONObject(0);
                FileNameParts fileNameParts =
                        FileNameParser.parse(NumberFormatUtils.normalizeFileName(song.getString("filename")));

                kgMusic.setFirstNamePart(fileNameParts.getFirstPart());
                kgMusic.setSecondNamePart(fileNameParts.getSecondPart());
                kgMusic.setHashValue(song.getString("hash"));
                // When both keys exist, "320hash" is applied last and wins.
                if (song.has("hash320")) {
                    kgMusic.setHash320(song.getString("hash320"));
                }

                if (song.has("320hash")) {
                    kgMusic.setHash320(song.getString("320hash"));
                }
                if (song.has("mixId")) {
                    kgMusic.setMixId(song.optLong("mixId"));
                }

                // album_audio_id overrides mixId when present; otherwise the mixId value, or 0, is
                // kept.
                kgMusic.setMixId(song.optLong("album_audio_id", kgMusic.getMixId()));
                kgMusic.setAlbumId(song.optString("album_id"));
            }
        } catch (Exception e) {
            KGLog.printException(e);
            return kgMusic;
        }

        return kgMusic;
    }

    /**
     * Returns null on empty input, a missing or malformed info field, or an empty array. Otherwise
     * it returns one KGMusic per info entry, all sharing the same statistics path, list id and
     * collection id.
     */
    private List<KGMusic> parseSongList(String sman, String kgSongObject) {
        if (TextUtils.isEmpty(kgSongObject)) {
            return null;
        }

        // URL-decodes first, which also turns '+' into a space. If decoding fails, the raw string
        // is parsed instead.
        String decode = kgSongObject;
        try {
            decode = URLDecoder.decode(kgSongObject, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException meue) {
            meue.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(decode);
            // getString throws on a missing info key, which leads to the catch and a null return.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("info"));

            List<KGMusic> list = new ArrayList<KGMusic>();
            int size = jsonArray.length();

            String playSplicePath = jsonObject.optString("playSplicePath");
            String isFromH5PageUrl = jsonObject.optString("isFromH5PageUrl");
            String sendKPISource = jsonObject.optString("sendKPISource");

            int sourceId = jsonObject.optInt("sourceId", -1);
            String sourceName = jsonObject.optString("source");
            // A given sourceId sets both ids. Without one, the source id is reset to -1 and the
            // module id is set to 2006; both stay set after this call.
            if (sourceId != -1) {
                EnvironmentHelper.setModuleSourceId(sourceId);
                EnvironmentHelper.setSourceId(sourceId);
            } else {
                EnvironmentHelper.setSourceId(-1);
                EnvironmentHelper.setModuleSourceId(2006);
            }

            setSourceType(sendKPISource);

            // 统计用的模块名
            String subModuleName = "";

            // Builds the statistics path in sman. A playSplicePath is appended directly, and the
            // page-URL parsing is skipped.
            if (!TextUtils.isEmpty(playSplicePath)) {
                sman = sman + "/" + playSplicePath;
            } else if (!TextUtils.isEmpty(isFromH5PageUrl)) {
                // Segments are scanned from last to first. The first non-empty segment found
                // becomes subModuleName, and a segment equal to 专区 makes the segment after it the
                // page name. Example: "h5/专区/儿歌/歌单详情" gives subModuleName 歌单详情 and appends "/儿歌专区"
                // to sman.
                String[] splits = isFromH5PageUrl.split("/");

                String pageName = "";

                if (splits != null && splits.length > 0) {
                    int length = splits.length;
                    for (int i = length - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(splits[i]) && TextUtils.isEmpty(subModuleName)) {
                            subModuleName = splits[i];
                        }

                        if (TextUtils.isEmpty(pageName) && TextUtils.equals(splits[i], "专区")) {
                            int index = i + 1;
                            if (index < splits.length && !TextUtils.isEmpty(splits[index])) {
                                pageName = splits[index];
                                if (!pageName.endsWith("专区")) {
                                    pageName += "专区";
                                }

                                sman += "/" + pageName;
                            }
                        }
                    }
                }

                // Collapses subModuleName to a category; with a listName, the playlist case
                // becomes "歌单/<listName>".
                if (subModuleName.contains("歌单")) {
                    String listName = jsonObject.optString("listName");
                    if (!TextUtils.isEmpty(listName)) {
                        subModuleName = "歌单/" + listName;
                    } else {
                        subModuleName = "歌单";
                    }
                } else if (subModuleName.contains("专辑")) {
                    subModuleName = "专辑";
                } else if (subModuleName.contains("排行榜")) {
                    subModuleName = "排行榜";
                }

                sman = StatisticsBuilder.create().append(sman).append(subModuleName).build();
            }

            // A non-empty source field replaces every path built above with the fixed prefix plus
            // the source name.
            if (!TextUtils.isEmpty(sourceName)) {
                sman = "/首页/儿歌/" + sourceName;
            }

            // 歌单或专辑名字
            String listName = null;
            // listName is read only when subModuleName is exactly 歌单 or 专辑; the "歌单/<name>" form
            // set above does not match.
            if ("歌单".equals(subModuleName) || "专辑".equals(subModuleName)) {
                listName = jsonObject.optString("listName");
            }

            // 歌单id
            int listId = jsonObject.optInt("specialId");
            String globalCollectionId = jsonObject.optString("globalCollectionId");

            // An empty info array skips the loop and returns null, not an empty list.
            if (size > 0) {
                JSONObject songObj;
                for (int i = 0; i < size; i++) {
                    songObj = jsonArray.getJSONObject(i);
                    KGMusic kgMusic = new KGMusic();
                    // Every song gets the same code, "1", "3", "4" or "5", derived from the
                    // request's sendKPISource.
                    kgMusic.setKpiSourceCode(mapSourceToCode(sendKPISource));
                    FileNameParts fileNameParts =
                            FileNameParser.parse(NumberFormatUtils.normalizeFileName(songObj.optString("filename")));

                    kgMusic.setFirstNamePart(fileNameParts.getFirstPart());
                    kgMusic.setSecondNamePart(fileNameParts.getSecondPart());
                    kgMusic.setFileSize(songObj.optLong("filesize"));
                    kgMusic.setHashValue(songObj.optString("hash"));
                    kgMusic.setSongType(300);
                    kgMusic.setBitrate(songObj.optInt("bitrate"));
                    // duration arrives in seconds and is stored in milliseconds, e.g. 215 becomes
                    // 215000.
                    kgMusic.setDuration(songObj.optLong("duration") * 1000L);
                    kgMusic.setMvHash(songObj.optString("mvhash"));
                    kgMusic.setM4aFileSize((long) songObj.optInt("m4afilesize"));
                    if (songObj.has("fail_process")) {
                        kgMusic.setFailProcess(songObj.optInt("fail_process"));
                    }
                    if (songObj.has("pay_type")) {
                        kgMusic.setPayType(songObj.optInt("pay_type"));
                    }
                    if (songObj.has("hash320")) {
                        kgMusic.setHash320(songObj.optString("hash320"));
                    }
                    if (songObj.has("filesize320")) {
                        kgMusic.setFileSize320((long) songObj.optInt("filesize320"));
                    }
                    // "320hash" and "320filesize" are applied after "hash320" and "filesize320",
                    // so they win when both spellings are present.
                    if (songObj.has("320hash")) {
                        kgMusic.setHash320(songObj.optString("320hash"));
                    }
                    if (songObj.has("320filesize")) {
                        kgMusic.setFileSize320((long) songObj.optInt("320filesize"));
                    }
                    if (songObj.has("mixId")) {
                        kgMusic.setMixId(songObj.optLong("mixId"));
                    }

                    // getJSONObject throws if trans_param is not an object, which ends the whole
                    // list through the outer catch.
                    if (songObj.has("trans_param")) {
                        JSONObject transObj = songObj.getJSONObject("trans_param");
                        if (transObj.has("pay_block_tpl")) {
                            int payBlockTpl = transObj.optInt("pay_block_tpl", 0);
                            // Blocked templates get pay block type 2 and others 0; without
                            // pay_block_tpl the type is not set.
                            kgMusic.setPayBlockType(PayBlockChecker.isPayBlocked(payBlockTpl) ? 2 : 0);
                        }
                    }

                    kgMusic.setSqHash(songObj.optString("sqhash"));
                    kgMusic.setSqFileSize((long) songObj.optInt("sqfilesize"));
                    kgMusic.setFeeType(songObj.optInt("feetype"));
                    // As in parseMusicFromJson, album_audio_id takes precedence over mixId.
                    kgMusic.setMixId(songObj.optLong("album_audio_id", kgMusic.getMixId()));
                    kgMusic.setAudition(songObj.optInt("audition"));
                    kgMusic.setAlbumId(songObj.optString("album_id"));

                    kgMusic.setSourceFlag(16);
                    kgMusic.setSourcePath(sman);
                    kgMusic.setSpecialId(listId);
                    kgMusic.setGlobalCollectionId(globalCollectionId);

                    if ("专辑".equals(subModuleName)) {
                        kgMusic.setListId((long) jsonObject.optInt("listId"));
                    }
                    if (!TextUtils.isEmpty(listName)) {
                        kgMusic.setListName(listName);
                        if ("歌单".equals(subModuleName)) {
                            kgMusic.listSourceType = 1013;
                        } else if ("专辑".equals(subModuleName)) {
                            kgMusic.listSourceType = 1017;
                        }
                    }

                    // Runs after the fields above, so any field it sets from the song object
                    // replaces the earlier value.
                    MusicFeeInflater.inflate(songObj, kgMusic);
                    kgMusic.setAlbumSource(jsonObject.optInt("album_source"));

                    // A failure here is logged only in debug builds, and the song is still added.
                    try {
                        kgMusic.setPrivileges(songObj.optInt("privilege"), songObj.optInt("320privilege"), songObj.optInt("sqprivilege"));
                        if (KGLog.isDebug) {
                            KGLog.verbose("inflateKGSong", "privilege:" + kgMusic.getPrivilege());
                        }
                    } catch (Exception e) {
                        if (KGLog.isDebug) {
                            KGLog.debug("inflateKGSong", Log.getStackTraceString(e));
                        }
                    }

                    list.add(kgMusic);
                }
                return list;
            }
        } catch (Exception e) {
            KGLog.printException(e);
            return null;
        }

        return null;
    }

    /**
     * Empty input resets to -1, while an unrecognized non-empty string keeps the previous value;
     * for example, "album" then "foo" leaves 24.
     */
    public void setSourceType(String source) {

        if(TextUtils.isEmpty(source)){
            sourceType = -1;
        }
        if("single".equals(source)){
            //单曲歌曲
            sourceType = -1;
        }
        else if("album".equals(source)){
            //专辑
            sourceType = 24;
        }
        else if("special".equals(source)){
            //歌单
            sourceType = 2;
        }
        else if("rankList".equals(source)){
            //排行榜
            sourceType = 23;
        }
    }

    // 音效相关
    protected boolean hasOriginalEffect = false;
    /**
     * The user's effect before the page changed it: hasOriginalEffect says whether one was on, and
     * originalEffect holds the effect mode or preset value, staying -3 until the first snapshot.
     */
    protected int originalEffect = -3;

    /**
     * Reads the raw string without URL decoding. A missing or non-integer effect throws and is
     * silently caught, so nothing changes and no snapshot is taken.
     */
    private void applyEffectFromJson(String kgSongObject) {
        if (TextUtils.isEmpty(kgSongObject)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(kgSongObject);
            int effect = object.getInt("effect");
            if (KGLog.isDebug) {
                KGLog.info("dev-effect", "音效值：" + effect);
            }
            // The snapshot is taken once, on the first request after construction or after an
            // effect 0, so switching between page effects never overwrites the user's setting.
            if (!effectInitialized) {
                saveOriginalEffect();
            }
            // Values other than 0 to 4 change nothing, although the snapshot above has already
            // been taken.
            switch (effect) {
                // Restores the snapshot and clears the flag, so the next request takes a fresh
                // snapshot.
                case 0:
                    restoreEffect();
                    effectInitialized = false;
                    if (KGLog.isDebug) {
                        KGLog.info("dev-effect", "原来的音效设置");
                    }
                    break;
                // Each page effect first flattens bass, virtualizer, balance and EQ, then adds its
                // own mode on top.
                case 1:
                    applyFlatEffect();
                    resetEqToDefault();
                    if (KGLog.isDebug) {
                        KGLog.info("dev-effect", "普通音效");
                    }
                    break;
                case 2:
                    applyFlatEffect();
                    applyEarplugEffect();
                    if (KGLog.isDebug) {
                        KGLog.info("dev-effect", "3D丽音");
                    }
                    break;
                case 3:
                    applyFlatEffect();
                    applyDynamicBassEffect();
                    if (KGLog.isDebug) {
                        KGLog.info("dev-effect", "超重低音");
                    }
                    break;
                case 4:
                    applyFlatEffect();
                    applyClearVoiceEffect();
                    if (KGLog.isDebug) {
                        KGLog.info("dev-effect", "纯净人声");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The effect mode is checked before the preset, so when both are on only the effect mode is
     * kept.
     */
    private void saveOriginalEffect() {
        effectInitialized = true;
        if (PlayerConfig.getInstance().isEffectModeOn()) {
            hasOriginalEffect = true;
            originalEffect = PlayerConfig.getInstance().getEffectMode();
            if (KGLog.isDebug) {
                KGLog.info("dev-effect", "原来的音效：" + originalEffect);
            }
        } else if (PlayerConfig.getInstance().isPresetEffectOn()) {
            hasOriginalEffect = true;
            originalEffect = PlayerConfig.getInstance().getPresetEffect();
            if (KGLog.isDebug) {
                KGLog.info("dev-effect", "原来的音效：" + originalEffect);
            }
        } else {
            hasOriginalEffect = false;
        }
    }

    private void restoreEffect() {
        if (hasOriginalEffect) {
            restoreOriginalEffect();
        } else {
            applyFlatEffect();
            resetEqToDefault();
        }
    }

    /**
     * 0, -1 and -2 are the mode numbers that applyEarplugEffect, applyDynamicBassEffect and
     * applyClearVoiceEffect pass to EqManager.setEffectMode, so those modes are replayed through
     * the same methods.
     */
    private void restoreOriginalEffect() {
        switch (originalEffect) {
            case 0:
                applyFlatEffect();
                applyEarplugEffect();
                break;
            case -1:
                applyFlatEffect();
                applyDynamicBassEffect();
                break;
            case -2:
                applyFlatEffect();
                applyClearVoiceEffect();
                break;
            default:
                // Any other value reapplies the EQ and bass/virtualizer/balance values EqManager
                // reports now. They are read before resetEqToDefault, so the reapplied values are
                // the ones from before the reset. The three BV entries are used as bass,
                // virtualizer and balance, in that order.
                int[] currentEQValue = EqManager.getEqValues();
                int[] currentBVValue = EqManager.getBvValues();
                resetEqToDefault();
                PlaybackServiceUtil.setEQ(currentEQValue);
                applyBassVirtualBalance(currentBVValue[0], currentBVValue[1], currentBVValue[2]);
                logEqValues(currentEQValue);
                logBvValues(currentBVValue);
        }
    }

    /**
     * The string is built even in release builds; only the log call is gated. Each value is
     * followed by a comma, e.g. "3,0,-2,".
     */
    private void logEqValues(int[] equalizers) {
        int len = equalizers.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(equalizers[i]).append(",");
        }

        if (KGLog.isDebug) {
            KGLog.info("dev-effect", "currentEQValue值:" + sb.toString());
        }
    }

    /**
     * Uses the same format as logEqValues.
     */
    private void logBvValues(int[] currentBVValue) {
        int len = currentBVValue.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(currentBVValue[i]).append(",");
        }

        if (KGLog.isDebug) {
            KGLog.info("dev-effect", "currentBVValue值:" + sb.toString());
        }
    }

    private void resetEqToDefault() {
        EqManager.resetEq();
    }

    /**
     * The neutral base for every effect: bass boost and virtualizer 0, balance 50 and the default
     * EQ preset, each applied and saved.
     */
    private void applyFlatEffect() {
        applyBassVirtualBalance(0, 0, 50);
        PlaybackServiceUtil.setEQ(EqManager.DEFAULT_EQ_PRESET);
    }

    /**
     * Applies each value to the playback service, then saves it through EqManager, so the settings
     * persist beyond this call.
     */
    private void applyBassVirtualBalance(int bassBoost, int virtualizer, int balance) {
        PlaybackServiceUtil.setBassBoost(bassBoost);
        PlaybackServiceUtil.setVirtualizer(virtualizer);
        PlaybackServiceUtil.setVolumeBalance(balance);
        EqManager.saveBassBoost(KGCommonApplication.getContext(), bassBoost);
        EqManager.saveVirtualizer(KGCommonApplication.getContext(), virtualizer);
        EqManager.saveVolumeBalance(KGCommonApplication.getContext(), balance);
    }

    /**
     * Skips only when a snapshot exists and clear voice is already active; otherwise it sets mode
     * -2.
     */
    private void applyClearVoiceEffect() {
        if (!hasOriginalEffect || !PlaybackServiceUtil.isClearVoice()) {
            EqManager.setEffectMode(-2);
        }
    }

    /**
     * Follows the same rule as applyClearVoiceEffect, for dynamic bass and mode -1.
     */
    private void applyDynamicBassEffect() {
        if (!hasOriginalEffect || !PlaybackServiceUtil.isDymaicBass()) {
            EqManager.setEffectMode(-1);
        }
    }

    /**
     * Always sets mode 0. The WYF effect is turned on with a headset unless the config has it off,
     * and turned off without a headset.
     */
    private void applyEarplugEffect() {
        EqManager.setEffectMode(0);
        if (KGLog.isDebug) {
            KGLog.verbose("dev-effect", "isEarplugMode():" + isEarphoneConnected());
        }

        if (isEarphoneConnected()) {
            if (!PlayerConfig.getInstance().isWyfEffectOff()) {
                PlaybackServiceUtil.setWYFEffectEnable(true);
            }
        } else {
            PlaybackServiceUtil.setWYFEffectEnable(false);
        }
    }

    /**
     * Either a wired headset or Bluetooth A2DP output counts as connected.
     */
    private boolean isEarphoneConnected() {
        AudioManager manager = ((AudioManager) KGApplication.getContext().getSystemService(Context.AUDIO_SERVICE));
        return manager.isWiredHeadsetOn() || manager.isBluetoothA2dpOn();
    }

    /**
     * True only when isJump reads as "1"; optString also turns a numeric 1 into "1". Malformed
     * JSON gives false.
     */
    private boolean isJumpEnabled(String kgSongObject) {
        if (TextUtils.isEmpty(kgSongObject)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(kgSongObject);
            return jsonObject.has("isJump") && jsonObject.optString("isJump").equals("1");
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Reads the raw string. type picks playlist or album history, and any other type records
     * nothing. The collection id is read from "global_collection_id" here. Errors are only logged,
     * so history never stops playback.
     */
    private void openHistoryFromJson(String kgSongObject, int songListSize) {
        try {
            int type = 0;
            int listId = 0;
            String listName = null;
            String listBannerImg = null;
            int listOid = 0;
            int specialId = 0;
            String globalCollectionId = null;

            JSONObject object = new JSONObject(kgSongObject);
            type = object.optInt("type");
            listId = object.optInt("listId");
            listName = object.optString("listName");
            listBannerImg = object.optString("listBannerImg");
            listOid = object.optInt("listOid");
            specialId = object.optInt("specialId");
            globalCollectionId = object.optString("global_collection_id");
            String singerName = object.optString("singername");

            if (type == MusicListType.TYPE_PLAYLIST) {
                HistoryMainFragment.saveSpecialHistory(globalCollectionId, specialId, listName, listBannerImg, listId, listOid, songListSize);
            } else if (type == MusicListType.TYPE_ALBUM) {
                HistoryMainFragment.saveAlbumHistory(listId, listName, listBannerImg, singerName, songListSize, 0);
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /**
     * Uses the same source names as setSourceType, but unknown or empty values map to "3" instead
     * of keeping a previous value.
     */
    public String mapSourceToCode(String sourceType) {
        String result = "3";

        if (TextUtils.isEmpty(sourceType)) {
            return result;
        }

        if("single".equals(sourceType)){
            //单曲歌曲
            result = "3";
        }
        else if("album".equals(sourceType)){
            //专辑
            result = "4";
        }
        else if("special".equals(sourceType)){
            //歌单
            result = "1";
        }
        else if("rankList".equals(sourceType)){
            //排行榜
            result = "5";
        }

        return result;
    }

    /**
     * Posts to the UI thread. With a view-pager delegate the player fragment is shown in place;
     * otherwise the activity finishes and PlayerFragment is started through ActivityLauncher.
     */
    private void runOnUiDismissOrOpenPlayer(final AbsBaseActivity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ViewPagerFrameworkDelegate delegate = activity.getDelegate();
                if (delegate != null) {
                    delegate.showPlayerFragment(true);
                } else {
                    if (null != activity) {
                        activity.finish();
                        ActivityLauncher.startFragment(PlayerFragment.class, null);
                    }
                }
            }
        });
    }


}
