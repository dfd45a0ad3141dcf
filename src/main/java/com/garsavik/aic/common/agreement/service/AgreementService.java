package com.garsavik.aic.common.agreement.service;

import android.app.Activity;
import android.content.Context;

import com.garsavik.aic.common.agreement.dialog.annotation.OrientationType;

/**
 * Agreement operations reached through AgreementManager. In IAgreementService every show method
 * returns without a dialog once isAgree is true, and consent lives in one SharedPreferences flag.
 */
public interface AgreementService {
    /*** 儿歌样式的协议Dialog */
    void showErgeHomeAgreement(Activity activity,@OrientationType int orientation);

    /**
     * 展示默认Dialog UI
     */
    void showAgreementDialog(Activity activity,@OrientationType int orientation);

    /**
     * 根据指定渠道展示默认Dialog UI
     * @param channel 渠道
     */
    void showAgreementDialogByChannel(Activity activity,@OrientationType int orientation,String... channel);

    /***
     * 打开协议web界面
     * @param url web地址
     * @param title 标题
     * @param context 上下文
     */
    void openAgreementWebActivity(String url,String title,Context context);

    /***
     * 会员协议
     * @return web地址
     */
    String getMembershipAgreementWebUrl();

    /***
     * 用户服务协议
     * @return web地址
     */
    String getUserAgreementWebUrl();

    /***
     * 用户服务协议
     * @return web地址
     */
    String getUserPrivacyWebUrl();

    /***
     * 记录用户已同意协议
     */
    void agreeSuccess(Context context);

    /***
     *  用户是否同意
     */
    boolean isAgree(Context context);
}
