package com.zaltatro.common.entity;

/**
 * A crash log to report: a title, its kind and category, and the log itself.
 */
public class CrashLogEntity {

    private final String log;
    private final String detail;
    private String title;
    private String type;
    private String category;

    public CrashLogEntity(String log, String detail) {
        this.log = log;
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /** Title, type, log and detail as one text. */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        if (title != null) {
            sb.append(title);
        }
        if (type != null) {
            sb.append("type:").append(type).append("<br />");
        }
        if (log != null) {
            sb.append(log);
        }
        if (detail != null) {
            sb.append("<br />").append(detail);
        }
        return sb.toString();
    }
}
