/*
 * Holds the family_query result that Gson fills from the response's data object: a family id and
 * its list of child accounts. Each child carries a child-mode flag, a password and an update time
 * exactly as the server sends them.
 */
package com.zaltatro.common.youngmode.v2.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 亲子功能，family_query 返回对象
 */
public class FamilyInfo {

    @SerializedName("family_id")
    private String familyId;

    @SerializedName("children")
    private List<ChildInfo> children;

    public String getFamilyId() {
        return familyId;
    }

    public List<ChildInfo> getChildren() {
        return children;
    }

    public static class ChildInfo {
        //儿童账号
        @SerializedName("userid")
        public long userId;
        @SerializedName("child_mode")
        public int childMode;
        @SerializedName("child_mode_passwd")
        public String childModePasswd;
        @SerializedName("child_mode_update_time")
        public String childModeUpdateTime;

        /**
         * Only the value 1 counts as on; 0 or any other number reads as off.
         */
        public boolean isChildMode() {
            return childMode == 1;
        }
    }
}
