package com.zaltatro.common.player.kugouplayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs an ffmpeg command (its arguments, without the program name) as the ffmpeg program of this
 * machine: each line that ffmpeg logs goes to the task's listener, then onSuccess (exit code 0) or
 * onError (the exit code, or -1 when ffmpeg can't be started).
 */
public class FFMpegCmdUtil {
    static String program = "ffmpeg";
    private static final AtomicInteger IDS = new AtomicInteger();

    public interface LogListener {
        void onReceivedLogMessage(String line);

        void onSuccess(int code, int cmd, String msg);

        void onError(int ext, int cmd, String msg);
    }

    public static class FFMpegTask {
        final int id;
        final String[] args;
        final LogListener listener;

        FFMpegTask(int id, String[] args, LogListener listener) {
            this.id = id;
            this.args = args;
            this.listener = listener;
        }
    }

    public static FFMpegTask genFFMpegTask(String[] args, LogListener listener) {
        return new FFMpegTask(IDS.incrementAndGet(), args, listener);
    }

    /** Runs the task to its end on this thread; returns ffmpeg's exit code (-1 when it can't start). */
    public static int execFFMpegTaskSync(FFMpegTask task) {
        List<String> command = new ArrayList<>();
        command.add(program);
        command.addAll(Arrays.asList(task.args));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    task.listener.onReceivedLogMessage(line);
                }
            }
            int code = process.waitFor();
            if (code == 0) {
                task.listener.onSuccess(0, task.id, "");
            } else {
                task.listener.onError(code, task.id, "ffmpeg exited with " + code);
            }
            return code;
        } catch (IOException e) {
            task.listener.onError(-1, task.id, String.valueOf(e.getMessage()));
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            task.listener.onError(-1, task.id, "interrupted");
            return -1;
        }
    }

    /**
     * Joins the audio files, in order, into outPath without re-encoding: their list is written to
     * listPath (ffmpeg's concat list) first. With sync the join runs on this thread and its exit
     * code is returned; otherwise it runs on a thread of its own and 0 is returned.
     */
    public static int doConcat(String[] inputs, String listPath, String outPath, LogListener listener, boolean sync) {
        StringBuilder list = new StringBuilder();
        for (String input : inputs) {
            list.append("file '").append(input.replace("'", "'\\''")).append("'\n");
        }
        try (java.io.Writer writer = new java.io.OutputStreamWriter(new java.io.FileOutputStream(listPath), StandardCharsets.UTF_8)) {
            writer.write(list.toString());
        } catch (IOException e) {
            listener.onError(-1, 0, String.valueOf(e.getMessage()));
            return -1;
        }
        final FFMpegTask task = genFFMpegTask(new String[]{"-y", "-f", "concat", "-safe", "0", "-i", listPath, "-c", "copy", outPath}, listener);
        if (sync) {
            return execFFMpegTaskSync(task);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                execFFMpegTaskSync(task);
            }
        }, "ffmpeg-concat").start();
        return 0;
    }
}
