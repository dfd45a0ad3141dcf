package com.zaltatro.android.userCenter.newest.entity;

/** A user's details as the user centre shows them; its identity tags are listed one UserTag each. */
public class UserDetail {

    /** One identity tag of a user (a registered artist, a verified student, the account number): its icon and text, shown or not, and what a tap on it does. */
    public static class UserTag {
        public String label;
        public int iconRes;
        public boolean visible = true;
        public TagClickListener listener;

        public void setListener(TagClickListener listener) {
            this.listener = listener;
        }

        public interface TagClickListener {
            void onTagClick();
        }
    }
}
