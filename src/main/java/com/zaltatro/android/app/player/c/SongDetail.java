/*
 * Carries a song's detail data: hash, lyrics and composer credit lists, a label, stats, a
 * timestamp, author album info and related comment entries. Several setters return this so calls
 * can be chained, while the rest return void. setDate is the only setter with logic: it keeps the
 * raw date text and derives the year string that getYear returns. The nested types are plain
 * holders with no checks on their values.
 */
package com.zaltatro.android.app.player.c;

import android.text.TextUtils;

import com.zaltatro.android.app.common.comment.entity.AlbumInfo;
import com.zaltatro.android.app.common.comment.entity.RelatedAlbumAudio;
import com.zaltatro.android.app.player.entity.AuthorFollowEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SongDetail {
    /**
     * Set only through a constructor; there is no setter.
     */
    private String hash;
    private LyricsList lyrics;
    private String date;
    private String year;
    private Label label;
    private ComposerList composers;
    private SongStats stats;
    private long timestamp;
    private AlbumInfo author;
    private ArrayList<RelatedAlbumAudio> comments;

    public SongDetail setAuthor(AlbumInfo author) {
        this.author = author;
        return this;
    }

    public AlbumInfo getAuthor() {
        return author;
    }

    public SongDetail setComments(ArrayList<RelatedAlbumAudio> comments) {
        this.comments = comments;
        return this;
    }

    public ArrayList<RelatedAlbumAudio> getComments() {
        return comments;
    }

    /**
     * Gives a detail whose hash is the literal "no_hash" and whose other fields stay null or zero.
     */
    public static SongDetail createNoHash() {
        return new SongDetail("no_hash");
    }

    public SongDetail(String hash) {
        this.hash = hash;
    }

    /**
     * Leaves hash null, unlike createNoHash.
     */
    public SongDetail() {

    }

    public ComposerList getComposers() {
        return composers;
    }

    public void setComposers(ComposerList composers) {
        this.composers = composers;
    }

    public LyricsList getLyrics() {
        return lyrics;
    }

    public void setLyrics(LyricsList lyrics) {
        this.lyrics = lyrics;
    }

    public SongDetail setLabel(Label label) {
        this.label = label;
        return this;
    }

    public Label getLabel() {
        return label;
    }

    /**
     * @param date: format: yyyy-mm-dd
     */
    public SongDetail setDate(String date) {
        // The raw text is kept even when it cannot be parsed.
        this.date = date;
        // For null or empty text the year from an earlier call is left unchanged.
        if (TextUtils.isEmpty(date)) return this;
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing is lenient and ignores trailing text, so "2019-07-15 10:00" gives 2019 and
            // "2019-13-01" rolls over to January 2020.
            Date result = sdf.parse(date);
            // Calendar.getInstance and the formatter both use the default time zone, so the year
            // read back matches the one parsed from the text.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(result.getTime());
            int y = calendar.get(Calendar.YEAR);
            // A computed year below 1 gives no year rather than a zero or negative string.
            if (y < 1) {
                this.year = null;
            } else {
                this.year = String.valueOf(y);
            }
        } catch (ParseException e) {
            this.year = null;
        }
        return this;
    }

    public String getYear() {
        return year;
    }

    public String getHash() {
        return hash;
    }

    public void setStats(SongStats stats) {
        this.stats = stats;
    }

    public SongStats getStats() {
        return stats;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class LyricsInfo extends AuthorFollowEntity {
    }

    /**
     * A raw ArrayList with an added name; element types are not checked.
     */
    public static class LyricsList<LyricsInfo> extends ArrayList {
        public String name;
    }

    /**
     * 词曲
     */
    public static class ComposerInfo extends AuthorFollowEntity {
    }

    /**
     * Like LyricsList, a raw ArrayList with an added name and no element type checks.
     */
    public static class ComposerList<ComposerInfo> extends ArrayList {
        public String name;
    }

    /**
     * Pairs display text with an integer position; both setters return the label for chaining.
     */
    public static class Label {

        private String text;

        private int position;

        public Label setText(String text) {
            this.text = text;
            return this;
        }

        public Label setPosition(int position) {
            this.position = position;
            return this;
        }

        public int getPosition() {
            return position;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Stores values exactly as given; counts, duration and size are longs with no range or sign
     * checks.
     */
    public static class SongStats {


        private long playCount;

        private String title;

        private String artist;

        private long duration;

        private long size;

        private String album;

        private long likeCount;

        private long commentCount;

        private String url;

        private long shareCount;

        private long favCount;

        private long downloadCount;

        private String tag;

        private long viewCount;

        private long replyCount;

        private long score;

        public void setPlayCount(long playCount) {
            this.playCount = playCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public void setCommentCount(long commentCount) {
            this.commentCount = commentCount;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareCount(long shareCount) {
            this.shareCount = shareCount;
        }

        public void setFavCount(long favCount) {
            this.favCount = favCount;
        }

        public void setDownloadCount(long downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setViewCount(long viewCount) {
            this.viewCount = viewCount;
        }

        public void setReplyCount(long replyCount) {
            this.replyCount = replyCount;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public long getPlayCount() {
            return playCount;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public long getDuration() {
            return duration;
        }

        public String getAlbum() {
            return album;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public String getUrl() {
            return url;
        }

        public long getShareCount() {
            return shareCount;
        }

        public String getTag() {
            return tag;
        }

        public long getViewCount() {
            return viewCount;
        }
    }
}
