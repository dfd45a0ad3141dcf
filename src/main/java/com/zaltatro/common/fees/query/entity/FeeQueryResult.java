package com.zaltatro.common.fees.query.entity;

import java.util.ArrayList;
import java.util.List;

/** A fee query's answer: its status (1 ok) and the rights of each song, in the order asked. */
public class FeeQueryResult {
    private final int status;
    private final List<FeeResourceInfo> resources;

    public FeeQueryResult(int status, List<FeeResourceInfo> resources) {
        this.status = status;
        this.resources = resources == null ? new ArrayList<FeeResourceInfo>() : resources;
    }

    public int getStatus() {
        return status;
    }

    public List<FeeResourceInfo> getResources() {
        return resources;
    }
}
