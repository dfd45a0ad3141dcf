package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.userCenter.FollowedUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The users whom the logged-in user follows, page by page. */
public class FollowListProtocol {

    public static class Result {
        private final List<FollowedUser> users;

        Result(List<FollowedUser> users) {
            this.users = users;
        }

        public List<FollowedUser> getUsers() {
            return users;
        }
    }

    /** Page {@code page} of the list: {"status":1,"data":[{"userid","nickname"}]}; empty when it fails. */
    public Result request(int page) {
        List<FollowedUser> users = new ArrayList<>();
        try {
            JSONObject json = UserCenterRequest.get("follows", "page=" + page);
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                users.add(new FollowedUser(item.optLong("userid"), item.optString("nickname")));
            }
        } catch (Exception e) {
            // no list: none followed as far as the page is told
        }
        return new Result(users);
    }
}
