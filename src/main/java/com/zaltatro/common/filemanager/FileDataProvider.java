package com.zaltatro.common.filemanager;

/**
 * The file manager's data, whose class name is the path segment of its tables' uris (see
 * {@link FileContract}).
 */
public final class FileDataProvider {

    private FileDataProvider() {
    }
}
