package com.zaltatro.android.kuqun.main.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A kuqun (group chat) as its card shows it: name, picture, members online and the most it takes,
 * its tags, its state (2 frozen, 3 in the black house; freezeType 0 a plain freeze), its audit
 * state (2 pending, 3 refused), the card's background, its introduction and its voice greeting.
 */
public class ChildBean {
    public String name;
    public String imageUrl;
    public int onlineCount;
    public int maxCount;
    public List<String> tags = new ArrayList<>();
    public String statusText;
    public int backgroundType;
    public String backgroundValue;
    public int status;
    public int freezeType;
    public int auditStatus;
    public String intro;
    public String voiceUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
