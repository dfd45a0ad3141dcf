/*
 * Holds what a game order's payment needs, as Gson reads it from the reply: status, errcode and a
 * data block. As the class note says, the data's type picks the form. Type 1 uses the wallet's
 * fields (appid, noncestr, package, partnerid, prepayid, timestamp, sign); the other form is a pay
 * page given by param.
 */
package com.zaltatro.android.child.api;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.common.base.INoProguard;

/**
 * What the payer needs for a game order: the wallet fields (type 1) or the pay page (param).
 */
public class PayInfoResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * Null when the reply has no data block.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private int type;
        private String appid;
        private String noncestr;
        /**
         * The reply's key is package, a Java keyword, so the field takes another name and this
         * annotation maps the key to it.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        private String sign;
        private String work_order;
        private String param;

        public int getType() {
            return type;
        }

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getWork_order() {
            return work_order;
        }

        public String getParam() {
            return param;
        }
    }
}
