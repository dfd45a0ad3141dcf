package com.garsavik.aic.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category's sections, with the user's standing in it.
 */
public class SectionBean implements Serializable {

    private String cateId;
    private List<ItemsBean> items;
    private UserData userData;

    public String getCateId() {
        return cateId;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public UserData getUserData() {
        return userData;
    }

    public static class ItemsBean implements Serializable {
    }
}
