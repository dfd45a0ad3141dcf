package com.zaltatro.common.wallet.charge.report;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.useraccount.report.PayFailReason;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * Reports a wallet recharge: the pay type chosen, and the outcome (with the reason when it failed).
 */
public class RechargeReporter {

    public static void reportPayType(int payType) {
        StatisticsReporter.report(new EasyTraceTask2(EasyTraceIds.RECHARGE_PAY_TYPE).setIvar1(String.valueOf(payType)));
    }

    public static void reportResult(boolean success, PayFailReason reason) {
        StatisticsReporter.report(new EasyTraceTask2(EasyTraceIds.RECHARGE_RESULT)
                .setFs(success ? "成功" : "失败").setSvar1(reason == null ? null : reason.toString()));
    }
}
