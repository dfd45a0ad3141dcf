package com.zaltatro.common.filemanager.entity;

/**
 * How a song's file can be read for playing: by its local path (a whole file on disk), or by a
 * stream while it downloads (which needs the native core player).
 */
public class StreamInfo {

    private final String path;
    private final Object stream;

    public StreamInfo(String path, Object stream) {
        this.path = path;
        this.stream = stream;
    }

    public boolean isValid() {
        return isPathValid() || isStreamValid();
    }

    public boolean isPathValid() {
        return path != null;
    }

    public boolean isStreamValid() {
        return stream != null;
    }

    /** Read from this device (a file on disk), not from the network. */
    public boolean isLocalStream() {
        return isPathValid();
    }

    public String getPath() {
        return path;
    }

    public Object getStream() {
        return stream;
    }
}
