/*
 * A trace record for one event type. It writes the type's id and name, then every string parameter
 * gathered through addParam or put, when the base class builds its list.
 */
package com.zaltatro.common.statistics.event;

import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGChildUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TypedTraceRecord extends StatisticsRecord implements StatEventRegistry {

    /**
     * Being a HashMap, its iteration order is not insertion order, so parameters may come out in
     * any order. Adding a key twice keeps the last non-empty value.
     */
    protected HashMap<String, String> params = new HashMap<String, String>();
    private int typeId;
    private String action;

    public TypedTraceRecord(StatEventRegistry.EventType type) {
        super(KGCommonApplication.getContext());
        this.typeId = type.id;
        this.action = type.typeName;
    }

    public TypedTraceRecord addParam(String key, String value) {
        // Null or empty values are dropped without a put, so an earlier value for the same key
        // stays in place.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public TypedTraceRecord put(String key, String value) {
        return addParam(key, value);
    }

    @Override
    protected void assembleKeyValueList() {
        mKeyValueList.add("type_id", typeId);
        // A null or empty type name is written as an empty string rather than null.
        mKeyValueList.add("action", TextUtils.isEmpty(action) ? "" : action);

        Set<Map.Entry<String, String>> set = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();

        Map.Entry<String, String> param;
        String key;
        String value;
        while (iterator.hasNext()) {
            param = iterator.next();
            key = param.getKey();
            value = param.getValue();
            mKeyValueList.add(key, TextUtils.isEmpty(value) ? "" : value);
        }
    }

    /**
     * String.valueOf never returns an empty string, so both svar2 and svar3 are always added. A
     * null value becomes the text "null".
     */
    public TypedTraceRecord addSingWorkInfo() {
        return addParam("svar2", String.valueOf(KGChildUtil.getInstance().getSingWorkInfo().firstStatValue))
                .addParam("svar3", String.valueOf(KGChildUtil.getInstance().getSingWorkInfo().secondStatValue));
    }

}
