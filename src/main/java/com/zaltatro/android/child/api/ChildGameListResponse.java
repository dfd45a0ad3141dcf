/*
 * Holds the server's list of kids' games as Gson fills it from the reply: a status and a list of
 * entries. Each entry has its game, price, version and the providing company's name, site and
 * privacy and permission links. Fields are read only through getters, and a key missing from the
 * reply leaves its field at 0 or null.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;
import java.util.List;

/**
 * The kids games, with who provides each and its privacy links.
 */
public class ChildGameListResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    /**
     * Null when the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private int gid;
        private String game;
        private int price;
        private int thirdId;
        private String gameVersion;
        private String companyFullName;
        private String companyWebSite;
        private String privacyAgreementUrl;
        private String permissionDescriptionUrl;

        public int getGid() {
            return gid;
        }

        public String getGame() {
            return game;
        }

        public int getPrice() {
            return price;
        }

        public int getThirdId() {
            return thirdId;
        }

        public String getGameVersion() {
            return gameVersion;
        }

        public String getCompanyFullName() {
            return companyFullName;
        }

        public String getCompanyWebSite() {
            return companyWebSite;
        }

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public String getPermissionDescriptionUrl() {
            return permissionDescriptionUrl;
        }
    }
}
