/*
 * Holds the web page addresses the agreement service opens or returns, and the two orientation
 * codes compared by the dialog and service: 0 picks the portrait layout, 1 the landscape one.
 */
package com.garsavik.aic.common.agreement;

public class AgreementConfig {

    public static String MEMBERSHIP_AGREEMENT_WEB_URL = "https://cdn.agreement.example/uc/svip/membersAgreement/index.html";
    public static String USER_AGREEMENT_WEB_URL = "https://cdn.agreement.example/uc/svip/membersAgreement/serviceAgreement.html";
    public static String USER_PRIVACY_WEB_URL = "https://cdn.agreement.example/uc/svip/membersAgreement/privacyAgreement.html";
    public static String ACCOUNT_LOGOUT = "https://cdn.agreement.example/uc/svip/zhuxiao/index.html";
    /***
     * 竖屏
     */
    public final static int ORIENTATION_PORTRAIT = 0;

    /***
     * 横屏
     */
    public final static int ORIENTATION_LANDSCAPE = 1;


}
