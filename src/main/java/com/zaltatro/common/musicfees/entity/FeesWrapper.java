package com.zaltatro.common.musicfees.entity;

/** A song with its fee answer ({@link com.zaltatro.common.fees.core.FeesWrapper}) under the name that some pages use. */
public class FeesWrapper<T> extends com.zaltatro.common.fees.core.FeesWrapper<T> {

    public FeesWrapper(T data) {
        super(data);
    }

    /** 1 once the item is chosen to be left out (as bought or downloaded already). */
    private int status;

    public com.zaltatro.common.media.entity.fees.AlbumFeesEntity getFeeEntity() {
        return getEntity();
    }

    /** The rights the catalogue gave the wrapped song; null for an item that is no song. */
    public com.zaltatro.common.fees.query.entity.FeeResourceInfo getResource() {
        T data = getData();
        return data instanceof com.zaltatro.android.common.entity.KGSong
                ? ((com.zaltatro.android.common.entity.KGSong) data).getFeeInfo() : null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** What the item is: a song's audio (its mix id) in its album. */
    public ResourceInfo getResourceInfo() {
        T data = getData();
        if (data instanceof com.zaltatro.android.common.entity.KGSong) {
            com.zaltatro.android.common.entity.KGSong song = (com.zaltatro.android.common.entity.KGSong) data;
            return new ResourceInfo("audio", song.getMixId(), song.getAlbumId());
        }
        return null;
    }

    public static class ResourceInfo {
        private final String type;
        private final long audioId;
        private final long targetId;

        public ResourceInfo(String type, long audioId, long targetId) {
            this.type = type;
            this.audioId = audioId;
            this.targetId = targetId;
        }

        public String getType() {
            return type;
        }

        public long getAudioId() {
            return audioId;
        }

        public long getTargetId() {
            return targetId;
        }
    }
}
