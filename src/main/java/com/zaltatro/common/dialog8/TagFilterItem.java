package com.zaltatro.common.dialog8;

/** One tag the new songs can be filtered by: its id and the name shown. */
public class TagFilterItem {
    private final String id;
    private final String name;

    public TagFilterItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
