package com.zaltatro.android.app.eq.entity;

/** A sound field effect (type 1) with levels: the level chosen, and whether it is new to the user. */
public class PanoramaEntity extends ViperEntity {
    public int level;
    public boolean isNew;

    public PanoramaEntity() {
        type = 1;
    }

    public int getLevel() {
        return level;
    }
}
