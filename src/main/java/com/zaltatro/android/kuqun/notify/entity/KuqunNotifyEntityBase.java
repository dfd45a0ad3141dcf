package com.zaltatro.android.kuqun.notify.entity;

/** A group chat's notice (someone joined, was named, ...): the group, the user and the notice's text. */
public class KuqunNotifyEntityBase {
    public long groupId;
    public String groupName;
    public long userId;
    public String userName;
    public String text;

    /** The notice as the notification shows it: who, in which group, and what. */
    public String getNotifyText() {
        StringBuilder sb = new StringBuilder();
        if (userName != null && !userName.isEmpty()) {
            sb.append(userName).append(" ");
        }
        if (groupName != null && !groupName.isEmpty()) {
            sb.append("[").append(groupName).append("] ");
        }
        return sb.append(text == null ? "" : text).toString().trim();
    }
}
