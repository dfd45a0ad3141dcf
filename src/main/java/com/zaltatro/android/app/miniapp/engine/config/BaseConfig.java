package com.zaltatro.android.app.miniapp.engine.config;

/**
 * A mini-app page's window settings from its package's configuration: the title bar's style
 * ("custom": the page draws its own), its title, background colour and text style.
 */
public class BaseConfig {

    private String navigationStyle;
    private String navigationBarTitleText;
    private String navigationBarBackgroundColor;
    private String navigationBarTextStyle;

    public String getNavigationStyle() {
        return navigationStyle;
    }

    public String getNavigationBarTitleText() {
        return navigationBarTitleText;
    }

    public String getNavigationBarBackgroundColor() {
        return navigationBarBackgroundColor;
    }

    public String getNavigationBarTextStyle() {
        return navigationBarTextStyle;
    }
}
