package com.zaltatro.android.child.content.entity;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.base.INoProguard;

public class CopyrightBean implements INoProguard {

    @SerializedName("qualities")
    public QualitiesBean qualities;

    public QualitiesBean getQualities() {
        return qualities;
    }

    public void setQualities(QualitiesBean qualities) {
        this.qualities = qualities;
    }

    public static class QualitiesBean implements INoProguard {

        /**
         * "128" is not a legal Java identifier, so the annotation maps it to the field $128. Other
         * keys under qualities have no field and are skipped by Gson.
         */
        @SerializedName("128")
        public _128Bean $128;

        public _128Bean get$128() {
            return $128;
        }

        public void set$128(_128Bean $128) {
            this.$128 = $128;
        }

        public static class _128Bean implements INoProguard {

            @SerializedName("level")
            private int level;
            @SerializedName("privilege")
            public int privilege;
            /**
             * raw_privilege is renamed to rawPrivilege here, while level stays private and the
             * other two fields are public.
             */
            @SerializedName("raw_privilege")
            public int rawPrivilege;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getPrivilege() {
                return privilege;
            }

            public void setPrivilege(int privilege) {
                this.privilege = privilege;
            }

            public int getRawPrivilege() {
                return rawPrivilege;
            }

            public void setRawPrivilege(int rawPrivilege) {
                this.rawPrivilege = rawPrivilege;
            }
        }
    }
}
