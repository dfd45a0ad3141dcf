package com.zaltatro.android.userCenter.newest.entity;

import java.util.List;

/** A user's details as the user centre shows them; its identity tags are listed one UserTag each. */
public class UserDetail {
    public long userId;
    public String nickname;
    /** The name the signed-in user gave this user; shown before the nickname. */
    public String remark;
    public String gender;
    public int level;
    public String area;
    public String age;
    public String constellation;
    public String signature;
    public String avatarUrl;
    /** When the user signed up, as the page writes it. */
    public String registerTime;
    public boolean wechatServiceBound;
    /** The user's account id (copied on a long press), background picture, account name, and whether the WeChat tip shows. */
    public long kugouId;
    public String backgroundUrl;
    public String userName;
    public boolean wechatTipShown;
    public List<UserTag> tags;

    /** One identity tag of a user (a registered artist, a verified student, the account number): its icon and text, shown or not, and what a tap on it does. */
    public static class UserTag {
        public String label;
        public int iconRes;
        public boolean visible = true;
        public TagClickListener listener;
        /** The tag's text in the details dialog, listed under the primary or the other tags. */
        public String text;
        public boolean primary;
        public ClickListener clickListener;
        /** False while the tag's account is not settled in yet (its tap then offers to apply). */
        public boolean enabled = true;

        public void setListener(TagClickListener listener) {
            this.listener = listener;
        }

        /** A tap on the tag asks the callback to apply (to settle in as an artist). */
        public void setCallback(final Callback callback) {
            this.clickListener = new ClickListener() {
                @Override
                public void onClick() {
                    callback.onApplyClick();
                }
            };
        }

        public interface Callback {
            void onApplyClick();
        }

        public interface TagClickListener {
            void onTagClick();
        }

        /** What a tap on the tag in the details dialog does (the dialog closes first). */
        public interface ClickListener {
            void onClick();
        }
    }
}
