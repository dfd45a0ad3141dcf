package com.zaltatro.android.app.flexowebview.entitiy;

/** The login change a web page is told of: "login" or "logout". */
public class FeedBackLoginStatus {

    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
