package com.zaltatro.common.filemanager.entity;

/** Makes a file holder of a type under a name (a download's hash, a module's category). */
public class FileHolderBuilder {

    public static FileHolder build(String name, int holderType) {
        FileHolder holder = new FileHolder();
        holder.setHolderType(holderType);
        holder.setHolderName(name);
        return holder;
    }
}
