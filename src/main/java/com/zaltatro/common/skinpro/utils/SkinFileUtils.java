package com.zaltatro.common.skinpro.utils;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The skin files on this device: the skin folder and the file with the skin's version. */
public class SkinFileUtils {

    public static File getSkinDir() {
        return new File(KGCommonApplication.getContext().getFilesDir(), "skin");
    }

    public static String getVersionFilePath() {
        return new File(getSkinDir(), "version").getPath();
    }

    /** The file's text, trimmed; empty when it can't be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeFile(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
