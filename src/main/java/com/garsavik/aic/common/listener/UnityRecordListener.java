/*
 * Statistics hooks: events with a label, a map or a JSON payload, a timed event with extra JSON,
 * and a logout call.
 */
package com.garsavik.aic.common.listener;

import java.util.Map;

import org.json.JSONObject;

public interface UnityRecordListener {
    void umStatistics(String eventID,String Label);

    void taLogout();

    void taStatistics(String eventName,Map<String,Object> map);

    void taStatistics(String eventName,JSONObject jsonObject);

    void taTimeStatistics(String eventName, String event, JSONObject extra);
}
