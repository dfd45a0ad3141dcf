/*
 * Keeps one FileHolder for each entry of TYPES in a single shared instance: init builds them and
 * adds each to FileManager, and shutdown removes those same objects. Both methods lock the
 * instance, and while none are registered holders is null.
 */
package com.zaltatro.common.filemanager.registry;

import com.zaltatro.common.filemanager.FileManager;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;

/**
 * Registers the file system's holders (downloads, MV downloads, local music) with the file
 * manager when the support side starts, and takes them out again on shutdown.
 */
public class FileManagerRegistry {
    private static final FileManagerRegistry INSTANCE = new FileManagerRegistry();
    private static final FileHolderType[] TYPES = {FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD,
            FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD, FileHolderType.FILE_HOLDER_TYPE_LOCAL};

    private FileHolder[] holders;

    public static FileManagerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        // A second init without a shutdown in between returns here, so each holder is added only
        // once; init after shutdown builds fresh holders.
        if (holders != null) {
            return;
        }
        holders = new FileHolder[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            FileHolder holder = new FileHolder();
            holder.setHolderType(TYPES[i].getValue());
            holder.setHolderName(TYPES[i].getHolderName());
            holders[i] = holder;
            // Each holder is also kept in holders so that shutdown removes exactly the objects
            // that were added.
            FileManager.getInstance().addHolder(holder);
        }
    }

    public synchronized void shutdown() {
        if (holders == null) {
            return;
        }
        for (FileHolder holder : holders) {
            FileManager.getInstance().removeHolder(holder);
        }
        // Clearing the field lets a later init register again, and makes a repeated shutdown
        // return early.
        holders = null;
    }
}
