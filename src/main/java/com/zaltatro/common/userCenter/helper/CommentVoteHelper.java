package com.zaltatro.common.userCenter.helper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** The user's relations to other users, as the message centre marks its chat rows. */
public class CommentVoteHelper {

    /** Whom the user follows, who follow the user, and who follow the user's youth account. */
    public static class RelationChecker {

        private final Set<Long> following = new HashSet<>();
        private final Set<Long> followed = new HashSet<>();
        private final Set<Long> followedYouth = new HashSet<>();

        public RelationChecker(Collection<Long> following, Collection<Long> followed, Collection<Long> followedYouth) {
            this.following.addAll(following);
            this.followed.addAll(followed);
            this.followedYouth.addAll(followedYouth);
        }

        public boolean isFollowing(long userId) {
            return following.contains(userId);
        }

        public boolean isFollowed(long userId) {
            return followed.contains(userId);
        }

        public boolean isFollowedYouth(long userId) {
            return followedYouth.contains(userId);
        }

        /** Adds the other checker's relations to this one's. */
        public void merge(RelationChecker other) {
            if (other != null) {
                following.addAll(other.following);
                followed.addAll(other.followed);
                followedYouth.addAll(other.followedYouth);
            }
        }
    }
}
