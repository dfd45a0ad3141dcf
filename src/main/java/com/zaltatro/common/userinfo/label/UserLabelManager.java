package com.zaltatro.common.userinfo.label;

/** The user's label (a tag the user centre shows by the name), as the web page asks for it. */
public class UserLabelManager {
    private static final UserLabelManager INSTANCE = new UserLabelManager();
    private final String label = "";

    public static UserLabelManager getInstance() {
        return INSTANCE;
    }

    public String getLabel() {
        return label;
    }
}
