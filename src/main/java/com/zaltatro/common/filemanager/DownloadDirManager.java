/*
 * Recovers failed downloads by moving them to another writable directory or storage volume, and
 * offers the user a new download directory when no target file can be created. A lazily built
 * singleton keeps a list of candidate cache directories, rebuilt at construction and on each
 * storage-change callback. handleDownloadError counts retries per file id, then walks a chain:
 * recreate the current directory, the default directory, the first writable cached directory, and
 * finally a switch of storage volume. Each attempt yields a TryDirBean whose code
 * applySwitchResult turns into a restarted download plus a diagnostic string in the download
 * state.
 */
package com.zaltatro.common.filemanager;

import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.constant.DefaultStoragePaths;
import com.zaltatro.common.constant.DirConstants;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.constant.StorageChecker.StorageVolume;
import com.zaltatro.common.filemanager.downloadengine.DownloadEngine;
import com.zaltatro.common.filemanager.downloadengine.DownloadParamsBuilder;
import com.zaltatro.common.filemanager.downloadengine.DownloadStateInfo;
import com.zaltatro.common.filemanager.entity.DownloadFile;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGFile;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.service.ipc.sdcard.SDCardListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDirManager {
    private static volatile DownloadDirManager instance;
    /**
     * Set on each refresh and used by tryDefaultDir as the second fallback.
     */
    private String defaultDownDir;
    public String publicMusicDir;
    public String externalFilesMusicDir;

    /**
     * Order is preference: tryDirsFromList takes the first writable entry.
     */
    public final List<String> cacheDirs = new Vector<String>();//所有可用缓存统一管理,Vector本身是线程安全的
    /**
     * Roots of the public and app-specific music directories, searched by getDownloadDir when no
     * storage volume is available.
     */
    public final ArrayList<String> cacheDirRoots = new ArrayList<>();
    /**
     * Retries per download file id; entries are only added or raised, never removed.
     */
    private final HashMap<Long, Integer> tryCountMap = new HashMap<Long, Integer>();
    /**
     * Both flags are set when refreshCacheDirs adds the matching directory, and both are reported
     * in the diagnostic string.
     */
    public boolean hasPublicDir = false;
    public boolean hasExternalFilesDir = false;
    /**
     * Checked in switchToAlternateDir: once it passes 4, no further switch is tried.
     */
    private int switchSdcardCount = 0;//文件切换sdcard次数
    /**
     * Holds the time of the current error handling, or -1 when SdcardMonitor is off; it is written
     * into the diagnostic only when positive.
     */
    private long switchStartTime = -1;
    private long lastCheckTime = 0;//检查ShowSwitchDirDialog的时间

    /**
     * The lists are filled before the callback is registered, so they exist before the first
     * storage-change event arrives.
     */
    private DownloadDirManager() {
        refreshCacheDirs();
        IpcPathHelper.registerCallback(new SDCardListener.SDCardListenerStub() {
            @Override
            public void onSdCardChanged(String rootPath, String state) throws RemoteException {
                if(KGLog.DEBUG) {
                    KGLog.i("FileErrorMgron" + "SwitchSDcard" , "rootPath "+rootPath);
                }
                refreshCacheDirs();
            }
        });
    }

    /**
     * Double-checked creation on the volatile instance field.
     */
    public static DownloadDirManager getInstance() {
        if(instance == null) {
            synchronized (DownloadDirManager.class) {
                if(instance == null) {
                    instance = new DownloadDirManager();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新所有可用缓存
     */
    private void refreshCacheDirs(){
        // Both lists are emptied first so that directories on a removed volume don't survive the
        // rebuild.
        cacheDirs.clear();
        cacheDirRoots.clear();
        try {
            String base = IpcPathHelper.getStorageRoot();
            // Preference order: the two cache directories under the storage root, then the public
            // music directory, then the app's external music directory.
            cacheDirs.add(base + DirConstants.CACHE_DIRS[0]);
            cacheDirs.add(base + DirConstants.CACHE_DIRS[1]);

            defaultDownDir = IpcPathHelper.resolvePath("/kugou/down_c/default/");
            File ext = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            // The public directory counts only if it exists after mkdirs.
            if(ext != null){
                ext.mkdirs();
                if(ext.exists()) {
                    publicMusicDir = ext.toString()+"/kugou_down_c/";
                    cacheDirs.add(publicMusicDir);
                    cacheDirRoots.add(ext.toString());
                    hasPublicDir = true;
                }
            }
            ext = KGCommonApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if(ext != null){
                externalFilesMusicDir = ext.toString()+"/kugou_down_c/";
                cacheDirs.add(externalFilesMusicDir);
                cacheDirRoots.add(ext.toString());
                hasExternalFilesDir = true;
            }

        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件下载错误处理
     */
    public boolean handleDownloadError(DownloadEngine downloader, DownloadFile task,
                                       DownloadStateInfo info) {
        // The result tells the caller whether to show the changed-directory dialog; missing
        // arguments or an empty file path give false.
        boolean isShowDialog = false;
        if (null == downloader || null == task || null == info) {
            return isShowDialog;
        }
        String name = task.getFilePath();
        if (TextUtils.isEmpty(name)) {
            return isShowDialog;
        }
        TryDirBean tryDirBean = null;
        Long id = task.getFileId();
        // Trace: the first error stores 0, later ones store 1, 2 and 3; the fifth error finds 3
        // and stops, so four attempts are handled per file id.
        Integer tryNum = tryCountMap.get(id);
        if (tryNum != null){
            if(tryNum >= 3){
                info.setErrorInfo("tryNum:" + tryNum + "; no need try");
                if (KGLog.DEBUG){
                    KGLog.logError("FileErrorMgr" + "processError", task.getDisplayName() + " " + task.getFileId() + "尝试次数 " + tryNum + "不再尝试");
                }
                return false;
            }
        } else {
            tryNum = -1;
        }
        // Counted before the state is checked, so an error that matches no case still uses up an
        // attempt.
        tryNum += 1;
        tryCountMap.put(id, tryNum);
        if (SdcardMonitor.enabled){
            switchStartTime = System.currentTimeMillis();
        } else {
            switchStartTime = -1;
        }
        int state = info.getState();
        switch (state) {
            case 104: {
                // 按错误码尝试更换可用目录
                int errorCode = info.getErrorCode();
                // Only these error codes start the directory chain; any other code under state 104
                // changes nothing.
                if (1 == errorCode || 2 == errorCode || 16 == errorCode || 13 == errorCode
                        || 20 == errorCode || 122 == errorCode || 30 == errorCode) {
                    tryDirBean = buildTryDirForDownload(downloader, task, info);
                    tryDirBean.tryNum = tryNum;
                    // Must run before appendSdcardStatistic, because applySwitchResult replaces
                    // the error info that the statistic is then appended to.
                    isShowDialog = applySwitchResult(downloader, tryDirBean, task, info);
                    appendSdcardStatistic(info,isShowDialog);
                }
                break;
            }
            case 115:
                // 尝试切换sd卡
                tryDirBean = switchToAlternateDir(downloader, task, info);
                if(tryDirBean != null) {
                    isShowDialog = applySwitchResult(downloader, tryDirBean, task, info);
                }
                break;
        }
        return isShowDialog;
    }

    /**
     * 创建tryDirBean
     */
    private TryDirBean buildTryDirForDownload(DownloadEngine downloader, DownloadFile task,
                                              DownloadStateInfo info) {
        TryDirBean tryDirBean = null;
        String currentAbsolutePath = task.getFilePath();
        FilePathParts filePathParts = new FilePathParts(currentAbsolutePath);
        String parentPath = filePathParts.getParentPath();
        if (!TextUtils.isEmpty(parentPath)) {
            // tryDefaultDir compares this text with defaultDownDir, so the trailing separator is
            // part of that match.
            parentPath = parentPath + File.separator;
        }
        tryDirBean = tryCreateDir(parentPath, filePathParts.getFileName());
        if (tryDirBean == null) {
            //尝试默认目录，如果当前目录本身为默认目录，则不再尝试
            tryDirBean = tryDefaultDir(parentPath, filePathParts.getFileName());
        }
        if (tryDirBean == null) {
            //尝试所有其他可用目录
            tryDirBean = tryDirsFromList(filePathParts.getFileName(), cacheDirs);
        }
        // The volume switch is tried only after every candidate directory failed. If the switch
        // limit is reached, the bean keeps its failed code.
        if (tryDirBean.code == TryDirBean.CODE_TRY_DIRS_CREATE_FAILED) {
            //尝试所有目录失败，尝试切换sd卡
            TryDirBean tmpTryDirBean = switchToAlternateDir(downloader, task, info);
            if(tmpTryDirBean != null){
                tryDirBean.code = tmpTryDirBean.code;
                tryDirBean.dir = tmpTryDirBean.dir;
            }
        }
        return tryDirBean;
    }

    /**
     * 切换sd卡，换存储位置
     */
    private TryDirBean switchToAlternateDir(DownloadEngine downloader, DownloadFile task, DownloadStateInfo info) {
        // Trace: calls with the counter at 0 through 4 proceed and raise it, so at most five
        // switches are tried per manager instance.
        if(switchSdcardCount > 4){
            return null;
        }
        switchSdcardCount++;
        String currentFileName = task.getFilePath();
        FilePathParts filePathParts = new FilePathParts(currentFileName);

        TryDirBean tryDirBean = new TryDirBean();
        tryDirBean.basePath = filePathParts.getFileName();
        // Starts as failed and becomes success only when both the move and the path resolution
        // succeed.
        tryDirBean.code = TryDirBean.CODE_TRY_SWITCH_SDCARD_FAILD;

        ArrayList<StorageVolume> volumes = DefaultStoragePaths.getInstance().getVolumes();
        //过滤出可用的外置存储目录
        StorageVolume currentStorage = DefaultStoragePaths.findAvailableVolume(currentFileName, volumes);
        if(currentStorage != null){
            String newdir = DefaultStoragePaths.getDefaultDir(currentStorage);
            if(!TextUtils.isEmpty(newdir)
                    && !TextUtils.isEmpty(tryDirBean.basePath)){
                // moveToDir stops the download and restarts it at newdir plus the file name.
                boolean isSwitchMoveFileSuccess  = moveToDir(downloader, task,
                        newdir, tryDirBean.basePath);
                boolean resolvePathSuc = false;
                if(isSwitchMoveFileSuccess){
                    // 需要更新缓存区路径
                    resolvePathSuc = IpcPathHelper.resolvePathFlagged(currentStorage.rootPath,false);
                }
                if(isSwitchMoveFileSuccess && resolvePathSuc) {
                    refreshCacheDirs();
                    // Removes the old file and its two info companions: the path plus ".info", and
                    // the buildInfoPath form.
                    FileHelper.deleteFileByPath(currentFileName);
                    FileHelper.deleteFileByPath(currentFileName+".info");
                    FileHelper.deleteFileByPath(buildInfoPath(currentFileName));
                    tryDirBean.code = TryDirBean.CODE_TRY_SWITCH_SDCARD_SUCESS;
                    tryDirBean.dir = newdir;
                }
            }
        }

        return tryDirBean;
    }

    /**
     * 处理tryDirBean结果
     */
    private boolean applySwitchResult(DownloadEngine downloader,
                                      TryDirBean tryDirBean, DownloadFile task,
                                      DownloadStateInfo info) {
        String oldDir = null;
        boolean isShowDialog = false;
        if (null == downloader || null == tryDirBean || null == task
                || null == info) {
            return false;
        }
        switch (tryDirBean.code) {
            // The missing directory was rebuilt in place, so the file path still holds and no move
            // is needed.
            case TryDirBean.CODE_TRY_CREATE_SUC: //文件创建成功，但没有回调文件路径的改变
                oldDir = task.getFilePath();
                isShowDialog = true;
                break;
            case TryDirBean.CODE_TRY_DIRS_SUCESS:
            case TryDirBean.CODE_TRY_DEFAULT_DIR_SUCESS:
                oldDir = task.getFilePath();
                // Shows the dialog only if the move actually restarted the download.
                isShowDialog = moveToDir(downloader, task, tryDirBean.dir,
                        tryDirBean.basePath);
                break;
            case TryDirBean.CODE_TRY_SWITCH_SDCARD_SUCESS:
                // The move and restart already happened in switchToAlternateDir.
                isShowDialog = true;
                break;
            case TryDirBean.CODE_TRY_SWITCH_SDCARD_FAILD:
                if(KGLog.DEBUG) {
                    KGLog.logError("FileErrorMgr" + "::switchCacheDir" ,  task.getDisplayName() + " TryDirBean.CODE_TRY_SWITCH_SDCARD_FAILD ");
                }
                isShowDialog = false;
                break;
            case TryDirBean.CODE_TRY_DIRS_CREATE_FAILED:
                if(KGLog.DEBUG) {
                    KGLog.logError("FileErrorMgr" + "::switchCacheDir" ,  task.getDisplayName() +" TryDirBean.CODE_TRY_DIRS_CREATE_FAILED ");
                }
                isShowDialog = false;
                break;
        }
        // Replaces the state's error info with this summary of the code, directory, retry count
        // and candidate directories.
        StringBuilder info1 = new StringBuilder();
        info1.append("code:" + tryDirBean.code + ";");
        info1.append("tryDir:" + tryDirBean.dir + ";");
        info1.append("tryNum:" + tryDirBean.tryNum + ";");
        info1.append("standbyDirNum:" + cacheDirs.size() + ";");
        info1.append("addedDir1:" + hasPublicDir + ";");
        info1.append("addedDir2:" + hasExternalFilesDir + ";");
        if (oldDir != null){
            info1.append("oldDir:" + oldDir + ";");
        }
        if (switchStartTime > 0){
            info1.append("currentTime:" + switchStartTime + ";");
        }
        if (switchSdcardCount > 0){
            info1.append("mNumSwitchSDcard:" + switchSdcardCount + ";");
        }
        info.setErrorInfo(info1.toString());
        return isShowDialog;
    }

    /**
     * 移动到另一个目录下
     */
    private boolean moveToDir(DownloadEngine downloader, DownloadFile task,
                              String tryCacheDir, String basePath) {
        String currentAbsolutePath = task.getFilePath();
        FilePathParts filePathParts = new FilePathParts(currentAbsolutePath);
        String currentDir = filePathParts.getParentPath();
        if(!TextUtils.isEmpty(currentDir)) {
            // Stopped before the path changes, so the engine keeps no old path. The new path is
            // tryCacheDir concatenated with the name, so tryCacheDir must end with a separator,
            // for example "/x/y/" plus "a.mp3". A path with no parent returns false without
            // touching the download.
            downloader.stopDownload(String.valueOf(task.getFileId()));
            // 更新需要播放的绝对路径
            FilePathManager.getInstance().updateDir(currentDir, tryCacheDir);
            task.setFilePath(tryCacheDir + basePath);
            downloader.startDownload(DownloadParamsBuilder.build(downloader, task.getDownloadParams()));
            return true;
        }
        return false;
    }

    /**
     * 从有可用缓存目录的列表中择可用位置
     * @param pathlist
     * @return TryDirBean 可用路径
     */
    private TryDirBean tryDirsFromList(String basePath,List<String> pathlist) {
        // The first entry that passes ensureWritableDir wins; a null or fully unwritable list
        // gives the failed code with a null dir.
        String tryDir = null;
        if (pathlist != null) {
            for (String ph : pathlist) {
                if (ensureWritableDir(ph)) {
                    tryDir = ph;
                    break;
                }
            }
        }
        TryDirBean dirBean = new TryDirBean();
        dirBean.basePath = basePath;
        if (tryDir != null) {
            dirBean.dir = tryDir;
            dirBean.code = TryDirBean.CODE_TRY_DIRS_SUCESS;
        } else {
            dirBean.dir = null;
            dirBean.code = TryDirBean.CODE_TRY_DIRS_CREATE_FAILED;
        }
        return dirBean;
    }

    /**
     * 尝试直接创建文件夹
     */
    private TryDirBean tryCreateDir(String absolutePathBase, String basePath) {
        // A null or empty parent gives null.
        if (TextUtils.isEmpty(absolutePathBase)) {
            return null;
        }
        TryDirBean tryDirBean = null;
        File aimFile = new KGFile(absolutePathBase);
        // Only a missing directory is rebuilt; an existing one returns null, so the caller moves
        // on to the default directory.
        if (!aimFile.exists()) {
            // 1.建立直到下载文件所在的目录路径
            aimFile.mkdirs();

            // 2.判断建立目录是否为最上层目录，判断创建目录的根目录是否有权限以及权限是否可写
            File failFile = aimFile;
            File parentFile = aimFile.getParentFile();
            // Walks up to the nearest existing ancestor. If mkdirs succeeded, that is the direct
            // parent and failFile stays aimFile; otherwise failFile ends as the highest missing
            // directory.
            while (parentFile != null && !"/".equals(parentFile.getPath())) {
                if (parentFile.exists()) {
                    break;
                }
                failFile = parentFile;
                parentFile = parentFile.getParentFile();
            }
            if (parentFile != null) {
                String realPath = parentFile.getAbsolutePath();
                // A retry happens only under an existing ancestor whose path contains "kugou";
                // reaching "/" or a null parent gives null.
                if (realPath != null && realPath.contains("kugou")) {
                    boolean workRight = true;
                    if (!failFile.exists()) {
                        FileHelper.deleteFileWithMode(failFile,3);
                        workRight = failFile.mkdirs();
                    }
                    if (workRight && ensureWritableDir(failFile.getAbsolutePath())) {
                        tryDirBean = new TryDirBean();
                        // No dir is set on success, because the download keeps its current path.
                        tryDirBean.code = TryDirBean.CODE_TRY_CREATE_SUC;
                        tryDirBean.basePath = basePath;
                    }
                }
            }
        }
        return tryDirBean;
    }

    /**
     * 判断默认保存位置
     * @param absolutePathBase 绝对路径
     * @param basePath 相对路径
     * @return 返回创建结果
     */
    private TryDirBean tryDefaultDir(String absolutePathBase, String basePath){
        TryDirBean tryDirBean = null;
        // Skipped when the file already sits in the default directory, so a failing default is not
        // retried as its own fallback.
        if(!TextUtils.equals(defaultDownDir,absolutePathBase) && ensureWritableDir(defaultDownDir)) {
            tryDirBean = new TryDirBean();
            tryDirBean.basePath = basePath;
            tryDirBean.dir = defaultDownDir;
            tryDirBean.code = TryDirBean.CODE_TRY_DEFAULT_DIR_SUCESS;
        }
        return tryDirBean;
    }

    /**
     * 保证在这个目录下可以下载文件
     */
    public static boolean ensureWritableDir(String dir) {
        // Returns false for an empty path, for a directory that can't be created, or for a probe
        // file that can't be made.
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File dirFile = new KGFile(dir);
        dirFile.mkdirs();
        if (!dirFile.exists()) {
            return false;
        }
        // The probe is named by the current millisecond time and is deleted whether or not it was
        // created.
        File tmp = new KGFile(dirFile.getAbsoluteFile() + "/" + System.currentTimeMillis());
        boolean res = false;
        try {
            res = tmp.createNewFile();
        } catch (IOException e) {
            KGLog.e(e);
        }
        FileHelper.deleteFile(tmp);
        return res;
    }

    /**
     * 用于上报SDcard切换的日志
     */
    private void appendSdcardStatistic(DownloadStateInfo info, boolean isShowDialog){
        // Does nothing unless SdcardMonitor is enabled; the built JSON is appended to the existing
        // error info instead of replacing it.
        if (!SdcardMonitor.enabled){
            return;
        }
        StringBuilder statistic = new StringBuilder();
        statistic.append("statistContent:");
        statistic.append(info.getStatisticContent() + ",");
        statistic.append(switchStartTime + ",");
        statistic.append(isShowDialog + ";");
        try {
            JSONObject jsonObject = SdcardMonitor.getInstance().buildStatistic(statistic.toString());
            if (jsonObject != null){
                info.setErrorInfo(info.getErrorInfo() + " sdcardMsg:" + jsonObject.toString() + "; ");
            }
        } catch (JSONException e) {
            KGLog.e(e);
        }
    }

    private static String buildInfoPath(String fileName) {
        // Example: "/a/b/song.mp3" gives index 5 and so "/a/b/info_song.mp3.info"; a name with no
        // slash gives index 0.
        int index = fileName.lastIndexOf('/') + 1;
        return fileName.substring(0, index) + "info_"+fileName.substring(index) + ".info";
    }

    /**
     * 获取下载的目录
     */
    public String getDownloadDir(){
        // Prefers the music directory of an available volume. Otherwise it takes the first
        // writable root from cacheDirRoots, or null if none.
        ArrayList<StorageVolume> volumes = DefaultStoragePaths.getInstance().getVolumes();
        //过滤出可用的外置存储目录
        StorageVolume current = DefaultStoragePaths.findAvailableVolume(null, volumes);
        String downloadDir = null;
        if(current != null){
            downloadDir = DefaultStoragePaths.getMusicDir(current);
        } else {
            // The empty name is enough here, because only the directory is read.
            TryDirBean tryDir = tryDirsFromList("", cacheDirRoots);
            if (tryDir.code == TryDirBean.CODE_TRY_DIRS_SUCESS){
                downloadDir =  tryDir.dir;
            }
        }
        return downloadDir;
    }

    /**
     * 若无法创建下载文件，在进行相关的操作
     */
    public boolean retryCreateTargetFile() {
        if(KGLog.DEBUG) {
            KGLog.i("FileErrorMgr" , "processCantCreateDownloadTargetFile begin");
        }
        boolean showRet = false;
        long currentTime = System.currentTimeMillis();
        // Example: a call 30 seconds after the last one returns false without doing anything.
        if (currentTime - lastCheckTime < 60 * 1000){ //1分钟内提示一次
            return showRet;
        }
        // Stored before the directory lookup, so the empty-path toast is throttled to one a minute
        // as well.
        lastCheckTime = currentTime;

        String downloadDir = getDownloadDir();
        if (!TextUtils.isEmpty(downloadDir)) {
            showSwitchDirDialog(downloadDir);
            showRet = true;
        } else {
            ToastUtil.makeText(KGCommonApplication.getContext(), "下载路径为空", Toast.LENGTH_SHORT).show();
        }
        return showRet;
    }

    /**
     * 显示更换下载目录的dialog
     */
    private void showSwitchDirDialog(String downloadDir){
        if(KGLog.DEBUG) {
            KGLog.i("FileErrorMgr" + "showSwitchDownloadDirDlg" , "=======begin========");
        }
        Class localMapClass;
        try {
            // Calls the static showDlg(String) by reflection; the receiver is ignored for a static
            // method, and any failure is only logged.
            localMapClass = Class.forName("com.zaltatro.android.app.dialog.confirmdialog.DialogChangeDownloadDir");
            Method method = localMapClass.getMethod("showDlg", new Class[]{String.class});
            method.invoke(localMapClass,downloadDir);
        } catch (ClassNotFoundException e) {
            KGLog.e(e);
        } catch (NoSuchMethodException e) {
            KGLog.e(e);
        } catch (IllegalAccessException e) {
            KGLog.e(e);
        } catch (IllegalArgumentException e) {
            KGLog.e(e);
        } catch (InvocationTargetException e) {
            KGLog.e(e);
        }
    }

    /**
     * 尝试直接创建文件夹 尝试默认目录
     * 尝试所有其他可用目录
     * 查找可用目录位置
     */
    public static class TryDirBean {
        /**
         * 默认0
         */
        static final int CODE_TRY_DEFAULT = 0;
        /**
         * 用于直接创建文件结果
         */
        static final int CODE_TRY_CREATE_SUC = 1;

        /**
         * 用于尝试默认保存目录结果
         */
        static final int CODE_TRY_DEFAULT_DIR_SUCESS = 2;

        /**
         * 用于尝试其他可用目录结果
         */
        static final int CODE_TRY_DIRS_SUCESS = 3;

        /**
         * 用于尝试切换sd卡结果--成功
         */
        static final int CODE_TRY_SWITCH_SDCARD_SUCESS = 4;


        /**
         * 用于尝试其他可用目录结果--创建失败
         */
        static final int CODE_TRY_DIRS_CREATE_FAILED = -1;

        /**
         * 用于尝试切换sd卡结果--失败
         */
        static final int CODE_TRY_SWITCH_SDCARD_FAILD = -2;

        /**
         * 结果码
         */
        public int code = CODE_TRY_DEFAULT;

        /**
         * 成功时候的位置目录
         */
        public String dir;

        /**
         * 文件名
         */
        public String basePath;

        /**
         * Copy of the retry count from handleDownloadError, used only in the diagnostic string.
         */
        public int tryNum;
    }

    /**
     * Splits a path into its parent directory and its file name; for an empty path, file stays
     * null.
     */
    class FilePathParts {

        private File file;

        FilePathParts(String currentAbsolutePath) {
            if (!TextUtils.isEmpty(currentAbsolutePath)) {
                file = new KGFile(currentAbsolutePath);
            }
        }

        /**
         * 获取路径
         */
        String getParentPath() {
            try {
                // A null file or a path with no parent makes this throw, and the catch then
                // returns null.
                return file.getParentFile().getAbsolutePath();
            } catch (Exception e) {
                if (KGLog.DEBUG){
                    KGLog.logError("FileErrorMgr" , e.getMessage());
                }
                return null;
            }
        }

        /**
         * 获取文件名
         */
        String getFileName() {
            // Null when the path was empty.
            return file != null ? file.getName() : null;
        }
    }

}
