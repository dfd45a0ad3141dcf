/*
 * Builds the app's file paths as static strings during class initialization, mostly under the
 * public external storage root, with some under the app's private files directory. Java runs the
 * field initializers and the static block in the order they appear. kugouDataDir is fixed before
 * the block from getStorageDir. The block then runs initPaths, which assigns kugouDir,
 * kgMusicRootDir, singerImageDir and many other fields through resolveDir. Fields further down
 * that concatenate those values therefore see the resolved strings. resolveDir moves a public path
 * into the private files directory unless the legacy-storage check holds; once that check has
 * held, storageChecked is set and every later call returns its path unchanged.
 */
package com.zaltatro.common.constant;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.permission.KGPermission;

import java.io.File;
import java.util.ArrayList;

/**
 * 全局唯一管理使用文件存储的路径的类，防止路径冲突
 */
public final class KugouPaths {
    private static final String FEEDBACK_ATTACHMENT_DIR_NAME = "/.feedback/.attachment/";
    private static final String FEEDBACK_ATTACHMENT_ZIP_NAME = "/.feedback/attachment.zip";
    private static final String ARTIST_DIR_NAME = "artist";
    /**
     * resolveDir cuts exactly this many characters off the front of a path before re-rooting it,
     * so the paths it receives are expected to start with this string.
     */
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().toString();

    /**
     * Android returns null here when shared storage is unavailable; getStorageDir, resolveDir and
     * IpcPathHelper.getExternalPath each test for null before using it.
     */
    public static final File externalFilesDir = KGCommonApplication.getContext().getExternalFilesDir(null);
    public static final File internalFilesDir = KGCommonApplication.getContext().getFilesDir();
    /**
     * Stays null until initPaths runs in the static block, and from then on ends with
     * File.separator. Fields initialized above the block must not read it.
     */
    public static String kugouDir;
    public static final String kugouRootDir = externalStorageRoot + "/kugou/";
    /**
     * Initialized before the static block, so it depends only on the File fields above: with a
     * private files directory D this is D + "/kugou", and only when both private directories are
     * null is it the public root + "/kugou".
     */
    public static String kugouDataDir = getStorageDir() + "/kugou";

    public static String musicDir = externalFilesDir + "/Music/";

    /**
     * Assigned in initPaths without a trailing separator, so every path built on it below adds its
     * own "/".
     */
    public static String kgMusicRootDir;
    public static String flacSuffix = ".flac";

    // 后续路径依赖 initPaths() 中初始化的目录
    static {
        // If this block were moved below the fields that read kugouDir, kgMusicRootDir or
        // singerImageDir, those fields would not fail. Java would concatenate a null value as the
        // text "null" and produce paths such as "null/.bootSound/".
        initPaths();
    }

    //酷狗配置文件
    public static final String configFilePath = externalStorageRoot
            + "/kugou_config.txt";
    //#反馈附件相关
    public static final String feedbackAttachmentDir = kugouDir
            + FEEDBACK_ATTACHMENT_DIR_NAME;
    public static final String feedbackAttachmentZip = kugouDir
            + FEEDBACK_ATTACHMENT_ZIP_NAME;
    public static final String feedbackSkinDir = feedbackAttachmentDir
            + "skin/";//皮肤保存的路径

    //#歌手信息、歌手图片相关的路径
    public static final String artistDir = resolveWritableDir(kugouRootDir + ARTIST_DIR_NAME);

    //#日志相关的路径
    public static final String logDir = resolveWritableDir(externalStorageRoot + "/kugou/log/");  //logcat等文本日志
    /**
     * Paths built straight from externalStorageRoot without resolveDir, like this one, stay on
     * public storage whatever the permission state.
     */
    public static final String audioDataDir = externalStorageRoot + "/kugou/audio_data/"; //媒体数据文件

    //#开机铃声
    public static final String bootSoundDir = kugouDir + "/.bootSound/";
    //开机铃声录音保存目录
    public static final String bootSoundRecordDir = bootSoundDir + ".record/";
    //网络下载的开机铃声文件
    public static final String bootSoundOnlineDir = bootSoundDir + ".online/";
    //default版的开机铃声文件
    public static final String bootSoundDefaultDir = bootSoundDir + ".default/";
    //全新版的开机铃声文件
    public static final String defaultBootSoundFile = bootSoundDefaultDir + "全新版.mp3";
    //经典版的开机铃声文件
    public static final String defaultBootSoundClassicFile = bootSoundDefaultDir + "经典版.mp3";
    //快速登录
    public static final String quickLoginDir = kugouDir + "/quicklogin/";

    //#电台相关缓存目录
    public static final String radioCacheDir = kugouDir + "/radio/cache"; //电台歌曲缓存目录
    public static final String radioImageCacheDir = kugouDir + "/radio/cache/.img/"; //电台图片缓存目录

    //#专辑相关目录
    public static final String boughtAlbumDir = kugouDir + "/.album/bought/";
    // Play album playhome share image path
    public static final String playPageImagePath = externalStorageRoot
            + "/kugou/.singerres/playPage.jpg";
    public static final String recitePagePath = externalStorageRoot
            + "/kugou/.singerres/recitePage.png";
    public static final String groupSingSharePath = externalStorageRoot
            + "/kugou/.singerres/groupSingShare.png";
    public static final String playPageDialogPath = externalStorageRoot
            + "/kugou/.singerres/playPageDialog.png";
    // The read-aloud result's share card
    public static final String RECITE_RESULT_IMAGE = externalStorageRoot + "/kugou/.recite/recite_result_share.png";

    public static final String shareRunningImagePath = externalStorageRoot
            + "/kugou/.running/sharerunningimage.jpg";
    // 屏幕快照的图片目录
    public static final String screenshotDir = externalStorageRoot + "/kugou/screenshot/";
    public static final String runningDir = externalStorageRoot + "/kugou/.running/";
    //跑步分享图片的路径
    public static final String playerRunGymSharePath = externalStorageRoot
            + "/kugou/.running/playerrunshareimage_gym.jpg";
    //跑步分享图片的路径
    public static final String playerRunOutdoorSharePath = externalStorageRoot
            + "/kugou/.running/playerrunshareimage_outdoor.jpg";
    //付费专辑黑名单忽略文件的保存路径
    public static final String playFeeBlacklistFile = kugouDir
            + "/playfeealbum/blacklist/ignore.txt";

    //短视频的日志文件
    public static final String shortVideoLogFile = kugouDir
            + "/shortvideo/log.txt";

    //phm文件的路径
    public static final String phmFilePath = kgMusicRootDir
            + "/phm/phm.mi";

    // 下载路径
    public static final String downloadDir = kgMusicRootDir + "/download";

    // 音乐下载路径
    public static final String kgMusicDownloadDir = downloadDir + "/kgmusic";
    // 公共Download目录
    public static final String publicDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    // 公共Download下的KuGouChild/Music目录
    public static final String kuGouChildMusicDir = publicDownloadDir + "/KuGouChild/Music";

    // view文件
    public static final String viewDir = kgMusicRootDir + "/view";

    /**
     * Not passed through resolveDir, so this path stays under the public root even when the other
     * paths have been moved into the private directory.
     */
    public static final String downloadCacheDir = externalStorageRoot
            + "/kugou/download/";

    public static final String fanxingApkDir = externalStorageRoot + "/kugou/.fanxingapk/";

    // 用来存放下载的apk
    public static final String downApkDir = externalStorageRoot + "/kugou/.downapk/";

    // 用来存放开屏广告素材
    public static final String splashDir = externalStorageRoot + "/Android/com.zaltatro.android/kugou/.splash/";
    public static final String popDir = externalStorageRoot + "/kugou/.pop/";

    public static final String tingBannerDir = externalStorageRoot + "/kugou/.ting_banner/";

    // 用来存放开屏的音频素材
    public static final String splashAudioDir = externalStorageRoot + "/kugou/.splash/.audios/";
    // 存放搜索页的开屏图片
    public static final String splashSearchAdDir = externalStorageRoot + "/kugou/.splash/.search_ad/";
    // 存放广告相关的素材
    public static final String adsDir = externalStorageRoot + "/kugou/.ads/";

    public static final String flowAdsDir = externalStorageRoot + "/kugou/.flowads/";

    public static final String flowAdsVideoDir = externalStorageRoot + "/kugou/.flowads/.video/";

    // 收藏歌曲的路径
    public static final String favoriteDir = kgMusicRootDir + "/.favorite/";

    // 电台下载路径
    public static final String radioDownloadDir = kugouDir + "down_c/radio/";

    //#频道相关目录
    public static final String channelImageDir = kugouDir + "/.images/.channel/"; //频道相关图片
    public static final String channelIdDir = externalStorageRoot + "/kugou/.channel/id/";  //频道相关ID记录
    public static final String recommendImageDir = kugouDir + "/.images/.recommend/";//推荐相关配图
    public static final String classTagImageDir = kugouDir + "/.images/.classtag/";//标签头像
    public static final String kugouHaoImageDir = kugouDir + "/.images/.kugouhao/";
    public static final String albumStoreImageDir = externalStorageRoot + "/kugou/.images/.albumstore/";
    public static final String bannerNewImageDir = kugouDir + "/.images/.bannernew/";
    public static final String subRecommendImageDir = kugouDir + "/.images/.subrecommend/";//二级页面配图
    public static final String singerTypeImageDir = kugouDir + "/.images/.singertype/";//歌手分组图片

    /**
     * Both singer image directories are resolved one by one at class initialization. When they are
     * re-rooted, java.io.File drops the trailing slash given here.
     */
    public static final String singerSmallImageDir = resolveWritableDir(externalStorageRoot + "/kugou/.images/.singersmall/");//歌手小头像
    public static final String singerBigImageDir = resolveWritableDir(externalStorageRoot + "/kugou/.images/.singerbig/");

    public static final String netBillImageDir = kugouDir + "/.images/.netbill/";//排行榜
    /**
     * This initializer runs after the static block, so the value that initPaths assigned is
     * replaced by this kugouDir-based string.
     */
    public static String netBillClassificationDir = kugouDir + "/.images/.netbill/.classfication";//排行榜分类图片

    public static final String mvImageDir = kugouDir + "/.images/.mv/";//mv配图

    public static final String channelAllClassDir =
            externalStorageRoot + "/kugou/.images/.channel/channelallclass";

    public static final String channelVolumeClassDir =
            externalStorageRoot + "/kugou/.images/.channel/channelVolumeclass";

    /**
     * Runs after the static block as well: the resolved value from initPaths is overwritten with
     * kugouDir + "/.images/.detail/".
     */
    public static String detailImageDir =
            kugouDir + "/.images/.detail/";

    public static final String appsImageDir = kugouDir + "/.images/.apps/";    //应用内图片缓存

    public static final String cameraMultiDir = kugouDataDir + "/kugou/.images/.other/.cameremulti/";

    public static final String systemImageDir = kugouDataDir + "/kugou/.images/.system/"; //应用内系统图片缓存

    public static final String headUrlDir = kugouDataDir + "/kugou/.images/.headurl/";

    //# 6.0背景
    public static final String customBgDir = kugouDir + "/6.0/.images/.custombg/";

    //# 应用市场相关的下载目录
    public static final String marketDir = kugouDir + "/market/";  //应用市场下载的目录
    public static final String appBackupDir = externalStorageRoot + "/kugou/appbak/";//备份应用的目录
    public static final String resFileDir = externalStorageRoot + "/kugou/.resfile/";//资源相关的目录
    public static final String marketDownloadDir = kugouDir + "/market/down_c";  //应用市场的文件下载目录
    public static final String recDir = externalStorageRoot + "/kugou/rec/";
    //# MV目录
    public static final String mvCacheDir = kugouDataDir + "/kugou/mv/cache";
    /**
     * With kugouDataDir = D + "/kugou", this becomes D + "/kugou/mv/down_c".
     */
    public static final String mvDownloadDir = kugouDataDir + "/mv/down_c"; // MV下载目录
    public static final String mvAdDir = kugouDataDir + "/kugou/mv/ad";

    /**
     * getStorageDir is called again here, giving the same base as kugouDataDir. For example, with
     * private directory D this is D + "/kugou/mv".
     */
    public static final String mvDir =
            getStorageDir()
                    + "/kugou/mv"; // MV视频文件保存目录

    // 联通相关的路径
    public static final String unicomDir = externalStorageRoot
            + "/kugou/.unicom/";
    /**
     * A file path rather than a directory also goes through resolveWritableDir; it is re-rooted
     * the same way, for example root + "/kugou/unicom.log" becomes D + "/kugou/unicom.log".
     */
    public static final String unicomLogPath = resolveWritableDir(externalStorageRoot + "/kugou/unicom.log");

    //#歌手模块
    public static String singerImageDir;     //歌手模块相关的目录
    /**
     * singerImageDir is the last assignment in initPaths and ends with File.separator, so these
     * four subdirectories are built on the already-resolved value.
     */
    public static final String smallSingerDir = singerImageDir
            + "/.smallsinger/";
    public static final String pullSingerDir = singerImageDir
            + "/.pullsinger/";
    public static final String singerAlbumDir = singerImageDir
            + "/.album/";
    public static final String singerMvDir = singerImageDir
            + "/.mv/";

    /**
     * This and the following fields without initializers are assigned only in initPaths, so they
     * are null only if read before the static block has finished.
     */
    public static String fsSingerResDir;
    public static String singerAlbumResDir;
    public static String singerAlbumAvatarDir;
    public static String singerResDir;
    public static String customSingerResDir;
    public static String lyricsDir;
    public static String tempLyricsDir;
    public static String makeLyricsDir;
    public static String otherImageDir;
    /** The suffix of a file's working copy. */
    public static final String tempSuffix = ".temp";
    public static String patchPluginPath;
    public static String pluginApkPath;
    public static String liteV8SkinDir;
    public static String v8SkinDir;
    public static String liteSplashDir;
    public static String viperDir;
    public static String msgChatImgLoadDir;
    public static String msgChatImgMsgDir;
    public static String msgChatPrivateDir;
    public static String discoverySpecialImageDir;
    public static String lyricFontDir;
    public static String voiceHelperDir;
    public static String tempFileDir;
    public static String ugcSelectImgDir;
    public static String webImgDir;
    public static String friendIconDir;
    public static String cameraMsgChatDir;
    public static String fmDownloadDir;
    public static String dmpLogDir;
    public static String ringtonesImageDir;
    public static String fmDir;
    public static String listDir;
    public static String musicZoneSmallDir;
    public static String musicZoneLargeDir;
    public static String aliUnionApkDir;
    public static String lbsUserImageDir;
    public static String radioImageDir;
    public static String rankListImageDir;
    public static String discoveryImageDir;
    public static String sharedLyricPortraitImage;
    public static String sharedLyricLetterImage;

    private static final ArrayList<Long> cachedLongIds = new ArrayList<>();
    /**
     * Set to true only when resolveDir takes the legacy branch. Because this declaration has no
     * initializer, nothing resets the value after initPaths has set it during the static block.
     */
    private static boolean storageChecked;
    /**
     * Holds the private directory's absolute path only after resolveDir has created that directory
     * with mkdir. While it is empty, a missing private directory makes resolveDir return paths
     * unchanged.
     */
    private static String fallbackDir;

    /**
     * The suffix and prefix strings below are mutable statics with no resolving applied. The
     * *InfoSuffix fields further down are built from them once, so changing one of these later
     * does not change those.
     */
    public static String currentDirPrefix = "./";
    public static String kgTmpSuffix = ".kgtmp";
    public static String kgtSuffix = ".kgt";
    public static String kgeSuffix = ".kge";
    public static String kgmSuffix = ".kgm";
    public static String kglaSuffix = ".kgla";
    public static String kglvSuffix = ".kglv";
    public static String kgmaSuffix = ".kgma";
    public static String errorSuffix = ".error";
    public static String defaultHostIp = "10.0.0.172";

    /**
     * Evaluated anew on every call, so the answer follows the SDK level and the current state of
     * the write-storage permission.
     */
    private static boolean shouldUseLegacyStorage() {
        // Android 11（SDK 30）以下且存储权限处于不可再询问状态时返回 true
        return Build.VERSION.SDK_INT < 30 &&
                KGPermission.uCantAskMePermissionState(KGCommonApplication.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 文件路径 回退，兼容 android 11 已废弃路径
     *
     * @param path 原文件路径
     * @return 回退处理的路径
     */
    public static String resolveWritableDir(String path) {
        // Unlike initPaths, which computes the legacy flag once for a whole batch, each call here
        // reads the permission state again before resolving.
        return resolveDir(path, shouldUseLegacyStorage());
    }

    /**
     * Maps a public-storage path into the app's private files directory, or returns it unchanged.
     * It returns the path unchanged after the legacy branch has latched, when no private directory
     * exists and none could be created, or when the path is empty or no longer than the external
     * root.
     */
    public static String resolveDir(String path, boolean shouldUseLegacyStorage) {
        // 已确定不需要回退时直接返回原路径
        if (storageChecked) {
            // Once the legacy branch has run, this early return applies to every later call, so no
            // path is re-rooted from then on.
            return path;
        }
        if (shouldUseLegacyStorage) {
            // The legacy state is latched here. Any later call, even one where the check no longer
            // holds, returns its path untouched through the check above.
            storageChecked = true;
            fallbackDir = null;
            return path;
        } else {
            // This block runs on every non-legacy call, whether or not fallbackDir holds a value.
            if (!storageChecked) {
                // The external private directory is preferred and the internal one is used only
                // when the external one is null, matching the order in getStorageDir.
                File dir = externalFilesDir;
                if (dir == null && internalFilesDir != null) {
                    // 外部私有目录不可用时使用内部私有目录
                    dir = internalFilesDir;
                }
                if (dir == null) {
                    return path;
                }
                // mkdir creates only the last path element, so a private directory whose parent is
                // missing is not created and the path is returned unchanged. An existing directory
                // skips this step, and fallbackDir is not consulted.
                if (!dir.exists() || !dir.isDirectory()) {
                    if (dir.mkdir()) {
                        fallbackDir = dir.getAbsolutePath();
                    }
                    if (TextUtils.isEmpty(fallbackDir)) {
                        return path;
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    // 将路径中的外部存储根目录替换为回退目录
                    if (path.length() > externalStorageRoot.length()) {
                        // The external-root prefix is swapped for the private directory. For
                        // example, with root R and directory D, R + "/kugou/lyrics/" gives the
                        // substring "/kugou/lyrics/" and the result D + "/kugou/lyrics".
                        // java.io.File drops the trailing slash, which is why callers append
                        // File.separator again.
                        path = new File(dir, path.substring(externalStorageRoot.length())).getAbsolutePath();
                    }
                }
            }
        }
        return path;
    }

    public static String getTrashcanDir() {
        // Resolves at call time, so the result can differ from trashcanDir, which was fixed when
        // the class was initialized.
        return resolveWritableDir(externalStorageRoot + "/kugou/.guessyoulike/trashcan/");
    }

    // 初始化依赖存储权限状态的路径
    public static void initPaths() {
        // Computing the flag once keeps every path in this batch on the same decision; only
        // ringtonesImageDir calls resolveWritableDir and checks again.
        boolean shouldUseLegacyStorage = shouldUseLegacyStorage();
        // The next two lines resolve subdirectories of this one from the public path.
        fsSingerResDir = resolveDir(externalStorageRoot + "/kugou/.fssingerres", shouldUseLegacyStorage) + File.separator;//播放界面歌星图片
        singerAlbumResDir = resolveDir(externalStorageRoot + "/kugou/.fssingerres" + File.separator + ".album", shouldUseLegacyStorage) + File.separator;//播放界面歌星专辑图片
        singerAlbumAvatarDir = resolveDir(externalStorageRoot + "/kugou/.fssingerres" + File.separator + ".albumAvatar", shouldUseLegacyStorage) + File.separator;//播放界面专辑作者头像
        singerResDir = resolveDir(externalStorageRoot + "/kugou/.singerres", shouldUseLegacyStorage) + File.separator;//播放界面歌星图片
        customSingerResDir = resolveDir(externalStorageRoot + "/kugou/.customsingerres", shouldUseLegacyStorage) + File.separator;//自定义播放界面歌星图片
        sharedLyricPortraitImage = resolveDir(externalStorageRoot + "/kugou/.singerres/sharelyricportraitimage.jpg",shouldUseLegacyStorage);
        sharedLyricLetterImage = resolveDir(externalStorageRoot + "/kugou/.singerres/sharelyricletterimage.jpg",shouldUseLegacyStorage);
        lyricsDir = resolveDir(externalStorageRoot + "/kugou/lyrics",shouldUseLegacyStorage) + File.separator;
        tempLyricsDir = resolveDir(externalStorageRoot + "/kugou/temp_lyrics", shouldUseLegacyStorage) + File.separator;
        makeLyricsDir = resolveDir(externalStorageRoot + "/kugou/make_lyrics",shouldUseLegacyStorage) + File.separator;
        otherImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.other",shouldUseLegacyStorage) + File.separator;
        patchPluginPath = resolveDir(externalStorageRoot + "/kugou/.plugin/patch",shouldUseLegacyStorage);
        pluginApkPath = resolveDir(externalStorageRoot + "/kugou/.plugin/pluginapk",shouldUseLegacyStorage);
        liteV8SkinDir = resolveDir(externalStorageRoot + "/kugou/lite/v8skin",shouldUseLegacyStorage) + File.separator;//lite版皮肤路径
        v8SkinDir = resolveDir(externalStorageRoot + "/kugou/.v8skin",shouldUseLegacyStorage) + File.separator;//皮肤路径
        liteSplashDir = resolveDir(externalStorageRoot + "/kugou/lite/.splash",shouldUseLegacyStorage) + File.separator; //#lite版开屏图缓存目录
        viperDir = resolveDir(externalStorageRoot + "/kugou/viper",shouldUseLegacyStorage) + File.separator;
        // The initializer of recSettingSongDir is declared after the static block, so it runs
        // later and replaces this value with its own resolveWritableDir result.
        recSettingSongDir = resolveDir(externalStorageRoot + "/kugou/.guessyoulike/recsettingsong",shouldUseLegacyStorage) + File.separator;
        // Replaced the same way by localPluginDir's own initializer, which runs after the static
        // block.
        localPluginDir = resolveDir(externalStorageRoot + "/kugou/.localplugin",shouldUseLegacyStorage) + File.separator;
        // Has no trailing separator here, and the value is replaced afterwards by the field
        // initializer that runs after the static block.
        netBillClassificationDir = resolveDir(externalStorageRoot + "/kugou/.images/.netbill/.classfication",shouldUseLegacyStorage);
        detailImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.detail",shouldUseLegacyStorage) + File.separator;
        msgChatImgLoadDir = resolveDir(externalStorageRoot + "/kugou/.images/.msgchat/.imgload", shouldUseLegacyStorage) + File.separator; //聊天消息正在加载的图片
        msgChatImgMsgDir = resolveDir(externalStorageRoot + "/kugou/.images/.msgchat/.imgmsg", shouldUseLegacyStorage) + File.separator; //聊天消息加载完成的图片
        msgChatPrivateDir = resolveDir(externalStorageRoot + "/kugou/.images/.msgchat/.private", shouldUseLegacyStorage) + File.separator; //msgchat私信图
        discoverySpecialImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.discoverySpecial", shouldUseLegacyStorage) + File.separator; //专题列表相关缓存目录
        lyricFontDir = resolveDir(externalStorageRoot + "/kugou/lyric_font", shouldUseLegacyStorage) + File.separator; //歌词字体存放目录
        voiceHelperDir = resolveDir(externalStorageRoot + "/kugou/.voicehelper", shouldUseLegacyStorage) + File.separator;
        tempFileDir = resolveDir(externalStorageRoot + "/kugou/.tempfile", shouldUseLegacyStorage) + File.separator; //临时文件
        ugcSelectImgDir = resolveDir(externalStorageRoot + "/kugou/ugc_select_img", shouldUseLegacyStorage) + File.separator; //选择图片的存放目录
        webImgDir = resolveDir(externalStorageRoot + "/kugou/web_img", shouldUseLegacyStorage) + File.separator; //webview中保存图片的目录
        friendIconDir = resolveDir(externalStorageRoot + "/kugou/.userinfo/friendicon", shouldUseLegacyStorage) + File.separator; //好友头像下载目录
        fmDir = resolveDir(externalStorageRoot + "/kugou/fm", shouldUseLegacyStorage) + File.separator; //fm 文件下载目录
        listDir = resolveDir(externalStorageRoot + "/kugou/list", shouldUseLegacyStorage) + File.separator;//歌单文件目录
        musicZoneSmallDir = resolveDir(externalStorageRoot + "/kugou/.images/.musiczone/.small", shouldUseLegacyStorage) + File.separator;
        musicZoneLargeDir = resolveDir(externalStorageRoot + "/kugou/.images/.musiczone/.large", shouldUseLegacyStorage) + File.separator;
        aliUnionApkDir = resolveDir(externalStorageRoot + "/aliUnion_apk", shouldUseLegacyStorage) + File.separator; //aliUnion apk存放目录
        // Assigned this late because nothing earlier in the method reads kugouDir; the fields
        // after the static block that build on it see this value.
        kugouDir = resolveDir(externalStorageRoot + "/kugou", shouldUseLegacyStorage) + File.separator;//酷狗文件夹
        kgMusicRootDir = resolveDir(externalStorageRoot + "/kgmusic", shouldUseLegacyStorage);//kgmusic文件夹
        dmpLogDir = resolveDir(externalStorageRoot + "/kugou/log/dmp", shouldUseLegacyStorage);//dump日志存放文件夹
        cameraMsgChatDir = resolveDir(externalStorageRoot + "/kugou/msgchat/camera", shouldUseLegacyStorage) + File.separator;//聊天拍照图片目录
        fmDownloadDir = resolveDir(externalStorageRoot + "/kugou/fm/.down_c", shouldUseLegacyStorage) + File.separator;//fm 文件下载目录（临时文件）
        // The only entry that re-reads the permission state instead of using the flag computed at
        // the start of the method.
        ringtonesImageDir = resolveWritableDir(externalStorageRoot + "/kugou/.images/.ringtones") + File.separator;
        radioImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.radio", shouldUseLegacyStorage) + File.separator;//电台图片缓存目录
        lbsUserImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.lbsuser", shouldUseLegacyStorage) + File.separator;//lbs界面人物图标缓存目录
        rankListImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.ranklist", shouldUseLegacyStorage) + File.separator;//排行榜图片缓存
        discoveryImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.discovery", shouldUseLegacyStorage) + File.separator; //discovery相关图片
        // The four singer subdirectory fields declared after the static block read this value, so
        // it must be assigned before initPaths returns.
        singerImageDir = resolveDir(externalStorageRoot + "/kugou/.images/.singer", shouldUseLegacyStorage) + File.separator;//歌手模块相关的目录
    }

    public synchronized static void setVoiceFileSuffix(String voiceFileSuffix) {
         // Replaces the whole file path with h5VoiceDir plus the given suffix; passing ".amr"
         // reproduces the initial value of voiceFilePath. The method is synchronized on the
         // KugouPaths class.
         KugouPaths.voiceFilePath = KugouPaths.h5VoiceDir + voiceFileSuffix;
    }

    // 获取缓存相关路径
    public static String getStorageDir() {
        // Tries the external private directory first, then the internal one, and finally falls
        // back to the public external root, so it never returns null.
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath();
        }
        if (internalFilesDir != null) {
            return internalFilesDir.getAbsolutePath();
        }
        return externalStorageRoot;
    }

    //开关文件路径
    public static final String configDir = kugouDir + "/config/";

    //#人气推荐相关
    public static final String recommendRecDir = externalStorageRoot + "/kugou/.recommend/recommend";
    public static final String recommendBannerDir = externalStorageRoot + "/kugou/.recommend/banner";
    public static final String recommendTopDir = externalStorageRoot + "/kugou/.recommend/top";
    public static final String recommendClassTagDir = externalStorageRoot + "/kugou/.recommend/classtag";

    public static final String mvChineseDir = externalStorageRoot + "/kugou/.mvv3/chinese";
    public static final String mvWesternDir = externalStorageRoot + "/kugou/.mvv3/occident";
    public static final String mvSpotDir = externalStorageRoot + "/kugou/.mvv3/spot";
    public static final String mvXingyuefangDir = externalStorageRoot + "/kugou/.mvv3/xingyuefang";
    public static final String recommendSingerDir = externalStorageRoot + "/kugou/.recommend/singer";

    public static final String channelsV3Dir = externalStorageRoot + "/kugou/.channel/channelsv3";             //频道首页

    public static final String channelAudiencesV3Dir = externalStorageRoot + "/kugou/.channel/channelsaudiencesv3";

    //# 频道排行
    public static final String channelRecsV3Dir = externalStorageRoot + "/kugou/.channel/channelrecsv3";
    public static final String channelSoundsV3Dir = externalStorageRoot + "/kugou/.channel/channelsauidosv3";

    public static final String mvEuropeDir = externalStorageRoot + "/kugou/.mvv3/europe";

    public static final String discoveryRecBannerDir = externalStorageRoot + "/kugou/.discovery/discovery_rec_banner";// banner图
    public static final String discoverySpecialDir = externalStorageRoot + "/kugou/.discovery/discovery_special";//专题列表
    public static final String discoverySpecialBannerDir = externalStorageRoot + "/kugou/.discovery/discovery_special_banner";
    public static final String birthdayImageDir = externalStorageRoot + "/kugou/.userinfo/birthday_image";
    public static final String discoverySpecialFollowDir = externalStorageRoot + "/kugou/.discovery/discovery_special_follow";//关注-专题
    public static final String discoveryCacheDir = externalStorageRoot + "/kugou/.discovery/discoverycache";//发现页缓存
    public static final String discoveryMvSpecialDir = externalStorageRoot + "/kugou/.discovery/mv/special";
    public static final String discoveryMvEmotionalDir = externalStorageRoot + "/kugou/.discovery/mv/emotional";
    public static final String discoveryMvStarDir = externalStorageRoot + "/kugou/.discovery/mv/star";
    public static final String discoveryMvSoundtrackDir = externalStorageRoot + "/kugou/.discovery/mv/soundtrack";
    public static final String discoveryMvDetailDir = externalStorageRoot + "/kugou/.discovery/mv/detail";

    //搜索缓存
    public static final String searchCacheDir = externalStorageRoot + "/kugou/.search/search";
    public static final String historyDir = externalStorageRoot + "/kugou/history";
    public static final String kuqunHistoryDir = externalStorageRoot + "/kugou/kuqun/history";//酷群搜索的历史记录

    //铃声搜索历史
    public static final String ringtonesSearchHistoryDir = externalStorageRoot + "/kugou/ringtones_search_history";

    public static final String fxSongDir = externalStorageRoot + "/kugou/fxSong/";
    public static final String fxSongUnzipDir = externalStorageRoot + "/kugou/fxSong/unzip";//解压目录
    public static final String tempX86LibZip = externalStorageRoot + "/kugou/temp_x86_lib.zip";//临时的x86包
    public static final String dexDir = externalStorageRoot + "/kugou/dex/";//dex根目录
    @Deprecated
    public static final String fpDir = externalStorageRoot + "/kugou/.fp/";
    //hunter相關路徑
    public static final String musicHunterDir = externalStorageRoot + "/kugou/music_hunter/";

    public static final String mvJapanDir = externalStorageRoot + "/kugou/.mvv3/japan";
    public static final String discoveryRecDetailDir = externalStorageRoot + "/kugou/.discovery/discovery_rec_detail";
    public static final String discoveryRecVipAreaDir = externalStorageRoot + "/kugou/.discovery/discovery_rec_vip_area";
    public static final String discoveryRecGuessDir = externalStorageRoot + "/kugou/.discovery/discovery_rec_guess_you_like";
    public static final String discoverySpecialCategoryDir = externalStorageRoot + "/kugou/.discovery/discovery_special_category";
    public static final String discoveryVideoCategoryDir = externalStorageRoot + "/kugou/.discovery/discovery_video_category";
    public static final String discoverySpecialMasterDir = externalStorageRoot + "/kugou/.discovery/discovery_special_master";

    /**
     * Built once from the current suffixes: ".kgtmp" gives ".kgtmp.info".
     */
    public static String kgTmpInfoSuffix = kgTmpSuffix + ".info";
    public static String kgtInfoSuffix = kgtSuffix + ".info";
    public static String kgeInfoSuffix = kgeSuffix + ".info";

    // 铃声
    // 酷狗铃声 目录
    public static final String kugouRingDir = kugouDataDir + "kugouRing";
    // 酷狗铃声 下载目录
    public static final String ringDownloadDir = kugouRingDir + File.separator + ".down_c";
    // 酷狗铃声 制作目录
    public static final String ringMakeDir = kugouRingDir + File.separator + "Make" + File.separator;
    // 酷狗铃声 录制目录
    public static final String ringRecordDir = kugouRingDir + File.separator + "record" + File.separator;
    // 酷狗铃声 自制目录
    public static final String ringDiyDir = kugouRingDir + File.separator + "DIY" + File.separator;
    // 酷狗铃声 录制 下载目录
    public static final String ringRecordDownloadDir = kugouRingDir + File.separator + "record" + File.separator + ".down_c" + File.separator;
    // 酷狗铃声 图片目录
    public static final String ringImageDir = kugouRingDir + File.separator + "img" + File.separator;
    // 酷狗铃声 临时目录
    public static final String ringTempDir = kugouRingDir + File.separator + ".tmpf" + File.separator;
    // 酷狗铃声 录制 sq文件缓存目录
    public static final String ringRecordSqDir = kugouRingDir + File.separator + "record" + File.separator + "sq" + File.separator;
    /**
     * Fixed at class initialization through resolveWritableDir. When re-rooted, its trailing slash
     * is dropped, so the two subdirectories below begin with "/" to stay inside it.
     */
    public static final String tagImageDir = resolveWritableDir(externalStorageRoot + "/kugou/.images/.tag/");
    public static final String tagSpecialDir = tagImageDir + "/.tagspecial/";
    public static final String tagAlbumDir = tagImageDir + "/.tagalbum/";
    public static final String discoveryRecSongDir = externalStorageRoot + "/kugou/.discovery/discovery_rec_song";
    public static final String musicStoreDiscoveryRecDir = externalStorageRoot + "/kugou/.discovery/musicstore_discovery_rec_detail";

    //# 动态相关的目录
    public static final String discoveryDynamicDir = externalStorageRoot + "/kugou/.discovery/dynamic/"; //发现页动态

    //# 动态，视频缓存
    public static final String discoveryDynamicVideoDir = externalStorageRoot + "/kugou/.discovery/dynamic/video/"; //动态，视频本地缓存
    public static final String discoveryDynamicFrameDir = externalStorageRoot + "/kugou/.discovery/dynamic/video/frame/"; //动态，视频缓存关键帧

    public static final String mvRecBannerDir = externalStorageRoot + "/kugou/.mvv3/mv_rec_banner";
    public static final String mvCategoryDir = externalStorageRoot + "/kugou/.mvv3/mv_category";
    public static final String mvRecDetailDir = externalStorageRoot + "/kugou/.mvv3/mv_rec_detail";

    public static final String dailyBillRecSongDir = externalStorageRoot + "/kugou/.discovery/dailybill_rec_song";
    public static final String dailyBillDir = externalStorageRoot + "/kugou/.discovery/dailybill/";
    public static final String playerAdvertisementDir = externalStorageRoot + "/kugou/.player/advertisement/";
    public static final String playerAdDir = externalStorageRoot + "/kugou/.player/ad/";
    /**
     * Resolved once when the class loads; getTrashcanDir computes the same path again at call
     * time.
     */
    public static final String trashcanDir = resolveWritableDir(externalStorageRoot + "/kugou/.guessyoulike/trashcan/");
    //推荐设置的音乐的下载路径
    public static String recSettingSongDir = resolveWritableDir(externalStorageRoot + "/kugou/.guessyoulike/recsettingsong/");

    //聊天用户文件路径
    public static final String chatUserFile = externalStorageRoot + "/kugou/msgchat/.chat_user";

    //酷群图片存放目录
    public static final String kuqunImageDir = resolveWritableDir(externalStorageRoot + "/kugou/.images/.kuqun/");
    /**
     * Both kuqun subdirectories build on the already-resolved kuqunImageDir, adding their own
     * leading "/".
     */
    public static final String kuqunDetailImageDir = kuqunImageDir + "/.detail/";
    public static final String kuqunDiscoveryImageDir = kuqunImageDir + "/.discovery/";

    //# 语音相关的文件
    public static final String voiceDir = kugouDataDir + "/kugou/.voice/";
    public static final String yuyinDir = kugouDataDir + "/.yuyin/";
    public static final String descriptionDir = kugouDataDir + "/kugou/.description/";
    /**
     * Has no extension; voiceFilePath and setVoiceFileSuffix append one to it.
     */
    public static final String h5VoiceDir = voiceDir + "h5voice";
    public static String voiceFilePath = h5VoiceDir + ".amr";

    /**
     * Under the public Downloads directory rather than the external root, so resolveDir's prefix
     * swap does not apply to it.
     */
    public static String webImgCacheDir = publicDownloadDir + "/kugou/web_img/";
    public static final String msgChatPictureDir = externalStorageRoot + "/kugou/msgchat/picture/";

    public static final String compressDir = externalStorageRoot + "/kugou/.compress/";

    public static final String msgChatVirtualDir = externalStorageRoot + "/kugou/msgchat/.virtual/";

    public static final String musicPackageAdDir = externalStorageRoot + "/kugou/.musicpackagead/";
    public static final String imagesDir = externalStorageRoot + "/kugou/images";
    public static final String redPacketImageDir = externalStorageRoot + "/kugou/.images/.album/.redpacket/";
    public static final String fxMainImageDir = externalStorageRoot + "/kugou/.images/.fxmain/";
    public static final String concertDir = externalStorageRoot + "/kugou/.concert/";
    public static final String networkCacheDir = externalStorageRoot + "/kugou/.networkcache/";

    //HttpClient 目录
    public static final String httpClientDir = externalStorageRoot + "/kugou/.httpclient/";

    //评论
    public static final String songCommentImageDir = externalStorageRoot + "/kugou/.images/.comment/.songcomment/";
    public static final String navigationAdImageDir = externalStorageRoot + "/kugou/.images/.navigation/.adimage/";//导航栏广告位背景
    public static final String msgChatShareImageDir = externalStorageRoot + "/kugou/.images/.msgchat/.share/";//分享的封面
    public static final String runningImageDir = externalStorageRoot + "/kugou/.running/";

    //gps数据目录
    public static final String gpsDataDir = externalStorageRoot + "/kugou/GPSDATA/";
    public static final String gpsDataBackupDir = externalStorageRoot + "/kugou/GPSDATA/";
    /**
     * This initializer runs after the static block and replaces the value initPaths assigned. When
     * the path is re-rooted, the result has no trailing separator.
     */
    public static String localPluginDir = resolveWritableDir(externalStorageRoot + "/kugou/.localplugin/");
    public static final String ucenterLikeDir = externalStorageRoot + "/kugou/.ucenter/like/";

    //歌词版视频
    public static final String lyricVideoDir = externalStorageRoot + "/kugou/.lyricvideo/";

    //用户资源目录
    public static final String userDir = externalStorageRoot + "/kugou/.user/";
    public static final String shortVideoDir = externalStorageRoot + "/kugou/.shortvideo/";

    public static final String kanBigGiftDir = externalStorageRoot + "/kugou/.kanbiggift/";
    public static final String settingDir = externalStorageRoot + "/kugou/setting/";
    //apk文件保存目录
    public static final String settingApkDir = settingDir + "/apk/";
    public static final String aireadMakeDir = externalStorageRoot + "/kugou/.airead/make/";
    public static final String aireadPlayDir = externalStorageRoot + "/kugou/.airead/play/";
    public static final String aireadMixDir = externalStorageRoot + "/kugou/.airead/mix/";


    /** Where the web pages keep the pictures they upload, the temporary recordings, and the search history file. */
    public static final String IMAGE_CACHE_DIR = resolveWritableDir(externalStorageRoot + "/kugou/.images/cache/");
    /**
     * Like the other three resolved fields here, this is fixed once at class initialization by the
     * permission state at that moment.
     */
    public static final String RECORD_TEMP_DIR = resolveWritableDir(externalStorageRoot + "/kugou/record/.temp/");
    /** Where the UGC upload forms keep the cover pictures they crop. */
    public static final String UGC_IMAGE_DIR = resolveWritableDir(externalStorageRoot + "/kugou/.images/ugc/");
    /**
     * A file path resolved like a directory: root + "/kugou/.search/search_history" becomes D +
     * "/kugou/.search/search_history" when re-rooted.
     */
    public static final String SEARCH_HISTORY_PATH = resolveWritableDir(externalStorageRoot + "/kugou/.search/search_history");
}
