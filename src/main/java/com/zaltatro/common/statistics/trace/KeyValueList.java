package com.zaltatro.common.statistics.trace;

import com.zaltatro.common.statistics.easytrace.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one trace record, in the order they were added. A null value is kept as "".
 */
public class KeyValueList {

    private final ArrayList<KeyValue> list = new ArrayList<KeyValue>();

    public KeyValueList add(String key, Object value) {
        list.add(new KeyValue(key, value == null ? "" : String.valueOf(value)));
        return this;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public List<KeyValue> getList() {
        return list;
    }
}
