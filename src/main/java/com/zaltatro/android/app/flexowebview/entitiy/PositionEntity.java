package com.zaltatro.android.app.flexowebview.entitiy;

/**
 * A position that a web page gives (its top and top + height, in dp): the page's touch blocks.
 */
public class PositionEntity extends TouchBlock {

    public PositionEntity(int top, int bottom) {
        super(top, bottom);
    }
}
