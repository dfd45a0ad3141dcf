/*
 * Builds GET calls to the relation service that always carry the id from
 * EnvironmentHelper.getUserId(), and turns follow and unfollow replies into a RelationResult.
 */
package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.userCenter.RelationResult;

import org.json.JSONException;
import org.json.JSONObject;


/** A GET to the user centre's relation service, for the logged-in user; the reply's JSON. */
class UserCenterRequest {

    static final String BASE_URL = "https://usercenter.musicapp.example/v1/relation/";

    static JSONObject get(final String action, String params) throws Exception {
        // The user id always leads; extra params follow after '&' unless empty, e.g.
        // get("follows", "page=2") sends userid=<id>&page=2.
        final String query = "userid=" + EnvironmentHelper.getUserId() + (params.isEmpty() ? "" : "&" + params);
        String body = NetworkClient.getInstance().fetchText(BASE_URL + action, query, "GET", null, "UserCenter." + action);
        return new JSONObject(body);
    }

    /** {"status":1} or {"status":0,"error_code":n}; a failed request is status 0, code -1. */
    static RelationResult relation(String action, int source, long targetId) {
        try {
            JSONObject json = get(action, "source=" + source + "&target=" + targetId);
            // A reply missing either key reads it as 0, so {"status":1} gives success with error
            // code 0.
            return new RelationResult(json.optInt("status"), json.optInt("error_code"));
        } catch (JSONException e) {
            return new RelationResult(0, -1);
        } catch (Exception e) {
            return new RelationResult(0, -1);
        }
    }
}
