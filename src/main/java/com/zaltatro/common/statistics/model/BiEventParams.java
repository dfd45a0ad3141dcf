package com.zaltatro.common.statistics.model;

/** A business-intelligence event's fields as a web page names them: its id {@code a}, and r, b and ft. */
public class BiEventParams {

    public final int a;
    public final String r;
    public final String b;
    public final String ft;

    public BiEventParams(int a, String r, String b, String ft) {
        this.a = a;
        this.r = r;
        this.b = b;
        this.ft = ft;
    }
}
