/*
 * Result codes and matching messages for parameter, data-fetch and invalid-user failures; each
 * MSG_ constant pairs with the CODE_ constant sharing its suffix.
 */
package com.garsavik.aic.common;

public class BAicResultCode { //return code

    /**
     * 获取数据的传参错误
     */
    public final static int CODE_REQ_PARAM_FAIL = 100001;

    /**
     * 获取数据失败
     */
    public final static int CODE_GET_DATA_FAIL = 100002;

    /**
     * 用户无效错误
     */
    public final static int CODE_REQ_USER_FAIL = 100003;

    public final static String MSG_REQ_PARAM_FAIL ="获取数据的传参错误";
    public final static String MSG_GET_DATA_FAIL ="获取数据失败";
    /**
     * Unlike the other two, this message also asks the user to refresh their user information.
     */
    public final static String MSG_REQ_USER_FAIL ="用户无效，请刷新用户信息";

}
