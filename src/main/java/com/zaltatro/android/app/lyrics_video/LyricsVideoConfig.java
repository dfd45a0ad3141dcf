package com.zaltatro.android.app.lyrics_video;

/**
 * How a lyrics video is made: its frame size (a portrait 720 x 1280), and whether the beat layer
 * is blended over the picture; and one video's song: its audio and lyric files, its name, the
 * pictures it starts with and where in the song it starts (ms).
 */
public class LyricsVideoConfig implements android.os.Parcelable {
    public static final VideoSize videoSize = new VideoSize(720, 1280);
    public static boolean blendEnabled = true;

    /** A frame size in pixels. */
    public static class VideoSize {
        public final int width;
        public final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private com.zaltatro.framework.share.entity.ShareSong shareSong;
    private String audioPath;
    private String lyricsPath;
    private java.util.List<String> imagePaths;
    private long startTime;
    private String beatsPath;

    private LyricsVideoConfig() {
    }

    /**
     * Gathers a video's song as the share panel finds it: the song, its lyric (the text, or its
     * file), where the video starts (ms), the song's audio file, the background pictures and the
     * song's beats file.
     */
    public static class Builder {
        private final LyricsVideoConfig config = new LyricsVideoConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder setSong(com.zaltatro.framework.share.entity.ShareSong song) {
            config.shareSong = song;
            return this;
        }

        public Builder setLyric(String lyric) {
            config.lyricsPath = lyric;
            return this;
        }

        public Builder setStartTime(long startTime) {
            config.startTime = startTime;
            return this;
        }

        public Builder setMusicPath(String musicPath) {
            config.audioPath = musicPath;
            return this;
        }

        public Builder setBackgrounds(java.util.List<String> backgrounds) {
            config.imagePaths = backgrounds;
            return this;
        }

        public Builder setBeatsPath(String beatsPath) {
            config.beatsPath = beatsPath;
            return this;
        }

        public LyricsVideoConfig build() {
            return config;
        }
    }

    public com.zaltatro.framework.share.entity.ShareSong getShareSong() {
        return shareSong;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getLyricsPath() {
        return lyricsPath;
    }

    /** The song's name as its share gives it. */
    public String getSongName() {
        return shareSong == null ? null : (shareSong.songName != null ? shareSong.songName : shareSong.displayName);
    }

    public String getBeatsPath() {
        return beatsPath;
    }

    public java.util.List<String> getImagePaths() {
        return imagePaths;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(shareSong, flags);
        dest.writeString(audioPath);
        dest.writeString(lyricsPath);
        dest.writeStringList(imagePaths);
        dest.writeLong(startTime);
        dest.writeString(beatsPath);
    }

    public static final android.os.Parcelable.Creator<LyricsVideoConfig> CREATOR = new android.os.Parcelable.Creator<LyricsVideoConfig>() {
        @Override
        public LyricsVideoConfig createFromParcel(android.os.Parcel source) {
            com.zaltatro.framework.share.entity.ShareSong song = source.readParcelable(com.zaltatro.framework.share.entity.ShareSong.class.getClassLoader());
            return Builder.create().setSong(song).setMusicPath(source.readString()).setLyric(source.readString())
                    .setBackgrounds(source.createStringArrayList()).setStartTime(source.readLong())
                    .setBeatsPath(source.readString()).build();
        }

        @Override
        public LyricsVideoConfig[] newArray(int size) {
            return new LyricsVideoConfig[size];
        }
    };
}
