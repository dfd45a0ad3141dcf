/*
 * Holds mutable hosts and page templates, then fixed API paths that are appended to the data host,
 * then fixed names of stored values.
 */
package com.garsavik.aic.common.constant;

/**
 * The course library's hosts, API paths and stored keys. BAicSdk.setHost picks the hosts and the
 * page templates (each takes cateId, secId, unitId, itemId, r).
 */
public class Constant {

    /**
     * This is not final, so a new host applies to requests built after it is set. A full request
     * address is this host plus a path, as in DATA_HOST + API_COIN_COUNT in CoinCountController.
     */
    public static String DATA_HOST = "https://api.sdk-vendor.example";
    /**
     * Fill it with String.format in the order the query names the values; passing fewer than five
     * arguments throws.
     */
    public static String WEB_AI_COURSE_URL = "https://static.sdk-vendor.example/uc/aicourse/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s&r=%s#/entrance";
    /**
     * Same page and the same five arguments as the course template; only the route after the hash
     * differs.
     */
    public static String WEB_AI_COURSE_REPORT_URL = "https://static.sdk-vendor.example/uc/aicourse/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s&r=%s#/studyReport";
    /** Takes one random letter, as AppGlobalBrowserUtils formats it. */
    public static String LANDSCAPE_CASHIER_URL = "https://cdn.example/uc/svip/membersBuy5/landscape/index.html?r=%s#/cashierMain";

    /**
     * Paths start with a slash and the hosts end without one, so plain concatenation gives exactly
     * one separator.
     */
    public static final String API_SEC_LIST = "/aic/v1/section/list";
    public static final String API_UNIT_LIST = "/aic/v1/unit/list";
    public static final String API_UNIT_USER_LIST = "/aic/v1/unit/user/list";
    public static final String API_ITEM_LIST = "/aic/v1/item/list";
    public static final String API_ITEM_USER_LIST = "/aic/v1/item/user/list";
    public static final String API_MEDAL_LIST = "/aic/v1/medal/list";
    public static final String API_COIN_COUNT = "/aic/v1/user/coin";
    public static final String API_USER_PROGRESS = "/aic/v1/user/progress";
    public static final String API_SEC_PROGRESS = "/aic/v1/user/section/progress";
    public static final String API_UNIT_PROGRESS = "/aic/v1/user/unit/progress";
    public static final String API_SYNC_USER_PROGRESS = "/aic/v1/user/progress/sync";
    public static final String API_COURSE_REPORT = "/aic/v1/course/report";
    public static final String API_USER_COURSE_PRODUCT = "/aic/v1/user/course/product";
    public static final String API_WARRANT_AUTH = "/aic/v1/audio/warrant";
    public static final String API_OSS_AUTH = "/aic/v1/oss/authorize";

    /**
     * These are the names under which values are stored; renaming one leaves values saved under
     * the old name unfound.
     */
    public static final String BAIC_CPID = "baic_cpid";
    public static final String BAIC_CHANNEL = "baic_channel";
    public static final String BAIC_OAID = "baic_oaid";
    public static final String BAIC_USER_ID = "baic_user_id";
    public static final String BAIC_USER_CP_ID = "baic_user_cp_id";
    public static final String BAIC_USER_TOKEN = "baic_user_token";
    /**
     * Five separate keys for local study progress, so each kind keeps its own stored value.
     */
    public static final String BAIC_LOCAL_AIC_STUDY_PROGRESS = "baic_local_aic_study_progress";
    public static final String BAIC_LOCAL_HZ_STUDY_PROGRESS = "baic_local_hz_study_progress";
    public static final String BAIC_LOCAL_MATH_STUDY_PROGRESS = "baic_local_math_study_progress";
    public static final String BAIC_LOCAL_PY_STUDY_PROGRESS = "baic_local_py_study_progress";
    public static final String BAIC_LOCAL_YY_STUDY_PROGRESS = "baic_local_yy_study_progress";

    /**
     * Like the BAIC_* keys, these must keep their exact spelling to find values already stored.
     */
    public static final String OSS_EXPIRATION = "oss_expiration";
    public static final String OSS_TOKEN = "oss_token";
    public static final String OSS_APPKEY = "oss_appkey";
    public static final String OSS_SECERTKEY = "oss_secertkey";
    public static final String OSS_BUCKET = "oss_bucket";
    public static final String OSS_PATH = "oss_path";
}
