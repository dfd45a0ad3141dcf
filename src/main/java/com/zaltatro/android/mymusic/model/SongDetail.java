/*
 * Mutable holder for one song's data: top-level strings such as ids, names and URLs, an AlbumInfo,
 * a TrackDetail with detailed track metadata, and a list of further SongDetail objects. The three
 * nested static classes group the track, singer-reference and album data, and TrackDetail holds
 * two SingerRef lists. The classes have no logic beyond accessors. Every field is null or 0 until
 * set, and setSongId returns this so further calls can follow on the same instance.
 */
package com.zaltatro.android.mymusic.model;

import java.util.List;

public class SongDetail {

    /**
     * sampleRate, likeCount, commentCount, updateTime and sortOrder have setters but no getters,
     * so once set they cannot be read through this class.
     */
    public static class TrackDetail {

        private long id;
        private String title;
        private String subtitle;
        private long duration;
        private long size;
        private String format;
        private long bitrate;
        private long sampleRate;
        private String language;
        private long playCount;
        private long likeCount;
        private long commentCount;
        private String genre;
        private long releaseTime;
        private long updateTime;
        private long sortOrder;

        public void setId(long id) {this.id = id;}
        public void setTitle(String title) {this.title = title;}
        public void setSubtitle(String subtitle) {this.subtitle = subtitle;}
        public void setDuration(long duration) {this.duration = duration;}
        public void setSize(long size) {this.size = size;}
        public void setFormat(String format) {this.format = format;}
        public void setBitrate(long bitrate) {this.bitrate = bitrate;}
        public void setSampleRate(long sampleRate) {this.sampleRate = sampleRate;}
        public void setLanguage(String language) {this.language = language;}
        public void setPlayCount(long playCount) {this.playCount = playCount;}
        public void setLikeCount(long likeCount) {this.likeCount = likeCount;}
        public void setCommentCount(long commentCount) {this.commentCount = commentCount;}
        public void setGenre(String genre) {this.genre = genre;}
        public void setReleaseTime(long releaseTime) {this.releaseTime = releaseTime;}
        public void setUpdateTime(long updateTime) {this.updateTime = updateTime;}
        public void setSortOrder(long sortOrder) {this.sortOrder = sortOrder;}

        public long getId() {return id;}
        public String getTitle() {return title;}
        public String getSubtitle() {return subtitle;}
        public long getDuration() {return duration;}
        public long getSize() {return size;}
        public String getFormat() {return format;}
        public long getBitrate() {return bitrate;}
        public String getLanguage() {return language;}
        public long getPlayCount() {return playCount;}
        public String getGenre() {return genre;}
        public long getReleaseTime() {return releaseTime;}

        /**
         * Both SingerRef lists are stored by reference and stay null until set. setRelatedItems
         * writes relatedItems even though its parameter is named items.
         */
        private List<SingerRef> items;
        public List<SingerRef> getItems() {return items;}
        public void setItems(List<SingerRef> items) {this.items = items;}

        private List<SingerRef> relatedItems;
        public List<SingerRef> getRelatedItems() {return relatedItems;}
        public void setRelatedItems(List<SingerRef> items) {this.relatedItems = items;}

    }

    /**
     * name can be set but has no getter, so only avatar and url can be read back.
     */
    public static class SingerRef {

        private String name;
        private String avatar;
        private String url;

        public void setName(String name) {this.name = name;}
        public void setAvatar(String avatar) {this.avatar = avatar;}
        public String getAvatar() {return avatar;}
        public void setUrl(String url) {this.url = url;}
        public String getUrl() {return url;}
    }

    /**
     * url and trackCount can be set but not read here; only id, name and cover have getters.
     */
    public static class AlbumInfo {
        private long id;
        private String name;
        private String url;
        private int trackCount;
        private String cover;

        public long getId() {return id;}
        public String getName() {return name;}
        public String getCover() {return cover;}

        public void setId(long id) {this.id = id;}
        public void setName(String name) {this.name = name;}
        public void setUrl(String url) {this.url = url;}
        public void setTrackCount(int count) {this.trackCount = count;}
        public void setCover(String cover) {this.cover = cover;}

    }

    private TrackDetail songInfo;

    private String songId;
    private String singerName;
    private String albumName;
    /**
     * description has a getter but no setter in this class.
     */
    private String description;
    private String lyricUrl;
    private String imageUrl;
    private String extra;
    private String remark;
    private String hash;

    private AlbumInfo album;
    private long createTime;

    /**
     * Each element is itself a SongDetail and can hold its own tracks list, so the structure can
     * nest to any depth.
     */
    private List<SongDetail> tracks;

    public void setRemark(String remark) {this.remark = remark;}
    public String getRemark() {return remark;}
    public String getSongId() {return songId;}
    /**
     * This is the only setter in the file that returns the object. For example, new
     * SongDetail().setSongId("1") yields that same instance with songId "1", ready for further
     * calls.
     */
    public SongDetail setSongId(String songId) {
        this.songId = songId;
        return  this;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHash() {
        return this.hash;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AlbumInfo getAlbum() {
        return album;
    }

    public void setAlbum(AlbumInfo album) {
        this.album = album;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public List<SongDetail> getTracks() {
        return tracks;
    }
    public void setTracks(List<SongDetail> tracks) {
        this.tracks = tracks;
    }

    public TrackDetail getSongInfo() {
        return songInfo;
    }
    public void setSongInfo(TrackDetail songInfo) {
        this.songInfo = songInfo;
    }
}
