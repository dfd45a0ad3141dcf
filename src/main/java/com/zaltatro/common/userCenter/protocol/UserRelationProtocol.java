/*
 * Turns the user centre's info entity for one id into a Result: a null entity means the lookup
 * failed, and a positive singer id marks a star.
 */
package com.zaltatro.common.userCenter.protocol;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/** Whether a user is a star (has a singer account) and which singer, from the user centre's info. Blocks. */
public class UserRelationProtocol {

    public static class Result {
        private final long userId;
        private final long singerId;
        private final boolean success;

        Result(long userId, GuestUserInfoEntity entity) {
            this.userId = userId;
            this.success = entity != null;
            this.singerId = entity == null ? 0 : entity.getSingerId();
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * Answers true only for the id the request was made for; any other id gives false.
         */
        public boolean isStarVip(long userId) {
            return userId == this.userId && singerId > 0;
        }

        public int getStarSingerId(long userId) {
            return isStarVip(userId) ? (int) singerId : 0;
        }
    }

    public Result request(String userId) {
        // A non-numeric id throws NumberFormatException before any lookup.
        long id = Long.parseLong(userId);
        return new Result(id, UserCenterApi.getUserInfo(id));
    }
}
