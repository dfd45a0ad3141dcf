package com.zaltatro.android.cpm.model;

/**
 * The common popup ad (a CPM ad) as the server sends it: where a click on it jumps (jump_type) and
 * what that jump needs (a web address or deeplink, a singer or album, a pay page, a kuqun, or the
 * extra field of the radio pages).
 */
public class FXCommonCPMModel {

    private long id;
    private String title;
    private String url;
    private String deeplink;
    private String jump_type;
    private String listen_type;
    private String listen_name;
    private String singer_id;
    private String source_id;
    private int user_page;
    private String kanchangid;
    private int kuqun_id;
    private String extra;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getListen_type() {
        return listen_type;
    }

    public String getListen_name() {
        return listen_name;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public int getUser_page() {
        return user_page;
    }

    public String getKanchangid() {
        return kanchangid;
    }

    public int getKuqun_id() {
        return kuqun_id;
    }

    public String getExtra() {
        return extra;
    }
}
