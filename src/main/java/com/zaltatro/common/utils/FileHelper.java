package com.zaltatro.common.utils;

import java.io.File;

public class FileHelper {
    public static void appendText(String p0, String p1) {
        try (java.io.FileWriter w = new java.io.FileWriter(p0, true)) {
            w.write(p1);
        } catch (java.io.IOException e) {
            KGLog.e(e);
        }
    }

    public static void copyFile(String p0, String p1) {
        copyFile(new File(p0), new File(p1), true);
    }

    public static boolean copyFile(File p0, File p1, boolean p2) {
        if (p0 == null || !p0.isFile() || (p1.exists() && !p2)) {
            return false;
        }
        File parent = p1.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (java.io.InputStream in = new java.io.FileInputStream(p0); java.io.OutputStream out = new java.io.FileOutputStream(p1)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            KGLog.e(e);
            return false;
        }
    }

    public static void copyPath(String p0, String p1, boolean p2) {
        File from = new File(p0);
        if (from.isDirectory()) {
            File[] children = from.listFiles();
            new File(p1).mkdirs();
            if (children != null) {
                for (File c : children) {
                    copyPath(c.getPath(), new File(p1, c.getName()).getPath(), p2);
                }
            }
        } else {
            copyFile(from, new File(p1), p2);
        }
    }

    public static void createDirs(String p0) {
        new File(p0).mkdirs();
    }

    public static void createFile(String p0, int p1) {
        prepareFile(p0);
    }

    public static void delete(Object p0) {
        deleteFile(p0);
    }

    public static void deleteDirectory(String p0) {
        deleteFile(p0);
    }

    public static boolean deleteFile(Object p0) {
        File f = file(p0);
        if (f == null || !f.exists()) {
            return false;
        }
        File[] children = f.isDirectory() ? f.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                deleteFile(c);
            }
        }
        return f.delete();
    }

    public static void deleteFileByPath(String p0) {
        deleteFile(p0);
    }

    public static void deleteFileWithMode(File p0, int p1) {
        deleteFile(p0);
    }

    public static void deletePath(String p0) {
        deleteFile(p0);
    }

    public static boolean exists(Object p0) {
        File f = file(p0);
        return f != null && f.exists();
    }

    public static String getExtension(String p0) {
        if (p0 == null) {
            return "";
        }
        int dot = p0.lastIndexOf('.');
        int slash = p0.lastIndexOf('/');
        return dot > slash ? p0.substring(dot + 1) : "";
    }

    public static boolean isDirectoryExist(String p0) {
        return p0 != null && new File(p0).isDirectory();
    }

    public static boolean isExist(String p0) {
        return exists(p0);
    }

    public static boolean isFeeFormat(String p0) { return false;
    }

    public static boolean isFile(Object p0) {
        File f = file(p0);
        return f != null && f.isFile();
    }

    public static boolean isFileExist(String p0) {
        return exists(p0);
    }

    public static boolean isFileExists(String p0) {
        return exists(p0);
    }

    public static boolean isFileReadable(String p0) {
        return p0 != null && new File(p0).canRead();
    }

    public static boolean isLocalFileValid(String p0) {
        return p0 != null && new File(p0).isFile() && new File(p0).length() > 0;
    }

    public static boolean isValidFile(Object p0) {
        File f = file(p0);
        return f != null && f.isFile() && f.length() > 0;
    }

    public static File[] listFiles(String p0) {
        File[] files = p0 == null ? null : new File(p0).listFiles();
        return files == null ? new File[0] : files;
    }

    public static boolean needsCopy(String p0) { return false;
    }

    /** Makes the folder that the file is to stand in. */
    public static void prepareDirs(AppFile p0) {
        if (p0.getParentFile() != null) {
            p0.getParentFile().mkdirs();
        }
    }

    public static void prepareFile(Object p0) {
        File f = file(p0);
        if (f == null) {
            return;
        }
        File parent = f.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            f.createNewFile();
        } catch (java.io.IOException e) {
            KGLog.e(e);
        }
    }

    public static byte[] readBytes(String p0, int p1, int p2) {
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(p0, "r")) {
            int len = (int) Math.max(0, Math.min(p2, f.length() - p1));
            byte[] buf = new byte[len];
            f.seek(p1);
            f.readFully(buf);
            return buf;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static String readText(String p0) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(p0).toPath()), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void removeFile(String p0) {
        deleteFile(p0);
    }

    public static boolean renameFile(String p0, String p1) {
        return p0 != null && p1 != null && new File(p0).renameTo(new File(p1));
    }

    public static boolean writeBytes(Object p0, Object p1) {
        File f = file(p0);
        if (f == null || !(p1 instanceof byte[])) {
            return false;
        }
        prepareFile(f);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            out.write((byte[]) p1);
            return true;
        } catch (java.io.IOException e) {
            KGLog.e(e);
            return false;
        }
    }

    public static void writeFile(String p0, String p1) {
        writeBytes(p0, p1 == null ? new byte[0] : p1.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A path (text), a File, or null. */
    private static File file(Object path) {
        if (path instanceof File) {
            return (File) path;
        }
        return path == null ? null : new File(String.valueOf(path));
    }

    /** Makes the folder (and its parents); whether it stands afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
