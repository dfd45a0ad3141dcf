/*
 * Holds one child's usage state shared by every rule in a LimitChain: used seconds, the daily cap,
 * ids, seconds not yet reported and today's allowed time window. The constructor copies a
 * LimitInfo and turns its limit_list range into two dates on the current day. Ticks add seconds,
 * UploadRule drains and restores the pending count, and a server reply may overwrite the used
 * count.
 */
package com.zaltatro.common.youngmode.v2.limit;

import android.util.Pair;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.youngmode.v2.bean.LimitInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class UsageTracker {

    private final AtomicInteger usedSeconds;
    private final int totalLimit;
    private final String familyId;
    private final String childId;	//儿童ID

    /**
     * Seconds counted since the last upload began; UploadRule reads, resets and restores it.
     */
    private int pendingSeconds;

    /**
     * Stays null when limit_list is null, does not split into exactly two parts on a hyphen, or
     * fails to parse.
     */
    private Pair<Date, Date> allowedWindow;

    public UsageTracker(LimitInfo info) {
        familyId = info.getFamilyId();
        childId = info.getChildId();
        totalLimit = info.getTotalLimit();
        usedSeconds = new AtomicInteger(info.getUsedTime());

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String timeLimit = info.getLimitList();
        if (timeLimit != null) {
            // A range such as 08:00:00-21:30:00 splits into two parts; any other part count leaves
            // no window.
            String[] allowedTimeArr = timeLimit.split("-");
            if (allowedTimeArr.length == 2) {
                try {
                    Date startDate = dateFormat.parse(normalizeTime(allowedTimeArr[0]));
                    Date endDate = dateFormat.parse(normalizeTime(allowedTimeArr[1]));
                    // Only the hour, minute and second of each parsed time are copied onto today's
                    // date, so the window always refers to the day the tracker is built;
                    // milliseconds keep the current time's value.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.set(Calendar.HOUR_OF_DAY, startDate.getHours());
                    calendar.set(Calendar.MINUTE, startDate.getMinutes());
                    calendar.set(Calendar.SECOND, startDate.getSeconds());
                    startDate = calendar.getTime();
                    calendar.set(Calendar.HOUR_OF_DAY, endDate.getHours());
                    calendar.set(Calendar.MINUTE, endDate.getMinutes());
                    calendar.set(Calendar.SECOND, endDate.getSeconds());
                    endDate = calendar.getTime();
                    allowedWindow = new Pair<>(startDate, endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String normalizeTime(String time) {
        // Maps 24:00:00 to 23:59:59 so the end of the day stays on the same date instead of
        // rolling over to hour 0.
        return "24:00:00".equals(time) ? "23:59:59" : time;
    }

    public UsageTracker addUsage(int seconds) {
        // Time counts only while the network is available; offline seconds are added to neither
        // the used nor the pending count.
        if (NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
            usedSeconds.addAndGet(seconds);
            pendingSeconds += seconds;
        }
        return this;
    }

    public void subtractUsage(int seconds) {
        // Changes only the used count, not the pending seconds.
        usedSeconds.addAndGet(-seconds);
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getChildId() {
        return childId;
    }

    public int getUsedSeconds() {
        return usedSeconds.get();
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    public int getPendingSeconds() {
        return pendingSeconds;
    }

    public Pair<Date, Date> getAllowedWindow() {
        return allowedWindow;
    }

    public void resetPending() {
        pendingSeconds = 0;
    }

    /** Seconds whose report failed: they are sent again with the next report. */
    public void restorePending(int seconds) {
        pendingSeconds += seconds;
    }

    public void setUsedSeconds(int usedSeconds) {
        this.usedSeconds.getAndSet(usedSeconds);
    }
}
