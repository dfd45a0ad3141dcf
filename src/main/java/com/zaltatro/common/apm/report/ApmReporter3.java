package com.zaltatro.common.apm.report;

import java.util.Map;

/** Reports one finished APM event at once, by its type, with its parameters (through ApmReporter2). */
public class ApmReporter3 {

    public static void report(int type, Map<String, String> params, boolean realTime, boolean sampled) {
        String id = String.valueOf(type);
        ApmReporter2 reporter = ApmReporter2.getInstance();
        for (Map.Entry<String, String> e : params.entrySet()) {
            reporter.addParam(id, e.getKey(), e.getValue());
        }
        reporter.end(id);
    }
}
