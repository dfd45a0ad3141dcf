package com.zaltatro.common.userCenter.protocol;

import java.util.HashMap;

/** Whether the user has met (been near) other users, as the message centre marks its chat rows. */
public class GetUserMeetStatusProtocol {

    /** The server's answer: an error code and, by user id, whether they met. */
    public static class UserMeetStatusResult {

        private int errCode;
        private final HashMap<Long, Boolean> meetStatusHashMap = new HashMap<>();

        public void setErr_code(int errCode) {
            this.errCode = errCode;
        }

        public HashMap<Long, Boolean> getMeetStatusHashMap() {
            return meetStatusHashMap;
        }

        public void addMeetStatus(long userId, boolean met) {
            meetStatusHashMap.put(userId, met);
        }

        /** Takes the other result's users in, theirs winning. */
        public void addUserMeetStatusResult(UserMeetStatusResult other) {
            if (other != null) {
                meetStatusHashMap.putAll(other.meetStatusHashMap);
            }
        }
    }
}
