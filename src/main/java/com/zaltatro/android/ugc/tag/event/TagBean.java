package com.zaltatro.android.ugc.tag.event;

/**
 * One tag a playlist can carry, or the title row of a group of tags (isTitle): its id, name, the group (classify)
 * it belongs to, and whether the user picked it.
 */
public class TagBean {
    public boolean isTitle;
    private String id;
    private String name;
    private String classify;
    private boolean selected;

    public TagBean(String id, String name, String classify, boolean isTitle) {
        this.id = id;
        this.name = name;
        this.classify = classify;
        this.isTitle = isTitle;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassify() {
        return classify;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
