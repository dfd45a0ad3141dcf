/*
 * Carries one carrier reply as read-only values set once in the constructor; only the phone number
 * can change afterwards, through its setter, so a caller may fill it in after the reply is built.
 */
package com.zaltatro.common.business.unicom.entity;

/**
 * The carrier's answer to a free-data package call: a code ("000000" is done), the package's
 * state (1 subscribed, 4 unsubscribed, 6 subscribed and to end), the phone and the package's dates.
 */
public class UnicomResult {

    private final String code;
    private final String message;
    private final int state;
    /**
     * Passed in on its own; nothing here derives it from the code, so the two can disagree.
     */
    private final boolean success;
    private final boolean inTrial;
    private final long beginTime;
    private final long endTime;
    private String phoneNumber;

    /**
     * The phone number comes before the two times here, unlike the field order, so callers must
     * pass it sixth.
     */
    public UnicomResult(String code, String message, int state, boolean success, boolean inTrial,
                        String phoneNumber, long beginTime, long endTime) {
        this.code = code;
        this.message = message;
        this.state = state;
        this.success = success;
        this.inTrial = inTrial;
        this.phoneNumber = phoneNumber;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isInTrial() {
        return inTrial;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
