package com.zaltatro.android.app.eq.entity;

/**
 * One sound effect of the effects page: its id, kind (1 a sound field), name, category (its tab),
 * icon and state (0 not loaded, 1 loading, 2 ready, 3 in use).
 */
public class ViperEntity {
    protected int id;
    protected int type;
    protected String name;
    protected String category;
    protected String iconUrl;
    protected int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
