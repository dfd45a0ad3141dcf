package com.zaltatro.android.app.player.domain.ad.entity;

/** The player page's ads; an ADBean is one ad shown beside the album cover, with the page it opens. */
public class PlayerAdEntity {

    public static class ADBean {
        private int id;
        private String title;
        private String link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
