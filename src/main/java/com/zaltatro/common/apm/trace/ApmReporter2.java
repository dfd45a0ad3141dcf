package com.zaltatro.common.apm.trace;

/**
 * The performance monitor's recorder under the name that some pages use; see
 * {@link com.zaltatro.common.apm.report.ApmReporter2}.
 */
public class ApmReporter2 extends com.zaltatro.common.apm.report.ApmReporter2 {
}
