/*
 * Folds the states in a client report into one integer bitmask, returned as a StatCode through
 * convert. buildStatCode walks the report's node chain from its head and sets one bit for each
 * state code it accepts.
 */
package com.zaltatro.common.datacollect.player.clientreport.state;

import com.zaltatro.common.datacollect.player.clientreport.ClientReport;
import com.zaltatro.common.utils.KGLog;

/**
 * 状态码转换
 *
 */
public class StatCodeConverter implements ReportConverter {

    public static class StatCode {
        public int statCode;

        @Override
        public String toString() {
            return "{statCode = " + statCode + '}';
        }
    }

    @Override
    public Object convert(ClientReport report) {
        return buildStatCode(report);
    }

    public StatCode buildStatCode(ClientReport report) {

        StatCode statCode = new StatCode();

        ClientReport.ReportNode first = report.getHead(); // head-node
        // An empty report gives a StatCode whose value stays 0.
        if (first == null) {
            return statCode;
        }

        int bitFlag = 0;
        ClientReport.ReportNode node = first;
        while (node != null) {
            int cI = node.entry.state.getCode();
            // Codes outside 1..10 are skipped, and a repeated code sets the same bit again. For
            // example, codes 2, 5, 2 give 0b10010 = 18.
            if (cI >= 1 && cI <= 10) {
                cI--;
                bitFlag |= 1 << cI; // codes 1..10 map to bits 0..9
            }

            node = node.next;
            // The walk ends when the chain loops back to the head, so a circular list is read
            // once. A null next also ends it.
            if (node == first) {
                break;
            }

        }

        statCode.statCode = bitFlag;

        KGLog.d("burone-client-report", "stateCode = " + bitFlag + " >> " + Integer.toBinaryString(bitFlag));

        return statCode;
    }

}
