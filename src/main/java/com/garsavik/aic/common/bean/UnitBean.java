package com.garsavik.aic.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A section's units, with the user's standing in its category.
 */
public class UnitBean implements Serializable {

    private String cateId;
    private String secId;
    private List<ItemsBean> items;
    private UserData userData;

    public String getCateId() {
        return cateId;
    }

    public String getSecId() {
        return secId;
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
