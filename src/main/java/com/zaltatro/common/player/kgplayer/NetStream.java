package com.zaltatro.common.player.kgplayer;

/** A song's stream that the core player reads while it downloads: its stream, its file's key, whether it is local, and how much is buffered. */
public class NetStream {

    private Object stream;
    private String key = "";
    private boolean localStream;
    private int bufferPercent;

    public void setStream(Object stream) {
        this.stream = stream;
    }

    public Object getStream() {
        return stream;
    }

    public void setKey(String key) {
        this.key = key == null ? "" : key;
    }

    public String getKey() {
        return key;
    }

    public void setLocalStream(boolean localStream) {
        this.localStream = localStream;
    }

    public boolean isLocalStream() {
        return localStream;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }
}
