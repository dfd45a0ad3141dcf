/*
 * Unpacks a zip file entry by entry into the target folder. Each entry's path is turned into a
 * canonical path, and the entry is written only if that path stays inside the folder's canonical
 * path. Any I/O failure stops the unpacking and leaves the files already written in place.
 */
package com.zaltatro.crash.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip into a folder, making the folders its entries need; an entry whose path would
 * leave the folder is skipped.
 */
public class ZipUtil {

    public static void unzip(File zipFile, String targetDir) throws IOException {
        File root = new File(targetDir);
        // The trailing separator keeps a sibling folder such as "out2" from matching the prefix of
        // "out".
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                // A canonical path resolves "..", so an entry such as "../x" falls outside the
                // folder and is skipped.
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Entries can come without entries for their folders, so the parent folders are
                // made here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // On a ZipInputStream, read stops at the end of the current entry, not at the
                    // end of the whole file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
