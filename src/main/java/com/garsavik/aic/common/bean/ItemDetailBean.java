/*
 * Describes one learning resource as Gson reads it from JSON, with each field bound by its
 * @SerializedName key and exposed through a plain getter and setter. In the sample, the ids nest:
 * each one extends the one above it by two digits, as in 10204, 1020401, 102040101 and
 * 10204010105. Several payload fields are typed as Object, so callers must check what Gson
 * produced before using them.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemDetailBean implements Serializable {
    /**
     * cateId : 10204
     * secId : 1020401
     * unitId : 102040101
     * itemId : 10204010105
     * originalCateId : 0
     * originalSecId : 0
     * originalUnitId : 0
     * originalItemId : 0
     * name : 变声器
     * description : 小朋友可以说一句简短的句子，然后再用变声器将声音变得尖细或者粗铃当
     * coverHor :
     * icocoverVern :
     * type : 20
     * subType : 0
     * resourceId :
     * resourceUrl :
     * questionList :
     */

    @SerializedName("cateId")
    private String cateId; //分类id
    @SerializedName("secId")
    private String secId; //栏目id
    @SerializedName("unitId")
    private String unitId; //单元id
    /**
     * The ids are kept as strings because the sample item id 10204010105 is larger than an int's
     * maximum of 2147483647, so an int field could not hold it.
     */
    @SerializedName("itemId")
    private String itemId; //资源id
    /**
     * The original ids are ints and are all 0 in the sample. An absent key also leaves 0, so 0
     * means either unset or a real zero.
     */
    @SerializedName("originalCateId")
    private int originalCateId;
    @SerializedName("originalSecId")
    private int originalSecId;
    @SerializedName("originalUnitId")
    private int originalUnitId;
    @SerializedName("originalItemId")
    private int originalItemId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("coverHor")
    private String coverHor;
    /**
     * This field is typed as Object, so Gson fills it with a String, Double, List or Map depending
     * on the JSON value, and with null for a JSON null. The same holds for resourceId, resourceUrl
     * and questionList.
     */
    @SerializedName("icocoverVern")
    private Object icocoverVern;
    /**
     * type and subType are plain ints (20 and 0 in the sample), and this class attaches no meaning
     * to their values.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("subType")
    private int subType;
    @SerializedName("resourceId")
    private Object resourceId;
    @SerializedName("resourceUrl")
    private Object resourceUrl;
    @SerializedName("questionList")
    private Object questionList;
    /**
     * extData is not listed in the sample above and stays null when the key is absent from the
     * JSON.
     */
    @SerializedName("extData")
    private String extData;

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

    public int getOriginalCateId() {
        return originalCateId;
    }

    public void setOriginalCateId(int originalCateId) {
        this.originalCateId = originalCateId;
    }

    public int getOriginalSecId() {
        return originalSecId;
    }

    public void setOriginalSecId(int originalSecId) {
        this.originalSecId = originalSecId;
    }

    public int getOriginalUnitId() {
        return originalUnitId;
    }

    public void setOriginalUnitId(int originalUnitId) {
        this.originalUnitId = originalUnitId;
    }

    public int getOriginalItemId() {
        return originalItemId;
    }

    public void setOriginalItemId(int originalItemId) {
        this.originalItemId = originalItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverHor() {
        return coverHor;
    }

    public void setCoverHor(String coverHor) {
        this.coverHor = coverHor;
    }

    public Object getIcocoverVern() {
        return icocoverVern;
    }

    public void setIcocoverVern(Object icocoverVern) {
        this.icocoverVern = icocoverVern;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public Object getResourceId() {
        return resourceId;
    }

    public void setResourceId(Object resourceId) {
        this.resourceId = resourceId;
    }

    public Object getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(Object resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public Object getQuestionList() {
        return questionList;
    }

    public void setQuestionList(Object questionList) {
        this.questionList = questionList;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
