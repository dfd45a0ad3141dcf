package com.zaltatro.android.business.mine.vipad.entity;

/** An operations prompt for the mine page's VIP row: its id, text, button text and link. */
public class VipAdItem {
    private final long id;
    private final String title;
    private final String btnText;
    private final String url;

    public VipAdItem(long id, String title, String btnText, String url) {
        this.id = id;
        this.title = title;
        this.btnText = btnText;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getUrl() {
        return url;
    }
}
