/*
 * Static file operations over java.io, many taking a path string, a File or any object whose text
 * is a path, normalised by the private file helper. Copying, deleting and writing recurse through
 * folders or make missing parent folders first. Most caught IOExceptions are logged through KGLog
 * and become false, null or no effect instead of propagating. Several public methods are aliases
 * of deleteFile or exists, and no state is kept between calls.
 */
package com.zaltatro.common.utils;

import java.io.File;

public class FileHelper {
    /**
     * Opens in append mode, which creates the file but not its folder, and writes in the platform
     * default charset; an IOException is logged, not thrown.
     */
    public static void appendText(String path, String text) {
        try (java.io.FileWriter w = new java.io.FileWriter(path, true)) {
            w.write(text);
        } catch (java.io.IOException e) {
            KGLog.e(e);
        }
    }

    public static void copyFile(String fromPath, String toPath) {
        copyFile(new File(fromPath), new File(toPath), true);
    }

    public static boolean copyFile(File from, File to, boolean overwrite) {
        // Returns false for a null, missing or non-regular source, or for an existing target
        // without overwrite; to must be non-null.
        if (from == null || !from.isFile() || (to.exists() && !overwrite)) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored; if the folder cannot be made, opening the output
            // stream fails and false is returned.
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing target, so overwrite replaces its content.
        try (java.io.InputStream in = new java.io.FileInputStream(from); java.io.OutputStream out = new java.io.FileOutputStream(to)) {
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

    /**
     * Mirrors a file or folder tree: each folder is made at the target and every child copied
     * recursively under its own name, while a plain file goes to copyFile with the same overwrite
     * rule.
     */
    public static void copyPath(String fromPath, String toPath, boolean overwrite) {
        File from = new File(fromPath);
        if (from.isDirectory()) {
            File[] children = from.listFiles();
            new File(toPath).mkdirs();
            if (children != null) {
                for (File c : children) {
                    copyPath(c.getPath(), new File(toPath, c.getName()).getPath(), overwrite);
                }
            }
        } else {
            copyFile(from, new File(toPath), overwrite);
        }
    }

    public static void createDirs(String dirPath) {
        new File(dirPath).mkdirs();
    }

    public static void createFile(String path, int mode) {
        prepareFile(path);
    }

    /**
     * Like the other delete aliases here, forwards to deleteFile and drops its result.
     */
    public static void delete(String path) {
        deleteFile(path);
    }

    public static void deleteDirectory(String path) {
        deleteFile(path);
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * folder; the result is only the top-level delete, and null or a missing path gives false.
     */
    public static boolean deleteFile(Object file) {
        File f = file(file);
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

    public static void deleteFileByPath(String path) {
        deleteFile(path);
    }

    public static void deleteFileWithMode(File file, int mode) {
        deleteFile(file);
    }

    public static void deletePath(String path) {
        deleteFile(path);
    }

    public static boolean exists(Object file) {
        File f = file(file);
        return f != null && f.exists();
    }

    /**
     * Text after the last dot only if it follows the last '/': 'dir/x.tar.gz' gives 'gz', 'a.b/c'
     * gives '', a trailing dot gives ''; backslashes are not separators.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    public static boolean isDirectoryExist(String dirPath) {
        return dirPath != null && new File(dirPath).isDirectory();
    }

    public static boolean isExist(String path) {
        return exists(path);
    }

    public static boolean isFeeFormat(String filePath) { return false;
    }

    public static boolean isFile(Object file) {
        File f = file(file);
        return f != null && f.isFile();
    }

    public static boolean isFileExist(String path) {
        return exists(path);
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean isFileReadable(String path) {
        return path != null && new File(path).canRead();
    }

    public static boolean isLocalFileValid(String filePath) {
        return filePath != null && new File(filePath).isFile() && new File(filePath).length() > 0;
    }

    public static boolean isValidFile(Object file) {
        File f = file(file);
        return f != null && f.isFile() && f.length() > 0;
    }

    /**
     * Never returns null: a null path, a non-folder or a listing error gives an empty array.
     */
    public static File[] listFiles(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        return files == null ? new File[0] : files;
    }

    public static boolean needsCopy(String path) { return false;
    }

    /** Makes the folder that the file is to stand in. */
    public static void prepareDirs(AppFile appFile) {
        if (appFile.getParentFile() != null) {
            appFile.getParentFile().mkdirs();
        }
    }

    /**
     * Makes missing parent folders, then an empty file; an existing file keeps its content because
     * createNewFile then does nothing.
     */
    public static void prepareFile(Object file) {
        File f = file(file);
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

    public static byte[] readBytes(String filePath, int startPos, int endPos) {
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(filePath, "r")) {
            // endPos acts as a byte count capped by the bytes after startPos and floored at 0, so
            // a 100-byte file with startPos 90 and endPos 50 gives 10 bytes; any IOException gives
            // null.
            int len = (int) Math.max(0, Math.min(endPos, f.length() - startPos));
            byte[] buf = new byte[len];
            f.seek(startPos);
            f.readFully(buf);
            return buf;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static String readText(String path) {
        try {
            // Decodes the whole file as UTF-8; any exception, a null path included, gives null.
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void removeFile(String path) {
        deleteFile(path);
    }

    public static boolean renameFile(String fromPath, String toPath) {
        return fromPath != null && toPath != null && new File(fromPath).renameTo(new File(toPath));
    }

    public static boolean writeBytes(Object file, Object data) {
        File f = file(file);
        // Only a byte array is written; anything else returns false before the disk is touched.
        if (f == null || !(data instanceof byte[])) {
            return false;
        }
        prepareFile(f);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            out.write((byte[]) data);
            return true;
        } catch (java.io.IOException e) {
            KGLog.e(e);
            return false;
        }
    }

    public static void writeFile(String path, String text) {
        // Null text writes an empty file; otherwise the text's UTF-8 bytes.
        writeBytes(path, text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
        // Checks isDirectory first because mkdirs returns false for a folder that already exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
