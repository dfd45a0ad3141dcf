package com.zaltatro.common.userinfo.tags;

import org.json.JSONArray;

/**
 * The tags of the signed-in user that requests carry as "tags". Nothing in the app sets any yet,
 * so a request carries an empty array.
 */
public class UserTagsManager {
    private static final UserTagsManager INSTANCE = new UserTagsManager();

    private final JSONArray tags = new JSONArray();

    public static UserTagsManager getInstance() {
        return INSTANCE;
    }

    /** A copy, so that a request's JSON never shares the held array. */
    public synchronized JSONArray getTags() {
        JSONArray copy = new JSONArray();
        for (int i = 0; i < tags.length(); i++) {
            copy.put(tags.opt(i));
        }
        return copy;
    }
}
