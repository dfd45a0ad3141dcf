package com.zaltatro.android.app.player.domain.ad.entity;

/** The player page's ads; an ADBean is one ad shown beside the album cover. */
public class PlayerAdEntity {

    public static class ADBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
