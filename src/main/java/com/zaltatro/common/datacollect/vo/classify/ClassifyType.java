package com.zaltatro.common.datacollect.vo.classify;

/**
 * How a user came to the account that is being reported.
 */
public enum ClassifyType {
    CLASSIFY_THIRD_RESISTER
}
