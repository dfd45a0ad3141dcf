package com.zaltatro.android.app.eq.entity;

/** The sound field effect in use, as it is kept: its id, name, category and level. */
public class ViperCurrEntity {
    public final int id;
    public final String name;
    public final String category;
    public final int level;

    public ViperCurrEntity(PanoramaEntity entity) {
        this.id = entity.getId();
        this.name = entity.getName();
        this.category = entity.getCategory();
        this.level = entity.getLevel();
    }
}
