/*
 * Maps a study report from JSON: tallies counted at the cate, sec and unit levels, a day count,
 * audio and medal URLs, a raw extData string, and a per-section courseProgress list. Each field is
 * bound by its @SerializedName key and read through a plain getter and setter. Absent ints read 0
 * and absent strings or lists read null, so a 0 cannot be told apart from a missing key.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudyReportBean implements Serializable {
    /**
     * 条目的个数
     */
    @SerializedName("unitExsitKnowledgeCount")
    private int                      unitExsitKnowledgeCount;

    /**
     * The tallies come in interactive, knowledge and speak kinds, but not every level has every
     * kind. For example, there is no unitSpeakCount, and the unit-level knowledge count is
     * unitExsitKnowledgeCount.
     */
    @SerializedName("cateInteractiveCount")
    private int cateInteractiveCount;

    @SerializedName("secInteractiveCount")
    private int secInteractiveCount;

    @SerializedName("unitInteractiveCount")
    private int unitInteractiveCount;

    @SerializedName("secKnowledgeCount")
    private int secKnowledgeCount;

    /**
     * audioUrl :
     * extData : {"info":"恭喜你刚刚完成挑战","char":"屏幕快上面看看自己离五星钻石还有多远吧～%n激动点一下准备我就发现自己明这些知识 那么就开始我的学习之旅吧","danci":"aaa","medal":"Xaacode","pinyin":"shi4 zhi3 zhao1 ya5"}
     * cateKnowledgeCount : 7
     * medalUrl :
     * daysCount : 6
     * cateSpeakCount : 6
     * secSpeakCount : 1
     * idxName :
     * courseProgress : [{"secId":"121","secName":"我爱听俱乐部","unitTotalCount":6,"unitLearnedCount":2},{"secId":"2401","secName":"我爱听外教课","unitTotalCount":1,"unitLearnedCount":0}]
     */

    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * extData is kept as raw text rather than a nested bean, so reading its values takes a second
     * parse. The keys in the sample (info, char, danci, medal, pinyin) match those that
     * ReportExtDataBean maps.
     */
    @SerializedName("extData")
    private String extData;

    @SerializedName("cateKnowledgeCount")
    private int cateKnowledgeCount;

    /**
     * In the sample, daysCount is 6, cateKnowledgeCount is 7, cateSpeakCount is 6 and
     * secSpeakCount is 1. All are plain ints with no range check.
     */
    @SerializedName("daysCount")
    private int daysCount;

    @SerializedName("cateSpeakCount")
    private int cateSpeakCount;

    @SerializedName("secSpeakCount")
    private int secSpeakCount;

    @SerializedName("idxName")
    private String idxName;

    @SerializedName("medalUrl")
    private String medalUrl;

    /**
     * One entry per section. In the sample, section 121 has 2 of its 6 units learned and section
     * 2401 has 0 of 1. The list is null if the key is absent.
     */
    @SerializedName("courseProgress")
    private List<CourseProgressBean> courseProgress;


    public int getSecInteractiveCount() {
        return secInteractiveCount;
    }

    public void setSecInteractiveCount(int secInteractiveCount) {
        this.secInteractiveCount = secInteractiveCount;
    }

    public int getUnitInteractiveCount() {
        return unitInteractiveCount;
    }

    public void setUnitInteractiveCount(int unitInteractiveCount) {
        this.unitInteractiveCount = unitInteractiveCount;
    }

    public int getSecKnowledgeCount() {
        return secKnowledgeCount;
    }

    public void setSecKnowledgeCount(int secKnowledgeCount) {
        this.secKnowledgeCount = secKnowledgeCount;
    }

    public int getCateInteractiveCount() {
        return cateInteractiveCount;
    }

    public void setCateInteractiveCount(int cateInteractiveCount) {
        this.cateInteractiveCount = cateInteractiveCount;
    }

    public int getUnitExsitKnowledgeCount() {
        return unitExsitKnowledgeCount;
    }

    public void setUnitExsitKnowledgeCount(int unitExsitKnowledgeCount) {
        this.unitExsitKnowledgeCount = unitExsitKnowledgeCount;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }


    public int getDaysCount() {
        return daysCount;
    }

    public void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
    }

    public String getIdxName() {
        return idxName;
    }

    public void setIdxName(String idxName) {
        this.idxName = idxName;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public int getCateSpeakCount() {
        return cateSpeakCount;
    }

    public void setCateSpeakCount(int cateSpeakCount) {
        this.cateSpeakCount = cateSpeakCount;
    }

    public int getCateKnowledgeCount() {
        return cateKnowledgeCount;
    }

    public void setCateKnowledgeCount(int cateKnowledgeCount) {
        this.cateKnowledgeCount = cateKnowledgeCount;
    }

    public int getSecSpeakCount() {
        return secSpeakCount;
    }

    public void setSecSpeakCount(int secSpeakCount) {
        this.secSpeakCount = secSpeakCount;
    }

    public List<CourseProgressBean> getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(List<CourseProgressBean> courseProgress) {
        this.courseProgress = courseProgress;
    }

    /**
     * Progress for one section. unitLearnedCount and unitTotalCount are separate ints, so a ratio
     * must be computed in floating point, because 2/6 in int arithmetic gives 0 rather than about
     * 0.33. Any such ratio must also guard against a total of 0.
     */
    public static class CourseProgressBean implements Serializable {
        /**
         * secId : 121
         * secName : 我爱听俱乐部
         * unitTotalCount : 6
         * unitLearnedCount : 2
         */

        @SerializedName("secId")
        private String secId;

        @SerializedName("secName")
        private String secName;

        @SerializedName("unitLearnedCount")
        private int unitLearnedCount;

        @SerializedName("unitTotalCount")
        private int unitTotalCount;

        public String getSecId() {
            return secId;
        }

        public void setSecId(String secId) {
            this.secId = secId;
        }

        public String getSecName() {
            return secName;
        }

        public void setSecName(String secName) {
            this.secName = secName;
        }

        public int getUnitTotalCount() {
            return unitTotalCount;
        }

        public void setUnitTotalCount(int unitTotalCount) {
            this.unitTotalCount = unitTotalCount;
        }

        public int getUnitLearnedCount() {
            return unitLearnedCount;
        }

        public void setUnitLearnedCount(int unitLearnedCount) {
            this.unitLearnedCount = unitLearnedCount;
        }
    }
}
