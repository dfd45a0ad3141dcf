package com.zaltatro.common.useraccount.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.common.useraccount.request.LoginCallback;
import com.zaltatro.common.web.login.LoginMethodHelper;
import com.zaltatro.common.wxapi.WxLoginHelper;

/**
 * The sign-in page's row of third-party sign-ins (WeChat, QQ, Weibo), under its title text. WeChat
 * signs in through its SDK's authorisation (whose answer reaches the app's WeChat entry); the QQ
 * and Weibo SDKs are not part of this build, so their sign-ins tell the user so.
 */
public class ThirdLoginView extends LinearLayout {

    /** A third-party sign-in: its partner id and its name. */
    public static class LoginItem {
        final int partnerId;
        final String name;

        LoginItem(int partnerId, String name) {
            this.partnerId = partnerId;
            this.name = name;
        }
    }

    public static final LoginItem WECHAT = new LoginItem(36, "微信");
    public static final LoginItem QQ = new LoginItem(1, "QQ");
    public static final LoginItem WEIBO = new LoginItem(3, "微博");

    private final Fragment fragment;
    private final LoginCallback loginCallback;
    private final String title;
    private final String loginSource;
    private final LoginItem[] items;
    private int partnerid;
    private int currentPage;
    private boolean fromVip;
    private boolean fromFlexoWeb;
    private LoginMethodHelper loginMethodHelper;
    private boolean fromGuide;
    private String quickLoginWebType;
    private boolean fromLocalAccount;

    public ThirdLoginView(Fragment fragment, LoginCallback loginCallback, String title, String loginSource, LoginItem[] items) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.loginCallback = loginCallback;
        this.title = title;
        this.loginSource = loginSource;
        this.items = items;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** Lays out the title and one button a sign-in. */
    public void init() {
        Context context = getContext();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (final LoginItem item : items) {
            TextView button = new TextView(context);
            button.setText(item.name);
            button.setPadding(24, 16, 24, 16);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    login(item.partnerId);
                }
            });
            row.addView(button);
        }
        addView(row);
    }

    private void login(int partnerId) {
        partnerid = partnerId;
        if (partnerId == WECHAT.partnerId) {
            loginByWechat();
        } else if (partnerId == QQ.partnerId) {
            loginByQQ();
        } else {
            unavailable(WEIBO);
        }
    }

    public void loginByWechat() {
        partnerid = WECHAT.partnerId;
        WxLoginHelper helper = new WxLoginHelper(getContext());
        if (!helper.isWxInstalled()) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        helper.login();
    }

    public void loginByQQ() {
        partnerid = QQ.partnerId;
        unavailable(QQ);
    }

    private void unavailable(LoginItem item) {
        Toast.makeText(getContext(), "暂不支持" + item.name + "登录", Toast.LENGTH_SHORT).show();
    }

    /** The account that signed in here last through a third party: its partner's sign-in again. */
    public void loginWithThirdAccount() {
        login(partnerid == 0 ? WECHAT.partnerId : partnerid);
    }

    /** A password account: this page signs in by SMS code, so the user is told to use the phone's code. */
    public void loginWithPasswordAccount() {
        Toast.makeText(getContext(), "请使用手机号验证码登录", Toast.LENGTH_SHORT).show();
    }

    /** A phone account: the SMS code form of this page signs it in. */
    public void loginWithMobileAccount() {
        View phone = fragment.getView() == null ? null
                : fragment.getView().findViewById(com.zaltatro.common.R.id.short_msg_phone_num_edit);
        if (phone != null) {
            phone.requestFocus();
        }
    }

    /** Hands the screen's activity results to the sign-in SDKs that answer through them (none here). */
    public KgUserLoginAndRegActivity.OnActivityResultListener getOnActivityResult() {
        return new KgUserLoginAndRegActivity.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, null);
            }
        };
    }

    public int getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(int partnerid) {
        this.partnerid = partnerid;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setIsFromVIPFragment(boolean fromVip) {
        this.fromVip = fromVip;
    }

    public void setFromFlexoWeb(boolean fromFlexoWeb, LoginMethodHelper loginMethodHelper) {
        this.fromFlexoWeb = fromFlexoWeb;
        this.loginMethodHelper = loginMethodHelper;
    }

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    public void setQuickLoginWebType(String quickLoginWebType) {
        this.quickLoginWebType = quickLoginWebType;
    }

    public void setFromLocalAccount(boolean fromLocalAccount) {
        this.fromLocalAccount = fromLocalAccount;
    }

    public void onResume() {
    }

    public void release() {
        removeAllViews();
    }
}
