package com.garsavik.aic.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A unit's items, with the user's standing in its category.
 */
public class ItemsBean implements Serializable {

    private String cateId;
    private String secId;
    private String unitId;
    private String idxName;
    private List<ItemBean> items;
    private UserData userData;

    public String getCateId() {
        return cateId;
    }

    public String getSecId() {
        return secId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getIdxName() {
        return idxName;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public UserData getUserData() {
        return userData;
    }

    public static class ItemBean implements Serializable {
        private String itemId;

        public String getItemId() {
            return itemId;
        }
    }
}
