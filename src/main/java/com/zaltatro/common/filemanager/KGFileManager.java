/*
 * A single shared object that passes each call straight on to FileServiceUtil's static methods and
 * holds no state of its own.
 */
package com.zaltatro.common.filemanager;

import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;

/** The file manager as one object: a file's download for a holder, and the listeners of a holder type. */
public class KGFileManager {
    private static final KGFileManager INSTANCE = new KGFileManager();

    public static KGFileManager getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading(KGFile file, FileHolder holder) {
        // A null file gives false before its id is read, so FileServiceUtil is never asked about
        // it.
        return file != null && FileServiceUtil.isDownloading(file.getFileId(), holder);
    }

    public void download(KGFile file, FileHolder holder, boolean start) {
        FileServiceUtil.download(file, holder, start);
    }

    public void addListener(int holderType, DownloadListener2 listener, boolean unique) {
        // holderType picks the group of listeners; unique is passed on unchanged for
        // FileServiceUtil to apply.
        FileServiceUtil.registerListener(holderType, listener, unique);
    }

    public void removeListener(int holderType, DownloadListener2 listener) {
        FileServiceUtil.unregisterListener(holderType, listener);
    }
}
