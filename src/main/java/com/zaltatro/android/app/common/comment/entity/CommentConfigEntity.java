/*
 * Plain holder for the server's comment settings: a data object with an emoji flag and a nested
 * copy object, read and written only through getters and setters.
 */
package com.zaltatro.android.app.common.comment.entity;

/** The comment settings the server gives: whether emoji may be used, and the copy rights of comments. */
public class CommentConfigEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Starts at 1, so emoji stays on when the server sends no emoji value.
         */
        private int emoji = 1;
        private CopyBean copy;

        public int getEmoji() {
            return emoji;
        }

        public void setEmoji(int emoji) {
            this.emoji = emoji;
        }

        public CopyBean getCopy() {
            return copy;
        }

        public void setCopy(CopyBean copy) {
            this.copy = copy;
        }

        public static class CopyBean {
            /**
             * Stays 0 in the new CopyBean that CommentConfigManager.getCopyBean returns when
             * nothing readable is saved.
             */
            private int canCopy;

            public int getCanCopy() {
                return canCopy;
            }

            public void setCanCopy(int canCopy) {
                this.canCopy = canCopy;
            }
        }
    }
}
