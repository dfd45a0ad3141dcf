package com.zaltatro.common.fees.check.entity;

import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;

import java.util.List;

/** The fee server's answer to a check: its status (1 success) and the rights on each song asked. */
public class FeeCheckResult extends FeeQueryResult {

    public FeeCheckResult(int status, List<FeeResourceInfo> resources) {
        super(status, resources);
    }
}
