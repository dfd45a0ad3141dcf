/*
 * A static hook taking a JSONObject for extra parameters, with an empty body.
 */
package com.zaltatro.common.utils;

import org.json.JSONObject;

public class JsonParamHelper {
    public static void appendExtraParams(JSONObject json) {
    }
}
