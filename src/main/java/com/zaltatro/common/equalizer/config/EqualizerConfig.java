package com.zaltatro.common.equalizer.config;

import android.content.Context;

import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;

import java.io.File;

/**
 * The equaliser's files: their folder under the app's files and the file manager's holder of
 * them (the songs' extra files, tagged with that folder).
 */
public class EqualizerConfig {
    private final Context context;

    public EqualizerConfig(Context context) {
        this.context = context;
    }

    public File getDir() {
        return new File(context.getFilesDir(), "equalizer");
    }

    public FileHolder build() {
        FileHolder holder = new FileHolder();
        holder.setHolderType(FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getValue());
        holder.setHolderName("equalizer");
        holder.setTag(getDir().getAbsolutePath());
        return holder;
    }
}
