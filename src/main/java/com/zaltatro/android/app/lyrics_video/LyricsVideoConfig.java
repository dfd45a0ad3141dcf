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
    private String songName;
    private java.util.List<String> imagePaths;
    private long startTime;

    public LyricsVideoConfig(com.zaltatro.framework.share.entity.ShareSong shareSong, String audioPath, String lyricsPath,
                             String songName, java.util.List<String> imagePaths, long startTime) {
        this.shareSong = shareSong;
        this.audioPath = audioPath;
        this.lyricsPath = lyricsPath;
        this.songName = songName;
        this.imagePaths = imagePaths;
        this.startTime = startTime;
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

    public String getSongName() {
        return songName;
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
        dest.writeString(songName);
        dest.writeStringList(imagePaths);
        dest.writeLong(startTime);
    }

    public static final android.os.Parcelable.Creator<LyricsVideoConfig> CREATOR = new android.os.Parcelable.Creator<LyricsVideoConfig>() {
        @Override
        public LyricsVideoConfig createFromParcel(android.os.Parcel source) {
            com.zaltatro.framework.share.entity.ShareSong song = source.readParcelable(com.zaltatro.framework.share.entity.ShareSong.class.getClassLoader());
            String audio = source.readString();
            String lyrics = source.readString();
            String name = source.readString();
            java.util.List<String> images = source.createStringArrayList();
            return new LyricsVideoConfig(song, audio, lyrics, name, images, source.readLong());
        }

        @Override
        public LyricsVideoConfig[] newArray(int size) {
            return new LyricsVideoConfig[size];
        }
    };
}
