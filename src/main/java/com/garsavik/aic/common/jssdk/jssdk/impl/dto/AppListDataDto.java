/*
 * Argument for getAppInstallStatus: a list of apps, each entry carrying an Android package name,
 * an iOS URL scheme and an installed flag.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

import java.util.List;

public class AppListDataDto {

    private List<AppListDto> appList;

    public List<AppListDto> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListDto> appList) {
        this.appList = appList;
    }

    /**
     * Static, so entries can be constructed without an enclosing AppListDataDto instance.
     */
    public static class AppListDto{

        private boolean isInstalled;
        private String pkg;
        private String iosUrlSchemes;

        /**
         * Under JavaBeans naming this getter and setter pair describes a property called
         * installed, not isInstalled.
         */
        public boolean isInstalled() {
            return isInstalled;
        }

        public void setInstalled(boolean installed) {
            isInstalled = installed;
        }

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public String getIosUrlSchemes() {
            return iosUrlSchemes;
        }

        public void setIosUrlSchemes(String iosUrlSchemes) {
            this.iosUrlSchemes = iosUrlSchemes;
        }
    }
}
