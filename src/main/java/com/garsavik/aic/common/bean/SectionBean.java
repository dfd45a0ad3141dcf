/*
 * Read-only answer for one category: its descriptive fields, its list of sections and the user's
 * standing.
 */
package com.garsavik.aic.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category's sections, with the user's standing in it.
 */
public class SectionBean implements Serializable {

    private String cateId;
    private String name;
    private String video;
    private String tags;
    private String cover;
    private String detailImages;
    /**
     * ItemsBean here is the nested SectionBean.ItemsBean below, which shadows the package's
     * top-level ItemsBean. Each entry carries only a section id and a name.
     */
    private List<ItemsBean> items;
    private UserData userData;

    public String getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }

    public String getVideo() {
        return video;
    }

    public String getTags() {
        return tags;
    }

    public String getCover() {
        return cover;
    }

    public String getDetailImages() {
        return detailImages;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public UserData getUserData() {
        return userData;
    }

    /** One section of the category. */
    public static class ItemsBean implements Serializable {
        /**
         * This is the value passed as secId when loading the section's units or items.
         */
        private String secId;
        private String name;

        public String getSecId() {
            return secId;
        }

        public String getName() {
            return name;
        }
    }
}
