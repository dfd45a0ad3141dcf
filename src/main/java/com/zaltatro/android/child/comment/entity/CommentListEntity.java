/*
 * Gson model of one comment-list response. Each field is bound to its JSON key by @SerializedName,
 * so renaming a Java field is harmless but changing an annotation value breaks the mapping.
 * Top-level fields carry the comment items, paging, counts, error fields and config objects, and
 * the comments themselves are nested CommentItem objects in list. A key missing from the JSON
 * leaves its field at the Java default: 0 for numbers, false for booleans and null for strings,
 * lists and nested objects. Callers should therefore null-check list, config and artCmtConfig
 * before using them.
 */
package com.zaltatro.android.child.comment.entity;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class CommentListEntity implements INoProguard {

    /**
     * Null, not an empty list, when the response has no "list" key, so callers must check before
     * iterating.
     */
    @SerializedName("list")
    private List<CommentItem> list;
    /**
     * Declared with a wildcard element type, so Gson fills it with untyped values (maps, lists,
     * strings, numbers) rather than a model class; callers must inspect each element's runtime
     * type.
     */
    @SerializedName("topad")
    private List<?> topad;
    @SerializedName("count")
    private int count;
    @SerializedName("hasRcmd")
    private boolean hasRcmd;
    @SerializedName("encounter")
    private int encounter;
    @SerializedName("config")
    private CommentConfig config;
    /**
     * Stays 0 when "err_code" is absent, so 0 cannot tell a success from a missing field.
     */
    @SerializedName("err_code")
    private int errCode;
    @SerializedName("combine_count")
    private int combineCount;
    @SerializedName("cmtreturnserver")
    private String cmtreturnserver;
    /**
     * Both "message" and "msg" are mapped to separate fields; a response may fill either one, both
     * or neither, and nothing here merges them.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("msg")
    private String msg;
    @SerializedName("childrenid")
    private String childrenid;
    /**
     * The nested class declares no fields, so Gson only creates an empty instance when the key is
     * present, and every property inside that JSON object is dropped.
     */
    @SerializedName("artCmtConfig")
    private ArtCmtConfig artCmtConfig;
    @SerializedName("star_cmts")
    private String starCmts;
    @SerializedName("weightList")
    private String weightList;
    /**
     * Parsed as plain ints with no range check; with both keys absent, maxPage and currentPage are
     * both 0.
     */
    @SerializedName("maxPage")
    private int maxPage;
    @SerializedName("current_page")
    private int currentPage;

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public String getWeightList() {
        return weightList;
    }

    public void setWeightList(String weightList) {
        this.weightList = weightList;
    }

    public int getCombineCount() {
        return combineCount;
    }

    public void setCombineCount(int combineCount) {
        this.combineCount = combineCount;
    }

    public String getStarCmts() {
        return starCmts;
    }

    public void setStarCmts(String starCmts) {
        this.starCmts = starCmts;
    }

    public String getCmtreturnserver() {
        return cmtreturnserver;
    }

    public void setCmtreturnserver(String cmtreturnserver) {
        this.cmtreturnserver = cmtreturnserver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isHasRcmd() {
        return hasRcmd;
    }

    public void setHasRcmd(boolean hasRcmd) {
        this.hasRcmd = hasRcmd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getEncounter() {
        return encounter;
    }

    public void setEncounter(int encounter) {
        this.encounter = encounter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArtCmtConfig getArtCmtConfig() {
        return artCmtConfig;
    }

    public void setArtCmtConfig(ArtCmtConfig artCmtConfig) {
        this.artCmtConfig = artCmtConfig;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getChildrenid() {
        return childrenid;
    }

    public void setChildrenid(String childrenid) {
        this.childrenid = childrenid;
    }

    public CommentConfig getConfig() {
        return config;
    }

    public void setConfig(CommentConfig config) {
        this.config = config;
    }

    /**
     * Returns the same list reference Gson built, or null when the key was absent.
     */
    public List<CommentItem> getList() {
        return list;
    }

    public void setList(List<CommentItem> list) {
        this.list = list;
    }

    public List<?> getTopad() {
        return topad;
    }

    public void setTopad(List<?> topad) {
        this.topad = topad;
    }

    public static class ArtCmtConfig {
    }

    /**
     * Exposes getters only, so its two values can be set only by deserialization. closeCmt stays 0
     * and emptyTip stays null when their keys are absent.
     */
    public static class CommentConfig {
        @SerializedName("closeCmt")
        private int closeCmt;
        @SerializedName("emptyTip")
        private String emptyTip;

        public String getEmptyTip() {
            return emptyTip;
        }

        public int getCloseCmt() {
            return closeCmt;
        }
    }

    /**
     * One comment entry. location and cmtdReturnServer have getters only, so code can fill them
     * only through deserialization, while every other field can also be changed with its setter.
     */
    public static class CommentItem {
        /**
         * Parsed as a long, so the JSON number can exceed the int range without overflowing.
         */
        @SerializedName("user_id")
        private long userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("special_child_id")
        private String specialChildId;
        @SerializedName("user_pic")
        private String userPic;
        @SerializedName("content")
        private String content;
        @SerializedName("location")
        private String location;
        /**
         * Bound to the JSON key "id", not "commentId", so the field name does not match the wire
         * name.
         */
        @SerializedName("id")
        private String commentId;
        @SerializedName("updatetime")
        private String updateTime;
        @SerializedName("special_id")
        private String specialId;
        @SerializedName("cmtdreturnserver")
        private String cmtdReturnServer;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSpecialChildId() {
            return specialChildId;
        }

        public void setSpecialChildId(String specialChildId) {
            this.specialChildId = specialChildId;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLocation() {
            return location;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getCmtdReturnServer() {
            return cmtdReturnServer;
        }
    }
}
