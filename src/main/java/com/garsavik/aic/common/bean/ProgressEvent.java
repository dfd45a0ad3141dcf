/*
 * Carries one progress update as five plain strings: a progressType naming the level, plus the ids
 * from category down to item. It has no Gson key mappings and is not Serializable. Its values
 * arrive through the single constructor, and each field also has a public setter.
 */
package com.garsavik.aic.common.bean;

public class ProgressEvent {

    /**
     * 进度的类型cate sec uint item
     */
    private String progressType;
    private String cateId; //分类id
    private String secId; //栏目id
    private String unitId; //单元id
    private String itemId; //资源id

    /**
     * The id parameters follow the hierarchy cate, sec, unit, item. They are all Strings, so
     * swapping two of them still compiles and silently mislabels the event.
     */
    public ProgressEvent(String progressType,String cateId,String secId,String unitId,String itemId) {
        this.progressType = progressType;
        this.cateId = cateId;
        this.secId = secId;
        this.unitId = unitId;
        this.itemId = itemId;
    }

    public String getProgressType() {
        return progressType;
    }

    public void setProgressType(String progressType) {
        this.progressType = progressType;
    }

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
