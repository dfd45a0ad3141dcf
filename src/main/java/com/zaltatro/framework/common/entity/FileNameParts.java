package com.zaltatro.framework.common.entity;

/** The split file name under the name some callers use; see the filename package's class. */
public class FileNameParts extends com.zaltatro.framework.common.filename.FileNameParts {

    public FileNameParts(String displayName, String firstPart, String secondPart) {
        super(displayName, firstPart, secondPart);
    }
}
