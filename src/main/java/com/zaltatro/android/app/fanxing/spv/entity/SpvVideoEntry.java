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
        return entry;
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
