/*
 * Gathers unrelated helpers for the child app: overriding system typefaces by reflection,
 * unpacking asset zips, storing and reading SVGA json files under the app's files directory,
 * normalising stored child profile values, mapping tab names to a navigation event, and uploading
 * a single user action. Most helpers are static and stateless apart from the public static flags,
 * which nothing here writes beyond their initial values. The instance side is a lazily created
 * singleton holding one mutable SingWorkInfo that setters overwrite in place and getters hand out
 * directly. Path constants are computed when the class loads, so the application context must
 * already be available.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.protocol.UploadActionEntity;
import com.zaltatro.android.app.protocol.UploadActionProtocol;
import com.zaltatro.android.netmusic.accompaniment.protocol.ClimaxInfoProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.ActionResponse;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KGChildUtil {

    /**
     * Evaluated during class initialisation; if the application context is not ready, the class
     * fails to load and every helper here becomes unusable.
     */
    private static final String MINI_SD_DIR = KGCommonApplication.getContext().getFilesDir().getAbsolutePath();


    /**
     * Overwrites three static Typeface fields with the helper's typeface, so later code that reads
     * those constants gets the custom font. Fields not listed, such as SERIF, keep their system
     * values.
     */
    public void replaceSystemDefaultFont(Context context) {
        Typeface typeface = TypefaceHelper.get(context).getTypeface();
        replaceTypefaceField("DEFAULT_BOLD", typeface);
        replaceTypefaceField("DEFAULT", typeface);
        replaceTypefaceField("MONOSPACE", typeface);
    }


    /**
     * Each field is replaced on its own; a failure is logged and swallowed, so one missing or
     * protected field does not stop the other replacements.
     */
    private void replaceTypefaceField(String fieldName, Object value) {
        try {
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, value);
        } catch (Exception e) {
            DebugLog.error(e);
        }
    }

    /**
     * Both directories hang off the app's private files directory, so no storage permission is
     * involved.
     */
    private static final String SVGA_DIR = MINI_SD_DIR + "/svga/";
    public static final String SVGA_JSON_DIR = SVGA_DIR + "/json/";

    /**
     * 获取svga拆包的目录
     *
     * @param svgaUrl
     * @return svga资源的拆包目录
     */
    public static String getSVGAUnzipPath(String svgaUrl) throws IllegalStateException {
        // Only the base SVGA directory is created; the url is appended verbatim, so any
        // subdirectory it names is left for the caller to create.
        if (DebugLog.enabled) {
            DebugLog.log("yyt_log", "getSVGAUnzipPath:" + svgaUrl);
        }
        File dir = new File(SVGA_DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (!mkdirs) {
                throw new IllegalStateException("cannot create dir");
            }
        }
        return SVGA_DIR.concat(svgaUrl);
    }

    //解压缩功能
    //参数zipFileName:assets中压缩文件的名字，outPathString:解压到的目录路径
    public static void unZip(Context context, String zipFileName, String outPathString, boolean isReplace) throws IOException {
        // The mkdirs result is ignored; if the directory cannot be made, the first entry write
        // fails with an IOException instead.
        File file = new File(outPathString);
        if (!file.exists()) {
            file.mkdirs();
        }
        InputStream inZip = context.getAssets().open(zipFileName);
        ZipInputStream zipInputStream = new ZipInputStream(inZip);
        try {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            // One 1 MB buffer is reused for every entry; read returns -1 at the end of the current
            // entry, which ends the inner copy loop.
            byte[] buf = new byte[1024 * 1024];
            int len;
            while (zipEntry != null) {
                // 跳过会解压到目标目录之外的条目
                if (zipEntry.getName().contains("../")) {
                    zipEntry = zipInputStream.getNextEntry();
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    String tmpDir = outPathString + File.separator + zipEntry.getName();
                    File f = new File(tmpDir);
                    // With isReplace false, existing files and directories are skipped, and the
                    // stream simply advances past their data on the next getNextEntry.
                    if (isReplace || !f.exists()) {
                        f.mkdir();
                    }
                } else {
                    // Directory entries are assumed to come before their files; nothing here
                    // creates a missing parent for a file entry.
                    String tmpFile = outPathString + File.separator + zipEntry.getName();
                    File f = new File(tmpFile);
                    if (isReplace || !f.exists()) {
                        f.createNewFile();
                        FileOutputStream fos = new FileOutputStream(f);
                        try {
                            while ((len = zipInputStream.read(buf)) > 0) {
                                fos.write(buf, 0, len);
                            }
                        } finally {
                            fos.close();
                        }
                    }

                }
                zipEntry = zipInputStream.getNextEntry();
            }
        } finally {
            zipInputStream.close();
        }
    }

    // 将不构成合法转义序列的 '%' 替换为 "%25"
    public static String convertPercent(String url) {
        // Works on a copy and inserts "25" after each stray percent sign, e.g. "a%zz" becomes
        // "a%25zz" and "50%" becomes "50%25", while a valid escape such as "%41" is left alone.
        StringBuilder sb = new StringBuilder(url);
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c != '%') {
                continue;
            }
            // Fewer than two characters follow the percent sign, so it cannot start an escape;
            // e.g. "%4" at i=0 has i+2=2 >= length 2 and becomes "%254".
            if (i + 2 >= sb.length()) {
                sb.insert(i + 1, "25");
                continue;
            }
            c = sb.charAt(i + 1);
            char c2 = sb.charAt(i + 2);
            boolean notHex = !isHex(c) || !isHex(c2);
            if (notHex) {
                // The loop then moves onto the inserted '2' and '5', which are not percent signs,
                // so a percent sign is never escaped twice.
                sb.insert(i + 1, "25");
            }
        }
        return sb.toString();
    }

    /**
     * Accepts ASCII hex digits in either case; full-width or other Unicode digits count as
     * non-hex.
     */
    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') ||
                (c >= 'a' && c <= 'f') ||
                (c >= 'A' && c <= 'F');
    }


    /**
     * 将json字符串存储到本地
     *
     * @param json     json字符串
     * @param jsonName 本地存储的json文件的名字
     * @return 文件路径，保存失败时返回空字符串
     */
    public static String saveToLocal(String json, String jsonName) {
        // An existing file is treated as already saved and is not rewritten, so new json under the
        // same name is ignored until that file is deleted.
        File sdFile = null;
        File svDir = new File(SVGA_JSON_DIR);
        jsonName = jsonName + ".json";
        try {
            if (!svDir.exists()) {
                svDir.mkdirs();
            }
            sdFile = new File(svDir, jsonName);
            if (sdFile.exists()) {
                if (DebugLog.enabled)
                    DebugLog.log("yyt_svga", "svgaConfig json已经存在 path:" + svDir + "/" + jsonName);
                return svDir + "/" + jsonName;
            }
            OutputStream outStream = new FileOutputStream(sdFile);
            try {
                // getBytes uses the platform default charset, which readJsonFile's reader also
                // uses, so the two stay symmetric.
                outStream.write(json.getBytes());
            } finally {
                outStream.close();
            }
            if (DebugLog.enabled)
                DebugLog.log("yyt_svga", "保存svgaConfig json成功 path:" + sdFile.getPath());
            return sdFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DebugLog.enabled) DebugLog.log("yyt_svga", "svgaConfig 保存失败");
        return "";
    }

    /**
     * 读取本地json
     *
     * @param jsonName 本地存储的json文件的名字
     * @return String
     */
    public static String readJsonFile(String jsonName) {
        // A missing or unreadable file is logged and yields whatever was read so far, often an
        // empty string, never null.
        StringBuilder Result = new StringBuilder();
        File sdFile = null;
        try {
            sdFile = new File(SVGA_JSON_DIR, jsonName + ".json");
            InputStream inputStream = new FileInputStream(sdFile);
            try {
                InputStreamReader reader = new InputStreamReader(inputStream);
                int readTmp;
                // Reads one character at a time through an unbuffered reader; correct, but slow
                // for large files.
                while ((readTmp = reader.read()) != -1) {
                    Result.append((char) readTmp);
                }
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result.toString();
    }

    /**
     * 将assets文件复制到系统的cacheDir中
     *
     * @param context   上下文信息
     * @param assetName 资源的名字
     * @return 文件在系统中的路径
     */
    public static String getAssetsCacheFile(Context context, String assetName) {
        // The cache copy is rewritten on every call. The path is returned even when copying
        // failed, so the file may be absent or partial.
        File cacheFile = new File(context.getCacheDir(), assetName);
        try {
            InputStream inputStream = context.getAssets().open(assetName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * 判断是否是儿童模块的包
     *
     * @return
     */

    public static boolean isKGChild() {
        return true;
    }

    //儿童安装覆盖更新标记
    public static boolean isCoverInstall = false;
    // 底tab颜色是否为深色
    public static boolean isBottomTabDark = false;

    //任务是否开启
    public static boolean mTaskOpen = false;

    //任务余额
    public static int mTaskBalanceCoins = 0;
    public static boolean canShowSearchLayout = false;
    //是否需要刷新私信未读消息状态
    public static boolean needRefreshUnreadMsg = false;

    /**
     * Kept as published constants; nothing in this class reads them.
     */
    public static final String CHILD_OFFLINE_PKG_VERSION = "0.0.868";
    public static final String CHILD_OFFLINE_PID = "90";//离线包的pid

    public static final long CHILD_MAX_TIME_OUT_MILISECONDS = 10000;

    //数字转中文
    public static String replaceDigit2Chinese(String source) {
        // Null and empty input both return "".
        if (TextUtils.isEmpty(source))
            return "";

        // Maps each ASCII digit to a Chinese numeral character by character without place values,
        // e.g. "3岁" becomes "三岁" and "10" becomes "一零".
        Character[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        String[] arr = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        Set<Character> set = new HashSet<>(Arrays.asList(chars));

        StringBuffer sbf = new StringBuffer();
        char[] ca = source.toCharArray();
        for (char c : ca) {
            if (set.contains(c)) {
                // The set check guarantees c is '0' to '9', so parseInt cannot fail and the index
                // stays within the ten-entry array.
                int index = Integer.parseInt(String.valueOf(c));
                sbf.append(arr[index]);
            } else {
                sbf.append(c);
            }
        }
        return sbf.toString();
    }

    //检查本地保存的儿童信息：年龄段为不合法的情况
    public static int getValidAgeGroup(int sex, int ageGroup) {
        // Out-of-range groups fall back to 2 for a valid sex and 1 otherwise, and group 1 is
        // raised to 2 whenever sex is valid. E.g. (1, 9) gives 2, (0, 1) stays 1, (2, 1) becomes
        // 2, (1, 5) stays 5.
        boolean validSex = (sex == 1 || sex == 2);
        boolean validAge = (ageGroup >= 1 && ageGroup <= 7);
        if (!validAge) { //若年龄段数值不合法,则根据性别给与默认值
            ageGroup = validSex ? 2 : 1;
        }
        if (validSex && ageGroup == 1) { //若性别合法且年龄段为1,则改为2
            ageGroup = 2;
        }
        return ageGroup;
    }

    //检查本地保存的儿童信息：性别为不合法的情况
    public static int getValidSex(int sex) {
        // Any value other than 1 or 2, including the unset -1, collapses to 0.
        boolean validSex = (sex == 1 || sex == 2);
        if (!validSex) {
            sex = 0;
        }
        return sex;
    }

    //检查本地保存的三级选项的值：是否超出index范围
    public static int getValidListIndex(int index, int size) {
        // Clamps into [0, size-1]; with size 0 any non-negative index returns -1, so callers must
        // check for an empty list.
        if (index < 0) {
            return 0;
        }
        if (index >= size) {
            return size - 1;
        }
        return index;
    }


    /**
     * The holder class loads only on the first getInstance call, and JVM class initialisation
     * creates the single instance exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final KGChildUtil INSTANCE = new KGChildUtil();
    }

    public static KGChildUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SingWorkInfo mSingWorkInfo;

    /**
     * Reuses one shared object and overwrites its fields in place, so references already handed
     * out by getSingWorkInfo see the new values. Fields not listed here keep their previous
     * values.
     */
    public void setSingWorkInfo(int status, int type, int mode, String workName, long singEndTime, long lastingTime, String singerName, boolean hasAccompaniment, int score, int count, boolean isLocked) {
        if (mSingWorkInfo == null) {
            mSingWorkInfo = new SingWorkInfo();
        }
        mSingWorkInfo.status = status;
        mSingWorkInfo.songType = type;
        mSingWorkInfo.mode = mode;
        mSingWorkInfo.songName = workName;
        mSingWorkInfo.durationMs = lastingTime;
        mSingWorkInfo.singerName = singerName;
        mSingWorkInfo.hasAccompaniment = hasAccompaniment;
        mSingWorkInfo.score = score;
        mSingWorkInfo.isLocked = isLocked;
        mSingWorkInfo.startTimeMs = singEndTime;
        mSingWorkInfo.count = count;
    }

    /**
     * Delegates with false, 0, 0 and false for accompaniment, score, count and lock, so any
     * earlier values in those slots are reset.
     */
    public void setSingWorkInfo(int type, int mode, int score, String workName, long singEndTime, long lastingTime, String singerName) {
        setSingWorkInfo(type, mode, score, workName, singEndTime, lastingTime, singerName, false, 0, 0, false);
    }

    /**
     * Never returns null; the shared object is created lazily here or in the setter.
     */
    public SingWorkInfo getSingWorkInfo() {
        if (mSingWorkInfo == null) {
            mSingWorkInfo = new SingWorkInfo();
        }
        return mSingWorkInfo;
    }

    public static class SingWorkInfo {
        /**
         * Starts at 3 until a setter writes a status.
         */
        public int status = 3;
        public int count;
        public int sourceType;
        public int songType;
        public boolean finished;

        public int score;
        public String songName;
        public long durationMs;
        public long startTimeMs;
        public String singerName;
        public boolean hasAccompaniment;//是否伴奏

        public int mode;

        public boolean isLocked;//作品是否锁定
        public ClimaxInfoProtocol.ClimaxBean climaxInfo;
        public int level;//等级

        // What the sing page's web call sets, and what the opus pages and the trace read.
        public int type;
        public int workId;
        public boolean allSong;
        public int opusId;
        public String school;
        public long mixSongId;
        public String coverUrl;
        public boolean hasNext;
        public int taskId;
        public int activityId;
        public int thirdId;
        public int activityType;
        public boolean returnPrevPage;
        public int bitrate;
        public int firstStatValue;
        public int secondStatValue;
    }

    public static boolean hasSetLocalBabyInfo(){
        // -1 marks an unset value; either field being set counts as having local info.
        return AppSettings.getInstance().getChildSex() != -1 || AppSettings.getInstance().getChildAgeGroup() != -1;
    }

    public static boolean isSmallChild(){
        // True for any stored group except the unset -1 and the groups 1 and 5.
        return AppSettings.getInstance().getChildAgeGroup() != -1
                && AppSettings.getInstance().getChildAgeGroup() != 1
                && AppSettings.getInstance().getChildAgeGroup() != 5;
    }

    public static UserLoginEvent getJumpToMainTabEvent(String firstTab,String secondTab,String thirdTab){
        // Unknown or empty tab names leave every index at 0; mainTab 2 is never produced.
        int mainTab = 0, subTab = 0, category = 0;
        if(TextUtils.isEmpty(firstTab) || TextUtils.isEmpty(secondTab) || TextUtils.isEmpty(thirdTab)){
        }
        if ("song".equals(firstTab)) {
            mainTab = 0;
        } else if ("video".equals(firstTab)){
            mainTab = 1;
        } else if ("singAndRead".equals(firstTab)){
            mainTab = 3;
        } else if ("mine".equals(firstTab)){
            mainTab = 4;
        }

        //按钮名称编码二级选项值
        if ("sing".equals(secondTab) || "cartoon".equals(secondTab)) {
            subTab = 0;
        } else if ("read".equals(secondTab) || "sVideo".equals(secondTab)) {
            subTab = 1;
        } else if ("game".equals(secondTab)) {
            subTab = 2;
        }

        //按钮名称编码三级选项值
        if ("rank".equals(thirdTab) || "area".equals(thirdTab)) {
            category = 0;
        } else if ("recommend".equals(thirdTab)) {
            category = 1;
        }
        //【唱读】tab下的三级选项值单独处理
        if ("singAndRead".equals(firstTab)){
            if ("read".equals(secondTab)){
                if ("recommend".equals(thirdTab)){
                    category = 1;
                } else {
                    category = 0;
                }
            } else {
                if ("recommend".equals(thirdTab)){
                    category = 2;
                } else {
                    category = 1;
                }

            }
        }
        return new UserLoginEvent(mainTab, subTab, category);
    }

    public static void uploadAction(String action, long key){

        // A missing config value defaults to 1, so uploading is on unless the switch is explicitly
        // set to something else.
        boolean switchOn = ConfigManager.getInstance().getInt(AppConfigKeys.UPLOAD_ACTION_SWITCH,1) == 1;
        if (!switchOn) {
            if(DebugLog.enabled){
                DebugLog.log("upload_action", "switch close; return");
            }
            return;
        }

        if (!EnvironmentHelper.isLoggedIn()) {
            if(DebugLog.enabled){
                DebugLog.log("upload_action", "not login; return");
            }
            return;
        }

        UploadActionEntity actionEntity = new UploadActionEntity();
        actionEntity.setAction(action);
        actionEntity.setCount(1);
        // The timestamp is sent in whole seconds, and each call uploads a list holding exactly one
        // entry with count 1.
        actionEntity.setTs(System.currentTimeMillis()/1000);
        actionEntity.setKey(String.valueOf(key));

        List<UploadActionEntity> list = new ArrayList<>();
        list.add(actionEntity);

        UploadActionProtocol protocol = new UploadActionProtocol();
        // Both subscribing and observing happen on the io scheduler, so neither callback runs on
        // the main thread; results and errors are only logged and never retried.
        protocol.uploadAction(list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<ActionResponse>() {
                    @Override
                    public void call(ActionResponse actionResponse) {
                        handleResult(actionResponse);
                    }

                    public void handleResult(ActionResponse actionResponse) {
                        if (DebugLog.enabled)
                        DebugLog.print("uploadAction:" + actionResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (DebugLog.enabled)
                        DebugLog.log("uploadAction", throwable.getMessage());
                    }
                });
    }

    public static boolean canShowTaskContent() {
        // All five conditions must hold; the task flag and the coin balance come from the public
        // static fields, which start as false and 0.
        return !YoungModeManager.isYoungModeOn() && YoungModeManager.isPromptSuppressed() && mTaskOpen && mTaskBalanceCoins > 0 && EnvironmentHelper.isLoggedIn();
    }

    public static boolean canSubmitTask(){
        // Unlike the upload switch, this one defaults to 0, so task submission stays off unless
        // the config explicitly sets it to 1.
        return ConfigManager.getInstance().getInt(AppConfigKeys.SUBMIT_TASK_SWITCH, 0) == 1;
    }

    @Deprecated
    public static String getChildInfo4BI() {
        // Always returns an empty string.
        return "";
    }

    public static String getLoginText(){
        return "立即登录";
    }
}
