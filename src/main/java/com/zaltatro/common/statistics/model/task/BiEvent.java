/*
 * Turns a web page's business-intelligence event into trace fields. assembleKeyValueList writes a,
 * r, b and ft in that order, then svar1, then each custom entry, so both setters must be called
 * before assembly runs to take effect.
 */
package com.zaltatro.common.statistics.model.task;

import android.content.Context;

import com.zaltatro.common.statistics.event.BaseTraceRecord;
import com.zaltatro.common.statistics.model.BiEventParams;

import java.util.Map;

/** A business-intelligence event that a web page sends: its fields, a first free variable and the page's own parameters. */
public class BiEvent extends BaseTraceRecord {

    private final BiEventParams params;
    private Map<?, ?> customParamMap;
    private String svar1;

    public BiEvent(Context context, BiEventParams params) {
        super(context);
        this.params = params;
    }

    public void setCustomParamMap(Map<?, ?> customParamMap) {
        this.customParamMap = customParamMap;
    }

    public void setSvar1(String svar1) {
        this.svar1 = svar1;
    }

    @Override
    protected void assembleKeyValueList() {
        mKeyValueList.add("a", params.a);
        mKeyValueList.add("r", params.r);
        mKeyValueList.add("b", params.b);
        mKeyValueList.add("ft", params.ft);
        // A null svar1 leaves its key out entirely, while the four fixed fields are added whatever
        // their value.
        if (svar1 != null) {
            mKeyValueList.add("svar1", svar1);
        }
        if (customParamMap != null) {
            for (Map.Entry<?, ?> entry : customParamMap.entrySet()) {
                // String.valueOf turns a null key or value into the text "null". Entries follow
                // the map's own iteration order.
                mKeyValueList.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }
}
