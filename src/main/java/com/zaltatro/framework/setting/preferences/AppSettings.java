package com.zaltatro.framework.setting.preferences;

import android.text.TextUtils;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.player.avatar.PlayerAvatarHelper;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.preferences.BasePreferences;
import com.zaltatro.common.useraccount.entity.WeixinUserInfo;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.framework.lyric.display.mode.LyricMultiType;
import com.zaltatro.framework.statistics.kpi.KpiSessionHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置选项设置
 */
public class AppSettings extends BasePreferences {

    // ------- static -------

    private static volatile AppSettings instance;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings("setting");
        }
        return instance;
    }

    // ------- keys ---------

    /**
     * 当前播放列表ID
     */
    private static final String CURRENT_PLAY_LIST = "current_play_list";

    /**
     * 当前发现 tab 下播放列表ID
     */
    private static final String CURRENT_DISCOVERY_PLAY_LIST_ID = "current_discovery_play_list_id";

    /**
     * 当前发现 tab 下播放列表用户ID
     */
    private static final String CURRENT_DISCOVERY_PLAY_LIST_USER_ID = "current_discovery_play_list_user_id";

    /**
     * 播放次数键值
     */
    private static final String PLAY_NUM = "play_num";

    /**
     * 保存当前歌词播放方式(单行、双行还是全屏)
     */
    private static final String PLAYER_LYRIC_MULTI_TYPE = "player_lyric_multi_type";

    /**
     * 保存当前歌词音译开关状态
     */
    private static final String PLAYER_LYRIC_TRANSLITERATION_STATE = "player_lyric_transliteration_type_new";

    /**
     * 保存当前歌词翻译开关状态
     */
    private static final String PLAYER_LYRIC_TRANSLATE_STATE = "player_lyric_translate_type";

    /**
     * 搜索次数键值
     */
    private static final String SEARCH_NUM = "search_num";

    /**
     * 是否已经发送过30天的活跃放回的统计
     */
    private static final String IS_SEND_30_DAYS_ALIVE_RECORD = "isSend30DaysAliveRecord";

    /**
     * 是否已发送过7天的活跃放回统计
     */
    private static final String IS_SEND_7_DAYS_ALIVE_RECORD = "isSend7DaysAliveRecord";

    /**
     * 是否已经发送过90天的活跃放回的统计
     */
    private static final String IS_SEND_90_DAYS_ALIVE_RECORD = "isSend90DaysAliveRecord";

    /**
     * 是否已经发送过普通活跃设备的统计
     */
    private static final String IS_SEND_ACTIVE_RECORD = "isSendActiveRecord";

    /**
     * 是否已经发送过深度活跃设备的统计
     */
    private static final String IS_SEND_DEEP_ACTIVE_RECORD = "isSendDeepActiveRecord";

    /**
     * 是否已经发送过新安装设备的统计
     */
    private static final String IS_SEND_NEW_INSTALL_RECORD = "isSendNewInstallRecord";

    /**
     * 是否第一次开启应用
     */
    private static final String IS_FIRST_START = "isFirstStart";

    /**
     * 是否新安装app
     */
    private static final String IS_NEW_INSTALL = "isNewInstall";

    /**
     * 上次使用日期
     */
    private static final String TODAY_USE_DATE = "todayUseDate";
    /**
     * 最后一次打开新日活条件
     */
    private static final String NEW_TODAY_USE_DATE = "newTodayUseDate";
    /**
     * 上次发送新DAU时间
     */
    private static final String NEW_DAU_DATE = "newDAUDate";
    /**
     * 上次发送
     */
    private static final String NEW_LOST_DAU_DATE = "newDAULostDate";
    //最后一条推送消息的ID
    private static final String LAST_MESSAGE_PUSH_CONENT_ID = "last_message_push_content_id";
    //用户拥有铃声权限到期的最晚时间
    private static final String RINGTONE_USER_VAILTIME = "ringtone_user_vailtime";

    /**
     * 安装日期,用于区分新老用户
     */
    private static final String INSTALL_DATE = "installDate";

    /**
     * 版本号
     */
    private static final String VERSION_CODE = "version_code";
    // 新安装日期,用于区分用户在本日是安装本应用
    private final static String NEW_INSTALL_DATE = "newInstallDate";

    //激活时间
    private static final String ACTIVE_DATE = "activeDate";

    private static final String SKIN_LAST_USED = "skin_last_used";

    private static final String PENDANT_GUIDE_SHOW_GUIDE = "pendant_guide_show_guide";
    private static final String PLUGIN_FAIL_UPLOAD_SUCCESS = "plugin_fail_upload_success";
    //记录app性能、电量、启动、插件加载、网络数据的上报时间戳
    private static final String KEY_APP_PERFORMANCE_APM = "app_performance_apm";
    //------------------------------------------

    // ------- constructor -------

    private AppSettings(String configFileName) {
        super(configFileName);
    }

    /**
     * 获取当前播放的ID
     */
    public long getCurrentPlayList() {
        return getLong(CURRENT_PLAY_LIST, 0L);
    }

    /**
     * 设置当前播放的ID
     */
    public boolean setCurrentPlayList(long songID) {
        return putLong(CURRENT_PLAY_LIST, songID);
    }

    public void setCurrentDiscoveryPlayList(int id, long userId) {
        putInt(CURRENT_DISCOVERY_PLAY_LIST_ID, id);
        putLong(CURRENT_DISCOVERY_PLAY_LIST_USER_ID, userId);
    }

    /**
     * 获取当前发现 tab 下播放列表ID
     */
    public int getCurrentDiscoveryPlayListId() {
        return getInt(CURRENT_DISCOVERY_PLAY_LIST_ID, 0);
    }

    /**
     * 获取当前发现 tab 下播放列表用户ID
     */
    public long getCurrentDiscoveryPlayListUserId() {
        return getLong(CURRENT_DISCOVERY_PLAY_LIST_USER_ID, 0L);
    }

    /**
     * 获取上次设置下载的数量
     */
    public int getDownloadNum() {
        return getInt("download_num", 0);
    }

    private static final String SAVE_RECENT_NUM = "save_recent_num";

    /**
     * 保存最近播放的数量
     */
    public boolean setSaveRecentNum(int num) {
        return putInt(SAVE_RECENT_NUM, num);
    }

    public long getKgShortVideoGuideLastShowTime() {
        return getLong("kg_short_video_guide_last_show_time", 0L);
    }

    public boolean setKgShortVideoGuideLastShowTime(long value) {
        return putLong("kg_short_video_guide_last_show_time", value);
    }

    public String getKgAudioAdMapLocation() {
        return getString("kg_audio_ad_map_location", "");
    }

    private static final String KEY_SV_CONTRIBUTE_PROMPT_LAST_SHOW_TIME = "key_sv_contribute_prompt_last_show_time";

    public long getSvContributePromptLastShowTime() {
        return getLong(KEY_SV_CONTRIBUTE_PROMPT_LAST_SHOW_TIME, 0L);
    }

    public boolean setSvContributePromptLastShowTime(long show_time) {
        return putLong(KEY_SV_CONTRIBUTE_PROMPT_LAST_SHOW_TIME, show_time);
    }

    private static final String KEY_SV_CONTRIBUTE_PROMPT_COUNT = "key_sv_contribute_prompt_count";

    public int getSvContributePromptCount() {
        return getInt(KEY_SV_CONTRIBUTE_PROMPT_COUNT, 0);
    }

    public boolean setSvContributePromptCount(int show_count) {
        return putInt(KEY_SV_CONTRIBUTE_PROMPT_COUNT, show_count);
    }

    public int getPlayNum() {
        return getInt(PLAY_NUM, 0);
    }

    public boolean setPlayNum(int num) {
        return putInt(PLAY_NUM, num);
    }

    public LyricMultiType getPlayerLyricMultiType() {
        int typeValue = getInt(PLAYER_LYRIC_MULTI_TYPE, 1);
        return LyricMultiType.values()[typeValue];
    }

    public void setPlayerLyricMultiType(LyricMultiType lyricMultiType) {
        putInt(PLAYER_LYRIC_MULTI_TYPE, lyricMultiType.ordinal());
    }

    //插件下载失败后是否上报成功
    public void setPluginFailUploadSuccess(boolean success) {
        putBoolean(PLUGIN_FAIL_UPLOAD_SUCCESS, success);
    }

    //获取app性能、电量、启动、插件加载、网络数据的上报时间戳
    public String getAppPerformanceApm() {
        return getString(KEY_APP_PERFORMANCE_APM, null);
    }

    //记录app性能、电量、启动、插件加载、网络数据的上报时间戳
    public void setAppPerformanceApm(String timeStamp) {
        putString(KEY_APP_PERFORMANCE_APM, timeStamp);
    }

    public boolean isLyricTransliteration() {
        return getBoolean(PLAYER_LYRIC_TRANSLITERATION_STATE, false);
    }

    public void setLyricTransliteration(boolean lyricTransliteration) {
        putBoolean(PLAYER_LYRIC_TRANSLITERATION_STATE, lyricTransliteration);
    }

    public boolean isLyricTranslate() {
        return getBoolean(PLAYER_LYRIC_TRANSLATE_STATE, true);
    }

    public void setLyricTranslate(boolean lyricTranslate) {
        putBoolean(PLAYER_LYRIC_TRANSLATE_STATE, lyricTranslate);
    }

    public int getOldWifiQuality() {
        return getInt("isSetOldWifiQuality", 0);
    }

    public void setOldWifiQuality(int quality) {
        putInt("isSetOldWifiQuality", quality);
    }

    public int getOld2GQuality() {
        return getInt("sSetOld2GQuality", 0);
    }

    public void setOld2GQuality(int quality) {
        putInt("sSetOld2GQuality", quality);
    }

    public String getOaid() {
        return getString("SDK_OAID", "");
    }

    public void setOaid(String oaid) {
        putString("SDK_OAID", oaid);
    }

    /**
     * 增加播放次数
     */
    public void increasePlayNum() {
        if (!isDeepActiveRecordSent()) {
            setPlayNum(getPlayNum() + 1);
        }
    }

    /**
     * 获取搜索次数
     */
    public int getSearchNum() {
        return getInt(SEARCH_NUM, 0);
    }

    /**
     * 设置搜索次数
     */
    public boolean setSearchNum(int num) {
        return putInt(SEARCH_NUM, num);
    }

    public int getIntByKey(String key) {
        return getInt(key, 0);
    }

    public boolean setIntByKey(String key, int value) {
        return putInt(key, value);
    }

    private static final String PLYAER_GUIDE_LYRIC_GUIDE_9 = "PLYAER_GUIDE_LYRIC_GUIDE_9";

    public boolean isLyricGuideShown() {
        return getBoolean(PLYAER_GUIDE_LYRIC_GUIDE_9, true);
    }

    public boolean setLyricGuideShown(boolean show) {
        return putBoolean(PLYAER_GUIDE_LYRIC_GUIDE_9, show);
    }

    private static final String USED_UPDATE_PLAYLIST_COVER_PIC_ACCOUNTS = "used_update_playlist_cover_pic_accounts";

    public ArrayList<String> getUsedUpdatePlaylistCoverPicAccounts() {
        String accountsString = getString(USED_UPDATE_PLAYLIST_COVER_PIC_ACCOUNTS, "");
        ArrayList<String> accountsList = new ArrayList<String>();
        if (TextUtils.isEmpty(accountsString)) {
            return accountsList;
        }
        try {
            String kgRegex = Character.toString((char) 7);
            String[] accountArray = accountsString.split(kgRegex);
            for (String account : accountArray) {
                if (!TextUtils.isEmpty(account)) {
                    accountsList.add(account);
                }
            }
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.d("jdoe", "getUsedUpdateAccounts:" + e.toString());
            }
        }
        return accountsList;
    }

    public void addUsedUpdatePlaylistCoverPicAccount(String account) {
        String accountsString = getString(USED_UPDATE_PLAYLIST_COVER_PIC_ACCOUNTS, "");
        boolean accountIsExist = false;
        try {
            if (TextUtils.isEmpty(accountsString)) {
                accountIsExist = false;
            } else {
                String kgRegex = Character.toString((char) 7);
                String[] accountArray = accountsString.split(kgRegex);
                for (String s : accountArray) {
                    if (!TextUtils.isEmpty(s) && s.equals(account)) {
                        accountIsExist = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.d("jdoe", "getUsedUpdateAccounts:" + e.toString());
            }
        }

        if (!accountIsExist) {
            StringBuilder sb = new StringBuilder(accountsString);
            sb.append(account);
            // 以 \u0007 作为账号之间的分隔符
            sb.append(Character.toString((char) 7));
            putString(USED_UPDATE_PLAYLIST_COVER_PIC_ACCOUNTS, sb.toString());
            KGLog.d("jdoe", "保存在本地的账号值：" + sb.toString());
        }

    }

    /**
     * 增加搜索次数
     */
    public void increaseSearchNum() {
        if (!isDeepActiveRecordSent()) {
            setSearchNum(getSearchNum() + 1);
        }
    }

    /**
     * 获取设备激活时间
     */
    public long getActiveDate() {
        return getLong(ACTIVE_DATE, 0L);
    }

    /**
     * 保存设备激活时间
     */
    public boolean setActiveDate(long alived) {
        return putLong(ACTIVE_DATE, alived);
    }

    private static final String COVER_NEW_INSTALL_DATE = "coverNewInstallDate";

    /**
     * 获取新安装日期
     */
    public long getCoverNewInstallDate() {
        return getLong(COVER_NEW_INSTALL_DATE, 0L);
    }

    /**
     * 保存新安装日期
     */
    public boolean setCoverNewInstallDate(long day) {
        return putLong(COVER_NEW_INSTALL_DATE, day);
    }

    private static final String COVER_INSTALL_DATE_TEMP = "coverInstallDateTemp";

    /**
     * 获取临时安装日期
     */
    public long getCoverInstallDateTemp() {
        return getLong(COVER_INSTALL_DATE_TEMP, 0L);
    }

    /**
     * 设置临时安装日期
     */
    public boolean setCoverInstallDateTemp(long day) {
        return putLong(COVER_INSTALL_DATE_TEMP, day);
    }

    private static final String SMALL_AVATAR = "smallAvatarMode";

    /**
     * 小头像模式
     */
    public boolean isSmallAvatarMode() {
        return getBoolean(SMALL_AVATAR, true);
    }

    private static final String IS_AUTO_SCAN_INTERRPUTED = "is_auto_scan_interrputed";

    public boolean isAutoScanInterrupted() {
        return getBoolean(IS_AUTO_SCAN_INTERRPUTED, false);
    }

    public boolean setAutoScanInterrupted(boolean autoScanInterrupted) {
        return putBoolean(IS_AUTO_SCAN_INTERRPUTED, autoScanInterrupted);
    }

    private static final String DIALOG_UPDATE_POP_DATE = "dialog_update_pop_date";

    public long getDialogUpdatePopDate() {
        return getLong(DIALOG_UPDATE_POP_DATE, -1L);
    }

    public boolean setDialogUpdatePopDate(long date) {
        return putLong(DIALOG_UPDATE_POP_DATE, date);
    }

    private static final String DIALOG_BABY_INFO_POP_DATE = "dialog_baby_info_pop_date";

    public long getDialogBabyInfoPopDate() {
        return getLong(DIALOG_BABY_INFO_POP_DATE, -1L);
    }

    public boolean setDialogBabyInfoPopDate(long date) {
        return putLong(DIALOG_BABY_INFO_POP_DATE, date);
    }

    /**
     * 保存show_myassets
     */

    private static final String SHOW_MYASSETS = "show_myassets";

    public boolean setMyAssets(String date) {
        return putString(SHOW_MYASSETS, date);
    }

    public String getMyAssets() {
        return getString(SHOW_MYASSETS, "");
    }

    /**
     * 识歌结果编辑页，换歌词切换时间，缓存开关
     */
    private static final String FILTER_TIME = "filter_time";

    public boolean isFilterTime() {
        return getBoolean(FILTER_TIME, true);
    }

    public boolean setFilterTime(boolean filter) {
        return putBoolean(FILTER_TIME, filter);
    }

    /**
     * 需要后续上传的反馈
     */
    private static final String NEED_UPLOAD_FEEDBACK_FILES = "need_upload_feedback_files";

    public String getNeedUploadFeedbackFiles() {
        return getString(NEED_UPLOAD_FEEDBACK_FILES, "");
    }

    public void setNeedUploadFeedbackFiles(boolean needCheck, String type,
                                           int errorCode) {
        putString(NEED_UPLOAD_FEEDBACK_FILES, "" + needCheck + "_" + type + "_"
                + errorCode);
    }

    /**
     * 流量折叠界面，关注好友的文字的key
     */
    private static final String FLOW_MOMENT_FOLLOW_TIPS_SHOWN = "flow_moment_follow_tips_shown";

    public boolean isFlowMomentFollowTipsShown() {
        return getBoolean(FLOW_MOMENT_FOLLOW_TIPS_SHOWN, false);
    }

    public boolean setFlowMomentFollowTipsShown(boolean shown) {
        return putBoolean(FLOW_MOMENT_FOLLOW_TIPS_SHOWN, shown);
    }

    /**
     * 是否post过对应的uid
     */
    private static final String MINI_APP_POSTED_UID = "mini_app_posted_uid";

    public boolean isMiniAppPostedUid(long uid) {
        return getBoolean(MINI_APP_POSTED_UID + uid, false);
    }

    public boolean setMiniAppPostedUid(long uid, boolean flag) {
        return putBoolean(MINI_APP_POSTED_UID + uid, flag);
    }

    /**
     * install type
     */
    private static final String INSTALL_TYPE = "installType";

    public int getInstallType() {
        return getInt(INSTALL_TYPE, 0);
    }

    public boolean setInstallType(int type) {
        return putInt(INSTALL_TYPE, type);
    }

    /**
     * 本地歌曲搜索模式
     */
    private static final String LOCAL_SEARCH_MODE = "local_search_mode";

    public int getLocalSearchMode() {
        int mode = getInt(LOCAL_SEARCH_MODE, 2);
        if (mode == 1 || mode == 2) {
            return mode;
        } else {
            ExceptionReporter.getInstance().report(11663416, 1, "" + mode);
            return 2;
        }
    }

    public boolean setLocalSearchMode(int mode) {
        if (mode != 1 && mode != 2) {
            ExceptionReporter.getInstance().report(11663416, 2, "" + mode);
            mode = 2;
        }
        return putInt(LOCAL_SEARCH_MODE, mode);
    }

    /**
     * 获取新安装日期
     */
    public long getNewInstallDate() {
        return getLong(NEW_INSTALL_DATE, 0L);
    }

    public boolean setNewInstallDate(long day) {
        return putLong(NEW_INSTALL_DATE, day);
    }

    public long getInstallDate() {
        return getLong(INSTALL_DATE, 0L);
    }

    public boolean setInstallDate(long installDate) {
        return putLong(INSTALL_DATE, installDate);
    }

    // 播放器歌词是哪种类型
    private static final String APP_PLAY_LYRIC_TYPE_NEW3 = "app_play_lyric_type_new3";

    public int getLyricPlayType() {
        return getInt(APP_PLAY_LYRIC_TYPE_NEW3, 2);
    }

    public boolean setLyricPlayType(int type) {
        return putInt(APP_PLAY_LYRIC_TYPE_NEW3, type);
    }

    //------------------------------------------

    public int getVersionCode() {
        return getInt(VERSION_CODE, -1);
    }

    public boolean setVersionCode(int versionCode) {
        return putInt(VERSION_CODE, versionCode);
    }

    private static final String APP_SHOWING_WHICH_VIEW = "app_showing_which_view";

    public boolean setAppShowingView(int view) {
        return putInt(APP_SHOWING_WHICH_VIEW, view);
    }

    //------------------------------------------

    public boolean setSkinLastUsed(boolean skinLastUsed) {
        return putBoolean(SKIN_LAST_USED, skinLastUsed);
    }

    public void setPendantGuideShowGuide(boolean value) {
        putBoolean(PENDANT_GUIDE_SHOW_GUIDE, value);
    }

    private static final String SELF_SHOW_GUIDE = "pendant_self_show_guide";

    public void setPendantSelfShowGuide(boolean value) {
        putBoolean(SELF_SHOW_GUIDE, value);
    }

    public boolean isPendantSelfShowGuide() {
        return getBoolean(SELF_SHOW_GUIDE, false);
    }

    private static final String COMMENT_SHOW_GUIDE = "pendant_comment_show_guide";

    public boolean isPendantCommentShowGuide() {
        return getBoolean(COMMENT_SHOW_GUIDE, false);
    }

    public void markPendantCommentShowGuide() {
        putBoolean(COMMENT_SHOW_GUIDE, true);
    }

    private static final String FILEFORMAT_SORT_TYPE = "fileformat_sort_type_key";

    public int getFileFormatSortType() {
        return getInt(FILEFORMAT_SORT_TYPE, 1);
    }

    // -------------- local music sort type ---------------------------

    private static final String LOCAL_SORT_TYPE_KEY = "local_audio_sort_type_key";

    public boolean setLocalAudioSortType(int sortType) {
        return putInt(LOCAL_SORT_TYPE_KEY, sortType);
    }

    public int getLocalAudioSortType() {
        return getInt(LOCAL_SORT_TYPE_KEY, 3);
    }

    private static final String LOCAL_SINGER_SORT_TYPE_KEY = "local_audio_singer_sort_type_key";
    private static final String HISTORY_SORT_TYPE_KEY = "history_audio_sort_type_key";

    public int getHistoryAudioSortType() {
        return getInt(HISTORY_SORT_TYPE_KEY, 13);
    }

    public boolean setLocalAudioSingerSortType(int sortType) {
        return putInt(LOCAL_SINGER_SORT_TYPE_KEY, sortType);
    }

    public int getLocalAudioSingerSortType() {
        return getInt(LOCAL_SINGER_SORT_TYPE_KEY, 8);
    }

    private static final String LOCAL_ALBUM_SORT_TYPE_KEY = "local_audio_album_sort_type_key";

    public boolean setLocalAudioAlbumSortType(int sortType) {
        return putInt(LOCAL_ALBUM_SORT_TYPE_KEY, sortType);
    }

    public int getLocalAudioAlbumSortType() {
        return getInt(LOCAL_ALBUM_SORT_TYPE_KEY, 11);
    }

    private static final String LOCAL_FOLDER_SORT_TYPE_KEY = "local_audio_folder_sort_type_key";

    /**
     * 16 按 17 处理
     */
    public int getLocalAudioFolderSortType() {
        int sortType = getInt(LOCAL_FOLDER_SORT_TYPE_KEY, 17);
        if (sortType == 16) {
            sortType = 17;
        }
        return sortType;
    }

    private static final String LOCAL_PLAY_LIST_SORT_TYPE_KEY = "local_audio_play_list_sort_type_key";

    public int getLocalAudioPlayListSortType() {
        return getInt(LOCAL_PLAY_LIST_SORT_TYPE_KEY, 19);
    }

    public boolean setLocalAudioPlayListSortType(int sortType) {
        return putInt(LOCAL_PLAY_LIST_SORT_TYPE_KEY, sortType);
    }

    public boolean setLocalAudioFolderSortType(int sortType) {
        return putInt(LOCAL_FOLDER_SORT_TYPE_KEY, sortType);
    }

    private static final String MATCH_TYPE_SWITCH_CONFIG = "match_type_switch_config";

    public boolean isMatchTypeSwitchConfig() {
        return getBoolean(MATCH_TYPE_SWITCH_CONFIG, true);
    }

    /**
     * 设置搜索类型切换
     */
    public void setMatchTypeSwitchConfig(boolean value) {
        putBoolean(MATCH_TYPE_SWITCH_CONFIG, value);
    }

    public void setLocalSortStatisticStateSend(long current) {
        putLong("local_sort_statistic_state_send", current);
    }

    public long getLocalSortStatisticStateSend() {
        return getLong("local_sort_statistic_state_send", 0L);
    }

    // <editor-fold defaultstate="collapsed" desc="首次进入自定义本地音乐排序">
    private final static String LOCALSORT_IS_FIRST_CUSTOMSORT = "local_audio_sort_is_first_custom_sort";

    public boolean setLocalAudioSortIsFirstCustomSort(boolean value) {
        return putBoolean(LOCALSORT_IS_FIRST_CUSTOMSORT, value);
    }

    public boolean isLocalAudioSortFirstCustomSort() {
        return getBoolean(LOCALSORT_IS_FIRST_CUSTOMSORT, true);
    }

    private final static String LOCALSORT_LOCAL_AUDIO_FOLDER_HAS_SET_CUSTOM_SORT = "local_audio_folder_has_set_custom_sort";

    public boolean setLocalAudioFolderHasSetCustomSort(boolean value) {
        return putBoolean(LOCALSORT_LOCAL_AUDIO_FOLDER_HAS_SET_CUSTOM_SORT, value);
    }

    public boolean hasLocalAudioFolderSetCustomSort() {
        return getBoolean(LOCALSORT_LOCAL_AUDIO_FOLDER_HAS_SET_CUSTOM_SORT, false);
    }

    private final static String LOCALSORT_IS_FIRST_PLAY_COUNT_SORT = "local_audio_sort_is_first_play_count_sort";

    public boolean setLocalAudioSortIsFirstPlayCountSort(boolean value) {
        return putBoolean(LOCALSORT_IS_FIRST_PLAY_COUNT_SORT, value);
    }

    public void setDownloadingNumStatisticsStateSend(long current) {
        putLong("downloading_num_statistics_state_send", current);
    }

    public long getDownloadingNumStatisticsStateSend() {
        return getLong("downloading_num_statistics_state_send", 0L);
    }

    public void setLocalMusicNumStatisticsStateSend(long current) {
        putLong("localmusic_num_statistics_state_send", current);
    }

    public long getLocalMusicNumStatisticsStateSend() {
        return getLong("localmusic_num_statistics_state_send", 0L);
    }


    private static final String LAST_SPLASH_SHOW_TIME = "last_splash_show_time";

    public void setLastSplashShowTime(String time) {
        putString(LAST_SPLASH_SHOW_TIME, time);
    }

    public String getLastSplashShowTime() {
        return getString(LAST_SPLASH_SHOW_TIME, "");
    }

    private static final String LAST_MSG_PUSH_SWITCH_TIME = "last_msg_push_switch_status_time";

    public long getLastMsgPushSwitchStatusTime() {
        return getLong(LAST_MSG_PUSH_SWITCH_TIME, 0L);
    }

    public void setLastMsgPushSwitchStatusTime(long systemTime) {
        putLong(LAST_MSG_PUSH_SWITCH_TIME, systemTime);
    }

    /**
     * 是否合并过我下载的歌曲和样本
     */
    private static final String LOCAL_NET_PLAYLIST_MERGED = "local_net_playlist_merged";

    public boolean setLocalNetPlaylistMerged(boolean isMerged) {
        return putBoolean(LOCAL_NET_PLAYLIST_MERGED, isMerged);
    }

    public boolean isLocalNetPlaylistMerged() {
        return getBoolean(LOCAL_NET_PLAYLIST_MERGED, false);
    }

    /**
     * 我的音乐页cloudlist很多tips；
     * 是否在cloudlist登陆状态下，显示了tip
     */
    private static final String CLOUDLIST_LOGIN_TIPS = "cloudlist.is.login.tips";

    public boolean setCloudlistLoginTipsNeeded(boolean needed) {
        return putBoolean(CLOUDLIST_LOGIN_TIPS, needed);
    }

    public boolean isCloudlistLoginTipsNeeded() {
        return getBoolean(CLOUDLIST_LOGIN_TIPS, true);
    }

    /**
     * 我的音乐页的cloudlist的蓝色箭头状态
     */
    private static final String CLOUD_GROUP_ARROW_STATUS = "cloud_group_arrow_status";

    public void setCloudGroupArrowStatus(int status) {
        putInt(CLOUD_GROUP_ARROW_STATUS, status);
    }

    public int getCloudGroupArrowStatus() {
        return getInt(CLOUD_GROUP_ARROW_STATUS, 3);
    }

    /**
     * 是否已经发送过30天的活跃放回的统计
     */
    public boolean is30DaysAliveRecordSent() {
        return getBoolean(IS_SEND_30_DAYS_ALIVE_RECORD, false);
    }

    /**
     * 设置是否已经发送过30天的活跃放回的统计
     */
    public boolean set30DaysAliveRecordSent(boolean isSend) {
        return putBoolean(IS_SEND_30_DAYS_ALIVE_RECORD, isSend);
    }

    /**
     * 是否已发送过7天未活跃回归的统计
     */
    public boolean is7DaysAliveRecordSent() {
        return getBoolean(IS_SEND_7_DAYS_ALIVE_RECORD, false);
    }

    /**
     * 设置是否已经发送过7天未活跃回归的统计
     */
    public boolean set7DaysAliveRecordSent(boolean isSend) {
        return putBoolean(IS_SEND_7_DAYS_ALIVE_RECORD, isSend);
    }

    /**
     * 是否已经发送过90天的活跃放回的统计
     */
    public boolean is90DaysAliveRecordSent() {
        return getBoolean(IS_SEND_90_DAYS_ALIVE_RECORD, false);
    }

    /**
     * 设置是否已经发送过90天的活跃放回的统计
     */
    public boolean set90DaysAliveRecordSent(boolean isSend) {
        return putBoolean(IS_SEND_90_DAYS_ALIVE_RECORD, isSend);
    }

    /**
     * 是否已经发送过普通活跃设备的统计
     */
    public boolean isActiveRecordSent() {
        return getBoolean(IS_SEND_ACTIVE_RECORD, false);
    }

    /**
     * 设置是否已经发送过普通活跃设备的统计
     */
    public boolean setActiveRecordSent(boolean isSend) {
        return putBoolean(IS_SEND_ACTIVE_RECORD, isSend);
    }

    /**
     * 是否已经发送过深度活跃设备的统计
     */
    public boolean isDeepActiveRecordSent() {
        return getBoolean(IS_SEND_DEEP_ACTIVE_RECORD, false);
    }

    /**
     * 设置是否已经发送过深度活跃设备的统计
     */
    public boolean setDeepActiveRecordSent(boolean isSend) {
        return putBoolean(IS_SEND_DEEP_ACTIVE_RECORD, isSend);
    }

    /**
     * 是否已经发送过新安装设备的统计
     */
    public boolean isNewInstallRecordSent() {
        return getBoolean(IS_SEND_NEW_INSTALL_RECORD, false);
    }

    /**
     * 设置是否已经发送过新安装设备的统计
     */
    public boolean setNewInstallRecordSent(boolean isSend) {
        return putBoolean(IS_SEND_NEW_INSTALL_RECORD, isSend);
    }

    private static final String IS_SHOW_GUIDE_PLAY = "is_show_guide_play";

    /**
     * 是否显示首页播放音乐引导，true:显示，false:不显示
     */
    public boolean setShowGuidePlay(boolean value) {
        return putBoolean(IS_SHOW_GUIDE_PLAY, value);
    }

    //显示引导
    private static final String IS_SHOW_GUIDE_PLAY_LATER = "is_show_guide_play_later";
    private boolean showGuidePlayLater = false;

    public boolean setShowGuidePlayLater(boolean value) {
        showGuidePlayLater = value;
        return putBoolean(IS_SHOW_GUIDE_PLAY_LATER, value);
    }

    private static final String RESULT_CANCEL_PATHS = "result_cancel_paths";

    public boolean setResultCancelPaths(String string) {
        return putString(RESULT_CANCEL_PATHS, string);
    }

    public String getResultCancelPaths() {
        return getString(RESULT_CANCEL_PATHS, "");
    }

    private static final String FILTER_PATHS = "filter_paths";

    public boolean setFilterPaths(String path) {
        return putString(FILTER_PATHS, path);
    }

    public String getFilterPaths() {
        return getString(FILTER_PATHS, "");
    }

    public boolean isFirstStart() {
        return getBoolean(IS_FIRST_START, true);
    }

    public boolean setFirstStart(boolean isFirstStart) {
        return putBoolean(IS_FIRST_START, isFirstStart);
    }

    /**
     * 判断是否已经安装过本应用
     */
    public boolean isNewInstall() {
        return getBoolean(IS_NEW_INSTALL, true);
    }

    /**
     * 记录是否安装过本应用
     */
    public boolean setNewInstall(boolean isNewInstall) {
        return putBoolean(IS_NEW_INSTALL, isNewInstall);
    }

    //使用日期
    public long getTodayUseDate() {
        return getLong(TODAY_USE_DATE, 0L);
    }

    public boolean setTodayUseDate(long date) {
        return putLong(TODAY_USE_DATE, date);
    }

    //新日活上次打开时间
    public long getNewTodayUseDate() {
        return getLong(NEW_TODAY_USE_DATE, 0L);
    }

    public boolean setNewTodayUseDate(long date) {
        return putLong(NEW_TODAY_USE_DATE, date);
    }

    public long getNewDauDate() {
        return getLong(NEW_DAU_DATE, 0L);
    }

    public boolean setNewDauDate(long date) {
        EnvManager.setNewDauDate(date);
        return putLong(NEW_DAU_DATE, date);
    }

    public long getNewDauLostDate() {
        return getLong(NEW_LOST_DAU_DATE, 0L);
    }

    public boolean setNewDauLostDate(long date) {
        return putLong(NEW_LOST_DAU_DATE, date);
    }

    //获取最后的消息推送条目的id
    public int getLastMessagePushContentId() {
        return getInt(LAST_MESSAGE_PUSH_CONENT_ID, 0);
    }

    /**
     * 是否有铃声权限
     */
    public boolean isRingtoneUserValid() {
        long curTime = getLong(RINGTONE_USER_VAILTIME, 0L);
        long sucTime = System.currentTimeMillis();
        if (sucTime > curTime) {
            long time = (sucTime - curTime) / (24 * 60 * 60 * 1000);
            if (time <= 30) {
                return true;
            }
        }
        return false;
    }

    //连续在app里面新增下载歌曲的id的保存
    private final static String NEW_ADD_KGSONG_LIST = "new_add_kgsong";

    public void saveNewAddKgSongs(long[] songList) {
        if (songList.length > 0) {
            String audioListTmp = "";
            for (int i = 0; i < songList.length; i++) {
                audioListTmp += songList[i] + ",";
            }
            putString(NEW_ADD_KGSONG_LIST, audioListTmp + ",");
        }
    }

    public long[] getNewAddKgSongs() {
        String lastPlayList = getString(NEW_ADD_KGSONG_LIST, "");
        if (lastPlayList == null) {
            return null;
        }
        if (lastPlayList.equals("")) {
            return null;
        }
        if (lastPlayList.contains(",")) {
            String[] lastPlayListTmps = lastPlayList.split(",");
            long[] temp = new long[lastPlayListTmps.length];
            int realSize = 0;
            for (int i = 0; i < lastPlayListTmps.length; i++) {
                if (lastPlayListTmps[i] != "") {
                    try {
                        temp[i] = Long.parseLong(lastPlayListTmps[i]);
                        realSize++;
                    } catch (Exception e) {
                        KGLog.e(e);
                    }
                }
            }

            long[] result = new long[realSize];
            for (int i = 0; i < realSize; i++) {
                result[i] = temp[i];
            }
            return result;
        }
        return null;
    }

    public void clearNewAddKgSongs() {
        putString(NEW_ADD_KGSONG_LIST, " ");
    }

    //改版以来首先应用的标志
    private static final String IS_PLAY_FIRST_SONG = "is_first_play_song";

    public void setFirstPlaySong(boolean bFirst) {
        putBoolean(IS_PLAY_FIRST_SONG, bFirst);
    }

    // 是否已经点击过播放页面的列表按钮(播放页面)
    private static final String IS_PLAYING_BAR_BG_CLICKED = "is_playing_bar_bg_clicked";

    public void setPlayingBarBgClicked(boolean flag) {
        putBoolean(IS_PLAYING_BAR_BG_CLICKED, flag);
    }

    // 首页播放音乐引导第一次点击播放页面歌词按钮(播放页面)
    private static final String IS_PlAYBAR_GUIDE_LRC = "is_first_playbar_guide_lrc";

    public void setFirstPlaybarGuideLrc(boolean isFirst) {
        putBoolean(IS_PlAYBAR_GUIDE_LRC, isFirst);
    }


    // 播放页面歌词开关（播放页面）
    private static final String IS_LYRIC_TOGGLE_CLICKED = "is_btn_lyric_toggle_clicked";

    public void setBtnLyricToggleClicked(boolean flag) {
        putBoolean(IS_LYRIC_TOGGLE_CLICKED, flag);
    }

    // 第一次显示歌词播放页面标题栏(播放页面)
    private static final String IS_FIRST_SHOW_FULL_SCREEN_LYRIC = "is_first_show_full_screen_lyric";

    public void setFirstShowFullScreenLyric(boolean isFirst) {
        putBoolean(IS_FIRST_SHOW_FULL_SCREEN_LYRIC, isFirst);
    }

    public boolean isFirstShowFullScreenLyric() {
        return getBoolean(IS_FIRST_SHOW_FULL_SCREEN_LYRIC, true);
    }

    // 第一次显示拆分排序歌词播放界面（播放页面）
    private static final String IS_FIRST_SHOW_MUTI_LINES_LYRIC = "is_first_show_muti_lines_lyric";

    public void setFirstShowMutiLinesLyric(boolean isFirst) {
        putBoolean(IS_FIRST_SHOW_MUTI_LINES_LYRIC, isFirst);
    }

    public boolean isFirstShowMutiLinesLyric() {
        return getBoolean(IS_FIRST_SHOW_MUTI_LINES_LYRIC, true);
    }

    //锁屏专辑图片显示类型
    private static final String SHOW_ALBUM_SCREEN_AVATAR_DEFAULT = "show_album_screen_avatar_dft";
    private static final String SHOW_ALBUM_SCREEN_AVATAR_NONE = "show_album_screen_avatar_n";
    private static final String SHOW_ALBUM_SCREEN_AVATAR_FLAG = "show_album_screen_avatar_flag";

    public PlayerAvatarHelper.AvatarMode getAlbumScreenAvatarDefault() {
        return PlayerAvatarHelper.toAvatarMode(getInt(SHOW_ALBUM_SCREEN_AVATAR_DEFAULT,
                PlayerAvatarHelper.AvatarMode.Album.ordinal()));
    }

    public void updateAlbumScreenAvatarDefault(long systemTime) {
        if (systemTime > 0L && systemTime < 8600L) {
            putInt(SHOW_ALBUM_SCREEN_AVATAR_DEFAULT,
                    getInt(SHOW_ALBUM_SCREEN_AVATAR_NONE, PlayerAvatarHelper.AvatarMode.Album.ordinal()));
        }
    }

    public void setAlbumScreenAvatarDefault(int value) {
        putInt(SHOW_ALBUM_SCREEN_AVATAR_DEFAULT, value);
    }

    public void setAlbumScreenAvatarDefaultMode(PlayerAvatarHelper.AvatarMode mode) {
        setAlbumScreenAvatarDefault(mode.ordinal());
    }

    public void setAlbumScreenAvatarFlag(PlayerAvatarHelper.AvatarMode mode) {
        putInt(SHOW_ALBUM_SCREEN_AVATAR_FLAG, mode.ordinal());
    }

    public PlayerAvatarHelper.AvatarMode getAlbumScreenAvatarFlag() {
        return PlayerAvatarHelper.toAvatarMode(getInt(SHOW_ALBUM_SCREEN_AVATAR_FLAG,
                PlayerAvatarHelper.AvatarMode.Album.ordinal()));
    }

    // The player page's avatar mode, and the one it had before the menu turned the avatar off.
    private static final String PLAYER_AVATAR_MODE = "player_avatar_mode";
    private static final String PLAYER_LAST_AVATAR_MODE = "player_last_avatar_mode";

    /** Keeps the player page's avatar mode and puts the page in it. */
    public void setAvatarMode(PlayerAvatarEnums.AvatarMode mode) {
        putInt(PLAYER_AVATAR_MODE, mode.ordinal());
        PlayerCachePool.setMode(mode);
    }

    public void setLastAvatarMode(PlayerAvatarEnums.AvatarMode mode) {
        putInt(PLAYER_LAST_AVATAR_MODE, mode.ordinal());
    }

    /** The mode to restore when the avatar is turned on again; the full-screen picture when none was kept. */
    public PlayerAvatarEnums.AvatarMode getLastAvatarMode() {
        int value = getInt(PLAYER_LAST_AVATAR_MODE, PlayerAvatarEnums.AvatarMode.FullScreen.ordinal());
        PlayerAvatarEnums.AvatarMode[] modes = PlayerAvatarEnums.AvatarMode.values();
        PlayerAvatarEnums.AvatarMode mode = value >= 0 && value < modes.length ? modes[value] : PlayerAvatarEnums.AvatarMode.FullScreen;
        return mode == PlayerAvatarEnums.AvatarMode.None ? PlayerAvatarEnums.AvatarMode.FullScreen : mode;
    }

    /** The lyric language the lyric views show: the player's lyric type (original, translation, transliteration). */
    public LyricMultiType getLyricLanguage() {
        return getPlayerLyricMultiType();
    }

    private final static String HAS_MANUAL_SWITCH_2G_PLAY_QUALITY = "has_manual_switch_2g_play_quality";

    /**
     * 标记用户是否手动改过播放音质
     */
    public boolean setHasManualSwitch2gPlayQuality(boolean flag) {
        return putBoolean(HAS_MANUAL_SWITCH_2G_PLAY_QUALITY, flag);
    }

    /**
     * 判断用户是否手动改过播放音质
     */
    public boolean hasManualSwitch2gPlayQuality() {
        return getBoolean(HAS_MANUAL_SWITCH_2G_PLAY_QUALITY, false);
    }

    // 已经给该用户设置wifi或2g/3g音质

    /**
     * 该用户是否已设置过流量音质
     */
    public boolean hasSetPlay2gQualityWithUserId() {
        return getBoolean("has_set_play_2g_quality_with_user_id", false);
    }

    public void markSetPlay2gQualityWithUserId() {
        putBoolean("has_set_play_2g_quality_with_user_id", true);
    }

    /**
     * 该用户是否已设置过wifi音质
     */
    public boolean hasSetPlayWifiQualityWithUserId() {
        return getBoolean("has_set_play_wifi_quality_with_user_id", false);
    }

    public void markSetPlayWifiQualityWithUserId() {
        putBoolean("has_set_play_wifi_quality_with_user_id", true);
    }

    /**
     * 设置当前用户的流量音质，并标记该用户已设置过
     */
    public boolean setPlay2gQualityForUser(int quality) {
        markSetPlay2gQualityWithUserId();
        return putInt(play2gQualityKey(), quality);
    }

    /**
     * 获取音质升级开关下当前用户的流量音质
     */
    public int getPlayQualityByUpgradeSwitch() {
        int upgradeQualitySwitch = ConfigManager.getInstance().getInt(AppConfigKeys.PLAY_QUALITY_UPGRADE_SWITCH);
        if (KGLog.DEBUG)
            KGLog.print("rroe", "upgradeQualitySwitch: " + upgradeQualitySwitch);

        boolean usePlayQualityByUpgradeSwitch = upgradeQualitySwitch == 0
                || upgradeQualitySwitch == 1;

        // 开关无效或用户手动改过音质时，以标准音质为默认值取用户的设置
        if (!usePlayQualityByUpgradeSwitch || hasManualSwitch2gPlayQuality()) {
            return qualityOfUserSetting(AudioQuality.QUALITY_LOW.getValue());
        }
        if (ConfigManager.getInstance().getInt(AppConfigKeys.PLAY_QUALITY_STANDARD_SWITCH) != 1) {
            return qualityOfUserSetting(AudioQuality.QUALITY_HIGH.getValue());
        }
        // 开关为1时取高音质，为0时取标准音质
        boolean useHighQuality = upgradeQualitySwitch == 1;
        if (!hasSetPlay2gQualityWithUserId()) {
            setPlay2gQualityForUser(getInt("play_2g_quality",
                    (useHighQuality ? AudioQuality.QUALITY_HIGH : AudioQuality.QUALITY_LOW).getValue()));
        }
        int quality = getInt(play2gQualityKey(),
                (useHighQuality ? AudioQuality.QUALITY_HIGH : AudioQuality.QUALITY_LOW).getValue());
        if (useHighQuality) {
            if (quality == AudioQuality.QUALITY_LOW.getValue()) {
                quality = AudioQuality.QUALITY_HIGH.getValue();
            }
        } else if (quality == AudioQuality.QUALITY_HIGH.getValue()) {
            quality = AudioQuality.QUALITY_LOW.getValue();
        }
        return quality;
    }

    // 用户设置 + config
    private int qualityOfUserSetting(int defaultQuality) {
        if (!hasSetPlay2gQualityWithUserId()) {
            setPlay2gQualityForUser(getInt("play_2g_quality", defaultQuality));
        }
        int quality = getInt(play2gQualityKey(), defaultQuality);
        if (quality == AudioQuality.QUALITY_LOW.getValue()
                && ConfigManager.getInstance().getInt(AppConfigKeys.PLAY_QUALITY_STANDARD_SWITCH) != 1) {
            setPlay2gQualityForUser(AudioQuality.QUALITY_HIGH.getValue());
            quality = AudioQuality.QUALITY_HIGH.getValue();
        }
        return quality;
    }

    public boolean setPlay3gQuality(int quality) {
        return putInt("play_3g_quality", quality);
    }

    public int getPlayQuality() {
        return getPlayQualityByUpgradeSwitch();
    }

    public boolean setPlayWifiQuality(int quality) {
        markSetPlayWifiQualityWithUserId();
        return putInt(playWifiQualityKey(), quality);
    }

    public int getPlayWifiQuality() {
        if (!hasSetPlayWifiQualityWithUserId()) {
            setPlayWifiQuality(getInt("play_wifi_quality", AudioQuality.QUALITY_HIGH.getValue()));
        }
        return getInt(playWifiQualityKey(), AudioQuality.QUALITY_HIGH.getValue());
    }

    /**
     * 设置下载歌曲音质
     */
    public boolean setAutoDownloadWifiQuality(int quality) {
        return putInt(autoDownloadWifiQualityKey(), quality);
    }

    /**
     * 获取下载歌曲音质
     */
    public int getAutoDownloadWifiQuality() {
        return getInt(autoDownloadWifiQualityKey(), AudioQuality.QUALITY_HIGH.getValue());
    }

    private String autoDownloadWifiQualityKey() {
        return EnvironmentHelper.getUserId() + "-" + "autodownload_wifi_quality";
    }

    public String play2gQualityKey() {
        return EnvironmentHelper.getUserId() + "-play_2g_quality";
    }

    public String playWifiQualityKey() {
        return EnvironmentHelper.getUserId() + "-play_wifi_quality";
    }

    private final static String DEFINEMINE_SETTING = "definemine_setting";

    public String getDefineMineSetting() {
        return getString(EnvironmentHelper.getUserId() + "-" + DEFINEMINE_SETTING, null);
    }

    public void setDefineMineSetting(String json) {
        putString(EnvironmentHelper.getUserId() + "-" + DEFINEMINE_SETTING, json);
    }

    private final static String HAS_LONG_CLICK_SHARE_LYRIC = "has_long_click_share_lyric";//长按分享设置弹窗

    public void markLongClickShareLyric() {
        putBoolean(HAS_LONG_CLICK_SHARE_LYRIC, true);
    }

    private static final String PLAY_MODE_FULLSCREEN_TIME = "play_mode_fullscreen_time";
    private static final String PLAY_MODE_TWOLINES_TIME = "play_mode_twolines_time";
    private static final String PLAY_MODE_MULTILINES_TIME = "play_mode_multilines_time";

    /**
     * 获取歌词播放界面停留时间
     *
     * @param mode 歌词播放详情 是否分屏(1) 全屏(0) 上下(2)
     */
    public long getPlayModeTime(int mode) {
        if (mode == 2) {
            return getLong(PLAY_MODE_TWOLINES_TIME, 0L);
        }
        if (mode == 1) {
            return getLong(PLAY_MODE_MULTILINES_TIME, 0L);
        } else {
            return getLong(PLAY_MODE_FULLSCREEN_TIME, 0L);
        }
    }

    /**
     * 设置歌词播放界面停留时间
     *
     * @param mode 歌词播放详情 是否分屏(1) 全屏(0) 上下(2)
     */
    public boolean setPlayModeTime(int mode, long time) {
        if (mode == 2) {
            return putLong(PLAY_MODE_TWOLINES_TIME, time);
        }
        if (mode == 1) {
            return putLong(PLAY_MODE_MULTILINES_TIME, time);
        } else {
            return putLong(PLAY_MODE_FULLSCREEN_TIME, time);
        }
    }

    /**
     * 增加歌词播放界面停留时间
     *
     * @param mode 歌词播放详情 是否分屏(1) 全屏(0) 上下(2)
     */
    public boolean addPlayModeTime(int mode, long time) {
        if (mode == 2) {
            return putLong(PLAY_MODE_TWOLINES_TIME, getLong(PLAY_MODE_TWOLINES_TIME, 0L) + time);
        }
        if (mode == 1) {
            return putLong(PLAY_MODE_MULTILINES_TIME, getLong(PLAY_MODE_MULTILINES_TIME, 0L) + time);
        } else {
            return putLong(PLAY_MODE_FULLSCREEN_TIME, getLong(PLAY_MODE_FULLSCREEN_TIME, 0L) + time);
        }
    }

    private static final String PLAY_MODE_FULLSCREEN_FREQUENCY = "play_mode_fullscreen_frequency";
    private static final String PLAY_MODE_TWOLINES_FREQUENCY = "play_mode_twolines_frequency";
    private static final String PLAY_MODE_MULTILINES_FREQUENCY = "play_mode_multilines_frequency";

    /**
     * 获取歌词播放界面进入次数
     *
     * @param mode 歌词播放详情 是否分屏(1) 全屏(0) 上下(2)
     */
    public int getPlayModeFrequency(int mode) {
        if (mode == 2) {
            return getInt(PLAY_MODE_TWOLINES_FREQUENCY, 0);
        }
        if (mode == 1) {
            return getInt(PLAY_MODE_MULTILINES_FREQUENCY, 0);
        } else {
            return getInt(PLAY_MODE_FULLSCREEN_FREQUENCY, 0);
        }
    }

    /**
     * 设置歌词播放界面进入次数
     *
     * @param mode 歌词播放详情 是否分屏(1) 全屏(0) 上下(2)
     */
    public boolean setPlayModeFrequency(int mode, int frequency) {
        if (mode == 2) {
            return putInt(PLAY_MODE_TWOLINES_FREQUENCY, frequency);
        }
        if (mode == 1) {
            return putInt(PLAY_MODE_MULTILINES_FREQUENCY, frequency);
        } else {
            return putInt(PLAY_MODE_FULLSCREEN_FREQUENCY, frequency);
        }
    }

    /**
     * 歌词播放界面进入次数自增
     *
     * @param mode 歌词播放详情 是否分屏(1) 全屏(0) 上下(2)
     */
    public boolean incrementPlayModeFrequency(int mode) {

        if (mode == 2) {
            return putInt(PLAY_MODE_TWOLINES_FREQUENCY, getInt(PLAY_MODE_TWOLINES_FREQUENCY, 0) + 1);
        }
        if (mode == 1) {
            return putInt(PLAY_MODE_MULTILINES_FREQUENCY, getInt(PLAY_MODE_MULTILINES_FREQUENCY, 0) + 1);
        } else {
            return putInt(PLAY_MODE_FULLSCREEN_FREQUENCY, getInt(PLAY_MODE_FULLSCREEN_FREQUENCY, 0) + 1);
        }

    }

    /**
     * 是否关闭了 一键匹配弹窗
     */
    private static final String IS_ONE_KEY_MATCH_CLOSE_CLICKED = "is_one_key_match_close_clicked";

    public boolean setOneKeyMatchCloseClicked(boolean closeClicked) {
        return putBoolean(IS_ONE_KEY_MATCH_CLOSE_CLICKED, closeClicked);
    }

    private static final String IS_OPEN_ONE_KEY_INCREASE_VOLUMN = "is_open_onekeyincrease_volumn";

    /**
     * 是否开启 一键加强
     */
    public boolean isOneKeyIncreaseVolumnOpen() {
        return getBoolean(IS_OPEN_ONE_KEY_INCREASE_VOLUMN, false);
    }

    public boolean setOneKeyIncreaseVolumnOpen(boolean isOpen) {
        return putBoolean(IS_OPEN_ONE_KEY_INCREASE_VOLUMN, isOpen);
    }

    private static final String OPEN_ONE_KEY_INCREASE_VOLUMN_TIMESTAMP = "open_onekeyincrease_volumn_timestamp";

    /**
     * 最后一次开启 一键加强 时间戳，记录当前时间
     */
    public void saveOneKeyIncreaseVolumnTimestamp(long timestamp) {
        putLong(OPEN_ONE_KEY_INCREASE_VOLUMN_TIMESTAMP, System.currentTimeMillis());
    }

    public long getOneKeyIncreaseVolumnTimestamp() {
        return getLong(OPEN_ONE_KEY_INCREASE_VOLUMN_TIMESTAMP, Long.MIN_VALUE);
    }

    private static final String IS_SHOW_ONE_KEY_INCREASE_VOLUMN_DIALOG = "is_show_onekeyincrease_volumn_dialog";


    /**
     * 一键加强关闭确认弹窗
     */
    public boolean isShowOneKeyIncreaseVolumnDialog() {
        return getBoolean(IS_SHOW_ONE_KEY_INCREASE_VOLUMN_DIALOG, true);
    }

    public boolean setShowOneKeyIncreaseVolumnDialog(boolean show) {
        return putBoolean(IS_SHOW_ONE_KEY_INCREASE_VOLUMN_DIALOG, show);
    }

    private static final String FIXED_SONGS_ARTIST_NAME = "fixed_songs_artist_name";

    public boolean isFixedSongsArtistName() {
        return getBoolean(FIXED_SONGS_ARTIST_NAME, false);
    }

    public boolean setFixedSongsArtistName(boolean fixed) {
        return putBoolean(FIXED_SONGS_ARTIST_NAME, fixed);
    }


    private static final String IS_SHOW_SET_SKIN_SUCCESS_TIP_DIALOG = "is_show_set_skin_success_tip_dialog";
    private static final String IS_SHOW_PLAYER_MENU_SET_ALARM_NEW_FALG = "show_player_menu_set_alarm_new_flag";
    private static final String IS_SHOW_PLAYER_MENU_SET_SKIN_NEW_FALG = "show_player_menu_set_skin_new_flag";

    public boolean isShowPlayerMenuSetSkinNewFlag() {
        return getBoolean(IS_SHOW_PLAYER_MENU_SET_SKIN_NEW_FALG, false);
    }

    public boolean isShowPlayerMenuSetAlarmNewFlag() {
        return getBoolean(IS_SHOW_PLAYER_MENU_SET_ALARM_NEW_FALG, true);
    }

    public boolean setShowPlayerMenuSetAlarmNewFlag(boolean isShow) {
        return putBoolean(IS_SHOW_PLAYER_MENU_SET_ALARM_NEW_FALG, isShow);
    }

    public boolean isKgShortVideoLyricNeedShowTips() {
        return getBoolean("kg_short_video_lyric_need_show_tips", true);
    }

    public boolean dismissKgShortVideoLyricTips() {
        return putBoolean("kg_short_video_lyric_need_show_tips", false);
    }

    public boolean isShowSetSkinSuccessTipDialog() {
        return getBoolean(IS_SHOW_SET_SKIN_SUCCESS_TIP_DIALOG, true);
    }

    public boolean setShowSetSkinSuccessTipDialog(boolean show) {
        return putBoolean(IS_SHOW_SET_SKIN_SUCCESS_TIP_DIALOG, show);
    }

    //音乐云上传后提示
    private static final String KEYS_MUSICCLOUD_UPLOADING = "keys_musiccloud_uploading_tips";

    public void setMusicCloudUploadingTips(boolean uploading) {
        putBoolean(KEYS_MUSICCLOUD_UPLOADING, uploading);
    }

    public boolean isMusicCloudUploadingTips() {
        return getBoolean(KEYS_MUSICCLOUD_UPLOADING, false);
    }

    /**
     * 音乐云上传歌曲时间
     */
    private static final String KEY_SAVE_MUSICCLOUD_UPLOAD_CLICK_TIME = "key_save_musiccloud_upload_click_time";

    public void saveMusicCloudUploadClickTime() {
        putLong(KEY_SAVE_MUSICCLOUD_UPLOAD_CLICK_TIME, System.currentTimeMillis());
    }

    public long getMusicCloudUploadClickTime() {
        return getLong(KEY_SAVE_MUSICCLOUD_UPLOAD_CLICK_TIME, 0L);
    }

    /**
     * 下载管理中音乐云上传歌曲时间
     */
    private static final String KEY_SAVE_MUSICCLOUD_UPLOAD_CLICK_TIME_IN_DOWNLOAD_MANAGER = "key_save_musiccloud_upload_click_time_in_download_manager";

    public void saveMusicCloudUploadClickTimeInDownloadManager() {
        putLong(KEY_SAVE_MUSICCLOUD_UPLOAD_CLICK_TIME_IN_DOWNLOAD_MANAGER, System.currentTimeMillis());
    }

    public long getMusicCloudUploadClickTimeInDownloadManager() {
        return getLong(KEY_SAVE_MUSICCLOUD_UPLOAD_CLICK_TIME_IN_DOWNLOAD_MANAGER, 0L);
    }

    /**
     * 音乐云小标签提示
     */
    private static final String KEY_MUSICCLOUD_BACKUP_BAR_HAS_VISIBLE_IN_DOWNLOAD_MANAGER = "key_musiccloud_backup_bar_has_visible_in_download_manager";

    public void setMusicCloudBackupBarVisibleInDownloadManager(boolean visibleInDownloadManager) {
        putBoolean(KEY_MUSICCLOUD_BACKUP_BAR_HAS_VISIBLE_IN_DOWNLOAD_MANAGER, visibleInDownloadManager);
    }

    public boolean isMusicCloudBackupBarVisibleInDownloadManager() {
        return getBoolean(KEY_MUSICCLOUD_BACKUP_BAR_HAS_VISIBLE_IN_DOWNLOAD_MANAGER, false);
    }

    private static final String UNC_SHOW_FIRST_START_DLG = "unc_show_first_start_dialog";

    public boolean isUncShowFirstStartDialog() {
        return getBoolean(UNC_SHOW_FIRST_START_DLG, false);
    }

    public void setUncShowFirstStartDialog(boolean show) {
        putBoolean(UNC_SHOW_FIRST_START_DLG, show);
    }

    private static final String UNC_SHOW_TRY_CANCEL_DLG = "unc_show_try_cancel_dialog";

    public boolean isUncShowTryCancelDialog() {
        return getBoolean(UNC_SHOW_TRY_CANCEL_DLG, false);
    }

    public void setUncShowTryCancelDialog(boolean show) {
        putBoolean(UNC_SHOW_TRY_CANCEL_DLG, show);
    }

    private static final String PLAYER_WORD_LYRIC_MAKER_GUIDE = "player_word_lyric_maker_guide";

    public boolean isPlayerWordLyricMakerGuide() {
        return getBoolean(PLAYER_WORD_LYRIC_MAKER_GUIDE, true);
    }

    private static final String SHOW_GOOGLE_PLAY_COMMENT = "show_goole_play_comment";

    public void setGooglePlayComment(boolean show) {
        putBoolean(SHOW_GOOGLE_PLAY_COMMENT, show);
    }

    public boolean isGooglePlayComment() {
        return getBoolean(SHOW_GOOGLE_PLAY_COMMENT, false);
    }


    private static final String SINGER_PHOTO_GUIDE = "singer_photo_guide";

    public boolean isSingerPhotoGuide() {
        return getBoolean(SINGER_PHOTO_GUIDE, true);
    }

    private static final String KEY_SHOW_FM_BAR = "showfmbar";

    public boolean isFmBarShown() {
        return getInstance().getBoolean(KEY_SHOW_FM_BAR, false);
    }

    public void setFmBarShown(boolean bool) {
        getInstance().putBoolean(KEY_SHOW_FM_BAR, bool);
    }

    private static final String SHOW_VIP_SPEED_DOWNLOAD_OFF_DIALOG = "show_vip_speed_download_off_dialog";

    public void setShowVipSpeedDownloadOffDialog(boolean show) {
        putBoolean(SHOW_VIP_SPEED_DOWNLOAD_OFF_DIALOG, show);
    }

    private static final String SHOW_USER_INFO_GUIDE = "show_user_info_guide";
    public void setShowUserInfoGuide(boolean showGuide) {
        getInstance().putBoolean(SHOW_USER_INFO_GUIDE, showGuide);
    }

    public boolean isShowUserInfoGuide() {
        return getInstance().getBoolean(SHOW_USER_INFO_GUIDE, false);
    }

    private static final String VOLUME_SAVED_SIZE = "VOLUME_SAVED_SIZE";
    public int getVolumeSavedSize() {
        return getInt(VOLUME_SAVED_SIZE,0);
    }

    public void setVolumeSavedSize(int size) {
         putInt(VOLUME_SAVED_SIZE,size);
    }

    private static final String LAST_UPDATE_MV_QUALITY = "last_update_mv_quality";
    /**
     * 记录上次的mv音质id
     */
    public void setLastUpdateMvQuality(int quality) {
        putInt(LAST_UPDATE_MV_QUALITY, quality);
    }

    public int getLastUpdateMvQuality() {
        return getInt(LAST_UPDATE_MV_QUALITY, -1);
    }

    private static final String UGC_UPLOAD_FIRST_TIP = "ugc_upload_first_tip";
    /**
     * 记录ugc上传首次提示的时间
     */
    public void setUgcUploadFirstTip(long currentTime) {
        putLong(UGC_UPLOAD_FIRST_TIP,currentTime);
    }

    public long getUgcUploadFirstTip () {
        return getLong(UGC_UPLOAD_FIRST_TIP,0L);
    }

    /**
     * mv播放后台设置
     */
    private static final String MV_PLAY_BACKEND = "mv_play_backend";

    public void setMvPlayBackend(boolean enable) {
        putBoolean(MV_PLAY_BACKEND,enable);
    }

    public boolean isMvPlayBackend() {
        return getBoolean(MV_PLAY_BACKEND, false);
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    /**
     * MV 推荐列表是否展示
     */
    private static final String MV_RECOMMAND_LIST_STATE = "mv_recommand_list_state";

    public boolean isMvRecommandListShown() {
        return getBoolean(MV_RECOMMAND_LIST_STATE, true);
    }

    public void setMvRecommandListState(boolean open) {
        putBoolean(MV_RECOMMAND_LIST_STATE, open);
    }


    private static final String LAST_UPDATE_PRIVILEGE_TIME = "last_update_privilege_time";

    public long getLastUpdatePrivilegeTime() {
        return getLong(LAST_UPDATE_PRIVILEGE_TIME + EnvironmentHelper.getUserId(), 0L);
    }

    public void setLastUpdatePrivilegeTime(long lastTime) {
        putLong(LAST_UPDATE_PRIVILEGE_TIME + EnvironmentHelper.getUserId(), lastTime);
    }


    private static final String IS_SHOW_DOWNLOAD_GUIDE = "is_show_download_guide";

    public void setDownloadGuideState(int state) {
        putInt(IS_SHOW_DOWNLOAD_GUIDE, state);
    }

    private static final String WHICH = "which_";

    /**
     * 已经是否已经点击过某条动态item
     */
    public void setWhichValue(String script) {
        AppSettings.getInstance().putString(WHICH, script);
    }

    public String getWhichValue() {
        return AppSettings.getInstance().getString(WHICH, "");
    }

    /**
     * 歌单下的歌曲更新了
     */
    private static final String PLAYLIST_SONG_HAS_UPDATE = "playlist_song_has_update";

    public boolean isPlaylistSongHasUpdate() {
        return AppSettings.getInstance().getBoolean(PLAYLIST_SONG_HAS_UPDATE, false);
    }

    public void setPlaylistSongHasUpdate(boolean ret) {
        AppSettings.getInstance().putBoolean(PLAYLIST_SONG_HAS_UPDATE, ret);
    }

    public boolean isPlaylistSongUpdateKeyPresent() {
        return AppSettings.getInstance().contains(PLAYLIST_SONG_HAS_UPDATE);
    }

    public boolean isWhichPairRecorded(String van, String pool) {
        String key = WHICH + van + "_" + pool;
        return AppSettings.getInstance().contains(key);
    }

    public void markWhichPair(String van, String pool) {
        String key = WHICH + van + "_" + pool;
        AppSettings.getInstance().putBoolean(key, true);

    }

    public void clearWhichPair(String van, String pool) {
        String key = WHICH + van + "_" + pool;
        AppSettings.getInstance().remove(key);
    }

    public boolean isWhichSongRecorded(long signal) {
        String key = WHICH + "song_" + signal;
        return AppSettings.getInstance().contains(key);
    }

    public void markWhichSong(long signal) {
        String key = WHICH + "song_" + signal;
        AppSettings.getInstance().putBoolean(key, true);
    }

    private static final String DISCOVERY_BOTTOM_AD_CLOSE_TIME = "discovery_bottom_ad_close_time";

    public long getDiscoveryBottomAdCloseTime() {
        return getLong(DISCOVERY_BOTTOM_AD_CLOSE_TIME, 0L);
    }


    private static final String DOWNLOAD_HISTROY_FIRST_UPLOAD = "download_histroy_first_upload";

    public void setDownloadHistroyFirstUpload(boolean firstUpload) {
        putBoolean(DOWNLOAD_HISTROY_FIRST_UPLOAD, firstUpload);
    }

    public boolean isDownloadHistroyFirstUpload() {
        return getBoolean(DOWNLOAD_HISTROY_FIRST_UPLOAD, true);
    }


    private final static String ACTION_TRACK_ERROR_MIXID = "KEY_TRACK_ERROR_MIXID";

    public void setTrackErrorMixId(String errorMixId) {
        putString(ACTION_TRACK_ERROR_MIXID, errorMixId);
    }

    public String getTrackErrorMixId() {
        return getString(ACTION_TRACK_ERROR_MIXID, "");
    }

    private static final String ACTION_AUDIO_IDENTIFY_SHOW_PLAYER_FRAGMENT = "ACTION_AUDIO_IDENTIFY_SHOW_PLAYER_FRAGMENT";

    public void setAudioIdentifyShowPlayerFragment(boolean b) {
        getInstance().putBoolean(ACTION_AUDIO_IDENTIFY_SHOW_PLAYER_FRAGMENT, b);
    }

    public boolean isAudioIdentifyShowPlayerFragment() {
        return getInstance().getBoolean(ACTION_AUDIO_IDENTIFY_SHOW_PLAYER_FRAGMENT, false);
    }

    private static final String KEY_SEND_MUSICALARM_STATISTICS_DATE = "send_music_alarm_statistics_date";

    public void setSendMusicAlarmStatisticsDate(String date) {
        putString(KEY_SEND_MUSICALARM_STATISTICS_DATE, date);
    }

    public String getSendMusicAlarmStatisticsDate() {
        return getString(KEY_SEND_MUSICALARM_STATISTICS_DATE, "2015-06-09");
    }


    private static final String SHOW_VIP_BAR_TIME = "show_vip_bar_time";

    public long getShowVipBarTime() {
        long dayDate = getLong(SHOW_VIP_BAR_TIME, 0L);
        return dayDate;
    }

    private static final String KG_RUN_HAS_READ_GUIDANCE = "kg_run_has_read_guidance";

    public void setKgRunHasReadGuidance(boolean b) {
        putBoolean(KG_RUN_HAS_READ_GUIDANCE, b);
    }

    public void setKgRunRunnerInRoom(boolean b) {
        putBoolean("kg_run_runner_in_room", b);
    }

    public boolean isKgRunRunnerInRoom() {
        return getBoolean("kg_run_runner_in_room", false);
    }

    public boolean isKgRunHasReadGuidance() {
        return getBoolean(KG_RUN_HAS_READ_GUIDANCE, false);
    }

    private static final String TIPS_RUNNING_RADIO_NEW = "tips_running_radio_new";

    public void setTipsRunningRadioNew(boolean b) {
        putBoolean(TIPS_RUNNING_RADIO_NEW, b);
    }

    private static final String IS_COVER = "is_cover";

    public void setCover(boolean is) {
        putBoolean(IS_COVER, is);
    }

    public boolean isCover() {
        return getBoolean(IS_COVER, false);
    }

    private static final String USER_IS_STAR = "user_is_star";

    /**
     * 是否为明星, 1为明星，0为普通用户
     */
    public void setUserIsStar(int isStar) {
        putInt(USER_IS_STAR, isStar);
    }

    public boolean isUserStar() {
        return getInt(USER_IS_STAR, 0) == 1;
    }

    private static final String KEY_ALBUM_FEE_BANNER_SHOW = "is_album_fee_banner_show";

    public void setAlbumFeeBannerShow(boolean isShow) {
        putBoolean(KEY_ALBUM_FEE_BANNER_SHOW, isShow);
    }

    public boolean isAlbumFeeBannerShow() {
        return getBoolean(KEY_ALBUM_FEE_BANNER_SHOW, true);
    }

    /** new ugc 成为主播 **/

    private static final String KEY_UGC_FIRST_UPLOAD = "ugc_frist_upload";

    public void setUgcFristUpload (boolean isFrist) {
        putBoolean(KEY_UGC_FIRST_UPLOAD,isFrist);
    }

    public boolean isUgcFristUpload () {
        return getBoolean(KEY_UGC_FIRST_UPLOAD,true);
    }

    /**是否show版权开关 **/
    private static final String KEY_IS_ENABLE_UGC_UPLOAD_COPYRIGHT = "is_enable_ugc_upload_copyright";

    public void setEnableUgcUploadCopyright(boolean isEnable) {
        putBoolean(KEY_IS_ENABLE_UGC_UPLOAD_COPYRIGHT, isEnable);
    }

    public boolean isEnableUgcUploadCopyright() {
        return getBoolean(KEY_IS_ENABLE_UGC_UPLOAD_COPYRIGHT, false);
    }

    private final static String LAST_LOCALMUSIC_NUM = "last_localmusic_num";

    public void setLastLocalMusicNum(int number) {
        putInt(LAST_LOCALMUSIC_NUM, number);
    }

    private final static String CURRENT_LOCALAUDIO_SIZE = "current_localaudio_size";

    public void setCurrentLocalAudioSize(int number) {
        putInt(CURRENT_LOCALAUDIO_SIZE, number);
    }

    /**
     * 本地音乐中，不存在的歌曲数量
     */
    private final static String LAST_FILE_ISNOTEXIT_SONG_NUM = "last_file_isnotexit_song_num";

    public void setLastFileIsNotExistSongNum(int number) {
        putInt(LAST_FILE_ISNOTEXIT_SONG_NUM, number);
    }

    /**
     * 按uid保存用户身份信息的上传记录
     */
    public void setUserIdentityUploaded(long uid, long dailyCt) {
        putLong(String.format("%s%d", "user_identity_uploaded_uid_", uid), dailyCt);
    }

    public long getUserIdentityUploaded(long uid) {
        return getLong(String.format("%s%d", "user_identity_uploaded_uid_", uid), -1L);
    }

    private final static String DOWNLOAD_APK_PATH = "download_apk_path";
    private final static String DOWNLOAD_APK_SIZE = "download_apk_size";
    public void setDownloadApkPath(String key, String downloadPath) {
        putString(DOWNLOAD_APK_PATH + key, downloadPath);
    }

    public String getDownloadApkPath(String key) {
        return getString(DOWNLOAD_APK_PATH + key, null);
    }


    public void setDownloadApkSize(String key, long length) {
        putLong(DOWNLOAD_APK_SIZE + key, length);
    }

    public long getDownloadApkSize(String key) {
        return getLong(DOWNLOAD_APK_SIZE + key, 0L);
    }

    /**
     * 是否展示过音效引导
     */
    private static final String KEY_IS_SHOW_VIPER_EQ_FIRST = "is_show_viper_eq_first";

    /**
     * 设置展示过音效引导
     */
    public void setShowViperEqFirst(boolean isFirst) {
        putBoolean(KEY_IS_SHOW_VIPER_EQ_FIRST, isFirst);
    }

    /**
     * 是否展示过音效引导
     */
    public boolean isShowViperEqFirst() {
        return getBoolean(KEY_IS_SHOW_VIPER_EQ_FIRST, true);
    }

    /**
     * 设置是否展示过司机模式引导
     */
    private static final String KEY_IS_SHOW_DRIVE_MODE_FIRST = "is_show_drive_mode_first";
    public boolean setShowDriveModeFirst(boolean isFirst) {
        return putBoolean(KEY_IS_SHOW_DRIVE_MODE_FIRST, isFirst);
    }

    /**
     * 设置显示红点
     */
    private static final String KEY_EQ_RED_HOT = "eq_red_hot";
    public void setEqRedHot(int show) {
        putInt(KEY_EQ_RED_HOT, show);
    }

    /**
     * 是否显示红点
     */
    public int getEqRedHot(int deafault) {
        return getInt(KEY_EQ_RED_HOT, deafault);
    }

    /**
     * 设置Eq tips显示
     */
    private static final String KEY_EQ_tips_show = "eq_tips_show";
    public void setEqTipsShow(int show) {
        putInt(KEY_EQ_tips_show, show);
    }

    /**
     * 是否Eq Tips显示
     */
    public int getEqTipsShow(int deafault) {
        return getInt(KEY_EQ_tips_show, deafault);
    }

    /**
     * 设置新手页红点
     */
    private static final String KEY_EQ_NEWBIE_RED_HOT = "eq_newbie_red_hot";
    public void setEqNewbieRedHot(int show) {
        putInt(KEY_EQ_NEWBIE_RED_HOT, show);
    }

    /**
     * 是否显示新手页红点
     */
    public int getEqNewbieRedHot(int deafault) {
        return getInt(KEY_EQ_NEWBIE_RED_HOT, deafault);
    }

    /**
     * 是否操作过了音效
     */
    private static final String KEY_IS_OPRATE_VIPER_EQ = "is_oprate_viper_eq";

    public void setOprateViperEq(boolean oprate) {
        putBoolean(KEY_IS_OPRATE_VIPER_EQ, oprate);
    }

    public boolean isOprateViperEq() {
        return getBoolean(KEY_IS_OPRATE_VIPER_EQ, false);
    }

    /**
     * 搜索推荐数据缓存时间
     */
    private static final String KEY_SEARCH_RECOMMEND_DATA_CACHE_TIME = "search_recommend_data_cache_time_new";

    public long getSearchRecommendDataCacheTime() {
        return getLong(KEY_SEARCH_RECOMMEND_DATA_CACHE_TIME, 0L);
    }

    public void setSearchRecommendDataCacheTime(long time) {
        putLong(KEY_SEARCH_RECOMMEND_DATA_CACHE_TIME, time);
    }

    private static final String KEY_LAST_PLAYABLE_GUIDE_SHOWED = "last_playable_guide_showed";

    public void setLastPlayableGuideShowed(boolean isShowed) {
        putBoolean(KEY_LAST_PLAYABLE_GUIDE_SHOWED, isShowed);
    }

    public boolean isLastPlayableGuideShowed() {
        return getBoolean(KEY_LAST_PLAYABLE_GUIDE_SHOWED,false);
    }

    private static final String KEY_KG_PRE_PLAYER_MODE = "kg_pre_player_mode";

    public int getKgPrePlayerMode() {
        return getInt(KEY_KG_PRE_PLAYER_MODE, -1);
    }

    public void setKgPrePlayerMode(int mode) {
        putInt(KEY_KG_PRE_PLAYER_MODE, mode);
    }

    private static final String KEY_LAST_CLEAR_FEE_DATA_TIME = "last_clear_fee_data_time";
    public long getLastClearFeeDataTime() {
        return getLong(KEY_LAST_CLEAR_FEE_DATA_TIME, 0L);
    }

    public void setLastClearFeeDataTime(long time) {
        putLong(KEY_LAST_CLEAR_FEE_DATA_TIME, time);
    }

    /**
     * 修改旧版的系统评论消息到新系统中
     */
    private static final String IS_UPDATE_OLD_COMMENTS_MSG = "has_update_old_comments_msg_in_db";

    public void markOldCommentsMsgUpdatedInDb() {
        putBoolean(IS_UPDATE_OLD_COMMENTS_MSG, true);
    }

    public boolean hasUpdatedOldCommentsMsgInDb() {
        return getBoolean(IS_UPDATE_OLD_COMMENTS_MSG, false);
    }

    private final static String KEY_DATA_COLLECT_SAVE_LIVE_POINT = "DATA_COLLECT_SAVE_LIVE_POINT";

    /**
     * 激活数据上传上一时间点
     */
    public void setDataCollectSaveLivePoint(long time) {
        putLong(KEY_DATA_COLLECT_SAVE_LIVE_POINT, time);
    }

    public Long getDataCollectSaveLivePoint() {
        return getLong(KEY_DATA_COLLECT_SAVE_LIVE_POINT,0L);
    }

    private final static String KEY_APP_RESUME_POINT_TIME = "DATA_COLLECT_APP_RESUME_POINT_TIME";
    /**
     * 记录APP前后台上报事件点
     */
    public void setDataCollectAppResumePointTime(long time) {
        putLong(KEY_APP_RESUME_POINT_TIME, time);
    }

    private final static String KEY_APP_IS_RESUME= "DATA_COLLECT_APP_IS_RESUME";
    /**
     * app是否在前台
     */
    public void setDataCollectAppIsResume(boolean resumed) {
        putBoolean(KEY_APP_IS_RESUME, resumed);
    }

    public boolean isDataCollectAppResume() {
        return getBoolean(KEY_APP_IS_RESUME,true);
    }

    public Long getDataCollectAppResumePointTime() {
        return getLong(KEY_APP_RESUME_POINT_TIME, 0L);
    }

    private static final String KEY_HICAR_MAIN_CARD_ID = "hicar_main_card_id";
    public void setHicarMainCardId(int id) {
        putInt(KEY_HICAR_MAIN_CARD_ID, id);
    }

    public int getHicarMainCardId() {
        return getInt(KEY_HICAR_MAIN_CARD_ID,-1);
    }

    private static final String KEY_MUSIC_ZONE_FOLLOW_NEW_MSG = "music_zone_follow_has_new_msg_";
    public boolean hasMusicZoneFollowNewMsg(long userId) {
        if (userId == 0) {
            return false;
        }
        return getBoolean(KEY_MUSIC_ZONE_FOLLOW_NEW_MSG + userId, false);
    }

    /**
     * 听友圈关注内容是否存在新消息
     */
    public void setMusicZoneFollowHasNewMsg(long userId, boolean hasNew) {
        putBoolean(KEY_MUSIC_ZONE_FOLLOW_NEW_MSG + userId, hasNew);
    }

    /**
     * 听友圈关注评论是否存在新消息
     */
    private static final String KEY_MUSIC_ZONE_FOLLOW_CMT_NEW_MSG = "music_zone_follow_cmt_new_msg_";

    public void setMusicZoneFollowCmtNewMsg(long userId, boolean hasNew) {
        putBoolean(KEY_MUSIC_ZONE_FOLLOW_CMT_NEW_MSG + userId, hasNew);
    }

    /**
     * 听友圈未读数量
     */
    private static final String KEY_MUSIC_ZONE_UNREAD_COUNT = "music_zone_unread_count";

    public void setMusicZoneUnreadCount(int hasNew) {
        putInt(KEY_MUSIC_ZONE_UNREAD_COUNT, hasNew);
    }

    public int getMusicZoneUnreadCount() {
        return getInt(KEY_MUSIC_ZONE_UNREAD_COUNT, 0);
    }

    /**
     * 标记播放队列保存时是否出错
     */
    private static final String KEY_IS_PLAYQUEUE_COVER = "playqueue_cover";
    public boolean isPlayqueueCover() {
        return getBoolean(KEY_IS_PLAYQUEUE_COVER,false);
    }
    public void setPlayqueueCover(boolean isCover) {
        putBoolean(KEY_IS_PLAYQUEUE_COVER,isCover);
    }

    /**
     * 标记通信数据库是否处理过程中出现错误
     */
    private static final String KEY_IS_MSGDB_COVER = "msg_db_cover";
    public boolean isMsgDbCover() {
        return getBoolean(KEY_IS_MSGDB_COVER,false);
    }
    public void setMsgDbCover(boolean isCover) {
        putBoolean(KEY_IS_MSGDB_COVER,isCover);
    }

    /**
     * 通信数据库出错后的重试次数
     */
    private static final String KEY_MSGDB_COVER_RETRY_TIME = "msg_db_cover_retry_time";
    public void setMsgDbCoverRetryTime(int retryTime) {
        putInt(KEY_MSGDB_COVER_RETRY_TIME,retryTime);
    }

    public int getMsgDbCoverRetryTime() {
        return getInt(KEY_MSGDB_COVER_RETRY_TIME,0);
    }

    /**
     * 播放器界面分享推广是否显示过
     */
    private static final String PLAYER_SHARING_PROMOTION_SHOWED = "PLAYER_SHARING_PROMOTION_SHOWED";

    public boolean isPlayerSharingPromotionShowed() {
        return getBoolean(PLAYER_SHARING_PROMOTION_SHOWED,true);
    }

    public void markPlayerSharingPromotionShowed() {
        putBoolean(PLAYER_SHARING_PROMOTION_SHOWED,true);
    }

    /**
     * 播放器新分享位置提示是否显示过
     */
    private static final String PLAYER_NEW_SHARE_POSITION_GUIDE_SHOWED = "PLAYER_NEW_SHARE_POSITION_GUIDE_SHOWED";

    public boolean isPlayerNewSharePositionGuideShowed() {
        return getBoolean(PLAYER_NEW_SHARE_POSITION_GUIDE_SHOWED,true);
    }

    public void markPlayerNewSharePositionGuideShowed() {
        putBoolean(PLAYER_NEW_SHARE_POSITION_GUIDE_SHOWED,true);
    }

    /**
     * 标记是否分享过歌词
     */
    public void setShareLyricGuided(boolean state) {
        putBoolean("share_lyric_guided",state);
    }

    public boolean isShareLyricGuided() {
        return getBoolean("share_lyric_guided",true);
    }

    /**
     * 保存分享到微信的方式，是会话还是朋友圈
     */
    private static final String KEY_SHARE_TO_WX_TYPE = "key_share_to_wx_type";

    public void setShareToWxType(int wxType) {
        putInt(KEY_SHARE_TO_WX_TYPE, wxType);
    }

    public int getShareToWxType() {
        return getInt(KEY_SHARE_TO_WX_TYPE, 0);
    }

    /**
     * 完成用户资料页是否点击过登录
     */
    private static final String KEY_HAS_CLICK_COMPLETE_USERINFO_ACCOUNT = "has_click_complete_userinfo_account";

    public boolean hasClickedCompleteUserinfoAccount(String account) {
        String accounts = getString(KEY_HAS_CLICK_COMPLETE_USERINFO_ACCOUNT, "");
        if (!TextUtils.isEmpty(accounts)) {
            String[] accountArray = accounts.split(",");
            for (String s : accountArray) {
                if (s != null && s.equals(account)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final String KEY_CAN_SHOW_BIG_FOLLOW_ALL_VIEW = "can_show_big_follow_all_view";

    /**
     * 播放页一键关注可否显示大关注按钮
     */
    public void setCanShowBigFollowAllView(boolean bool) {
        putBoolean(KEY_CAN_SHOW_BIG_FOLLOW_ALL_VIEW, bool);
    }

    public boolean canShowBigFollowAllView() {
        return getBoolean(KEY_CAN_SHOW_BIG_FOLLOW_ALL_VIEW, true);
    }

    private static final String KEY_HAS_TOTAL_MATCH_ALBUM_INFO = "has_total_match_album_info";
    /**
     * 是否全部匹配到专辑信息
     */
    public boolean hasTotalMatchAlbumInfo() {
        return getBoolean(KEY_HAS_TOTAL_MATCH_ALBUM_INFO,false);
    }

    public void setHasTotalMatchAlbumInfo(boolean total) {
        putBoolean(KEY_HAS_TOTAL_MATCH_ALBUM_INFO,total);
    }

    private static final String KEY_MUSIC_ZONE_GET_RECOMMEND_LAST_TIME = "music_zone_get_recommend_last_time";
    /**
     * 听友圈推荐最后请求时间
     */
    public long getMusicZoneGetRecommendLastTime() {
        return getLong(KEY_MUSIC_ZONE_GET_RECOMMEND_LAST_TIME,0L);
    }

    public void markMusicZoneGetRecommendLastTime() {
        putLong(KEY_MUSIC_ZONE_GET_RECOMMEND_LAST_TIME,System.currentTimeMillis());
    }

    private static final String KEY_MUSIC_ZONE_REPORT_SONG_INFO_LAST_TIME = "music_zone_report_song_info_last_time";
    /**
     * 听友圈上报歌曲信息点
     */
    public long getMusicZoneReportSongInfoLastTime() {
        return getLong(KEY_MUSIC_ZONE_REPORT_SONG_INFO_LAST_TIME+ EnvironmentHelper.getUserId(),0L);
    }

    public void markMusicZoneReportSongInfoLastTime() {
        putLong(KEY_MUSIC_ZONE_REPORT_SONG_INFO_LAST_TIME+ EnvironmentHelper.getUserId(),System.currentTimeMillis());
    }

    private static final String KEY_MUSIC_STORY_TIP_REQUEST_LAST_TIME = "music_story_tip_request_last_time";
    /**
     * 音乐故事提示的数据请求时间
     */
    public long getMusicStoryTipRequestLastTime() {
        return getLong(KEY_MUSIC_STORY_TIP_REQUEST_LAST_TIME,0L);
    }

    public void markMusicStoryTipRequestLastTime() {
        putLong(KEY_MUSIC_STORY_TIP_REQUEST_LAST_TIME,System.currentTimeMillis());
    }

    /**
     * 重置歌曲上报点
     */
    public void resetMusicZoneReportSongInfoLastTime() {
        putLong(KEY_MUSIC_ZONE_REPORT_SONG_INFO_LAST_TIME+ EnvironmentHelper.getUserId(),0L);
    }

    private static final String KEY_MUSIC_ZONE_RECOMMEND_SHOW_ANQ_BANNER = "music_zone_recommend_show_anq_banner";

    /**
     * 听友圈推荐页面展示anq引导
     */
    public void setMusicZoneRecommendShowAnqBanner(boolean showBanner) {
        putBoolean(KEY_MUSIC_ZONE_RECOMMEND_SHOW_ANQ_BANNER, showBanner);
    }

    private static final String KEY_MUSIC_ZONE_RECOMMEND_SHOW_LOGIN_BAR = "music_zone_recommend_show_login_bar";
    /**
     * 听友圈推荐顶部未登录提示条展示
     */
    public boolean isMusicZoneRecommendShowLoginBar() {
        return getBoolean(KEY_MUSIC_ZONE_RECOMMEND_SHOW_LOGIN_BAR, true);
    }

    /**
     * 听友圈推荐顶部未登录提示条关闭
     */
    public void hideMusicZoneRecommendLoginBar() {
        putBoolean(KEY_MUSIC_ZONE_RECOMMEND_SHOW_LOGIN_BAR, false);
    }

    public long getUserCenterGetBgTime() {
        return getLong(KEY_USER_CENTER_GET_BG_TIME + EnvironmentHelper.getUserId(), 0L);
    }

    /**
     * 个人中心背景最后请求时间
     */
    private static final String KEY_USER_CENTER_GET_BG_TIME = "user_center_get_bg_time";
    public void setUserCenterGetBgTime(long time) {
        putLong(KEY_USER_CENTER_GET_BG_TIME + EnvironmentHelper.getUserId(),time);
    }

    /**
     * 个人中心背景红点是否显示
     */
    private static final String KEY_USER_CENTER_HAS_SHOWED_BG_TIPS = "user_center_has_showed_bg_tips";
    public boolean isUserCenterHasShowedBgTips() {
       return getBoolean(KEY_USER_CENTER_HAS_SHOWED_BG_TIPS + EnvironmentHelper.getUserId(), true);
    }

    public void setUserCenterHasShowedBgTips(boolean hasShowed) {
        putBoolean(KEY_USER_CENTER_HAS_SHOWED_BG_TIPS + EnvironmentHelper.getUserId(), hasShowed);
    }

    /**
     * 个人中心挂件提示是否显示
     */
    private static final String KEY_USER_CENTER_PENDANT_SHOWED_TIPS = "user_center_pendant_showed_tips";
    public boolean isUserCenterPendantShowedTips(boolean pendantHost) {
        return getBoolean(KEY_USER_CENTER_PENDANT_SHOWED_TIPS + EnvironmentHelper.getUserId()+pendantTipsKeySuffix(pendantHost), true);
    }

    /**
     * 个人中心挂件提示显示
     */
    public boolean setUserCenterPendantShowedTips(boolean hasShowed, boolean pendantHost) {
        return putBoolean(KEY_USER_CENTER_PENDANT_SHOWED_TIPS + EnvironmentHelper.getUserId()+pendantTipsKeySuffix(pendantHost), hasShowed);
    }

    /**
     * 听友圈tab被选中的最后位置
     */
    private static final String KEY_MUSIC_ZONE_LAST_TAB_INDEX = "music_zone_last_tab_index";
    public int getMusicZoneLastTabIndex() {
        return getInt(KEY_MUSIC_ZONE_LAST_TAB_INDEX,0);
    }

    public void setMusicZoneLastTabIndex(int index) {
        putInt(KEY_MUSIC_ZONE_LAST_TAB_INDEX,index);
    }

    /**
     * 听友圈列表尽头显示推荐关闭时间
     */
    private static final String KEY_MUSIC_ZONE_REC_VIEW_LAST_CLOSE_TIME = "music_zone_rec_view_last_close_time";
    public long getMusicZoneRecViewLastCloseTime() {
        return getLong(KEY_MUSIC_ZONE_REC_VIEW_LAST_CLOSE_TIME+ EnvironmentHelper.getUserId(),0L);
    }


    /**
     * 挂件提示对应key的后缀
     */
    private String pendantTipsKeySuffix(boolean pendantHost) {
        return pendantHost?"_g":"_m";
    }

    /**
     * 我的资产红点是否显示
     */
    private static final String MY_ASSET_REDDOT_ISSHOW = "my_asset_reddot_show" ;
    public void setMyAssetRedDotShow(boolean isShow) {
        putBoolean(EnvironmentHelper.getUserId()+MY_ASSET_REDDOT_ISSHOW,isShow);
    }

    /**
     * 我的资产进入标记
     */
    private static final String MY_ASSET_ENTER_TYPE = "my_asset_enter_type" ;

    public void setMyAssetEnterType(int type) {
        putInt(EnvironmentHelper.getUserId()+MY_ASSET_ENTER_TYPE,type);
    }

    private static final String SHOWED_MEET_BY_ACCENT_USER_INFO_GUIDE = "showed_meet_by_accident_user_info_guider" ;

    /**
     * 邂逅页用户资料引导是否展示过
     */
    public boolean isShowedMeetByAccidentUserInfoGuider() {
        return getBoolean(EnvironmentHelper.getUserId()+SHOWED_MEET_BY_ACCENT_USER_INFO_GUIDE,false);
    }

    /**
     * 标记邂逅页用户资料引导展示过
     */
    public void markShowedMeetByAccidentUserInfoGuider() {
        putBoolean(EnvironmentHelper.getUserId()+SHOWED_MEET_BY_ACCENT_USER_INFO_GUIDE,true);
    }

    private static final String KEY_LAST_MAIN_TAB = "last_main_tab";
    public boolean setLastMainTab(int type) {
        return putInt(KEY_LAST_MAIN_TAB, type);
    }

    public int getLastMainTab() {
        return getInt(KEY_LAST_MAIN_TAB,1);
    }

    private static final String KEY_IS_FILTER_BY_FILE_LENGTH = "key_is_filter_by_file_length";
    public boolean isKeyFilterByFileLength() {
        return getBoolean(KEY_IS_FILTER_BY_FILE_LENGTH, true);
    }

    public void setKeyFilterByFileLength(boolean isFilter) {
        putBoolean(KEY_IS_FILTER_BY_FILE_LENGTH, isFilter);
    }


    /**
     * 是否已修复mixid为0的情况
     */
    private static final String KEY_IS_FIX_MIX_ID_FOR_894 = "key_is_fix_mix_id_for_894";

    public void setFixMixIdFor894(boolean hasFix) {
        putBoolean(KEY_IS_FIX_MIX_ID_FOR_894,hasFix);
    }

    public boolean isFixMixIdFor894() {
       return getBoolean(KEY_IS_FIX_MIX_ID_FOR_894,false);
    }

    private static final String KEY_BUY_SUMMARY_VERSION = "KEY_BUY_SUMMARY_VERSION";
    public void setBuySummaryVersion(int version) {
        putInt(KEY_BUY_SUMMARY_VERSION,version);
    }

    public int getBuySummaryVersion() {
        return getInt(KEY_BUY_SUMMARY_VERSION,0);
    }

    /**
     * 覆盖安装或更新时的上一个版本
     */
    private static final String KEY_COVER_PRE_VERSION = "key_cover_pre_version";
    public void setCoverPreVersion(long version) {
        putLong(KEY_COVER_PRE_VERSION,version);
    }

    private static final String KEY_IS_SHOW_LOCAL_SINGER_FOCUS_HINT = "key_is_show_local_singer_focus_hint";
    public void setLocalSingerFocusHintShown(boolean isShow) {
        putBoolean(KEY_IS_SHOW_LOCAL_SINGER_FOCUS_HINT,isShow);
    }

    public boolean isLocalSingerFocusHintShown() {
        return getBoolean(KEY_IS_SHOW_LOCAL_SINGER_FOCUS_HINT,false);
    }

    /**
     * 本地音乐名称数字后缀修复
     */
    private static final String KEY_IS_FIX_LCOAL_MUSIC_NAME_FOR_NUM_SUFFIX = "key_is_fix_lcoal_music_name_for_num_suffix";
    public void setFixLocalMusicNameForNumSuffix(boolean hasFix) {
        putBoolean(KEY_IS_FIX_LCOAL_MUSIC_NAME_FOR_NUM_SUFFIX,hasFix);
    }

    public boolean isFixLocalMusicNameForNumSuffix() {
        return getBoolean(KEY_IS_FIX_LCOAL_MUSIC_NAME_FOR_NUM_SUFFIX,false);
    }

    private static final String KEY_PLAY_KPI_SESSION= "key_play_kpi_session";
    public String getPlayKpiSession() {
        String session;
        if (!contains(KEY_PLAY_KPI_SESSION)) {
            session = KpiSessionHelper.newSession();
            setPlayKpiSession(session);
            if(KGLog.DEBUG)
                KGLog.print("rroe","getPlayKpiSession defaultValue: "+session);
        } else {
            session = getString(KEY_PLAY_KPI_SESSION, "");
        }
        return session;
    }

    public void setPlayKpiSession(String session) {
        putString(KEY_PLAY_KPI_SESSION,session);
    }

    private static final String KEY_LAST_INTELLIGENT_MATCH_SWITCH_STATE = "key_last_intelligent_match_switch_state" ;
    public void setLastIntelligentMatchSwitchState(int state) {
        putInt(KEY_LAST_INTELLIGENT_MATCH_SWITCH_STATE,state);
    }

    /**
     * 最后一次上报智能匹配数据
     */
    private static final String KEY_LAST_REPORT_INTELLIGENT_MATCH_TIME = "key_last_report_intelligent_match_time";

    public long getLastReportIntelligentMatchTime() {
        return getLong(KEY_LAST_REPORT_INTELLIGENT_MATCH_TIME,0L);
    }

    public void setLastReportIntelligentMatchTime(long time) {
        putLong(KEY_LAST_REPORT_INTELLIGENT_MATCH_TIME,time);
    }

    /**
     * 单品专区顶部tab曝光次数靠前的值
     */
    private static final String KEY_DISCOVERY_SPECIAL_CATEGORY_TOP_FOUR = "key_discovery_special_category_top_four";
    public void setDiscoverySpecialCategoryTopFour(String a) {
        putString(KEY_DISCOVERY_SPECIAL_CATEGORY_TOP_FOUR,a);
    }

    public String getDiscoverySpecialCategoryTopFour() {
       return getString(KEY_DISCOVERY_SPECIAL_CATEGORY_TOP_FOUR,"");
    }

    private static final String KEY_HAS_FIX_LOCAL_MUSIC_ALBUM_NAME = "key_has_fix_lcoal_music_album_name";

    /**
     * 本地音乐是否已经修复过专辑名称
     */
    public void setHasFixLocalMusicAlbumName(boolean hasFixed) {
        putBoolean(KEY_HAS_FIX_LOCAL_MUSIC_ALBUM_NAME,hasFixed);
    }

    /**
     * 本地音乐是否已经修复过专辑名称
     */
    public boolean hasFixLocalMusicAlbumName() {
        return getBoolean(KEY_HAS_FIX_LOCAL_MUSIC_ALBUM_NAME,false);
    }

    /**
     * 应用启动上报成功
     */
    private static final String KEY_APP_FIRST_START_SEND_SUCCESS = "app_first_start_send_success_date";
    public void setAppFirstStartSendSuccessDate(String date) {
        putString(KEY_APP_FIRST_START_SEND_SUCCESS,date);
    }

    /**
     * 记录关闭本地音乐推荐的时间
     */
    private static final String KEY_CLOSE_LOCAL_REC = "close_local_rec_time";
    public void markCloseLocalRecTime () {
        putLong(KEY_CLOSE_LOCAL_REC,System.currentTimeMillis());
    }

    public long getCloseLocalRecTime () {
        return getLong(KEY_CLOSE_LOCAL_REC,0L);
    }

    /**
     * 记录关闭收藏推荐时间
     */
    private static final String KEY_CLOSE_FAV_AUDIO_REC = "close_fav_audio_rec_time";
    public void markCloseFavAudioRecTime () {
        putLong(KEY_CLOSE_FAV_AUDIO_REC,System.currentTimeMillis());
    }

    /**
     * 记录关闭下载推荐时间
     */
    private static final String KEY_CLOSE_DOWNLOAD_REC_TIME = "close_download_rec_time";
    public void markCloseDownloadRecTime () {
        putLong(KEY_CLOSE_DOWNLOAD_REC_TIME,System.currentTimeMillis());
    }

    public long getCloseDownloadRecTime () {
        return getLong(KEY_CLOSE_DOWNLOAD_REC_TIME,0L);
    }


    /**
     * 记录关闭最近推荐时间
     */
    private static final String KEY_CLOSE_RECENT_REC = "close_recent_rec_time";
    public void markCloseRecentRecTime () {
        putLong(KEY_CLOSE_RECENT_REC,System.currentTimeMillis());
    }
    /**
     * 移除按歌单保存的推荐类型与时间
     */
    public void clearRectypeTimeByPlaylist(int playlistId) {
        remove("save_rectype_and_time_by_playlist"+playlistId);
    }

    public void clearRectypeTimeByAudio(int hash) {
        remove("save_rectype_and_time_by_audio"+hash);
    }

    /**
     * 配置接口此接口的dataMax
     */
    private static final String KEY_H5_DATACACHE= "key_h5_datacache_";
    public void setH5DataCache(String url, int dataMax) {
        putInt(KEY_H5_DATACACHE+url,dataMax);
    }

    public int getH5DataCache(String url) {
        return  getInt(KEY_H5_DATACACHE+url,0);
    }

    /**
     * 清除推荐专辑的歌手id
     */
    public void clearRecAlbumSingerId() {
        remove("save_rec_album_singerid");
    }

    /**
     * 保存推荐歌曲hash，带上当月日期
     */
    public void setRecAudioHash(String hash) {
        if(TextUtils.isEmpty(hash)) {
            putString("save_rec_audio_hash","");
        } else {
            Calendar calendar = Calendar.getInstance();
            putString("save_rec_audio_hash",calendar.get(Calendar.DAY_OF_MONTH)+"_"+hash);
        }
    }

    public String[] getRecAudioHashParts() {
        String data = getString("save_rec_audio_hash", "");
        if (data.contains("_")) {
            return data.split("_");
        }
        return null;
    }

    public void clearRecAudioHash() {
        remove("save_rec_audio_hash");
    }

    /**
     * 本地音乐弹窗中删除文件的选项
     */
    private static final String KEY_LOCAL_MUSIC_DEL_FILE_TIP_CHECK = "key_local_music_del_file_tip_check";

    public void setLocalMusicDelFileTipCheck(boolean isCheck) {
        putBoolean(KEY_LOCAL_MUSIC_DEL_FILE_TIP_CHECK, isCheck);
    }

    public boolean isLocalMusicDelFileTipCheck () {
        return getBoolean(KEY_LOCAL_MUSIC_DEL_FILE_TIP_CHECK, false);
    }

    /**
     * 扫描mixid，记录最后一次扫描时间
     */
    private static final String KEY_LAST_FIX_MIX_ID_TIME = "key_last_fix_mix_id_time";
    public void setLastFixMixIdTime(long time) {
        putLong(KEY_LAST_FIX_MIX_ID_TIME, time);
    }

    public long getLastFixMixIdTime() {
        return getLong(KEY_LAST_FIX_MIX_ID_TIME, 0L);
    }

    /**
     * 检查albumid的起始时间
     */
    private static final String KEY_CHECK_ALBUM_ID_TIME = "key_check_album_id_time";
    public void setCheckAlbumIdTime (long time) {
        putLong(KEY_CHECK_ALBUM_ID_TIME, time);
    }

    public long getCheckAlbumIdTime() {
        return getLong(KEY_CHECK_ALBUM_ID_TIME,0L);
    }

    /**
     * mixid为零，不完整专辑图片检测新策略
     */
    private static final String KEY_HAS_CHECK_FILE_MIX_ID_FOR_MIX_ID_ZERO = "key_has_check_file_mix_id_for_mix_id_zero";

    public boolean hasCheckFileMixIdForMixIdZero() {
        return getBoolean(KEY_HAS_CHECK_FILE_MIX_ID_FOR_MIX_ID_ZERO,false);
    }

    public void setHasCheckFileMixIdForMixIdZero(boolean hasChecked) {
        putBoolean(KEY_HAS_CHECK_FILE_MIX_ID_FOR_MIX_ID_ZERO, hasChecked);
    }

    private static final String KEY_PLAY_RINGTONE_SHOW_SHAKE_ANIM ="key_play_ringtone_show_shake_anim";

    public int getPlayRingtoneShowShakeAnim() {
        return getInt(KEY_PLAY_RINGTONE_SHOW_SHAKE_ANIM,0);
    }

    public boolean setPlayRingtoneShowShakeAnim(int count) {
        return putInt(KEY_PLAY_RINGTONE_SHOW_SHAKE_ANIM, count);
    }

    /**
     * 最后使用选择歌的歌单
     */
    private final static String KEY_MUSICSELECTDIALOG_LAST_PLAYLISTS = "key_musicselectdialog_last_playlists";
    public void setMusicSelectDialogLastPlaylists(String datas){
        putString(EnvironmentHelper.getUserId()+"-"+KEY_MUSICSELECTDIALOG_LAST_PLAYLISTS, datas);
    }

    private static final String KEY_KG_SHORT_VIDEO_LYRIC_LINE_MODE= "kg_short_video_lyric_line_mode";

    /**
     * 短视频普通歌词行显示数量模式，默认0
     */
    public void setKgShortVideoLyricLineMode (int mode) {
        putInt(KEY_KG_SHORT_VIDEO_LYRIC_LINE_MODE, mode);
    }

    public int getKgShortVideoLyricLineMode() {
        return getInt(KEY_KG_SHORT_VIDEO_LYRIC_LINE_MODE, 0);
    }

    /**
     * 发表动态引导展示次数
     */
    private static final String KEY_CMT_POST_OPUS_GUIDE_SHOWED_TIMES = "key_cmt_post_opus_guide_showed_times";
    public void setCmtPostOpusGuideShowedTimes(int time) {
        putInt(KEY_CMT_POST_OPUS_GUIDE_SHOWED_TIMES+EnvironmentHelper.getUserId(),time);
    }
    public int getCmtPostOpusGuideShowedTimes() {
        return getInt(KEY_CMT_POST_OPUS_GUIDE_SHOWED_TIMES+EnvironmentHelper.getUserId(),0);
    }
    private static final String KEY_CMT_POST_OPUS_GUIDE_SHOWED_LAST_TIME = "key_cmt_post_opus_guide_showed_last_time";
    public void setCmtPostOpusGuideShowedLastTime(long time) {
        putLong(KEY_CMT_POST_OPUS_GUIDE_SHOWED_LAST_TIME+EnvironmentHelper.getUserId(),time);
    }
    public long getCmtPostOpusGuideShowedLastTime() {
        return getLong(KEY_CMT_POST_OPUS_GUIDE_SHOWED_LAST_TIME+EnvironmentHelper.getUserId(),0L);
    }

    /**
     * 多歌单首次加载标记
     */
    private static final String KEY_FIRST_LOAD_MULTI_PLAYLIST = "key_first_load_multi_playlist";

    public void setFirstLoadMultiPlaylist (boolean first) {
        putBoolean(KEY_FIRST_LOAD_MULTI_PLAYLIST, first);
    }

    private static final String KEY_SPECIAL_SHOW_LONG_CLICK_POP = "key_special_show_long_click_pop";
    public void setSpecialShowLongClickPop (boolean show) {
        putBoolean(KEY_SPECIAL_SHOW_LONG_CLICK_POP, show);
    }

    /**
     * 播放队列历史引导
     */
    private static final String KEY_HAS_SHOW_QUEUE_HISTORY_GUIDE = "KEY_HAS_SHOW_QUEUE_HISTORY_GUIDE";
    public void setHasShowQueueHistoryGuide(boolean show) {
        putBoolean(KEY_HAS_SHOW_QUEUE_HISTORY_GUIDE,show);
    }

    /**
     * 歌词的单行展示
     */
    private static final String KEY_IS_LYRIC_SINGLE_LINE = "key_is_lyric_single_line";

    public boolean isLyricSingleLine () {
        return getBoolean(KEY_IS_LYRIC_SINGLE_LINE,false);
    }

    public void setLyricSingleLine (boolean action) {
        putBoolean(KEY_IS_LYRIC_SINGLE_LINE,action);
    }

    /**
     * 桌面歌词的透明度
     */
    private static final String KEY_DESK_LYRIC_ALPHA_VALUE = "key_desk_lyric_alpha_value";

    public int getDeskLyricAlphaValue(int defaultValue) {
        return getInt(KEY_DESK_LYRIC_ALPHA_VALUE,defaultValue);
    }

    public void setDeskLyricAlphaValue (int action) {
        putInt(KEY_DESK_LYRIC_ALPHA_VALUE,action);
    }

    /**
     * 上次选择的emoji分组位置
     */
    private static final String KEY_LASTUSE_EMOJIGROUP_INDEX= "KEY_LASTUSE_EMOJIGROUP_INDEX";

    public void setLastUseEmojiGroupIndex(int index) {
      putInt(KEY_LASTUSE_EMOJIGROUP_INDEX,index);
    }

    public int getLastUseEmojiGroupIndex() {
       return getInt(KEY_LASTUSE_EMOJIGROUP_INDEX,0);
    }

    /**
     * 快速添加中上次展示过的数据记录,对应用户
     */
    private final static String KEY_QUICK_SELECT_OPUS_SHOWED_DATAS = "key_quick_select_opus_showed_datas";

    public void setQuickSelectOpusShowedDatas(String datas) {
        putString(KEY_QUICK_SELECT_OPUS_SHOWED_DATAS+EnvironmentHelper.getUserId(), datas);
    }

    public String getQuickSelectOpusShowedDatas() {
        return getString(KEY_QUICK_SELECT_OPUS_SHOWED_DATAS+EnvironmentHelper.getUserId(), "");
    }

    /**
     * 邂逅页展示过的数据记录,对应用户
     */
    private final static String KEY_CMT_MEET_BY_ACCIDENT_SHOWED_DATAS = "key_cmt_meet_by_accident_showed_datas";

    public void setCmtMeetByAccidentShowedDatas(String datas) {
        putString(KEY_CMT_MEET_BY_ACCIDENT_SHOWED_DATAS+EnvironmentHelper.getUserId(), datas);
    }


    public String getCmtMeetByAccidentShowedDatas() {
        return getString(KEY_CMT_MEET_BY_ACCIDENT_SHOWED_DATAS+EnvironmentHelper.getUserId(), "");
    }


    /**
     * 是否完成了旧历史播放队列数据的迁移
     */
    private final static String KEY_HAS_MIGRATE_OLD_HISTORY_QUEUE = "key_has_migrate_old_history_queue";

    public boolean hasMigratedOldHistoryQueue () {
        return getBoolean(KEY_HAS_MIGRATE_OLD_HISTORY_QUEUE,false);
    }

    public void markMigratedOldHistoryQueue () {
         putBoolean(KEY_HAS_MIGRATE_OLD_HISTORY_QUEUE, true);
    }

    private final static String KEY_SNAPCHAT_VIEW_DEFAULT_VISIBLE = "key_snapchat_view_default_visible";

    public boolean isSnapchatViewDefaultVisible() {
       return getBoolean(KEY_SNAPCHAT_VIEW_DEFAULT_VISIBLE,true);
    }

    private final static String KEY_STREN_FEEV3_CHECK_SHOW_BLUE_BAR = "key_stren_feev3_check_show_blue_bar";

    public void setStrenFeev3CheckShowBlueBar(boolean show) {
        putBoolean(KEY_STREN_FEEV3_CHECK_SHOW_BLUE_BAR, show);
    }

    public boolean isStrenFeev3CheckShowBlueBar() {
        return getBoolean(KEY_STREN_FEEV3_CHECK_SHOW_BLUE_BAR, false);
    }

    private static final String KEY_SHOW_POST_MERGE_DIALOG = "key_show_post_merge_dialog";

    public void setShowPostMergeDialog(boolean show) {
        putBoolean(KEY_SHOW_POST_MERGE_DIALOG, show);
    }

    private static final String KEY_HAS_REVERT_MUSIC_NAME = "KEY_HAS_REVERT_MUSIC_NAME";

    /**
     * 歌名规范，恢复原始值，只处理一次
     */
    public void setHasRevertMusicName(boolean hasPerformed) {
        putBoolean(KEY_HAS_REVERT_MUSIC_NAME, hasPerformed);
    }

    public boolean hasRevertMusicName() {
        return getBoolean(KEY_HAS_REVERT_MUSIC_NAME, false);
    }

    /**
     * 新字体json串
     */
    private static final String KEY_NEW_FONT_JSONSTRING = "key_new_font_json_string";
    public void setNewFontJsonString(String json) {
        putString(KEY_NEW_FONT_JSONSTRING,json);
    }

    public String getNewFontJsonString() {
        return getString(KEY_NEW_FONT_JSONSTRING,"");
    }

    /**
     * 视频推荐播放关闭时间
     */
    private static final String KEY_CLOSE_VIDEO_RECOMMEND_TIME = "key_close_video_recommend_time";
    public void setCloseVideoRecommendTime (long action) {
        putLong(KEY_CLOSE_VIDEO_RECOMMEND_TIME, action);
    }

    public boolean isVideoRecommendClosed() {
        long nearClose = getLong(KEY_CLOSE_VIDEO_RECOMMEND_TIME,0L);
        if (nearClose != 0 && DateUtils2.isToday(nearClose)) {//存在点击且已经是同一天
           return true;
        }
        return false;
    }

    /**
     * 播放页歌词按钮红点
     */
    private static final String KEY_PLAYER_LYRIC_BTN_RED_DOT = "key_player_lyric_btn_red_dot";
    public void setPlayerLyricBtnRedDot (boolean show) {
        putBoolean(KEY_PLAYER_LYRIC_BTN_RED_DOT, show);
    }

    public boolean isPlayerLyricBtnRedDot () {
        return getBoolean(KEY_PLAYER_LYRIC_BTN_RED_DOT, true);
    }

    private static final String KEY_PLAYER_MENU_LYRIC_STYLE_RED_DOT = "key_player_menu_lyric_style_red_dot";
    public void setPlayerMenuLyricStyleRedDot(boolean isShow) {
        putBoolean(KEY_PLAYER_MENU_LYRIC_STYLE_RED_DOT, isShow);
    }

    public boolean isPlayerMenuLyricStyleRedDot () {
        return getBoolean(KEY_PLAYER_MENU_LYRIC_STYLE_RED_DOT, true);
    }

    private static final String KEY_PLAYER_MENU_LYRIC_FONT_RED_DOT = "key_player_menu_lyric_font_red_dot";
    public void setPlayerMenuLyricFontRedDot(boolean isShow) {
        putBoolean(KEY_PLAYER_MENU_LYRIC_FONT_RED_DOT, isShow);
    }

    public boolean isPlayerMenuLyricFontRedDot () {
        return getBoolean(KEY_PLAYER_MENU_LYRIC_FONT_RED_DOT, true);
    }


    /**
     * 评论@用户红点
     */
    private static final String KEY_COMMENT_AT_USER_RED_DOT = "key_comment_at_user_red_dot";

    public void setCommentAtUserRedDot (boolean show) {
        putBoolean(KEY_COMMENT_AT_USER_RED_DOT, show);
    }

    public boolean isCommentAtUserRedDot () {
        return getBoolean(KEY_COMMENT_AT_USER_RED_DOT, true);
    }

    private static final String KEY_LOCAL_PLAY_LIST_ADD_DOWNLOAD_COUNT = "key_local_play_list_add_download_count";
    public void setLocalPlayListAddDownloadCount(int count) {
        putInt(KEY_LOCAL_PLAY_LIST_ADD_DOWNLOAD_COUNT, count);
    }

    /**
     * 每日推荐上次数据生成时间
     */
    private static final String KEY_REC_DAILY_REC_PRE_TIME = "key_rec_daily_rec_pre_time";
    public void setRecDailyRecPreTime (long time) {
        putLong(KEY_REC_DAILY_REC_PRE_TIME,time);
    }

    public long getRecDailyRecPreTime() {
        return getLong(KEY_REC_DAILY_REC_PRE_TIME,0L);
    }

    /**
     * 上次选择的播放歌单tab位置
     */
    private static final String KEY_NAVIGATION_LAST_SELECT_PLAY_LIST__TYPE = "key_navigation_last_select_play_list_type";
    public void setNavigationLastSelectPlayListType (int type) {
        putInt(KEY_NAVIGATION_LAST_SELECT_PLAY_LIST__TYPE,type);
    }

    public String getRecDailyCoverLastFileName() {
        return  getString(KEY_REC_DAILY_COVER_LAST_FILE_NAME,"");
    }

    private static final String KEY_REC_DAILY_COVER_LAST_FILE_NAME = "key_rec_daily_cover_last_file_name";


    public void setRecDailyCoverLastFileName(String fileName) {
        putString(KEY_REC_DAILY_COVER_LAST_FILE_NAME,fileName);
    }

    private static final String KEY_REC_DAILY_COVER_RES_URL= "key_rec_daily_cover_res_url";

    public void setRecDailyCoverResUrl(String url) {
        putString(KEY_REC_DAILY_COVER_RES_URL,url);
    }

    public String getRecDailyCoverResUrl() {
        return getString(KEY_REC_DAILY_COVER_RES_URL,"");
    }

    private static final String KEY_REC_DAILY_COVER_RES_URL_REQUEST_TIME= "key_get_rec_daily_cover_res_url_time";
    public void setRecDailyCoverResUrlTime (long time) {
        putLong(KEY_REC_DAILY_COVER_RES_URL_REQUEST_TIME,time);
    }

    public long getRecDailyCoverResUrlTime() {
        return getLong(KEY_REC_DAILY_COVER_RES_URL_REQUEST_TIME,0L);
    }

    private static final String KEY_MINE_TITLE_EXPAND_STATUS= "key_mine_title_expand_status";

    public String getMineTitleExpandStatus() {
        return getString(KEY_MINE_TITLE_EXPAND_STATUS,"");
    }

    public void setMineTitleExpandStatus(String status) {
        putString(KEY_MINE_TITLE_EXPAND_STATUS,status);
    }

    public int getNavigationLastSelectPlayListType() {
        return getInt(KEY_NAVIGATION_LAST_SELECT_PLAY_LIST__TYPE,0);
    }
    /** 发现页左右滑动的引导 */
    private static final String KEY_TING_MAIN_SLIDE_GUIDE_HAS_SHOW = "key_ting_main_slide_guide_has_show";

    public void setTingMainSlideGuideShown (boolean show) {
        putBoolean(KEY_TING_MAIN_SLIDE_GUIDE_HAS_SHOW,show);
    }

    public boolean isTingMainSlideGuideShown() {
        return getBoolean(KEY_TING_MAIN_SLIDE_GUIDE_HAS_SHOW,false);
    }

    /** 播放环节长按引导 */
    private static final String KEY_PLAYRING_LONG_PRESS_GUIDE_HAS_SHOW = "key_playring_long_press_guide_has_show";

    public void setPlayringLongPressGuideShown (boolean show) {
        putBoolean(KEY_PLAYRING_LONG_PRESS_GUIDE_HAS_SHOW,show);
    }

    public boolean isPlayringLongPressGuideShown() {
       return getBoolean(KEY_PLAYRING_LONG_PRESS_GUIDE_HAS_SHOW,false);
    }

    private static final String KEY_PLAYRING_DOUBLE_CLICK_GUIDE_HAS_SHOW = "key_playring_double_click_guide_has_show";

    public void setPlayringDoubleClickGuideShown (boolean show) {
        putBoolean(KEY_PLAYRING_DOUBLE_CLICK_GUIDE_HAS_SHOW,show);
    }

    public boolean isPlayringDoubleClickGuideShown() {
        return getBoolean(KEY_PLAYRING_DOUBLE_CLICK_GUIDE_HAS_SHOW,false);
    }


    private static final String KEY_MINE_MAIN_SECONDARY_TAB_GUIDE_HAS_SHOW = "key_mine_main_secondary_tab_guide_has_show";

    public void setMineMainSecondaryTabGuideShown (boolean show) {
        putBoolean(KEY_MINE_MAIN_SECONDARY_TAB_GUIDE_HAS_SHOW,show);
    }

    public boolean isMineMainSecondaryTabGuideShown() {
        return getBoolean(KEY_MINE_MAIN_SECONDARY_TAB_GUIDE_HAS_SHOW,false);
    }

    /**
     * 第三方页面设置，对应用户
     */
    private static final String THIRD_PAGE_SETTING = "third_page_setting";
    public String getThirdPageSetting() {
        return getString(EnvironmentHelper.getUserId()+"-"+THIRD_PAGE_SETTING, null);
    }

    public void setThirdPageSetting(String json) {
        putString(EnvironmentHelper.getUserId()+"-"+THIRD_PAGE_SETTING, json);
    }

    /**
     * 关闭评论列表邂逅卡片
     */
    private static final String KEY_COMMENT_LIST_MEETBYAC_AD_CLOSED = "key_comment_list_meey_by_ac_ad_closed";

    public boolean isCommentListMeetByAcAdClosed() {
        return getBoolean(KEY_COMMENT_LIST_MEETBYAC_AD_CLOSED, false);
    }

    public void markCommentListMeetByAcAdClosed() {
        putBoolean(KEY_COMMENT_LIST_MEETBYAC_AD_CLOSED,true);
    }

    private static final String KEY_CHILD_PLAYER_PAGEALBUM_ART = "Child_PlayerPage_AlbumArtPhotoPath";

    public void setChildPlayerPageAlbumArtPhotoPath(String path) {
        putString(KEY_CHILD_PLAYER_PAGEALBUM_ART, path);
    }

    // 儿童模式 BLH token
    private static final String KEY_CHILD_BLH_TOKEN = "key_child_blh_token";

    public void setChildBlhToken(String token) {
        putString(KEY_CHILD_BLH_TOKEN, token);
    }

    // 儿童模式 BLH userId
    private static final String KEY_CHILD_BLH_USER_ID = "key_child_blh_user_id";

    public void setChildBlhUserId(String userId) {
        putString(KEY_CHILD_BLH_USER_ID, userId);
    }

    public String getChildBlhUserId() {
        return getString(KEY_CHILD_BLH_USER_ID, "");
    }

    public String getChildBlhToken() {
        String token = getString(KEY_CHILD_BLH_TOKEN, "");

        return token;
    }

    // 儿童用户性别
    private static final String KEY_CHILD_SEX = "key_child_sex";

    public void setChildSex(int sex) {
        putInt(KEY_CHILD_SEX, sex);
    }

    public int getChildSex() {
        return getInt(KEY_CHILD_SEX, -1);
    }

    // 儿童用户年龄
    private static final String KEY_CHILD_AGE_GROUP = "key_child_age_group";

    public void setChildAgeGroup(int ageGroup) {
        putInt(KEY_CHILD_AGE_GROUP, ageGroup);
    }

    public int getChildAgeGroup() {
        return getInt(KEY_CHILD_AGE_GROUP, -1);
    }

    // 儿童用户学校
    private static final String KEY_CHILD_SCHOOL = "key_child_school";

    public void setChildSchool(String school) {
        putString(KEY_CHILD_SCHOOL, school);
    }

    public String getChildSchool() {
        return getString(KEY_CHILD_SCHOOL, "");
    }

    // 累计听歌时长
    private static final String KEY_CHILD_LISTEN_TIME_SONG = "KEY_CHILD_LISTEN_TIME_SONG";

    public long getChildListenTimeSong() {
        return getLong(KEY_CHILD_LISTEN_TIME_SONG, 0L);
    }

    public void addChildListenTimeSong(long addTime) {
        if (addTime > 0) {
            long time = getChildListenTimeSong();
            time += addTime;
            putLong(KEY_CHILD_LISTEN_TIME_SONG, time);
        }
    }

    // 累计看mv时长
    private static final String KEY_CHILD_LISTEN_TIME_MV = "KEY_CHILD_LISTEN_TIME_MV";

    public long getChildListenTimeMv() {
        return getLong(KEY_CHILD_LISTEN_TIME_MV, 0L);
    }

    public void addChildListenTimeMv(long addTime) {
        if (addTime > 0) {
            long time = getChildListenTimeMv();
            time += addTime;
            putLong(KEY_CHILD_LISTEN_TIME_MV, time);
        }
    }

    // 儿童模式首页选中tab
    private static final String KEY_CHILD_MAINPAGE_TAB = "KEY_CHILD_MAINPAGE_TAB";

    public int getChildMainpageTab() {
        return getInt(KEY_CHILD_MAINPAGE_TAB, 0);
    }

    public void setChildMainpageTab(int tab) {
        putInt(KEY_CHILD_MAINPAGE_TAB, tab);
    }

    // 儿童模式二级tab选中标记
    private static final String KEY_CHILD_KAN_SUB_TAB = "KEY_CHILD_KAN_SUB_TAB";

    public void setChildKanSubTab(int tab) {
        putInt(KEY_CHILD_KAN_SUB_TAB, tab);
    }

    public int getChildKanSubTab() {
        return getInt(KEY_CHILD_KAN_SUB_TAB, 0);
    }

    // 儿童模式发布声音页面公告是否弹出
    private static final String KEY_CHILD_FIRST_VOICE_POST = "KEY_CHILD_FIRST_VOICE_POST";

    public boolean isChildFirstVoicePost() {
        return getBoolean(KEY_CHILD_FIRST_VOICE_POST, true);
    }

    public void setChildFirstVoicePost(boolean isFistPost) {
        putBoolean(KEY_CHILD_FIRST_VOICE_POST, isFistPost);
    }


    // 儿童模式Dlna(投屏)引导
    private static final String KEY_CHILD_DLNA_GUIDE_SHOW = "key_child_dlna_guide_show";

    public boolean isChildDlnaGuideShow() {
        return getBoolean(KEY_CHILD_DLNA_GUIDE_SHOW, false);
    }

    public void setChildDlnaGuideShow(boolean isShown) {
        putBoolean(KEY_CHILD_DLNA_GUIDE_SHOW, isShown);
    }

    // 儿童模式播放队列引导
    private static final String KEY_CHILD_QUEUE_GUIDE_SHOW = "key_child_queue_guide_show";

    public void setChildQueueGuideShow(boolean isShown) {
        putBoolean(KEY_CHILD_QUEUE_GUIDE_SHOW, isShown);
    }

    // 儿童模式定时关闭引导
    private static final String KEY_CHILD_ALARM_GUIDE_SHOW = "key_child_alarm_guide_show";

    public boolean isChildAlarmGuideShow() {
        return getBoolean(KEY_CHILD_ALARM_GUIDE_SHOW, true);
    }

    public void setChildAlarmGuideShow(boolean isShown) {
        putBoolean(KEY_CHILD_ALARM_GUIDE_SHOW, isShown);
    }

    // 儿童模式ktv引导
    private static final String KEY_CHILD_KTV_GUIDE_SHOW = "key_child_ktv_guide_show";

    public void setChildKtvGuideShow(boolean isShow) {
        putBoolean(KEY_CHILD_KTV_GUIDE_SHOW, isShow);
    }

    // 儿童模式播放页弹窗
    private static final String KEY_CHILD_PLAYER_PAGE_POPUP = "KEY_CHILD_PLAYER_PAGE_POPUP";

    public void setChildPlayerPagePopup(boolean isShow) {
        putBoolean(KEY_CHILD_PLAYER_PAGE_POPUP, isShow);
    }

    public boolean isChildPlayerPagePopup() {
        return getBoolean(KEY_CHILD_PLAYER_PAGE_POPUP, true);
    }

    //悬浮窗开关
    private static final String KEY_CAN_FLOAT_PLAYING_BAR_SHOW = "key_can_float_playing_bar_show";

    public void setCanFloatPlayingBarShow(boolean isShow) {
        putBoolean(KEY_CAN_FLOAT_PLAYING_BAR_SHOW, isShow);
    }

    private static final String KEY_CAN_SHOW_BBS = "key_can_show_bbs";

    public void setCanShowBbs(boolean can) {
        putBoolean(KEY_CAN_SHOW_BBS, can);
    }

    public boolean canShowBbs() {
        return getBoolean(KEY_CAN_SHOW_BBS, true);
    }

    private static final String KEY_CHILD_CLIMAX_GUIDE_SHOW = "key_child_climax_guide_show";



    public void setChildClimaxGuideShow(boolean isShow) {
        putBoolean(KEY_CHILD_CLIMAX_GUIDE_SHOW, isShow);
    }

    // 是否显示过换头像被拒弹框
    private static final String KEY_AVATAR_REJECT_DIALOG_SHOW = "key_avatar_reject_dialog_show";

    public void setAvatarRejectDialogShow(boolean isShow) {
        putBoolean(KEY_AVATAR_REJECT_DIALOG_SHOW, isShow);
    }

    public boolean isAvatarRejectDialogShow() {
        return getBoolean(KEY_AVATAR_REJECT_DIALOG_SHOW, false);
    }

    // 儿童模式自己歌单收藏过歌
    private static final String KEY_CHILD_HAS_USER_FAV = "KEY_CHILD_HAS_USER_FAV";

    public void setChildHasUserFav(boolean hasFav) {
        putBoolean(KEY_CHILD_HAS_USER_FAV, hasFav);
    }

    // 签到日历提醒时间
    private static final String KEY_CHECK_IN_CALENDAR_ALARM_TIME = "KEY_CHECK_IN_CALENDAR_ALARM_TIME";

    public void setCheckInCalendarAlarmTime(long alarmTime) {
        putLong(KEY_CHECK_IN_CALENDAR_ALARM_TIME, alarmTime);
    }

    public long getCheckInCalendarAlarmTime() {
        return getLong(KEY_CHECK_IN_CALENDAR_ALARM_TIME, 0L);
    }

    // 日历权限
    private static final String KEY_DONT_ASK_CALENDAR_PEMISSION = "KEY_DONT_ASK_CALENDAR_PEMISSION";

    public boolean isDontAskCalendarPermission() {
        return getBoolean(KEY_DONT_ASK_CALENDAR_PEMISSION, false);
    }

    public void setDontAskCalendarPermission(boolean dontAsk) {
        putBoolean(KEY_DONT_ASK_CALENDAR_PEMISSION, dontAsk);
    }

    // 麦克风权限
    private static final String KEY_DONT_ASK_MIC_PEMISSION = "KEY_DONT_ASK_MIC_PEMISSION";

    public boolean isDontAskMicPermission() {
        return getBoolean(KEY_DONT_ASK_MIC_PEMISSION, false);
    }

    public void setDontAskMicPermission(boolean dontAsk) {
        putBoolean(KEY_DONT_ASK_MIC_PEMISSION, dontAsk);
    }

    private static final String KEY_WEIXIN_USERINFO = "KEY_WEIXIN_USERINFO";
    public void saveWeixinUserInfo(WeixinUserInfo weixinUserInfo) {
        if (weixinUserInfo == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openid", weixinUserInfo.getOpenId());
            jsonObject.put("nickname", weixinUserInfo.getNickname());
            jsonObject.put("headpath", weixinUserInfo.getHeadPath());
            putString(KEY_WEIXIN_USERINFO + EnvironmentHelper.getUserId(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public WeixinUserInfo getWeixinUserInfo() {
        String jsonString = getString(KEY_WEIXIN_USERINFO + EnvironmentHelper.getUserId(), "");
        if (TextUtils.isEmpty(jsonString))
            return null;
        try {
            WeixinUserInfo weixinUserInfo = new WeixinUserInfo();
            JSONObject jsonObject = new JSONObject(jsonString);
            weixinUserInfo.setOpenId(jsonObject.optString("openid"));
            weixinUserInfo.setNickname(jsonObject.optString("nickname"));
            weixinUserInfo.setHeadPath(jsonObject.optString("headpath"));

            return weixinUserInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 记录是否为本地生成IMSI过
     */
    private static final String KEY_LOCAL_GENERATE_IMSI = "local_generate_imsi";
    public boolean isLocalGenerateImsi() {
        return getBoolean(KEY_LOCAL_GENERATE_IMSI, false);
    }
    public void setLocalGenerateImsi(boolean flag) {
        putBoolean(KEY_LOCAL_GENERATE_IMSI, flag);
    }

    // ------- values that the pages read and set under these names -------

    public boolean isAlarmMenuVisited() {
        return getBoolean("alarm_menu_visited", false);
    }

    public boolean setAlarmMenuVisited(boolean value) {
        return putBoolean("alarm_menu_visited", value);
    }

    public boolean isAutoSyncEnabled() {
        return getBoolean("auto_sync_enabled", true);
    }

    public boolean setAutoSyncEnabled(boolean value) {
        return putBoolean("auto_sync_enabled", value);
    }

    public boolean isAvatarRejectTipShown() {
        return getBoolean("avatar_reject_tip_shown", false);
    }

    public boolean setAvatarRejectTipShown(boolean value) {
        return putBoolean("avatar_reject_tip_shown", value);
    }

    public boolean isCalendarPermissionDenied() {
        return getBoolean("calendar_permission_denied", false);
    }

    public boolean setCalendarPermissionDenied(boolean value) {
        return putBoolean("calendar_permission_denied", value);
    }

    public boolean isFmMode() {
        return getBoolean("fm_mode", false);
    }

    public boolean setFmMode(boolean value) {
        return putBoolean("fm_mode", value);
    }

    public boolean isForumTipEnabled() {
        return getBoolean("forum_tip_enabled", true);
    }

    public boolean setForumTipEnabled(boolean value) {
        return putBoolean("forum_tip_enabled", value);
    }

    public boolean isMessageMigrated() {
        return getBoolean("message_migrated", false);
    }

    public boolean setMessageMigrated(boolean value) {
        return putBoolean("message_migrated", value);
    }

    public boolean isMusicQueueMigrated() {
        return getBoolean("music_queue_migrated", false);
    }

    public boolean setMusicQueueMigrated(boolean value) {
        return putBoolean("music_queue_migrated", value);
    }

    public boolean isSkinMenuVisited() {
        return getBoolean("skin_menu_visited", false);
    }

    public boolean setSkinMenuVisited(boolean value) {
        return putBoolean("skin_menu_visited", value);
    }

    public boolean isPlaylistMerged() {
        return getBoolean("playlist_merged", false);
    }

    public boolean setPlaylistMerged(boolean value) {
        return putBoolean("playlist_merged", value);
    }

    public boolean isTaskTabShown() {
        return getBoolean("task_tab_shown", false);
    }

    public boolean setCollectedGuestPlaylist(boolean value) {
        return putBoolean("collected_guest_playlist", value);
    }

    public boolean setCoverInstall(boolean value) {
        return putBoolean("cover_install", value);
    }

    public boolean setFeatureTipShown(boolean value) {
        return putBoolean("feature_tip_shown", value);
    }

    public boolean setFmBarPaused(boolean value) {
        return putBoolean("fm_bar_paused", value);
    }

    public boolean setNeedSyncFavorites(boolean value) {
        return putBoolean("need_sync_favorites", value);
    }

    public boolean setNeedSyncPlaylist(boolean value) {
        return putBoolean("need_sync_playlist", value);
    }

    public boolean setNeedUpdateBabyInfo(boolean value) {
        return putBoolean("need_update_baby_info", value);
    }

    public boolean setScanPromptShown(boolean value) {
        return putBoolean("scan_prompt_shown", value);
    }

    public boolean setShowVersionGuide(boolean value) {
        return putBoolean("show_version_guide", value);
    }

    public boolean setUpdateTipShown(boolean value) {
        return putBoolean("update_tip_shown", value);
    }

    public boolean setUpgradeDialogShown(boolean value) {
        return putBoolean("upgrade_dialog_shown", value);
    }

    public boolean setUpgradeInstall(boolean value) {
        return putBoolean("upgrade_install", value);
    }

    public boolean setUpgradedFrom6200OrLater(boolean value) {
        return putBoolean("upgraded_from6200_or_later", value);
    }

    public int getBabySex() {
        return getInt("baby_sex", 0);
    }

    public boolean setBabySex(int value) {
        return putInt("baby_sex", value);
    }

    public int getBabyAgeGroup() {
        return getInt("baby_age_group", 0);
    }

    public boolean setBabyAgeGroup(int value) {
        return putInt("baby_age_group", value);
    }

    public int getMessageMigrateRetryCount() {
        return getInt("message_migrate_retry_count", 0);
    }

    public boolean setMessageMigrateRetryCount(int value) {
        return putInt("message_migrate_retry_count", value);
    }

    public boolean setArMode(int value) {
        return putInt("ar_mode", value);
    }

    public boolean setLaunchCount(int value) {
        return putInt("launch_count", value);
    }

    public boolean setMobileQuality(int value) {
        return putInt("mobile_quality", value);
    }

    public boolean setPhotoDisplayMode(int value) {
        return putInt("photo_display_mode", value);
    }

    public boolean setPlayMode(int value) {
        return putInt("play_mode", value);
    }

    public boolean setPreviousVersion(int value) {
        return putInt("previous_version", value);
    }

    public boolean setUpgradeFromVersion(int value) {
        return putInt("upgrade_from_version", value);
    }

    public boolean setWifiQuality(int value) {
        return putInt("wifi_quality", value);
    }

    public int getMarkViewSwitch() {
        return getInt("mark_view_switch", 0);
    }

    public int getOldVersionCode() {
        return getInt("old_version_code", 0);
    }

    public int getLyricType() {
        return getInt("lyric_type", 0);
    }

    public int getCurrentState() {
        return getInt("current_state", 0);
    }

    public boolean setPreviousState(int value) {
        return putInt("previous_state", value);
    }

    public long getLastSwitchStatTime() {
        return getLong("last_switch_stat_time", 0L);
    }

    public boolean setLastSwitchStatTime(long value) {
        return putLong("last_switch_stat_time", value);
    }

    public long getLocalMusicReportTime() {
        return getLong("local_music_report_time", 0L);
    }

    public boolean setLocalMusicReportTime(long value) {
        return putLong("local_music_report_time", value);
    }

    public boolean setInstallTimeSeconds(long value) {
        return putLong("install_time_seconds", value);
    }

    public boolean setLastLaunchTime(long value) {
        return putLong("last_launch_time", value);
    }

    public boolean setUpgradeTimeSeconds(long value) {
        return putLong("upgrade_time_seconds", value);
    }

    public long getCalendarPermissionTime() {
        return getLong("calendar_permission_time", 0L);
    }

    public String getBabyNickName() {
        return getString("baby_nick_name", "");
    }

    public String getFeedbackTips() {
        return getString("feedback_tips", "");
    }

    public String getPushId() {
        return getString("push_id", "");
    }

    /** Read by the configuration check; MediaActivity clears it with setBoolean("configChange", false). */
    public boolean isConfigResetRequired() {
        return getBoolean("configChange", false);
    }

    public boolean setBoolean(String key, boolean value) {
        return putBoolean(key, value);
    }

    public boolean isTranslationOpened() {
        return isLyricTranslate();
    }

    public boolean isTransliterationOpened() {
        return isLyricTransliteration();
    }

    /** The install time, in milliseconds, as setInstallDate stores it. */
    public long getInstallTime() {
        return getInstallDate();
    }

    /** When the baby info prompt was last shown; the same value as the dialog pop date. */
    public long getLastBabyDialogTime() {
        return getDialogBabyInfoPopDate();
    }

    public boolean setBabyInfoPromptTime(long time) {
        return setDialogBabyInfoPopDate(time);
    }

    public long getLastPlayListId() {
        return getLong("last_played_list_id", 0L);
    }

    public boolean saveLastPlayedList(long listId) {
        return putLong("last_played_list_id", listId);
    }

    /** The last played list with the user who owns it. */
    public boolean saveLastPlayedList(long listId, long ownerUserId) {
        putLong("last_played_list_owner", ownerUserId);
        return saveLastPlayedList(listId);
    }

    /** Where the guest's cloud list was played from: the source and the list's id. */
    public void saveGuestPlaySource(int source, long listId) {
        putInt("guest_play_source", source);
        putLong("guest_play_source_list_id", listId);
    }

    public void addAudioPlayTime(long duration) {
        putLong("audio_play_time", getLong("audio_play_time", 0L) + duration);
    }

    public void addVideoPlayTime(long duration) {
        putLong("video_play_time", getLong("video_play_time", 0L) + duration);
    }
}
