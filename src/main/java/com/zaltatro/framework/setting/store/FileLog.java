/*
 * Appends tagged, timestamped lines to a month-named local log file on a dedicated handler thread.
 * The static log methods pass their tag and message to the shared instance's sendLog, which posts
 * an instruction; FileLogHandler formats the line and writeLine opens, appends and closes the file
 * for each line. The state field gates both stages, and only after prepareLogFile has handled the
 * directory does it reach 2, so calls made earlier or with an empty directory or name are dropped.
 * Construction also starts a background sweep that deletes older month files and every backup log.
 */
package com.zaltatro.framework.setting.store;

import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.instruction.Instruction;
import com.zaltatro.common.instruction.InstructionHandler;
import com.zaltatro.common.utils.FileUtil;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.ParseUtil;
import com.zaltatro.common.utils.DateUtil;
import com.zaltatro.common.utils.KGFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 本地日志打印
 */
public class FileLog {

    /**
     * SimpleDateFormat is not thread-safe; in this class it and now are used only by
     * refreshTimestamp, which only the handler thread calls.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
    private final Date now = new Date();
    private String logDir;
    private String logName;
    /**
     * 1 means constructed but not ready, and 2 means the directory step is done; sendLog and
     * writeLine act only on 2.
     */
    private volatile int state = 0;
    private File logFile;
    /**
     * Reassigned on every writeLine call, so no stream stays open between lines.
     */
    private FileOutputStream fileStream;
    private FileChannel fileChannel;
    private byte[] lineBytes;
    private String timeText;
    private FileLogHandler logSender;

    public static FileLog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getLogFileName() {
        // The year-month is read at call time, but the singleton's logName is fixed when
        // InstanceHolder initializes, so a long-running process keeps writing to the file of the
        // month it started in.
        return "localFile" + DateUtil.currentYearMonth() + ".log";
    }

    public FileLog(String fileDir, String fileName) {
        logDir = fileDir;
        logName = fileName;
        // Stays 1 if prepareLogFile returns false, which makes all later logging a no-op.
        state = 1;
        logSender = new FileLogHandler("LMFileLog$logFile");
        Log.i("LMFileLoginit", "file " + logDir + logName + ", creatRet " + prepareLogFile());

        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // 清除一个月以前的日志
                Calendar aMonthAgo = Calendar.getInstance();
                aMonthAgo.setTime(new Date());
                // For a current month M this yields M-1 as a yyyyMM integer, so the sweep keeps
                // the files of the current and previous months and deletes older ones.
                aMonthAgo.add(Calendar.MONTH, -1);
                int aMonthAgoMonth = Integer.parseInt(DateUtil.format(aMonthAgo.getTime(), "yyyyMM"));

                File rootDir = new File(com.zaltatro.common.constant.StoragePaths.LOG_DIR);
                if (rootDir.exists()) {
                    File[] rootFiles = rootDir.listFiles();
                    if (rootFiles != null) {
                        for (File file : rootFiles) {
                            if (file.getName().contains("localFile")) {   // 满足名称格式
                                String name = file.getName();
                                logDebug("FileCheck", "filename: " + name);
                                // Only a name of the exact form localFile<yyyyMM>.log reduces to a
                                // yyyyMM integer that compares meaningfully with aMonthAgoMonth.
                                int month = ParseUtil.parseInt(name.replace("localFile", "").replace(".log", ""));  // 取出月份
                                if (month < aMonthAgoMonth) {    // 如果是一个月以前的文件则删除
                                    FileUtil.deleteFile(file);
                                    logDebug("FileCheck", "delete filename: " + name + ", " + file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }

                File bakDir = new File(com.zaltatro.common.constant.StoragePaths.LOG_BACKUP_DIR);
                if (bakDir.exists()) {
                    File[] bakFiles = bakDir.listFiles();
                    if (bakFiles != null) {
                        for (File file : bakFiles) {
                            // Unlike the main directory, backups are deleted regardless of their
                            // month.
                            if (file.getName().contains("localFile")) {   // 满足名称格式
                                FileUtil.deleteFile(file);
                                logDebug("FileCheck", "delete filename: " + file.getName() + ", " + file.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        });
    }

    private boolean prepareLogFile() {
        if (TextUtils.isEmpty(logDir) || TextUtils.isEmpty(logName)) {
            android.util.Log.e("LMFileLogcreat", "creat failed mDirOfFile: " + logDir + "; mNameOfFile: " + logName);
            return false;
        }
        File dir = new KGFile(logDir);
        // isDirectory is false both for a missing path and for a plain file at that path; either
        // way removeFile is called first, then mkdirs creates the directory if nothing remains.
        if (!dir.isDirectory()) {
            FileUtil.removeFile(dir, 0);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Set to ready after the directory step whatever mkdirs returned.
        state = 2;
        return true;
    }

    public void sendLog(String tag, String content) {
        if (2 == state) {
            // Empty content is dropped, while a null tag is kept and later appended as the text
            // "null".
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // handleInstruction ignores what and casts obj to a two-element String array of tag
            // and content, so obj must keep that shape.
            Instruction ins = Instruction.obtain();
            ins.what = 1;
            ins.obj = new String[]{tag, content};
            FileLogHandler sender = logSender;
            if (sender != null) {
                sender.sendInstruction(ins);
            }
        }
    }

    private void writeLine(String content) {
        if (2 == state) {
            if (TextUtils.isEmpty(content)) {
                return;
            }

            try {
                // The newline makes each call one line; the file is reopened in append mode every
                // time and closed in the finally block.
                content += "\n";
                logFile = new KGFile(logDir + logName);
                fileStream = new FileOutputStream(logFile, true);
                fileChannel = fileStream.getChannel();
                // getBytes uses the platform default charset.
                lineBytes = content.getBytes();
                ByteBuffer buffer = ByteBuffer.wrap(lineBytes);
                // put copies the array into its own wrapped buffer and moves the position to the
                // end; flip then sets the limit to that length and the position to 0, so write
                // sends the whole line.
                buffer.put(lineBytes);
                buffer.flip();
                fileChannel.write(buffer);
                fileChannel.close();
                fileStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void refreshTimestamp() {
        // Updates the shared now and timeText; the caller must read timeText right afterwards on
        // the same thread.
        now.setTime(System.currentTimeMillis());
        timeText = timeFormat.format(now);
    }



    public static void logDebug(String tag, String msg) {
        // Prints to KGLog only in debug builds, but always queues the message for the file.
        if (KGLog.isDebug) {
            KGLog.debug("LMFileLog", tag + ", msg: " + msg);
        }
        FileLog.getInstance().sendLog(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        if (KGLog.isDebug) {
            KGLog.debug("LMFileLog", tag + ", msg: " + msg);
        }
        FileLog.getInstance().sendLog(tag, msg);
    }

    public static void logError(String tag, String msg, boolean printStack) {
        if (printStack) {
            // The stack trace comes from a Throwable created here, so it shows the path to this
            // call rather than any exception's.
            msg +=  "\n" + DeviceInfoUtil.getStackTrace(new Throwable(), 10);
        }
        if (KGLog.isDebug) {
            KGLog.debug("LMFileLog", tag + ", emsg: " + msg);
        }
        FileLog.getInstance().sendLog(tag, msg);
    }

    /**
     * Moves the current month's file, named at call time, from the log directory to the backup
     * directory; the next FileLog construction's sweep deletes every backup log.
     */
    public static void archiveOldLogs() {
        if (KGLog.isLogEnabled()) {
            KGLog.warn("devConfig", "YMMM:" + SettingsManager.getInstance().getYearMonth());
        }
        FileLog.logVerbose("key_ym", SettingsManager.getInstance().getYearMonth());
        String oldFileName = getLogFileName();
        String newFileName = com.zaltatro.common.constant.StoragePaths.LOG_BACKUP_DIR + oldFileName;
        FileUtil.moveFile(com.zaltatro.common.constant.StoragePaths.LOG_DIR + oldFileName,
                newFileName);
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and JVM class
         * initialization makes that creation happen once.
         */
        private static final FileLog INSTANCE = new FileLog(com.zaltatro.common.constant.StoragePaths.LOG_DIR,
                FileLog.getLogFileName());
    }

    private class FileLogHandler extends InstructionHandler {
        FileLogHandler(String threadName) {
            super(threadName);
        }

        @Override
        public void handleInstruction(Instruction ins) {
            String[] logInfo = (String[]) ins.obj;
            // Line layout is time, process name, pid, thread id, tag and message separated by
            // tabs; the thread id is the handler thread's, not the caller's.
            refreshTimestamp();
            StringBuilder builder = new StringBuilder();
            builder.append(timeText).append("\t").append(KGCommonApplication.processName).
                    append("\t").append(android.os.Process.myPid()).append("\t").append(Thread.currentThread().getId()).
                    append("\t").append(logInfo[0]).append("\t").append(logInfo[1]);
            String content = builder.toString();
            writeLine(content);
        }
    }
}
