/*
 * Plain holder of four string ids with getters and setters and no checks. Each field stays null
 * until its setter is called, and values are kept exactly as given.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

/**
 * The lesson item a page has finished: its category, section, unit and item ids.
 */
public class LevelDto {
    /**
     * The ids are strings, so a caller that needs numbers must parse them itself.
     */
    private String cateId;
    private String secId;
    private String unitId;
    private String itemId;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
