package com.zaltatro.common.utils;

import java.io.File;

public class FileHelper {
    public static void appendText(String p0, String p1) {
    }

    public static void copyFile(String p0, String p1) {
    }

    public static boolean copyFile(File p0, File p1, boolean p2) { return false;
    }

    public static void copyPath(String p0, String p1, boolean p2) {
    }

    public static void createDirs(String p0) {
    }

    public static void createFile(String p0, int p1) {
    }

    public static void delete(Object p0) {
    }

    public static void deleteDirectory(String p0) {
    }

    public static boolean deleteFile(Object p0) { return false;
    }

    public static void deleteFileByPath(String p0) {
    }

    public static void deleteFileWithMode(File p0, int p1) {
    }

    public static void deletePath(String p0) {
    }

    public static boolean exists(Object p0) { return false;
    }

    public static String getExtension(String p0) { return null;
    }

    public static boolean isDirectoryExist(String p0) { return false;
    }

    public static boolean isExist(String p0) { return false;
    }

    public static boolean isFeeFormat(String p0) { return false;
    }

    public static boolean isFile(Object p0) { return false;
    }

    public static boolean isFileExist(String p0) { return false;
    }

    public static boolean isFileExists(String p0) { return false;
    }

    public static boolean isFileReadable(String p0) { return false;
    }

    public static boolean isLocalFileValid(String p0) { return false;
    }

    public static boolean isValidFile(Object p0) { return false;
    }

    public static File[] listFiles(String p0) { return null;
    }

    public static boolean needsCopy(Object p0) { return false;
    }

    public static void prepareDirs(AppFile p0) {
    }

    public static void prepareFile(Object p0) {
    }

    public static byte[] readBytes(String p0, int p1, int p2) { return null;
    }

    public static String readText(String p0) { return null;
    }

    public static void removeFile(String p0) {
    }

    public static boolean renameFile(String p0, String p1) { return false;
    }

    public static boolean writeBytes(Object p0, Object p1) { return false;
    }

    public static void writeFile(String p0, String p1) {
    }
}
