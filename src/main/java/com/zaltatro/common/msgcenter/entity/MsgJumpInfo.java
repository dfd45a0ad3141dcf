package com.zaltatro.common.msgcenter.entity;

/** Where a message leads when tapped: its icon, title and alert, and the jump's type and parameters. */
public class MsgJumpInfo {
    public String icon;
    public String title;
    public String alert;
    public int jumpType;
    public String jumpParams;
}
