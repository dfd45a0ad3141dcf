/*
 * A mutable holder for export settings, filled through setters and read back through getters.
 * Every field starts as null or false except images, which starts as an empty list.
 */
package com.zaltatro.android.app.lyrics_video;

import android.net.Uri;

import com.zaltatro.android.app.lyrics_video.effect.LyricsEffectItem;

import java.util.ArrayList;
import java.util.List;

/** What an export of the lyric video is made of, fixed when the save starts. */
public class ExportParams {
    /**
     * The filter's shader string; null until setFilterShader is called.
     */
    private String filterShader;
    /**
     * Backs both getLyricsEffectItem and getEffectConfig, so the two always return the same
     * object.
     */
    private LyricsEffectItem lyricsEffectItem;
    private String lyricsPath;
    /**
     * Read through hasCustomImages rather than an is-prefixed getter.
     */
    private boolean hasCustomImages;
    private String title;
    private String subtitle;
    private boolean pureMusic;
    /**
     * Starts empty rather than null. setImages stores the list it is given without copying it, so
     * the caller and this object share one list, and passing null makes getImages return null.
     */
    private List<Uri> images = new ArrayList<>();
    private SpecialEffect specialEffect;

    public String getFilterShader() {
        return filterShader;
    }

    public void setFilterShader(String filterShader) {
        this.filterShader = filterShader;
    }

    public LyricsEffectItem getLyricsEffectItem() {
        return lyricsEffectItem;
    }

    public void setLyricsEffectItem(LyricsEffectItem lyricsEffectItem) {
        this.lyricsEffectItem = lyricsEffectItem;
    }

    /** The lyric style's layer settings (shader, style, mode). */
    public LyricsEffectItem getEffectConfig() {
        return lyricsEffectItem;
    }

    public String getLyricsPath() {
        return lyricsPath;
    }

    public void setLyricsPath(String lyricsPath) {
        this.lyricsPath = lyricsPath;
    }

    public boolean hasCustomImages() {
        return hasCustomImages;
    }

    public void setHasCustomImages(boolean hasCustomImages) {
        this.hasCustomImages = hasCustomImages;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isPureMusic() {
        return pureMusic;
    }

    public void setPureMusic(boolean pureMusic) {
        this.pureMusic = pureMusic;
    }

    public List<Uri> getImages() {
        return images;
    }

    public void setImages(List<Uri> images) {
        this.images = images;
    }

    public SpecialEffect getSpecialEffect() {
        return specialEffect;
    }

    public void setSpecialEffect(SpecialEffect specialEffect) {
        this.specialEffect = specialEffect;
    }
}
