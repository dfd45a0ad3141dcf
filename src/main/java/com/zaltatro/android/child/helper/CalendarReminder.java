/*
 * Adds a timed calendar event with one alert reminder, and deletes events by exact title, through
 * the Android calendar content provider. addEvent first resolves a calendar id with
 * checkAndAddCalendarAccount. That method looks one up with queryCalendarId, and if none exists it
 * inserts a local calendar with insertCalendar and looks again. addEvent then inserts the event
 * row, followed by a reminder row keyed by the new event's id. Failures are logged and reported as
 * false or -1 rather than thrown, and each cursor opened is closed in a finally block.
 */
package com.zaltatro.android.child.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒
 */
public class CalendarReminder {
        private static String calenderEventURL = "content://com.android.calendar/events";
        private static String calenderRemiderURL = "content://com.android.calendar/reminders";
        private static String CALENDARS_URI = "content://com.android.calendar/calendars";
        /**
         * The same value fills the calendar's name, account name, account type, display name and
         * owner account, so the account parameters on the insert URI match the inserted row.
         */
        private static String CALENDARS_NAME = "示例日历";
        private static String CALENDARS_ACCOUNT_NAME = "示例日历";
        private static String CALENDARS_ACCOUNT_TYPE = "示例日历";
        private static String CALENDARS_DISPLAY_NAME = "示例日历";


    /**
     * 查询日历账户id，没有则创建，失败返回-1
     */
    private static int checkAndAddCalendarAccount(Context mContext) {
        // An existing id is returned as is. Only when none is found is a calendar inserted, and
        // its id is then read back by querying again rather than taken from the insert result.
        int oldId = queryCalendarId(mContext);

        if (oldId >= 0) {
            return oldId;
        }
        long addId = insertCalendar(mContext);
        if (addId >= 0) {
            return queryCalendarId(mContext);
        } else {
            return -1;
        }
    }

    /**
     * 查询日历账户id，没有匹配返回-1
     */
    private static int queryCalendarId(Context mContext) {
        Cursor userCursor = null;
        try {
            ContentResolver cr = mContext.getContentResolver();
            // No projection, selection or sort order is given, so the id is that of the first
            // calendar row the provider returns, whichever account owns it.
            userCursor = ContactsMonitor.query(cr, Uri.parse(CALENDARS_URI), null, null, null, null);
            if (userCursor == null) {
                return -1;
            }
            int count = userCursor.getCount();
            if (count > 0) {
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
        return -1;
    }

    /**
     * 插入日历账户
     */
    private static long insertCalendar(Context context) {
        long calenderId = -1;
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Flagging the caller as a sync adapter for the named account lets the provider accept the
        // account columns and the other fields that only sync adapters may write.
        Uri calendarUri = Uri.parse(CALENDARS_URI).buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        try {
            Uri result = context.getContentResolver().insert(calendarUri, value);
            // A null result URI or any exception gives -1; otherwise the id is parsed from the
            // last path segment of the returned URI.
            calenderId = result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            KGLog.e(e);
            calenderId = -1;
        }
        return calenderId;
    }

    /**
     * 添加日历事件
     */
    public static boolean addEvent(Context mContext, String title, String description, long timeMillis) {
        if (mContext == null) {
            return false;
        }
        // A negative id from a failed query or insert stops here, before any event is written.
        int calId = checkAndAddCalendarAccount(mContext); // 获取日历账户的id
        if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return false;
        }

        // 构造添加日历的开始时间，结束时间
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeMillis);
        long start = mCalendar.getTime().getTime();
        // The event runs for ten minutes: a start of 1,000,000 ms gives an end of 1,600,000 ms.
        mCalendar.setTimeInMillis(start + 600000);
        long end = mCalendar.getTime().getTime();

        // 赋值
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        // 插入账户的id
        event.put("calendar_id", calId);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);// 设置有闹钟提醒
        // The timezone is fixed rather than read from the device; the provider rejects event
        // inserts that lack one.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  //这个是时区，必须有，
        Uri newEvent;
        try {
            Uri newEvent_ = mContext.getContentResolver().insert(Uri.parse(calenderEventURL), event);
            if (newEvent_ == null) {
                return false;
            }
            long id = ContentUris.parseId(newEvent_);

            // 事件提醒的设定
            ContentValues cvent_reminder = new ContentValues();
            cvent_reminder.put(CalendarContract.Reminders.EVENT_ID, id);
            // 提前5分钟有提醒
            cvent_reminder.put(CalendarContract.Reminders.MINUTES, 5);
            cvent_reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            newEvent = mContext.getContentResolver().insert(Uri.parse(calenderRemiderURL), cvent_reminder);
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
        // True only if both inserts returned a URI; when the reminder insert fails, the event
        // already inserted stays in place.
        return newEvent != null;
    }

    /**
     * 删除标题匹配的日历事件
     */
    public static boolean deleteEventsByTitle(Context mContext, String title) {
        if (mContext == null) {
            return false;
        }
        Uri uri = Uri.parse(calenderEventURL);
        Cursor cursor = null;
        try {
            // Every event is read and titles are compared in Java, because the query passes no
            // selection.
            cursor = ContactsMonitor.query(mContext.getContentResolver(), uri, null, null, null, null);
            if (cursor == null) {
                return false;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // A null or empty title matches nothing, so nothing is deleted and the method
                    // returns true.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(calenderEventURL), id);
                        // Each match is deleted through its own id URI. A row count of -1 stops
                        // the scan with false and leaves later matches in place, while the finally
                        // block still closes the cursor.
                        int rows = mContext.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) {
                            return false;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }
}
