package com.zaltatro.framework.common.entity;

/** A split file name read as "Singer - Song": the singer before the separator, the song after it. */
public class FileNameInfo extends FileNameParts {

    public FileNameInfo(String displayName, String singerName, String songName) {
        super(displayName, singerName, songName);
    }

    public String getSongName() {
        return getSecondPart();
    }

    public String getSingerName() {
        return getFirstPart();
    }
}
