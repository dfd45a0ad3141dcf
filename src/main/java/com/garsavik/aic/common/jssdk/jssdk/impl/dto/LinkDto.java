/*
 * Pairs a dpid with a link string; both are set in the constructor and can be changed later.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

public class LinkDto {

    private String dpid;
    private String link;

    /**
     * This is the only constructor, so the class has no no-argument constructor.
     */
    public LinkDto(String dpid, String link) {
        this.dpid = dpid;
        this.link = link;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
