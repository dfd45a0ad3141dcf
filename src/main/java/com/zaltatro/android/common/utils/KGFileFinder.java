package com.zaltatro.android.common.utils;

import android.text.TextUtils;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

import java.io.File;
import java.util.List;

/**
 * Finds the file of a song kept on this device: among the files kept under its hash and mix song
 * id, the one whose file is there, the one of the song's display name first; null when none is.
 */
public class KGFileFinder {

    public static KGFile find(String hash, long mixId, String displayName) {
        if (TextUtils.isEmpty(hash)) {
            return null;
        }
        List<KGFile> files = FileServiceUtil.getFilesByKey(hash, mixId);
        KGFile found = null;
        for (KGFile file : files) {
            if (file == null || TextUtils.isEmpty(file.getFilePath()) || !new File(file.getFilePath()).exists()) {
                continue;
            }
            if (TextUtils.equals(file.getDisplayName(), displayName)) {
                return file;
            }
            if (found == null) {
                found = file;
            }
        }
        return found;
    }
}
