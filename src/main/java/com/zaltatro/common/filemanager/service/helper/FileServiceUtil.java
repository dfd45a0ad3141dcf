package com.zaltatro.common.filemanager.service.helper;

import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/** The file service's calls under the share panel's names, and a copy of a file beside the others. */
public class FileServiceUtil {

    /** The file last stored under the key, or null. */
    public static KGFile getFileByKey(String key) {
        if (key == null) {
            return null;
        }
        List<KGFile> files = com.zaltatro.common.filemanager.service.util.FileServiceUtil.getFilesByKey(key, 0);
        return files == null || files.isEmpty() ? null : files.get(0);
    }

    public static void download(KGFile file, FileHolder holder, boolean start, boolean unused) {
        com.zaltatro.common.filemanager.service.util.FileServiceUtil.download(file, holder, start);
    }

    public static void addListener(int holderType, DownloadListener2 listener, boolean unique) {
        com.zaltatro.common.filemanager.service.util.FileServiceUtil.registerListener(holderType, listener, unique);
    }

    /** Copies the file into the folder, named as it was with the suffix added; the copy's path, or null. */
    public static String copyFile(String path, String dir, String suffix) {
        File source = new File(path);
        File target = new File(dir, source.getName() + suffix);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
