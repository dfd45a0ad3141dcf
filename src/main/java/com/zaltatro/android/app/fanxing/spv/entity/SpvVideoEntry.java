package com.zaltatro.android.app.fanxing.spv.entity;

import android.content.Context;

import com.zaltatro.android.common.entity.MV;

import org.json.JSONObject;

/**
 * One short video of the recommended video lists: its cover, title, the two subtitles a row may
 * show, its play count, and the MV that playback takes.
 */
public class SpvVideoEntry {

    /** The row shows the alternative subtitle instead of the usual one. */
    public boolean useAltSubtitle;

    private String title;
    private String subtitle;
    private String altSubtitle;
    private String coverUrl;
    private String mvHash;
    private String mvKey;
    private String singerName;
    private long playCount;
    private long duration;
    private long videoId;
    private long count;
    private boolean isNew;
    private long listenCount;
    /** 1 while the user keeps the video among the liked ones. */
    private int favorite;
    /** A video a user uploaded: the card names its uploader, not its singer. */
    public boolean isUserVideo;
    private long userId;
    private String userName;
    private String userAvatar;
    private String singerAvatar;
    private java.util.List<com.zaltatro.android.common.entity.SingerEntry> singers;
    /** The video's category id. */
    private int category;
    /** The feed card the video shows in. */
    private com.zaltatro.android.app.tabting.tab.VideoListItem listItem;
    /** The video as the player takes it, once built. */
    private com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean videoBean;

    public static SpvVideoEntry fromJson(JSONObject json) {
        SpvVideoEntry entry = new SpvVideoEntry();
        entry.title = json.optString("title");
        entry.subtitle = json.optString("subtitle");
        entry.altSubtitle = json.optString("alt_subtitle");
        entry.useAltSubtitle = json.optInt("use_alt_subtitle") == 1;
        entry.coverUrl = json.optString("cover");
        entry.mvHash = json.optString("mvhash");
        entry.mvKey = json.optString("mvkey");
        entry.singerName = json.optString("singername");
        entry.playCount = json.optLong("play_count");
        entry.duration = json.optLong("duration");
        entry.videoId = json.optLong("videoid");
        entry.count = json.optLong("count");
        entry.isNew = json.optInt("is_new") == 1;
        entry.listenCount = json.optLong("listen_count");
        entry.isUserVideo = json.optInt("is_user_video") == 1;
        entry.userId = json.optLong("userid");
        entry.userName = json.optString("username");
        entry.userAvatar = json.optString("user_avatar");
        entry.singerAvatar = json.optString("singer_avatar");
        entry.category = json.optInt("category");
        entry.singers = new java.util.ArrayList<>();
        org.json.JSONArray singers = json.optJSONArray("singers");
        for (int i = 0; singers != null && i < singers.length(); i++) {
            JSONObject singer = singers.optJSONObject(i);
            if (singer != null) {
                entry.singers.add(new com.zaltatro.android.common.entity.SingerEntry(singer.optInt("singerid"), singer.optString("singername")));
            }
        }
        return entry;
    }

    public int getCategory() {
        return category;
    }

    public com.zaltatro.android.app.tabting.tab.VideoListItem getListItem() {
        return listItem;
    }

    public void setListItem(com.zaltatro.android.app.tabting.tab.VideoListItem listItem) {
        this.listItem = listItem;
    }

    public com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    /** The page path a like or follow of this video is reported under. */
    public String createSource(String path) {
        return path + "/" + title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAltSubtitle() {
        return altSubtitle;
    }

    public long getPlayCount() {
        return playCount;
    }

    /** The cover's url as given, with its "{size}" mark. */
    public String getCoverUrl() {
        return coverUrl;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoHash() {
        return mvHash;
    }

    public String getSingerName() {
        return singerName;
    }

    /** In seconds. */
    public long getDuration() {
        return duration;
    }

    /** How often the video was played since it came out; a new one shows a hint while this is small. */
    public long getCount() {
        return count;
    }

    public boolean isNew() {
        return isNew;
    }

    public long getListenCount() {
        return listenCount;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getSingerAvatar() {
        return singerAvatar;
    }

    public java.util.List<com.zaltatro.android.common.entity.SingerEntry> getSingers() {
        return singers;
    }

    /** The cover's url; a "{size}" mark in it is filled with a width that suits the screen. */
    public String getCoverUrl(Context context) {
        if (coverUrl == null) {
            return null;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels >= 1080 ? 480 : 240;
        return coverUrl.replace("{size}", String.valueOf(width));
    }

    /** The MV that playback takes for this video, from the given source. */
    public MV toMv(String source) {
        MV mv = new MV(source);
        mv.setMvHash(mvHash);
        mv.setMvKey(mvKey);
        mv.setMvName(title);
        mv.setSingerName(singerName);
        mv.setImgUrl(coverUrl);
        mv.setDuration(duration);
        return mv;
    }
}
