/*
 * Filled from the category service's JSON by Gson, which matches field names, so the private
 * fields keep the service's snake_case names. isValid decides whether a page can be used.
 * getAlbumsData never returns null.
 */
package com.zaltatro.android.audiobook.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category's albums, as the category list answers it; status 1 marks a usable answer.
 */
public class AudiobookCategoryModel {
    private int status;
    private List<CategoryAlbumsBean> albums;

    public boolean isValid() {
        // Status 1 with no albums list is invalid. An empty list is valid, and the presenter reads
        // it as an empty page.
        return status == 1 && albums != null;
    }

    public List<CategoryAlbumsBean> getAlbumsData() {
        // The empty list handed out here is not stored, so adding to it changes nothing in the
        // model.
        return albums == null ? new ArrayList<CategoryAlbumsBean>() : albums;
    }

    /** One album of the list. */
    public static class CategoryAlbumsBean {
        private int album_id;
        private String album_name;
        private String sizable_cover;
        private String special_tag;
        private long play_count;
        private String publish_date;
        private String intro;
        private String author_name;
        private int audio_total;

        public int getAlbum_id() {
            return album_id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getSizable_cover() {
            return sizable_cover;
        }

        public String getSpecial_tag() {
            return special_tag;
        }

        public long getPlay_count() {
            return play_count;
        }

        public String getPublish_date() {
            return publish_date;
        }

        /** The intro, trimmed; null when it holds only blanks. */
        public String getValidIntro() {
            // Example: "  Intro " gives "Intro", while "   " and null both give null.
            return TextUtils.isEmpty(intro) || intro.trim().length() == 0 ? null : intro.trim();
        }

        public String getAuthor_name() {
            return author_name;
        }

        public int getAudio_total() {
            return audio_total;
        }
    }
}
