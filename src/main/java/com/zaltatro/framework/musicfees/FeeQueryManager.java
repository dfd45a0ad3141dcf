package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.check.entity.FeeCheckResult;
import com.zaltatro.common.fees.check.entity.FeeResource;
import com.zaltatro.common.fees.query.entity.FeeQueryResult;
import com.zaltatro.common.fees.query.entity.FeeRequestInfo;
import com.zaltatro.common.fees.query.protocol.FeeQueryProtocol;

import java.util.ArrayList;
import java.util.List;

/** Checks the user's rights on songs for an action through the fee server (FeeQueryProtocol). It blocks. */
public class FeeQueryManager {

    /** Null when the server can't be reached; commonParams are the request's common parameters (unused here). */
    public FeeCheckResult query(List<FeeResource> resources, String source, String behavior, int option, Object commonParams) {
        FeeRequestInfo info = new FeeRequestInfo();
        info.sourceName = source;
        info.type = "audio";
        FeeQueryResult result = new FeeQueryProtocol().query(info, behavior, 0,
                new ArrayList<com.zaltatro.common.fees.query.entity.FeeResource>(resources), option, null);
        return result == null ? null : new FeeCheckResult(result.getStatus(), result.getResources());
    }
}
