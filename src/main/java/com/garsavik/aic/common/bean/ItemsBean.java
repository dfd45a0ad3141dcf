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
    private String name;
    private String idxName;
    /** 1 when the unit is free to study. */
    private int free;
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

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getFree() {
        return free;
    }

    public String getName() {
        return name;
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
        /** 1, 3, 4: a course page; 6: a study report; 8: a bundled page. */
        private int type;
        private boolean nativeReport;
        /** 0 while the item is not yet learned. */
        private int status;
        private String name;
        /** false while the item's content is still being made. */
        private boolean dataReady;

        public String getItemId() {
            return itemId;
        }

        public int getType() {
            return type;
        }

        public boolean isNativeReport() {
            return nativeReport;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public boolean getDataReady() {
            return dataReady;
        }
    }
}
