/*
 * Describes one song for a fee query. The hash, bitrate and type are fixed when it is built. The
 * audio id, mix id, hash key and bitrate text are set afterwards; the ids stay 0 until then.
 */
package com.zaltatro.common.fees.query.entity;

/** One song whose rights a fee query asks about: its hash, bitrate and kind ("audio"), and its ids. */
public class FeeResource {
    private final String hash;
    private final String bitrate;
    private final String type;
    private long audioId;
    private long mixId;
    /**
     * FeeQueryProtocol stores and looks up cached answers under this key, so songs that share a
     * hash key share cached rights.
     */
    private String hashKey;
    private String bitrateText;

    public FeeResource(String hash, String bitrate, String type) {
        this.hash = hash;
        this.bitrate = bitrate;
        this.type = type;
    }

    public String getHash() {
        return hash;
    }

    public String getType() {
        return type;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public long getMixId() {
        return mixId;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public String getHashKey() {
        return hashKey;
    }

    public void setBitrateText(String bitrateText) {
        this.bitrateText = bitrateText;
    }

    public String getBitrateText() {
        // A set bitrate text wins; unset, the constructor's bitrate is sent, e.g. new
        // FeeResource(h, "128", t) gives "128" until setBitrateText("320k") is called.
        return bitrateText == null ? bitrate : bitrateText;
    }
}
