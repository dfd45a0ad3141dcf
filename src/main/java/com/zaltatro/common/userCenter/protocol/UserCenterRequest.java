package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;
import com.zaltatro.common.userCenter.RelationResult;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A GET to the user centre's relation service, for the logged-in user; the reply's JSON. */
class UserCenterRequest {

    static final String BASE_URL = "https://usercenter.musicapp.example/v1/relation/";

    static JSONObject get(final String action, String params) throws Exception {
        final String query = "userid=" + EnvironmentHelper.getUserId() + (params.isEmpty() ? "" : "&" + params);
        final StringBuilder body = new StringBuilder();
        NetworkClient.getInstance().execute(new RequestInfo() {
            @Override
            public String getUrl() {
                return BASE_URL + action;
            }

            @Override
            public String getGetRequestParams() {
                return query;
            }

            @Override
            public String getRequestType() {
                return "GET";
            }

            @Override
            public HttpEntity getPostRequestEntity() {
                return null;
            }

            @Override
            public String getRequestModuleName() {
                return "UserCenter." + action;
            }
        }, new ResponseHandler<Object>() {
            @Override
            public void getResponseData(Object result) {
            }

            @Override
            public void setContext(byte[] content) {
                body.append(new String(content, StandardCharsets.UTF_8));
            }
        });
        return new JSONObject(body.toString());
    }

    /** {"status":1} or {"status":0,"error_code":n}; a failed request is status 0, code -1. */
    static RelationResult relation(String action, int source, long targetId) {
        try {
            JSONObject json = get(action, "source=" + source + "&target=" + targetId);
            return new RelationResult(json.optInt("status"), json.optInt("error_code"));
        } catch (JSONException e) {
            return new RelationResult(0, -1);
        } catch (Exception e) {
            return new RelationResult(0, -1);
        }
    }
}
