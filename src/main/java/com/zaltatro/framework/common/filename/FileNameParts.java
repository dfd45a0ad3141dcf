package com.zaltatro.framework.common.filename;

/**
 * A song file's display name split in two at its separator, as in "Singer - Song": the part before
 * it and the part after it. A name without a separator is all second part.
 */
public class FileNameParts {
    private final String displayName;
    private final String firstPart;
    private final String secondPart;

    public FileNameParts(String displayName, String firstPart, String secondPart) {
        this.displayName = displayName;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }
}
