package com.garsavik.aic.recorder.util;

import android.content.Context;

import java.io.File;

/**
 * Where the recorder keeps its takes: one folder in the app's files, a raw .pcm and the .wav made
 * from it per take name.
 */
public class RecordFileUtil {

    /** The recordings folder, made if missing. */
    public static File getRecordingPath(Context context) {
        File dir = new File(context.getFilesDir(), "record");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getPcmRecordingPath(String fileName, Context context) {
        return new File(getRecordingPath(context), fileName + ".pcm").getPath();
    }

    public static String getWavRecordingPath(String fileName, Context context) {
        return new File(getRecordingPath(context), getFileName(fileName)).getPath();
    }

    /** The name of a take's .wav file. */
    public static String getFileName(String fileName) {
        return fileName + ".wav";
    }
}
