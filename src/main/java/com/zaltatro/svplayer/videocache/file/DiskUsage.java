/*
 * Trims a cache folder to a byte limit whenever one of its files is used. touch marks the file as
 * used now, sums the lengths of every file in its folder, and deletes the least recently modified
 * ones until the sum fits. The touched file and files ending in .download are never deleted. The
 * method is synchronized, so calls on one instance don't interleave.
 */
package com.zaltatro.svplayer.videocache.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** Keeps the video cache's folder under its size: a touched file counts as used now, the least recently used go first. */
public class DiskUsage {

    /**
     * Byte limit for the summed lengths of every file in the folder.
     */
    private final long maxSize;

    public DiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        // A file with no parent, or a folder that can't be listed, ends the call after the time
        // stamp is set.
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Sorted oldest first by modification time. The touched file was just stamped, so it
        // usually comes last.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: limit 100 and files of 40, 50 and 30 bytes, oldest first, total 120. The
        // 40-byte file is deleted, the total drops to 80, and the loop stops.
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            if (!f.equals(file) && !f.getName().endsWith(".download")) {
                total -= f.length();
                f.delete();
            }
        }
    }
}
