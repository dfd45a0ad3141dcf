package com.zaltatro.common.config;

/**
 * What the app's distribution channel allows on the about page: its own update check and the
 * contact page. The build's channel sets no limits, so both show.
 */
public class ChannelConfig {

    public boolean showCheckUpdate() {
        return true;
    }

    public boolean isShowConnectUs() {
        return true;
    }
}
