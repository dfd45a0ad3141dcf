/*
 * Builds a trace record from an event type plus optional string parameters: the constructor copies
 * the type's id and name and uses the application context, addParam collects values, and
 * assembleKeyValueList writes type_id, action, then each parameter.
 */
package com.zaltatro.common.statistics.event.entity;

import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.StatisticsRecord;

import java.util.LinkedHashMap;
import java.util.Map;

/** A tap on a control: its event type, then its parameters in the order they were added. */
public class ClickEvent extends StatisticsRecord {
    private final int typeId;
    private final String action;
    /**
     * LinkedHashMap keeps insertion order; adding a key again replaces its value but keeps its
     * first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public ClickEvent(StatEventRegistry.EventType type) {
        super(KGCommonApplication.getContext());
        this.typeId = type.id;
        this.action = type.typeName;
    }

    /** An empty value leaves its key out. */
    public ClickEvent addParam(String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so addParam("page", null) adds nothing;
        // returning this lets calls chain.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    @Override
    protected void assembleKeyValueList() {
        mKeyValueList.add("type_id", typeId);
        // A null or empty type name is written as "", so the action key is always present and
        // follows type_id.
        mKeyValueList.add("action", TextUtils.isEmpty(action) ? "" : action);
        for (Map.Entry<String, String> param : params.entrySet()) {
            mKeyValueList.add(param.getKey(), param.getValue());
        }
    }
}
