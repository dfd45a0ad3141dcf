package com.zaltatro.android.mymusic.localmusic.data;

import com.zaltatro.android.common.entity.LocalGroupEntity;

/** A local list grouped by singer, album or folder: its rows are items, each holding one group. */
public class LocalGroupList {

    public static class Item {
        private final LocalGroupEntity entity;

        public Item(LocalGroupEntity entity) {
            this.entity = entity;
        }

        public LocalGroupEntity getEntity() {
            return entity;
        }
    }
}
