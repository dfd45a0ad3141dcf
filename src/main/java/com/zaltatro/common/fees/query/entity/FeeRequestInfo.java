package com.zaltatro.common.fees.query.entity;

/** Who asks a fee query: the page's name and the kind of resources ("audio"). */
public class FeeRequestInfo {
    public String sourceName;
    public String type;
}
