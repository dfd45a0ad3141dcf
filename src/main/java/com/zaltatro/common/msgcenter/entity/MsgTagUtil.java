package com.zaltatro.common.msgcenter.entity;

/**
 * The message tags that carry an id: a group's chat ("gfm:ID"), a group's notices
 * ("gfm_notify:ID") and a live room's ("kliveroom:ID"); stamped tags ("special", "musichubsys"
 * followed by a time) and the karaoke tags ("ktv...").
 */
public class MsgTagUtil {
    public static String getGfmTag(long groupId) {
        return "gfm:" + groupId;
    }

    public static String getGfmNotifyTag(long groupId) {
        return "gfm_notify:" + groupId;
    }

    public static String getKliveroomTag(long groupId) {
        return "kliveroom:" + groupId;
    }

    /** The tag without the id or time a message added to it; chat tags keep theirs. */
    public static String resolveTag(String tag) {
        if (tag == null) {
            return "";
        }
        if (tag.startsWith("gfm_notify:")) {
            return "gfm_notify";
        }
        if (tag.startsWith("kliveroom:")) {
            return "kliveroom";
        }
        if (tag.matches("(special|musichubsys)\\d+")) {
            return tag.replaceAll("\\d+$", "");
        }
        return tag;
    }

    public static boolean isSpecialTag(String tag) {
        return tag != null && tag.matches("special\\d*");
    }

    public static boolean isKtvTag(String tag) {
        return tag != null && tag.startsWith("ktv");
    }

    /** The group and live-room tags, whose pushes open their own pages rather than a message page. */
    public static boolean isFilteredTag(String tag) {
        String resolved = resolveTag(tag);
        return resolved.startsWith("gfm:") || resolved.equals("gfm_notify") || resolved.equals("kliveroom");
    }
}
