/*
 * Converts audio files by running an ffmpeg command line built from a Param, and reports the
 * outcome through a listener rather than through the return value. startSync checks the Param,
 * creates the target's parent directory, assembles the ffmpeg arguments and runs them through
 * FFMpegCmdUtil. Every outcome is posted by sendMessage onto mHandler, which passes COMPLETE,
 * ERROR and INFO messages to the listener set with setOnConvertListener. A log listener parses
 * ffmpeg's output to find the input duration, then turns each time= line into a percentage
 * progress message.
 */
package com.zaltatro.common.player.kugouplayer;

import android.text.TextUtils;

import com.zaltatro.common.ae.Instruction;
import com.zaltatro.common.ae.InstructionHandler;
import com.zaltatro.common.utils.KGLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioConvertByFFMpeg {
    private static final String TAG = "AudioConvertByFFMpeg";
    /**
     * ERROR_PARAM and ERROR_FFMPEG are ext1 values for ERROR messages, and INFO_PROGRESS is the
     * ext1 of INFO messages. They share numbers with COMPLETE, ERROR and INFO, which are message
     * types, so a value only makes sense read together with what.
     */
    public static final int ERROR_PARAM = 0;
    public static final int ERROR_FFMPEG = 1;
    public static final int INFO_PROGRESS = 0;
    public static final int COMPLETE = 0;
    public static final int ERROR = 1;
    public static final int INFO = 2;
    public static final String fmt_s16le = "s16le";
    public static final String fmt_mp3 = "mp3";
    public static final String fmt_auto = "auto";
    /**
     * startSync compares targetFormat against these, ignoring case, so "MP3" is accepted and any
     * other format is rejected with code -4.
     */
    public static final String support_fmt[] = {fmt_s16le, fmt_mp3};
    private OnConvertListener mListener;

    private InstructionHandler mHandler = new InstructionHandler(this.getClass().getName()) {
        @Override
        public void handleInstruction(Instruction msg) {
            // mListener is read when the message is handled, not when it is sent, and copied once
            // so the null check and the call use the same reference. Each message gets a new
            // WeakReference to this converter, and any other message type is dropped.
            OnConvertListener listener = mListener;
            if (listener != null) {
                if (msg.what == COMPLETE || msg.what == ERROR || msg.what == INFO) {
                    listener.onMessage(new WeakReference<AudioConvertByFFMpeg>(AudioConvertByFFMpeg.this),
                            msg.what, msg.arg1, msg.arg2, (String)msg.obj);
                }
            }

        }
    };

    public interface OnConvertListener {
        public abstract void onMessage(WeakReference<AudioConvertByFFMpeg> sender, int what, int ext1, int ext2, String msg);
    }

    /**
     * A zero sample rate, channel count or bitrate leaves that option out of the command, so
     * ffmpeg chooses it. With srcFormat fmt_auto, ffmpeg detects the input format; s16le input
     * needs a positive srcSampleRate and srcChannels because raw PCM has no header.
     */
    public static class Param {
        public String srcAudioPath;
        public String srcFormat = fmt_auto;
        public int srcSampleRate = 0;
        public int srcChannels = 0;

        public String targetAudioPath;
        public int targetSampleRate = 0;
        public int targetChannels = 0;
        public int targetBitrate = 0;
        public String targetFormat = fmt_s16le;
    }

    /**
     * Returns null when the native library cannot be loaded, so callers must check the result.
     */
    public static AudioConvertByFFMpeg create() {
        if (!LibraryManager.loadLibrary()) {
            return null;
        }
        return new AudioConvertByFFMpeg();
    }

    protected AudioConvertByFFMpeg() {
    }

    /**
     * Both source values must be positive, or startSync rejects the call with code -3. For
     * example, ("a.pcm", 44100, 2, "/x/b.mp3", 0, 0) becomes ffmpeg -f s16le -ar 44100 -ac 2 -i
     * a.pcm -f mp3 -y /x/b.mp3.
     */
    public int startConvertPcmToMp3(String srcAudioPath, int srcSampleRate, int srcChannels,
            String targetAudioPath, int targetSampleRate, int targetChannels) {
        Param param = new Param();
        param.srcAudioPath = srcAudioPath;
        param.srcFormat = fmt_s16le;
        param.srcSampleRate = srcSampleRate;
        param.srcChannels = srcChannels;
        param.targetAudioPath = targetAudioPath;
        param.targetFormat = fmt_mp3;
        param.targetSampleRate = targetSampleRate;
        param.targetChannels = targetChannels;
        return startSync(param);
    }

    /**
     * srcFormat stays fmt_auto, so no input -f is added and ffmpeg identifies the source format
     * itself; the output is raw s16le PCM.
     */
    public int startConvertMp3ToPcmSync(String srcAudioPath, String targetAudioPath,
            int targetSampleRate, int targetChannels) {
        Param param = new Param();
        param.srcAudioPath = srcAudioPath;
        param.targetAudioPath = targetAudioPath;
        param.targetSampleRate = targetSampleRate;
        param.targetChannels = targetChannels;
        param.targetFormat = fmt_s16le;
        return startSync(param);
    }

    /**
     * Every rejected Param returns 0 and posts an ERROR message whose ext1 is ERROR_PARAM and
     * whose ext2 is a negative code: -1 null Param, -2 empty path, -3 s16le input without rate or
     * channels, -4 unsupported or empty target format, -5 target without a parent directory, -6
     * parent directory could not be created.
     */
    public int startSync(final Param param) {
        int ret = 0;
        if (param == null) {
            sendMessage(ERROR, ERROR_PARAM, -1, "param is null");
        } else if (TextUtils.isEmpty(param.srcAudioPath)
                    || TextUtils.isEmpty(param.targetAudioPath)) {
            sendMessage(ERROR, ERROR_PARAM, -2, "invalid audio path");
        } else {
            if (((!TextUtils.isEmpty(param.srcFormat))
                    && param.srcFormat.equalsIgnoreCase(fmt_s16le)
                    && (param.srcSampleRate <= 0 || param.srcChannels <= 0))) {
                sendMessage(ERROR, ERROR_PARAM, -3, "s16le must define sample rate and channels");
                return ret;
            }
            if (!TextUtils.isEmpty(param.targetFormat)) {
                boolean found = false;
                for (String fmt : support_fmt) {
                    if (fmt.equalsIgnoreCase(param.targetFormat)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    sendMessage(ERROR, ERROR_PARAM, -4, "format not support");
                    return ret;
                }
                try {
                    // A bare file name such as "out.mp3" has no parent and gets code -5; a missing
                    // parent directory is created together with any missing ancestors.
                    File file = new File(param.targetAudioPath).getParentFile();
                    if (file == null) {
                        sendMessage(ERROR, ERROR_PARAM, -5, "targetAudioPath path invalid!");
                        return ret;
                    }
                    if (!file.exists()) {
                        if (!file.mkdirs()) {
                            sendMessage(ERROR, ERROR_PARAM, -6, "targetAudioPath path mkdirs failed!");
                            return ret;
                        }
                    }
                } catch (Exception e) {
                    // An exception here, such as a SecurityException from mkdirs, returns 0
                    // without posting any message.
                    e.printStackTrace();
                    return ret;
                }
                List<String> list = new ArrayList<String>();
                list.add("ffmpeg");
                // Options placed before -i apply to the input; for raw s16le they tell ffmpeg how
                // to read the samples.
                if (param.srcFormat.equalsIgnoreCase(fmt_s16le)) {
                    list.add("-f");
                    list.add(fmt_s16le);
                    list.add("-ar");
                    list.add(Integer.toString(param.srcSampleRate));
                    list.add("-ac");
                    list.add(Integer.toString(param.srcChannels));
                }
                list.add("-i");
                list.add(param.srcAudioPath);
                // Options after the input apply to the output, and each is added only when
                // positive. The closing -y makes ffmpeg overwrite an existing target instead of
                // prompting.
                if (param.targetSampleRate > 0) {
                    list.add("-ar");
                    list.add(Integer.toString(param.targetSampleRate));
                }
                if (param.targetChannels > 0) {
                    list.add("-ac");
                    list.add(Integer.toString(param.targetChannels));
                }
                if (param.targetBitrate > 0) {
                    list.add("-b:a");
                    list.add(Integer.toString(param.targetBitrate));
                }
                list.add("-f");
                list.add(param.targetFormat);
                list.add("-y");
                list.add(param.targetAudioPath);

                String[] cmd = new String[list.size()];
                list.toArray(cmd);
                ret = FFMpegCmdUtil.execFFMpegTaskSync(
                        FFMpegCmdUtil.genFFMpegTask(cmd, new FFMpegCmdUtil.LogListener() {
                            // A per-line state machine: first a line with "Input #0", then a line
                            // with "Duration:", then the first line from that one on holding an
                            // h:m:s.ss value. The duration value may be read from the same line
                            // as its key.
                            boolean input1Found = false;
                            boolean durationKeyFound = false;
                            boolean durationValueFound = false;
                            double duration = 0.0;
                            final Pattern input1Pattern = Pattern.compile("Input #0");
                            final Pattern durationKeyPattern = Pattern.compile("Duration:");
                            final Pattern durationValuePattern = Pattern.compile("(\\d+):(\\d+):(\\d+\\.\\d+)");
                            final Pattern progressPattern = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

                            @Override
                            public void onReceivedLogMessage(String s) {
                                KGLog.debug(TAG, s);
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }
                                // found duration
                                if (!input1Found) {
                                    // This branch and the Duration: check are exclusive, so a line
                                    // holding both "Input #0" and "Duration:" only sets
                                    // input1Found. The key must then appear on a later line.
                                    Matcher mataher = input1Pattern.matcher(s);
                                    if (mataher.find()) {
                                        input1Found = true;
                                        KGLog.debug(TAG, "input1Found!");
                                    }
                                } else if (!durationKeyFound) {
                                    Matcher mataher = durationKeyPattern.matcher(s);
                                    if (mataher.find()) {
                                        durationKeyFound = true;
                                        KGLog.debug(TAG, "durationKeyFound!");
                                    }
                                }
                                if (durationKeyFound && !durationValueFound) {
                                    Matcher matcher = durationValuePattern.matcher(s);
                                    if (matcher.find()) {
                                        String hourStr = matcher.group(1);
                                        String minuteStr = matcher.group(2);
                                        String secondStr = matcher.group(3);
                                        // Hours and minutes are summed as ints and the seconds
                                        // added as a float: 01:02:03.50 gives 3600 + 120 + 3.5 =
                                        // 3723.5 seconds. durationValueFound is set only after all
                                        // three parts parse, so a failed parse lets a later line
                                        // try again.
                                        if (!TextUtils.isEmpty(hourStr) && !TextUtils.isEmpty(minuteStr)
                                                && !TextUtils.isEmpty(secondStr)) {
                                            try {
                                                int hour = Integer.parseInt(hourStr);
                                                int minute = Integer.parseInt(minuteStr);
                                                float second = Float.parseFloat(secondStr);
                                                durationValueFound = true;
                                                duration = hour * 3600 + minute * 60 + second;
                                                KGLog.debug(TAG, "durationValueFound! duration = " + duration);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // found progress
                                if (duration > 0) {
                                    Matcher matcher = progressPattern.matcher(s);
                                    if (matcher.find()) {
                                        String hourStr = matcher.group(1);
                                        String minuteStr = matcher.group(2);
                                        String secondStr = matcher.group(3);
                                        if (!TextUtils.isEmpty(hourStr) && !TextUtils.isEmpty(minuteStr)
                                                && !TextUtils.isEmpty(secondStr)) {
                                            try {
                                                int hour = Integer.parseInt(hourStr);
                                                int minute = Integer.parseInt(minuteStr);
                                                float second = Float.parseFloat(secondStr);
                                                // Elapsed seconds times 100, divided by the duration
                                                // and truncated: with a duration of 200.0,
                                                // time=00:01:40.00 gives 100 * 100 / 200 = 50.
                                                double progress = hour * 3600 + minute * 60 + second;
                                                progress *= 100;
                                                progress = progress / duration;
                                                int progressValue = (int)progress;
                                                KGLog.debug(TAG, "progress found! progress = " + progressValue);
                                                // Sent with a null text, so the listener gets only
                                                // the percentage, in ext2.
                                                sendMessage(INFO, INFO_PROGRESS, progressValue, null);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(int code, int cmd, String s) {
                                KGLog.debug(TAG, "onSuccess!");
                                // The COMPLETE message carries the target path as its text, with
                                // ext1 and ext2 both 0.
                                sendMessage(COMPLETE, 0, 0, param.targetAudioPath);
                            }
                            @Override
                            public void onError(int ext, int cmd, String s) {
                                KGLog.debug(TAG, "onError! ext1 = " + ext);
                                // ext1 is ERROR, whose value 1 equals ERROR_FFMPEG, which
                                // separates this case from the ERROR_PARAM checks. ext2 and the
                                // text come from the failed task.
                                sendMessage(ERROR, ERROR, ext, s);
                            }
                        }));
                return ret;
            }
            // Reached only when targetFormat is null or empty, and it reuses code -4, the same
            // ext2 as an unsupported format.
            sendMessage(ERROR, ERROR_PARAM, -4, "target format is null");
        }
        return ret;
    }

    public OnConvertListener getListener() {
        return mListener;
    }

    public void setOnConvertListener(OnConvertListener listener) {
        mListener = listener;
    }

    /**
     * An empty text is sent as null, so listeners never receive an empty string.
     */
    private void sendMessage(final int msg, final int ext1, final int ext2, String obj) {
        Instruction instruction = mHandler.obtainInstruction();
        instruction.what = msg;
        instruction.arg1 = ext1;
        instruction.arg2 = ext2;
        instruction.obj = TextUtils.isEmpty(obj) ? null : obj;
        mHandler.sendInstruction(instruction);
    }
}
