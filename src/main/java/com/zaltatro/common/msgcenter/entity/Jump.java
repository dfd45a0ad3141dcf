package com.zaltatro.common.msgcenter.entity;

/**
 * Where a family message leads (its "jump" object): a title, the jump mode and the page's parameters.
 */
public class Jump {

    public String title;
    public int mode;
    public Params params;

    public static class Params {
        public String url;
        public String title;
    }
}
