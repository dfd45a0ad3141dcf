package com.zaltatro.common.filemanager.entity.holder;

import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;

/** Makes the holder that MV downloads are kept under, by the name of its owner. */
public class FileHolderFactory {

    public static FileHolder create(String name) {
        FileHolder holder = new FileHolder();
        holder.setHolderType(FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getHolderType());
        holder.setHolderName(name);
        return holder;
    }
}
